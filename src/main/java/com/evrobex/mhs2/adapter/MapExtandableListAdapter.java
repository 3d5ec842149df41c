/*
 * Feeds an Android ExpandableListView with device groups taken from a list of DeviceInfoBean,
 * where each group's children come from getItemList(). The group's integer device type picks the
 * child layout. Type 4 gets the alarm-column row with a status icon, state text, time and action
 * button; other types get a plain row whose icon depends on types 1 to 3. Row and button clicks
 * are passed on as group and child positions to the OnItemClickListener set through
 * setOnItemClickListener. flashData swaps the backing list and asks the view to redraw.
 */
package com.evrobex.mhs2.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.DeviceInfoBean;
import com.evrobex.mhs2.modle.ItemDevicesBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图状态监控页面的适配器
 */
public class MapExtandableListAdapter extends BaseExpandableListAdapter {
    /**
     * Context given at construction; rows are inflated from the parent view's context instead.
     */
    private Context mcontext;
    /**
     * Backing data, read by index on every callback, so changes to it must be followed by
     * notifyDataSetChanged.
     */
    private List<DeviceInfoBean> deviceList;
    /**
     * Optional callback; every click handler checks it for null, so leaving it unset means clicks
     * are ignored.
     */
    private OnItemClickListener onItemClickListener;
    public MapExtandableListAdapter(Context context, List<DeviceInfoBean> list) {
        this.mcontext = context;
        if(list == null)
            deviceList = new ArrayList<>();
        deviceList = list;
    }



