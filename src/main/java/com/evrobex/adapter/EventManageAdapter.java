/*
 * Drives an expandable list of events in which group 0 is titled as the unhandled entries and
 * every later group as those in progress. The repair string picks one of two modes: with
 * eventRepair01 the labels and action button concern event handling and the SN line is hidden;
 * with any other value they concern repair delegation and the device SN is shown. Only children of
 * group 0 get the action button, and its click opens WebAllAct with a page, a title and values
 * built from the tapped entry. Group and child views are recycled through holders stored as view
 * tags.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.modle.EventManageBean;

import java.util.List;

public class EventManageAdapter extends BaseExpandableListAdapter{
    /**
     * Every branch below compares repair against this key; any other value, null included, selects
     * the delegation mode.
     */
    private final String EVENT_REPAIR_01 = "eventRepair01";

    private Context context;
    /**
     * The outer index is the group position and each inner list holds that group's children;
     * getChild and the click handler both index into it directly.
     */
    private List<List<EventManageBean.DataBean.EventStatus02Bean>> list;
    private LayoutInflater layoutInflater;
    private String repair;

    public EventManageAdapter(Context context, List<List<EventManageBean.DataBean.EventStatus02Bean>> list, String repair){
        this.context = context;
        this.list = list;
        this.repair = repair;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return list.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are just the positions passed in, so a child id alone does not tell groups apart.
     */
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
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        EventManageGroupHolder holder;
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_event_manage_group,null);
            holder = new EventManageGroupHolder(view);
            view.setTag(holder);
        }else{
            holder = (EventManageGroupHolder) view.getTag();
        }
        initializeViews(holder,groupPosition);
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        // getChild is cast to EventStatus02Bean, so every inner list must hold only that type.
        final EventManageBean.DataBean.EventStatus02Bean bean = (EventManageBean.DataBean.EventStatus02Bean) getChild(groupPosition,childPosition);
        EventManageChildHolder holder;
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_event_manage_child,null);
            holder = new EventManageChildHolder(view);
            view.setTag(holder);
        }else{
            holder = (EventManageChildHolder) view.getTag();
        }
        initializeViews(holder,bean,groupPosition,childPosition);
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class EventManageGroupHolder{
        private TextView eventManGroupTitle;

        EventManageGroupHolder(View view) {
            eventManGroupTitle = (TextView)view.findViewById(R.id.event_man_group_title);
        }
    }

    private class EventManageChildHolder{
        private TextView itemEventManageState;
        private TextView itemEventManageAddress;
        private TextView itemEventManageContent;
        private TextView itemEventManageReport;
        private TextView itemEventManageQuery;
        private TextView itemEventManageSn;

        EventManageChildHolder(View view) {
            itemEventManageState = (TextView) view.findViewById(R.id.item_event_manage_state);
            itemEventManageAddress = (TextView) view.findViewById(R.id.item_event_manage_address);
            itemEventManageContent = (TextView) view.findViewById(R.id.item_event_manage_content);
            itemEventManageReport = (TextView) view.findViewById(R.id.item_event_manage_report);
            itemEventManageQuery = (TextView) view.findViewById(R.id.item_event_manage_query);
            itemEventManageSn = (TextView) view.findViewById(R.id.item_event_manage_sn);
        }
    }

    private void initializeViews(EventManageChildHolder holder, EventManageBean.DataBean.EventStatus02Bean bean, final int groupPosition, final int childPosition) {
        holder.itemEventManageState.setText(bean.getTypeName());
        holder.itemEventManageAddress.setText(bean.getAddress());
        holder.itemEventManageContent.setText(bean.getTitle());
        // The reporter name and the creation time are joined with two spaces into one line.
        holder.itemEventManageReport.setText(bean.getReportPersonName()+"  "+bean.getCreateTime());

        if(EVENT_REPAIR_01.equals(repair)){
            holder.itemEventManageQuery.setText("处理");
            holder.itemEventManageSn.setVisibility(View.GONE);
        }else{
            holder.itemEventManageQuery.setText("委派");
            holder.itemEventManageSn.setVisibility(View.VISIBLE);
            // The SN line is only filled in delegation mode; for example, device code A12 shows as
            // SN号 A12.
            holder.itemEventManageSn.setText("SN号 "+bean.getDeviceCode());
        }

        // Visibility is set in both branches because child views are recycled across groups;
        // without the GONE, a row reused from group 0 would keep showing its button.
        if(groupPosition == 0){
            holder.itemEventManageQuery.setVisibility(View.VISIBLE);
            holder.itemEventManageQuery.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The authority string is computed at click time and passed as the last of the
                    // values.
                    String authority = toolsUtil.getStringAuthorityForH5(true, true);

                    Intent intent;
                    String url;
                    String title;

                    //判断页面是否是事件维修详情
                    if(EVENT_REPAIR_01.equals(repair)){
                        url = "https://h5.example/h5/event_point_detail.html";
                        title = "事件详情";
                    }else{
                        url = "https://h5.example/h5/repair_detail.html";
                        title = "维修详情";
                    }

                    intent = new Intent(context,WebAllAct.class);

                    // The id is looked up in list by the captured positions when the button is
                    // tapped, not taken from the bound bean, so it reflects whatever entry sits at
                    // those indices then; the second value is a fixed "1" and the third is the
                    // current ZJConstant.UserId.
                    String[] values = {
                            list.get(groupPosition).get(childPosition).getId(),
                            "1",
                            ZJConstant.UserId,
                            authority
                    };

                    // WebAllAct receives the heading under title, the string array under values
                    // and the page under url.
                    intent.putExtra("title",title);
                    intent.putExtra("values",values);
                    intent.putExtra("url",url);
                    context.startActivity(intent);
                }
            });
        }else{
            holder.itemEventManageQuery.setVisibility(View.GONE);
        }
    }

    /**
     * A group title depends only on the mode and on whether the group is first: group 0 reads as
     * unhandled (未处理事件 or 未维修), and every later group reads as in progress.
     */
    private void initializeViews(EventManageGroupHolder holder, int groupPosition) {
        if(EVENT_REPAIR_01.equals(repair)){
            if(groupPosition == 0){
                holder.eventManGroupTitle.setText("未处理事件");
            }else{
                holder.eventManGroupTitle.setText("正在处理事件");
            }
        }else{
            if(groupPosition == 0){
                holder.eventManGroupTitle.setText("未维修");
            }else{
                holder.eventManGroupTitle.setText("正在维修");
            }
        }
    }
}
