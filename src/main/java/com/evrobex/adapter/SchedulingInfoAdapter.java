/*
 * Feeds an expandable list with one group per DataBean and one child per entry in that group's
 * rows, always reading the list passed to the constructor. getGroupView and getChildView reuse a
 * recycled view when one is given, keep its subviews in a holder stored as the view's tag, and
 * then pass the holder to the matching initializeViews overload to bind data. Groups show their
 * car group name, a divider line except at the first position, and an arrow image chosen by
 * expansion state. Only the last child of each group shows an add control, whose click sends that
 * row's car group id to the OnIDClick callback.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.SchedulingInfoBean;
import com.evrobex.tool.OnIDClick;

import java.util.List;

public class SchedulingInfoAdapter extends BaseExpandableListAdapter {
    private Context context;
    private LayoutInflater layoutInflater;

    /**
     * The caller's list reference is kept rather than copied, so later changes to it show up once
     * the list view redraws.
     */
    private List<SchedulingInfoBean.DataBean> list;

    /**
     * Called with the row's car group id when the add control on a group's last child is clicked.
     */
    private OnIDClick onIDClick;

    public SchedulingInfoAdapter(Context context, List<SchedulingInfoBean.DataBean> list,OnIDClick onIDClick) {
        super();
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.onIDClick = onIDClick;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of the group's rows; a group with zero rows has no child
        // views and so no add control.
        return list.get(groupPosition).getRows().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getRows().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        SchedulingInfoBean.DataBean group = (SchedulingInfoBean.DataBean) getGroup(groupPosition);
        SchedulingGroupHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_scheduling_info_group, null);
            holder = new SchedulingGroupHolder(convertView);
            // The holder is stored as the tag so that recycled views skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            // A recycled view here was inflated by the branch above, so its tag is always a
            // SchedulingGroupHolder.
            holder = (SchedulingGroupHolder) convertView.getTag();
        }
        initializeViews(holder, group,isExpanded,groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        SchedulingInfoBean.DataBean.RowsBean item = (SchedulingInfoBean.DataBean.RowsBean) getChild(groupPosition, childPosition);
        SchedulingChildHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_scheduling_info_child, null);
            holder = new SchedulingChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled child view was inflated by the branch above, so its tag is always a
            // SchedulingChildHolder.
            holder = (SchedulingChildHolder) convertView.getTag();
        }
        initializeViews(holder, item,childPosition,groupPosition);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected; the only interaction is the add control's click listener.
        return false;
    }

    /**
     * 适配组数据
     */
    private void initializeViews(SchedulingGroupHolder holder, SchedulingInfoBean.DataBean group,boolean isExpanded,int groupPosition) {

        holder.itemSchInfoGroupText.setText(group.getCarGroupName());
        // The divider line appears above every group except the one at position 0, and the else
        // branch resets recycled views that once held a later group.
        if(groupPosition != 0){
            holder.itemSchInfoGroupLine.setVisibility(View.VISIBLE);
        }else {
            holder.itemSchInfoGroupLine.setVisibility(View.GONE);
        }
        // An expanded group with rows hides the background. An expanded empty group, or any
        // collapsed group, shows it. The arrow image depends only on isExpanded.
        if(isExpanded){
            if(group.getRows().size()>0){
                holder.itemSchInfoGroupBg.setVisibility(View.GONE);
            }else{
                holder.itemSchInfoGroupBg.setVisibility(View.VISIBLE);
            }

            holder.itemSchInfoGroupTf.setImageResource(R.mipmap.item_sch_info_group_true);
        }else{
            holder.itemSchInfoGroupBg.setVisibility(View.VISIBLE);
            holder.itemSchInfoGroupTf.setImageResource(R.mipmap.item_sch_info_group_false);
        }
    }

    /**
     * 适配子项数据
     */
    private void initializeViews(SchedulingChildHolder holder, final SchedulingInfoBean.DataBean.RowsBean item,int childPosition,int groupPosition) {
       holder.itemSchInfoChildText.setText(item.getUserGroupName());
       holder.itemSchInfoChildTime.setText(item.getTimeInterval());

        // For a group with 3 rows, childPosition 2 equals 3 - 1 and shows the add control, while 0
        // and 1 hide it; the explicit hide matters because a recycled view may have been a last
        // child before.
        if(childPosition==getChildrenCount(groupPosition) - 1){
            holder.itemSchInfoChildAdd.setVisibility(View.VISIBLE);
            // A new listener is set on each bind so that it captures this item, not the row a
            // recycled view showed earlier.
            holder.itemSchInfoChildAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onIDClick.onClick(item.getCar_group_id());
                }
            });
        }else {
            holder.itemSchInfoChildAdd.setVisibility(View.GONE);
        }
    }


    /**
     * Caches the group row's name text, arrow, divider and background views, found once per
     * inflated view.
     */
    private class SchedulingGroupHolder {
        private TextView itemSchInfoGroupText;
        private ImageView itemSchInfoGroupTf,itemSchInfoGroupLine,itemSchInfoGroupBg;


        SchedulingGroupHolder(View view) {

            itemSchInfoGroupText = (TextView) view.findViewById(R.id.sch_add_driver_text);
            itemSchInfoGroupTf = (ImageView) view.findViewById(R.id.item_sch_info_group_tf);
            itemSchInfoGroupBg = (ImageView) view.findViewById(R.id.item_sch_info_group_bg);
            itemSchInfoGroupLine = (ImageView) view.findViewById(R.id.item_sch_info_group_line);
        }
    }

    /**
     * Caches the child row's name, time interval and add control views, found once per inflated
     * view.
     */
    private class SchedulingChildHolder {
        private TextView itemSchInfoChildText;
        private TextView itemSchInfoChildTime;
        private TextView itemSchInfoChildAdd;
        private ImageView item_sch_info_child_img;


        SchedulingChildHolder(View view) {

            item_sch_info_child_img = (ImageView) view.findViewById(R.id.item_sch_info_child_img);


            itemSchInfoChildText = (TextView) view.findViewById(R.id.item_sch_info_child_text);
            itemSchInfoChildTime = (TextView) view.findViewById(R.id.item_sch_info_child_time);
            itemSchInfoChildAdd = (TextView) view.findViewById(R.id.item_sch_info_child_add);
        }
    }

}