    @Override
    public int getGroupCount() {
        // A null list reports zero groups, so the list view asks for no group or child positions.
        return deviceList == null?0:deviceList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Precondition: each group's getItemList() is non-null, since its size is read directly.
        return deviceList == null?0:deviceList.get(groupPosition).getItemList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return deviceList == null?0:deviceList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return deviceList == null?0:deviceList.get(groupPosition).getItemList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, so a group's id equals its index and child ids restart
        // at 0 in every group.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each call inflates a new row and attaches a fresh holder to it as its tag.
        View gView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.extandlist_parent_alarm_item, parent,false);
        GroupAlarmViewHolder holder = new GroupAlarmViewHolder(gView);
        gView.setTag(holder);
        holder.tvTitle.setText(deviceList.get(groupPosition).getGroupName());
        // The spacer line is hidden above the first group and shown above every later one.
        if(groupPosition != 0){
            holder.tvEmptyLine.setVisibility(View.VISIBLE);
        }else{
            holder.tvEmptyLine.setVisibility(View.GONE);
        }
        // The indicator image follows the isExpanded flag the list view passes in for this group.
        if(isExpanded)
            holder.tvIndicator.setImageResource(R.mipmap.extandgroupexpand);
        else
            holder.tvIndicator.setImageResource(R.mipmap.extandgroupnoexpand);
        return gView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View cView ;
        //报警柱的展开子项item
        if(deviceList.get(groupPosition).getDeviceType() == 4){
            cView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.extandlist_child_alarm_item, parent,false);
            final ChildAlarmViewHolder holder = new ChildAlarmViewHolder(cView);
            // Tapping the row body reports the group and child positions captured when this view
            // was built.
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)
                        onItemClickListener.onClick(groupPosition,childPosition);
                }
            });
            cView.setTag(holder);
            // Within each group the divider is hidden on the first child and shown on the rest.
            if(childPosition != 0){
                holder.tvLine.setVisibility(View.VISIBLE);
            }else{
                holder.tvLine.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(deviceList.get(groupPosition).getItemList().get(childPosition).getName());
            final ItemDevicesBean itemDevice = deviceList.get(groupPosition).getItemList().get(childPosition);
            // Status 1 (normal) hides the Group, state text and state icon. Status 2
            // (disconnected) shows them, labels the state "已断开", and sets the button to "维修上报"
            // with a click that goes to onBtnClick. Status 3 shows the Group, hides the state text
            // and icon, and labels the button "接通对讲".
            switch(itemDevice.getDeviceStatus()){
                //正常
                case 1:
                    holder.tvGroup.setVisibility(View.GONE);
                    holder.tvState.setVisibility(View.GONE);
                    holder.tvStateImg.setVisibility(View.GONE);
                    holder.tvImage.setImageResource(R.mipmap.extandchildwarnernormal);
                    break;
                //已断开
                case 2:
                    holder.tvGroup.setVisibility(View.VISIBLE);
                    holder.tvState.setVisibility(View.VISIBLE);
                    holder.tvStateImg.setVisibility(View.VISIBLE);
                    holder.tvImage.setImageResource(R.mipmap.extandchildwarnerbreak);
                    holder.tvState.setText("已断开");
                    holder.tvBtn.setText("维修上报");
                    holder.tvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(onItemClickListener != null)
                                onItemClickListener.onBtnClick(groupPosition,childPosition);
                        }
                    });
                    try {
                        // Disconnected rows show the offline time as HH:mm followed by "后 未连接",
                        // while status 3 uses the alarm time followed by " 几分钟前"; a ParseException
                        // only prints its trace.
                        holder.tvTime.setText(toolsUtil.longToString(itemDevice.getOfflineTime(),"HH:mm")+"后 未连接");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    holder.tvGroup.setVisibility(View.VISIBLE);
                    holder.tvState.setVisibility(View.GONE);
                    holder.tvStateImg.setVisibility(View.GONE);
                    holder.tvImage.setImageResource(R.mipmap.extandchildwarnerwarning);
                    holder.tvBtn.setText("接通对讲");
                    try {
                        holder.tvTime.setText(toolsUtil.longToString(itemDevice.getAlarmTime(),"HH:mm")+" 几分钟前");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }else{
            cView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.extandlist_child_item, parent,false);
            final ChildViewHolder holder = new ChildViewHolder(cView);
            holder.tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onItemClickListener != null)
                        onItemClickListener.onClick(groupPosition,childPosition);
                }
            });
            cView.setTag(holder);
            if(childPosition != 0){
                holder.tvLine.setVisibility(View.VISIBLE);
            }else{
                holder.tvLine.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(deviceList.get(groupPosition).getItemList().get(childPosition).getName());
            // Non-alarm children take their icon from device types 1, 2 and 3; any other type
            // keeps the layout's default image.
            switch(deviceList.get(groupPosition).getDeviceType()){
                case 1:
                    holder.tvImage.setImageResource(R.mipmap.extandchildmonitor);
                    break;
                case 2:
                    holder.tvImage.setImageResource(R.mipmap.extandchildwifi);
                    break;
                case 3:
                    holder.tvImage.setImageResource(R.mipmap.extandchildradio);
                    break;
            }
        }

        return cView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    //刷新
    public void flashData(List<DeviceInfoBean> deviceList){
        // A null argument keeps the current list, but notifyDataSetChanged still runs, so the view
        // redraws either way.
        if(deviceList != null) {
            this.deviceList = null;
            this.deviceList = deviceList;
        }
        notifyDataSetChanged();
    }

    //设置点击回调
    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        // Replaces any earlier listener; handlers read the field when clicked, so rows built
        // earlier also report to the new one.
        this.onItemClickListener = onItemClickListener;
    }


    /****
     * 父类的viewholde
     */

    static class GroupAlarmViewHolder{
        /**
         * Holder for a group row; its views are looked up by id once, when the row is inflated.
         */
        TextView tvTitle;
        ImageView tvIndicator;
        ImageView tvImg;
        ImageView tvEmptyLine;
        public GroupAlarmViewHolder(View view){
            tvTitle = (TextView)view.findViewById(R.id.expand_parent_alarm_title);
            tvIndicator = (ImageView)view.findViewById(R.id.expand_parent_alarm_indicator);
            tvImg = (ImageView)view.findViewById(R.id.expand_parent_alarm_img);
            tvEmptyLine = (ImageView)view.findViewById(R.id.expand_parent_alarm_empty_line);
        }
    }

    /**
     * 报警柱的子viewHolder
     */
    static class ChildAlarmViewHolder{
        /**
         * Holder for an alarm-column child row, filled from the ids in the alarm child layout.
         */
        ConstraintLayout tvContent;
        TextView tvTitle;
        ImageView tvImage;
        ImageView tvLine;
        TextView tvTime;
        TextView tvState;
        ImageView tvStateImg;
        TextView tvBtn;
        /**
         * A ConstraintLayout Group, so setting its visibility shows or hides all the views it
         * references together.
         */
        Group tvGroup;
        public ChildAlarmViewHolder(View view){
            tvContent = (ConstraintLayout)view.findViewById(R.id.expand_child_alarm_content);
            tvTitle = (TextView)view.findViewById(R.id.expand_child_alarm_title);
            tvImage = (ImageView)view.findViewById(R.id.expand_child_alarm_img);
            tvLine = (ImageView)view.findViewById(R.id.expand_child_alarm_line);
            tvTime= (TextView)view.findViewById(R.id.expand_child_alarm_time);
            tvState = (TextView)view.findViewById(R.id.expand_child_alarm_state);
            tvStateImg = (ImageView)view.findViewById(R.id.expand_child_alarm_state_img);
            tvBtn = (TextView)view.findViewById(R.id.expand_child_alarm_btn);
            tvGroup = (Group)view.findViewById(R.id.expand_child_alarm_group);
        }
    }

    /**
     * 普通的子ViewHolder
     */
    static class ChildViewHolder{
        /**
         * Holder for a plain child row, filled from the ids in the ordinary child layout.
         */
        ConstraintLayout tvContent;
        TextView tvTitle;
        ImageView tvImage;
        ImageView tvLine;
        public ChildViewHolder(View view){
            tvContent = (ConstraintLayout) view.findViewById(R.id.expand_child_content);
            tvTitle = (TextView)view.findViewById(R.id.expand_child_title);
            tvImage = (ImageView)view.findViewById(R.id.expand_child_img);
            tvLine = (ImageView)view.findViewById(R.id.expand_child_line);
        }
    }
}
