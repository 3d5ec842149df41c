/*
 * Fills a list of monitor items, showing each item's name and address in a row layout whose views
 * are reused through a holder kept in the view tag.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.MonitorBean;

import java.util.List;

public class MonitorAdapterBase extends BaseCommonAdapter {

    private List<MonitorBean.DataBean.ItemsBean> list;

    public MonitorAdapterBase(Context context, List<MonitorBean.DataBean.ItemsBean> list) {
        super(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        MonitorBean.DataBean.ItemsBean item = (MonitorBean.DataBean.ItemsBean) getItem(i);
        // A new view is inflated and its holder attached only on the first use; a recycled view
        // gets its text replaced on each bind.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_monitor_info, null);
            view.setTag(new MonitorHolder(view));
        }
        MonitorHolder holder = (MonitorHolder) view.getTag();
        initializeViews(holder, item);
        return view;
    }

    /**
     * Only the name and address are written; other views in the row keep whatever the layout or a
     * previous bind left.
     */
    private void initializeViews(MonitorHolder holder, MonitorBean.DataBean.ItemsBean item) {

        holder.itemMonInfoName.setText(item.getName());
        holder.itemMonInfoContent.setText(item.getAddress());
    }

    private class MonitorHolder {
        private ImageView itemMonInfoImg;
        private TextView itemMonInfoName;
        private TextView itemMonInfoContent;

        /**
         * Looks up the three child views once per inflated row, so later binds do no findViewById
         * calls.
         */
        private MonitorHolder(View view) {
            itemMonInfoImg = view.findViewById(R.id.item_mon_info_img);
            itemMonInfoName = view.findViewById(R.id.item_mon_info_name);
            itemMonInfoContent = view.findViewById(R.id.item_mon_info_content);
        }
    }

}
