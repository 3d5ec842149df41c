/*
 * Lists patrol choices as single-choice check rows, fed by either a PatrolSchAddBean list or a
 * SchedulingRoute list depending on the constructor used. getCount, getItem and getView branch on
 * whether pList is non-null, and the matching initializeViews overload binds each row. checkedId
 * holds the id of the last tapped row. Each bind checks only the row whose id equals it. A tap
 * stores the new id, reports it through OnIDClick, then refreshes the list so the previous choice
 * unchecks.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.PatrolSchAddBean;
import com.evrobex.modle.SchedulingRoute;
import com.evrobex.tool.OnIDClick;

import java.util.List;

/**
 * Class: SchedulingAddAdapterBase
 */
public class SchedulingAddAdapterBase extends BaseCommonAdapter {
    /**
     * Receives the chosen id on every tap; must be non-null because the tap handlers call it
     * without a check.
     */
    private OnIDClick                        onIdClick;
    private List<SchedulingRoute.DataBean.ItemsBean>  list;
    private List<PatrolSchAddBean.DataBean.ItemsBean> pList;
    /**
     * Starts non-null so equals can be called on it during every bind.
     */
    private String                           checkedId = "";

    /**
     * Sets only pList; list stays null, so every method uses pList for this adapter's lifetime.
     */
    public SchedulingAddAdapterBase(Context context, OnIDClick onIdClick, List<PatrolSchAddBean.DataBean.ItemsBean> pList) {
        super(context);
        this.pList = pList;
        this.onIdClick = onIdClick;
    }

    /**
     * Sets only list; pList stays null, so every method falls through to list, which then must be
     * non-null.
     */
    public SchedulingAddAdapterBase(Context context, List<SchedulingRoute.DataBean.ItemsBean> list, OnIDClick onIdClick) {
        super(context);
        this.list = list;
        this.onIdClick = onIdClick;
    }

    @Override
    public int getCount() {
        // A non-null pList takes precedence.
        if (pList != null) {
            return pList.size();
        } else {
            return list.size();
        }

    }

    @Override
    public Object getItem(int position) {
        if (pList != null) {
            return pList.get(position);
        } else {
            return list.get(position);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Both sources share one row layout and holder; only the binding overload differs.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_scheduling_add_route, null);
            convertView.setTag(new SchedulingHolder(convertView));
        }
        if (pList != null) {
            PatrolSchAddBean.DataBean.ItemsBean item = (PatrolSchAddBean.DataBean.ItemsBean) getItem(position);
            initializeViews((SchedulingHolder) convertView.getTag(), item);
        } else {
            SchedulingRoute.DataBean.ItemsBean item = (SchedulingRoute.DataBean.ItemsBean) getItem(position);
            initializeViews((SchedulingHolder) convertView.getTag(), item);
        }
        return convertView;
    }


    private void initializeViews(SchedulingHolder holder, final SchedulingRoute.DataBean.ItemsBean item) {
        holder.itemSchAddRouteText.setText(item.getName());
        // Checked state is written on every bind, both ways, because a recycled row may still show
        // a check from an earlier item.
        if (!checkedId.equals(item.getId())) {
            holder.itemSchAddRouteCheck.setChecked(false);
        } else {
            holder.itemSchAddRouteCheck.setChecked(true);
        }
        holder.itemSchAddRouteCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before the refresh, so every row rebinds against it: tapping B
                // after A rebinds A unchecked and B checked.
                checkedId = item.getId();
                onIdClick.onClick(checkedId);
                // Needed because clicking the CheckBox toggles only that box; without the refresh
                // the previously checked row would stay checked on screen.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Same single-choice rules as the SchedulingRoute overload; a null item id never equals
     * checkedId, so that row stays unchecked.
     */
    private void initializeViews(SchedulingHolder holder, final PatrolSchAddBean.DataBean.ItemsBean item) {
        holder.itemSchAddRouteText.setText(item.getName());
        if (!checkedId.equals(item.getId())) {
            holder.itemSchAddRouteCheck.setChecked(false);
        } else {
            holder.itemSchAddRouteCheck.setChecked(true);
        }
        holder.itemSchAddRouteCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedId = item.getId();
                onIdClick.onClick(checkedId);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * The row's label and check box, found once per inflated row and kept as its tag.
     */
    private class SchedulingHolder {
        private TextView itemSchAddRouteText;
        private CheckBox itemSchAddRouteCheck;


        private SchedulingHolder(View view) {
            itemSchAddRouteText = (TextView) view.findViewById(R.id.item_sch_add_route_text);
            itemSchAddRouteCheck = (CheckBox) view.findViewById(R.id.item_sch_add_route_check);
        }
    }
}
