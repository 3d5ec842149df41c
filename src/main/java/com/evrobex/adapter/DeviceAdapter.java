/*
 * Shows each monitored device's name in an item_device row, with BaseQuickAdapter holding the data
 * list passed to the constructor.
 */
package com.evrobex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.modle.DeviceBean;

import java.util.List;

public class DeviceAdapter extends BaseQuickAdapter<DeviceBean.DataBean.MonitorListBean, BaseViewHolder> {
    private List<DeviceBean.DataBean.MonitorListBean> list;

    public DeviceAdapter(List<DeviceBean.DataBean.MonitorListBean> monitorList) {
        super(R.layout.item_device, monitorList);
    }

    @Override
    protected void convert(BaseViewHolder helper, DeviceBean.DataBean.MonitorListBean item) {
        // Registering item_device_content sends a tap on it to whatever child-click listener the
        // caller sets on the adapter.
        helper.addOnClickListener(R.id.item_device_content)
                .setText(R.id.item_device_name, item.getName());
    }

}
