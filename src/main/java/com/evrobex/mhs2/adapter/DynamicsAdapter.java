/*
 * Renders a mixed feed of ItemNewsBean entries. Each row layout holds four sections: task, notice,
 * info and alarm. onBindViewHolder hides all four, then the item's host type picks one to show and
 * fill. A tap on any shown section calls onClick(position). For tasks and alarms, a tap on the
 * action text calls onBtnClick(position). Both calls go through the listener field, read at click
 * time. In every section a red-dot image shows unless the read flag is 1. addData appends to the
 * held list and signals the inserted range, and updateData swaps in another list and redraws
 * everything.
 */
package com.evrobex.mhs2.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.MyImageLoader;

import java.util.List;

/**
 * Only one view type is used, so every row inflates dynamics_recycler_item, and the bind step
 * alone decides which section is visible.
 */
public class DynamicsAdapter extends RecyclerView.Adapter<DynamicsAdapter.MyHolder> {

    private Context context;
    private List<ItemNewsBean> itemList ;
    /**
     * Set through setOnItemClickListener. While it is null, section taps and action taps do
     * nothing.
     */
    private OnItemClickListener onItemClickListener;
    public DynamicsAdapter(Context context, List<ItemNewsBean> itemList) {
        this.context = context;
        this.itemList = itemList;
    }

