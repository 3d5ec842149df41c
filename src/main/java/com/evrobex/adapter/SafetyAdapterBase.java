/*
 * Shows safety items in recycled rows, each with a number and a name. Taps on any row's monitor
 * icon go to a single SafetyOnClickListener set through setSafetyOnClickListener. The callback
 * takes no arguments, so it receives nothing that tells which row or item was tapped.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.SafetyBean;

import java.util.List;

/**
 * Class: SafetyAdapterBase
 */
public class SafetyAdapterBase extends BaseCommonAdapter {

    private List<SafetyBean.DataBean.ItemsBean> list;
    private SafetyOnClickListener             safetyOnClickListener;

    /**
     * Must be set before any monitor icon is tapped, because the click handler calls the listener
     * without a null check.
     */
    public void setSafetyOnClickListener(SafetyOnClickListener safetyOnClickListener) {
        this.safetyOnClickListener = safetyOnClickListener;
    }

    /**
     * list must be non-null because getCount calls size on it directly.
     */
    public SafetyAdapterBase(Context context, List<SafetyBean.DataBean.ItemsBean> list) {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SafetyBean.DataBean.ItemsBean item = (SafetyBean.DataBean.ItemsBean) getItem(position);
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_safety_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((ViewHolder) convertView.getTag(), item, position);
        return convertView;
    }

    private void initializeViews(ViewHolder holder, SafetyBean.DataBean.ItemsBean bean, int position) {
        // Shows the zero-based position, so the first row reads 0. Adding the empty string turns
        // the int into text; passing the bare int would call setText(int), which reads it as a
        // resource id.
        holder.itemSafetyNumText.setText(position + "");
        holder.safetyName.setText(bean.getName());
        // Reset on each bind; every row's handler ends in the same shared listener.
        holder.safetyMonitor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                safetyOnClickListener.onClick();
            }
        });
    }

    private class ViewHolder {
        private TextView  itemSafetyNumText;
        private TextView  safetyName;
        private TextView  safetyState;
        private ImageView safetyMonitor;

        ViewHolder(View view) {
            safetyMonitor = (ImageView) view.findViewById(R.id.safety_monitor);
            itemSafetyNumText = (TextView) view.findViewById(R.id.item_safety_num_text);
            safetyName = (TextView) view.findViewById(R.id.safety_name);
            safetyState = (TextView) view.findViewById(R.id.safety_state);
        }
    }

    /**
     * Callback for monitor-icon taps; it carries no position or item.
     */
    public interface SafetyOnClickListener {
        void onClick();
    }

}
