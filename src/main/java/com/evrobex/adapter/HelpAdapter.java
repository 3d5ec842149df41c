/*
 * Lists help topics in the item_device row layout, showing each topic's content text; tapping a
 * row opens HelpDetailsAct with the tapped item attached.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.activity.HelpDetailsAct;
import com.evrobex.modle.HelpBean;

import java.util.List;

public class HelpAdapter extends BaseCommonAdapter {

    private List<HelpBean.DataBean.ItemsBean> list;

    public HelpAdapter(Context context, List<HelpBean.DataBean.ItemsBean> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        final HelpBean.DataBean.ItemsBean item = (HelpBean.DataBean.ItemsBean) getItem(position);
        HelpHolder holder;
        if (view == null) {
            // The layout is shared with device rows, so HelpHolder looks up the same ids,
            // item_device_name and item_device_content.
            view = layoutInflater.inflate(R.layout.item_device, null);
            holder = new HelpHolder(view);
            view.setTag(holder);
        } else {
            holder = (HelpHolder) view.getTag();
        }
        initializeViews(holder, item);
        return view;
    }

    private class HelpHolder {
        private TextView itemDeviceName;
        private LinearLayout itemView;

        private HelpHolder(View view) {
            itemDeviceName = (TextView) view.findViewById(R.id.item_device_name);
            // item_device_content must be a LinearLayout in that layout, or this cast fails.
            itemView = (LinearLayout) view.findViewById(R.id.item_device_content);
        }
    }

    private void initializeViews(HelpHolder holder, final HelpBean.DataBean.ItemsBean item) {
        holder.itemDeviceName.setText(item.getContent());
        // A new listener is set on every bind and captures this row's item, so a recycled row
        // opens the details for its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HelpDetailsAct.class);
                // Passing the item through putExtra means its class is Serializable or Parcelable,
                // and the receiving activity must read it under the key helpdetails.
                intent.putExtra("helpdetails", item);
                context.startActivity(intent);
            }
        });
    }
}