    @Override
    public DynamicsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dynamics_recycler_item, parent, false);
       return new MyHolder(view);
    }


    @Override
    public void onBindViewHolder(DynamicsAdapter.MyHolder holder, int position) {
        // An empty list ends the bind before get(position) can be reached.
        if (itemList.size() == 0) {
            return;
        }
        ItemNewsBean item = itemList.get(position);
        // All four sections are hidden first because row views are reused. A row that last showed
        // a notice must not keep it visible once it holds an alarm.
        holder.taskView.setVisibility(View.GONE);
        holder.noticeView.setVisibility(View.GONE);
        holder.infoView.setVisibility(View.GONE);
        holder.alarmView.setVisibility(View.GONE);

        // Host types 0 and 1 fill the task section, 4 and 5 the notice section, 6 the info section
        // and 7 the alarm section. Any other value, such as 2 or 3, shows no section.
        switch (item.getHostType()){
            case 0:  //事件
                holder.taskView.setVisibility(View.VISIBLE);
                // The whole task section and its action text get separate listeners. A section tap
                // calls onClick and an action tap calls onBtnClick, both with the same bind-time
                // position.
                holder.taskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                holder.taskName.setText("事件");
                holder.taskTitle.setText(item.getTitle());
                holder.taskAddress.setText(item.getAddress());
                holder.taskTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));
                // An isAssign of 0 labels the action "委派", and any other value labels it "结果上报".
                // The label is reset on each bind, so reused rows never keep the old text.
                if (item.getIsAssign() == 0){
                    holder.taskDispose.setText("委派");
                } else {
                    holder.taskDispose.setText("结果上报");
                }
                holder.taskDispose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onBtnClick(position);
                            //委派或者上报
                        }

                    }
                });
                //是否阅读的标志，1为已阅，0为未阅
                if (1 == item.getAlreadyReadFlag()) {
                    // Only 1 counts as read. Example: a flag of 1 hides the dot, while 0, 2 or -1
                    // all show it.
                    holder.taskReaded.setVisibility(View.GONE);
                } else {
                    holder.taskReaded.setVisibility(View.VISIBLE);
                }
                break;
            // Type 1 repeats every step of type 0 on the same task section; only the name label
            // differs.
            case 1:  //维修
                holder.taskView.setVisibility(View.VISIBLE);
                holder.taskView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                holder.taskName.setText("维修"); //类型
                holder.taskTitle.setText(item.getTitle());
                holder.taskAddress.setText(item.getAddress());
                holder.taskTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));

                if (item.getIsAssign() == 0){
                    holder.taskDispose.setText("委派");
                } else {
                    holder.taskDispose.setText("结果上报");
                }
                holder.taskDispose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onBtnClick(position);
                            //委派或者上报
                        }

                    }
                });
                //阅读标志是1，不提示，非1，则有红点。
                if (1 == item.getAlreadyReadFlag()) {
                    holder.taskReaded.setVisibility(View.GONE);
                } else {
                    holder.taskReaded.setVisibility(View.VISIBLE);
                }

            break;
            // Types 4 and 5 share the notice section, which has no address or action view; the two
            // cases differ only in the name label.
            case 4:  //通知
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                holder.noticeName.setText("通知"); //类型
                holder.noticeTitle.setText(item.getTitle());
                holder.noticeTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));

                //阅读标志是1，不提示，非1，则有红点。
                if (1 == item.getAlreadyReadFlag()) {
                    holder.noticeReaded.setVisibility(View.GONE);
                } else {
                    holder.noticeReaded.setVisibility(View.VISIBLE);
                }

                break;
            case 5:  //预警
                holder.noticeView.setVisibility(View.VISIBLE);
                holder.noticeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                holder.noticeName.setText("预警"); //类型
                holder.noticeTitle.setText(item.getTitle());
                holder.noticeTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));

                //阅读标志是1，不提示，非1，则有红点。
                if (1 == item.getAlreadyReadFlag()) {
                    holder.noticeReaded.setVisibility(View.GONE);
                } else {
                    holder.noticeReaded.setVisibility(View.VISIBLE);
                }

                break;
            // Type 6 fills the info section. Its image is loaded from item.getImgPath() into
            // infoImage through MyImageLoader.displayNormal before the title, content and time are
            // set.
            case 6:  //业务信息
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                //图像
                MyImageLoader.displayNormal(item.getImgPath(),holder.infoImage);
                holder.infoTitle.setText(item.getTitle());
                holder.infoContent.setText(item.getContent());
                holder.infoTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));

                //阅读标志是1，不提示，非1，则有红点。
                if (1 == item.getAlreadyReadFlag()) {
                    holder.infoReaded.setVisibility(View.GONE);
                } else {
                    holder.infoReaded.setVisibility(View.VISIBLE);
                }

                break;
            case 7:  //告警
                // Type 7 fills the alarm section, which has no name label. Its action text is
                // always "立刻接通", and tapping it calls onBtnClick.
                holder.alarmView.setVisibility(View.VISIBLE);
                holder.alarmView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onClick(position);
                        }
                    }
                });
                holder.alarmTitle.setText(item.getTitle());
                holder.alarmAddress.setText(item.getAddress());
                holder.alarmTime.setText(toolsUtil.getStringOfTime(item.getStartTime()));
                holder.alarmDispose.setText("立刻接通");
                holder.alarmDispose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (null != onItemClickListener) {
                            onItemClickListener.onBtnClick(position);
                        }

                    }
                });

                //阅读标志是1，不提示，非1，则有红点。
                if (1 == item.getAlreadyReadFlag()) {
                    holder.alarmReaded.setVisibility(View.GONE);
                } else {
                    holder.alarmReaded.setVisibility(View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Reads the held list directly, so a list must be held whenever the RecyclerView asks for the
     * count.
     */
    @Override
    public int getItemCount() {
        return itemList.size();//返回数据的大小
    }

    /**
     * An item's id is its index, so the id stays with the position rather than with the item when
     * rows shift.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * RecyclerView.Adapter returns 0 for every position, so all rows share one holder type.
     */
    @Override
    public int getItemViewType(int position) {
            return super.getItemViewType(position) ;
    }


    /**
     * Appends to the held list, which is the one from the constructor or from the last updateData,
     * so the caller's list grows too. Example: 10 rows plus 4 new ones give a count of 14 and an
     * inserted range from 10 of length 4. Nothing happens while no list is held.
     */
    public void addData(List<ItemNewsBean> items) {
        if (null != itemList) {
            // New items go after the current last element.
            itemList.addAll(items);
            this.notifyItemRangeInserted(this.getItemCount() - items.size(), items.size());
        }
    }

    /**
     * Replaces the held list only when one is already held, then redraws every row. The list
     * passed in is kept by reference.
     */
    public void updateData(List<ItemNewsBean> dataList){
        if (null != itemList) {
            itemList = null;
            itemList = dataList;
            this.notifyDataSetChanged();
        }
    }

    /**
     * May be called before or after rows are bound, since each click handler reads this field when
     * the tap happens.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Caches every view of all four sections for one inflated row, so binding does no lookups.
     * Sections for other types keep their references but stay hidden.
     */
    static class MyHolder extends RecyclerView.ViewHolder {
        ConstraintLayout taskView;
        ConstraintLayout noticeView;
        ConstraintLayout infoView;
        ConstraintLayout alarmView;

        TextView taskName;
        TextView taskTitle;
        TextView taskAddress;
        TextView taskTime;//要处理的时间
        TextView taskDispose;
        ImageView taskReaded;

        TextView noticeName;
        TextView noticeTitle;
        TextView noticeTime;//发通知的时间
        ImageView noticeReaded;

        ImageView infoImage;
        TextView infoTitle;
        TextView infoContent;
        TextView infoTime;//要处理的时间
        ImageView infoReaded;

        TextView alarmTitle;
        TextView alarmAddress;
        TextView alarmTime;//要处理的时间
        TextView alarmDispose;
        ImageView alarmReaded;

        /**
         * All 24 lookups run here once for each created row, not on every bind.
         */
        public MyHolder(View itemView) {
            super(itemView);
            taskView = (ConstraintLayout) itemView.findViewById(R.id.dynTask);
            noticeView = (ConstraintLayout) itemView.findViewById(R.id.dynNotice);
            infoView = (ConstraintLayout) itemView.findViewById(R.id.dynInfo);
            alarmView = (ConstraintLayout) itemView.findViewById(R.id.dynAlarm);

            taskName = (TextView) itemView.findViewById(R.id.taskname);
            taskTitle = (TextView) itemView.findViewById(R.id.tasktitle);
            taskAddress = (TextView) itemView.findViewById(R.id.taskaddress);
            taskTime = (TextView) itemView.findViewById(R.id.tasktime);
            taskDispose = (TextView) itemView.findViewById(R.id.taskdispose);
            taskReaded = (ImageView) itemView.findViewById(R.id.taskreaded);

            noticeName = (TextView) itemView.findViewById(R.id.noticename);
            noticeTitle = (TextView) itemView.findViewById(R.id.noticetitle);
            noticeTime = (TextView) itemView.findViewById(R.id.noticetime);
            noticeReaded = (ImageView) itemView.findViewById(R.id.noticereaded);

            infoImage = (ImageView) itemView.findViewById(R.id.infoimage);
            infoTitle = (TextView) itemView.findViewById(R.id.infotitle);
            infoContent = (TextView) itemView.findViewById(R.id.infocontent);
            infoTime = (TextView) itemView.findViewById(R.id.infotime);
            infoReaded = (ImageView) itemView.findViewById(R.id.inforeaded);

            alarmTitle = (TextView) itemView.findViewById(R.id.alarmtitle);
            alarmAddress = (TextView) itemView.findViewById(R.id.alarmaddress);
            alarmTime = (TextView) itemView.findViewById(R.id.alarmtime);
            alarmDispose = (TextView) itemView.findViewById(R.id.alarmdispose);
            alarmReaded = (ImageView) itemView.findViewById(R.id.alarmreaded);
        }
    }

}
