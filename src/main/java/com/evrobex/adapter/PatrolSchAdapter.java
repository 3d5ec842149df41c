/*
 * Backs an ExpandableListView of patrol schedules. Each group is one person with a list of route
 * rows, and each child is one route showing its name, path and start-end time. Group rows show the
 * person's name and route count, hide the separator above the first group, and switch the
 * indicator image and top line with the expanded state. The last child of every group shows an add
 * area, and tapping it passes the group position to the OnPositionClick callback. Group and child
 * rows are recycled separately through their own holders kept as view tags.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.PatrolSchBean;
import com.evrobex.tool.OnPositionClick;

import java.util.List;

/**
 * Class: PatrolSchAdapter
 */
public class PatrolSchAdapter extends BaseExpandableListAdapter {

    private LayoutInflater                          layoutInflater;
    private OnPositionClick                         onPositionClick;
    private List<PatrolSchBean.DataBean> list;
    private Context                                 context;

    public PatrolSchAdapter(Context context, List<PatrolSchBean.DataBean> list, OnPositionClick onPositionClick) {
        this.context = context;
        // The inflater is created once from the context here and reused for every group and child
        // row.
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
        this.onPositionClick = onPositionClick;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group's getRows must be non-null; an empty rows list gives a group with no
        // children.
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
        // Ids are plain positions, so moving a group changes its id.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A child id is unique only within its group: group 0 child 1 and group 2 child 1 both
        // return 1.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        PatrolSchBean.DataBean group = (PatrolSchBean.DataBean) getGroup(groupPosition);
        // Group and child rows use different layouts and holders, and the list recycles them
        // separately, so each tag cast matches its own row kind.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_patrol_sch_group, null);
            convertView.setTag(new SchedulingGroupHolder(convertView));
        }
        initializeViews((SchedulingGroupHolder) convertView.getTag(), group, isExpanded, groupPosition);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        PatrolSchBean.DataBean.RowsBean child = (PatrolSchBean.DataBean.RowsBean) getChild(groupPosition, childPosition);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_patrol_sch_child, null);
            convertView.setTag(new SchedulingChildHolder(convertView));
        }

        initializeViews((SchedulingChildHolder) convertView.getTag(), child, childPosition, groupPosition);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false means the list does not handle taps on child rows; the add area receives
        // taps through its own listener set in initializeViews.
        return false;
    }


    private void initializeViews(SchedulingGroupHolder holder, PatrolSchBean.DataBean bean, boolean isExpanded, int groupPosition) {

        holder.itemPatrolGroupName.setText(bean.getUserName());

        // The count label comes from the rows size, e.g. 3 rows gives 3 followed by the
        // route-count text.
        holder.itemPatrolGroupNumber.setText(bean.getRows().size() + "条巡逻路线");
        // Only the first group hides its separator; the else branch must restore it because a
        // recycled row may come from group 0.
        if (groupPosition == 0) {
            holder.itemPatrolGroupLine.setVisibility(View.GONE);
        } else {
            holder.itemPatrolGroupLine.setVisibility(View.VISIBLE);
        }

        // The top line shows only for an open group with children; an expanded group with 0 routes
        // keeps it INVISIBLE, which, unlike GONE, keeps its space.
        if (isExpanded) {
            if (bean.getRows().size() > 0) {
                holder.itemPatrolGroupTopLine.setVisibility(View.VISIBLE);
            } else {
                holder.itemPatrolGroupTopLine.setVisibility(View.INVISIBLE);
            }
            holder.itemPatrolGroupTf.setImageResource(R.mipmap.item_sch_info_group_true);
        } else {
            holder.itemPatrolGroupTopLine.setVisibility(View.INVISIBLE);
            holder.itemPatrolGroupTf.setImageResource(R.mipmap.item_sch_info_group_false);
        }
    }

    private void initializeViews(SchedulingChildHolder holder, PatrolSchBean.DataBean.RowsBean bean, final int childPosition, final int groupPosition) {

        // Visibility and listener below are set on every bind, because a child row can be reused
        // at a different position or group.
        holder.itemPatrolChildName.setText(bean.getRouteName());
        holder.itemPatrolChildRoute.setText(bean.getParticularWay());
        // Start and end are joined with a hyphen, e.g. 08:00 and 10:00 give 08:00-10:00.
        holder.itemPatrolChildTime.setText(bean.getStartTimem() + "-" + bean.getEndTime());
        // Only the last child of a group shows the add button
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            // For a group of 3 routes, only child 2 passes, since 3 - 1 = 2. The listener captures
            // groupPosition and is set again on every bind, so a reused row always reports its
            // current group.
            holder.itemPatrolGroupAddBg.setVisibility(View.VISIBLE);
            holder.itemPatrolGroupAddBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPositionClick.onClick(groupPosition);
                }
            });
        } else {
            // GONE removes the add area's space from every other child; any listener it kept from
            // an earlier bind cannot fire while it is gone.
            holder.itemPatrolGroupAddBg.setVisibility(View.GONE);
        }
    }

    private class SchedulingGroupHolder {

        private View      itemPatrolGroupTopLine;
        private View      itemPatrolGroupLine;
        private TextView  itemPatrolGroupName;
        private TextView  itemPatrolGroupNumber;
        private ImageView itemPatrolGroupTf;


        SchedulingGroupHolder(View view) {
            itemPatrolGroupTopLine = view.findViewById(R.id.item_patrol_group_top_line);
            itemPatrolGroupLine = view.findViewById(R.id.item_patrol_group_line);
            itemPatrolGroupName = (TextView) view.findViewById(R.id.item_patrol_group_name);
            itemPatrolGroupNumber = (TextView) view.findViewById(R.id.item_patrol_group_number);
            itemPatrolGroupTf = (ImageView) view.findViewById(R.id.item_patrol_group_tf);
        }
    }

    private class SchedulingChildHolder {

        private ConstraintLayout itemPatrolGroupAddBg;
        private TextView         itemPatrolChildName;
        private TextView         itemPatrolChildRoute;
        private TextView         itemPatrolChildTime;

        SchedulingChildHolder(View view) {
            itemPatrolGroupAddBg = (ConstraintLayout) view.findViewById(R.id.item_patrol_group_add_bg);
            itemPatrolChildName = (TextView) view.findViewById(R.id.item_patrol_child_name);
            itemPatrolChildRoute = (TextView) view.findViewById(R.id.item_patrol_child_route);
            itemPatrolChildTime = (TextView) view.findViewById(R.id.item_patrol_child_time);
        }
    }
}
