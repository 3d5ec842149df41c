/*
 * Shows ItemNewsBean entries as title-and-start-time rows, with the text color set by the finish
 * flag, and reports row taps by position to an OnItemClickListener. The list is held by reference.
 * addData appends to it and signals only the inserted range, while updateData swaps in another
 * list and redraws every row. The listener can be set at any time, because each tap reads the
 * field when it happens.
 */
package com.evrobex.mhs2.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

public class DriverRecyclerAdapter extends RecyclerView.Adapter<DriverRecyclerAdapter.MyHolder> {

    private Context context;
    private List<ItemNewsBean> schedulingInfoList ;
    /**
     * May be null, in which case taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public DriverRecyclerAdapter(Context context, List<ItemNewsBean> schedulingInfoList) {
        this.context = context;
        this.schedulingInfoList = schedulingInfoList;
    }

    @Override
    public DriverRecyclerAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
       View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_driver_scheduling_item, parent, false);
       return new MyHolder(view);
    }

    //添加数据
    public void addData(List<ItemNewsBean> schedulingInfos) {
        // Does nothing when no list is held. Example: with 5 rows held and 3 added, the count
        // becomes 8, so the inserted range starts at 8 - 3 = 5 and has length 3.
        if (null != schedulingInfoList) {
            // New items go after the current last element.
            schedulingInfoList.addAll(schedulingInfos);
            this.notifyItemRangeInserted(this.getItemCount() - schedulingInfos.size(), schedulingInfos.size());
        }
    }
    //更新数据
    public void updateData(List<ItemNewsBean> dataList){
        // The new list replaces the old one only if a list is already held; otherwise the call
        // does nothing. Every row is redrawn because old and new contents are not compared.
        if (null != schedulingInfoList) {
            schedulingInfoList = null;
            schedulingInfoList = dataList;
            this.notifyDataSetChanged();
        }
    }
    //初始化点击事件监听器
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds one row's title, time and clickable content views, looked up once for each inflated
     * view.
     */
    public class MyHolder extends RecyclerView.ViewHolder {

         TextView schedulingTitle;
         TextView schedulingTime;//要处理的时间
         ConstraintLayout shedulingView;

        public MyHolder(View itemView) {
            super(itemView);
            schedulingTitle = (TextView) itemView.findViewById(R.id.sheduling_title);
            schedulingTime = (TextView) itemView.findViewById(R.id.sheduling_time);
            shedulingView = (ConstraintLayout) itemView.findViewById(R.id.recycle_sheduling_content);
        }
    }


    @Override
    public void onBindViewHolder(DriverRecyclerAdapter.MyHolder holder, int position) {
        if (null == schedulingInfoList) {
            return;
        }
        ItemNewsBean schedulingInfo = schedulingInfoList.get(position);

        // A finish flag of 0 uses the dark gray text color, and any other value uses the address
        // text color. Both views are set in each branch, so a reused row drops its old color.
        if(schedulingInfo.getFinishFlag() == 0){
            holder.schedulingTitle.setTextColor(context.getResources().getColor(R.color.text_color_gray_dark));
            holder.schedulingTime.setTextColor(context.getResources().getColor(R.color.text_color_gray_dark));
        } else {
            holder.schedulingTitle.setTextColor(context.getResources().getColor(R.color.addressTextColor));
            holder.schedulingTime.setTextColor(context.getResources().getColor(R.color.addressTextColor));
        }
        holder.schedulingTitle.setText(schedulingInfo.getTitle());
        // The start time is formatted for display by toolsUtil.getStringOfTime.
        holder.schedulingTime.setText(toolsUtil.getStringOfTime(schedulingInfo.getStartTime()));
        //调度回调
        holder.shedulingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index at bind time, while the listener is read only when the tap
                // happens.
                if (null != onItemClickListener) {
                    onItemClickListener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return schedulingInfoList.size();//返回数据的大小
    }

}
