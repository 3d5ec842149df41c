/*
 * Binds name, value and state entries to dialog rows. It appends a colon to the name and hides the
 * value or state when that field is empty.
 */
package com.evrobex.mhs2.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemDetailBean;

import java.util.List;

public class DialogDetailQuickAdapter extends BaseQuickAdapter<ItemDetailBean, BaseViewHolder> {
    public DialogDetailQuickAdapter(List<ItemDetailBean> data) {
        super(R.layout.recycler_dialog_item_device, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDetailBean item) {
        helper.setText(R.id.device_type, item.getName() + ":");
        // An empty value removes its view (GONE), while an empty state only hides its view
        // (INVISIBLE) and keeps the space.
        if (TextUtils.isEmpty(item.getValue())) {
            helper.setGone(R.id.device_name, false);
        } else {
            helper.setGone(R.id.device_name, true).setText(R.id.device_name, item.getValue());
        }

        if (TextUtils.isEmpty(item.getState())) {
            helper.setVisible(R.id.device_state, false);
        } else {
            helper.setVisible(R.id.device_state, true).setText(R.id.device_state, item.getState());
        }
        TextView tvDeviceType = helper.getView(R.id.device_type);
        // Clears any left, top, right or bottom drawable on the name label on every bind.
        tvDeviceType.setCompoundDrawables(null, null, null, null);
    }
}
