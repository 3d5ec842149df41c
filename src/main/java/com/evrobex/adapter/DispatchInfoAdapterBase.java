/*
 * Shows dispatch rows, one item_dispatch_info row per entry, with the car group name as the title
 * and prefixed driver and route lines. getView fetches the entry, reuses or inflates the row with
 * its DisHolder, and initializeViews writes the three texts.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.DispatchBean;

import java.util.List;

public class DispatchInfoAdapterBase extends BaseCommonAdapter {
    private List<DispatchBean.DataBean.RowsBean> list;

    public DispatchInfoAdapterBase(Context context, List<DispatchBean.DataBean.RowsBean> list) {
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
    public View getView(int position, View view, ViewGroup parent) {
        DispatchBean.DataBean.RowsBean bean = (DispatchBean.DataBean.RowsBean) getItem(position);
        DisHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_dispatch_info, null);
            holder = new DisHolder(view);
            view.setTag(holder);
        } else {
            holder = (DisHolder) view.getTag();
        }
        // All three texts are rewritten on each bind, so nothing from a recycled row's previous
        // entry stays visible.
        initializeViews(holder, bean);
        return view;
    }

    private class DisHolder {

        private TextView itemDisInfoTitle;
        private TextView itemDisInfoContent;
        private TextView itemDisInfoAddress;

        private DisHolder(View view) {
            itemDisInfoTitle = (TextView) view.findViewById(R.id.item_dis_info_title);
            itemDisInfoContent = (TextView) view.findViewById(R.id.item_dis_info_content);
            itemDisInfoAddress = (TextView) view.findViewById(R.id.item_dis_info_address);
        }
    }

    private void initializeViews(DisHolder holder, DispatchBean.DataBean.RowsBean bean) {
        holder.itemDisInfoTitle.setText(bean.getCarGroupName());
        // The fixed prefixes label the user group name as the driver and the route name as the
        // route; for example, a route named R1 shows as 线路：R1, and a null name is joined as the
        // text null.
        holder.itemDisInfoContent.setText("司机：" + bean.getUserGroupName());
        holder.itemDisInfoAddress.setText("线路：" + bean.getRouteName());
    }
}
