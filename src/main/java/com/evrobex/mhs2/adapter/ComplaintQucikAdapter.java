/*
 * Binds complaint items to rows that show their title, and registers the whole complaint_item view
 * so taps reach the adapter's child-click listener.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.bean.Interface.ComplaintItemInfo;

import java.util.List;

public class ComplaintQucikAdapter extends BaseQuickAdapter<ComplaintItemInfo, BaseViewHolder> {

    public ComplaintQucikAdapter(List<ComplaintItemInfo> data) {
        super(R.layout.recycler_complaint_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintItemInfo item) {
        helper.setText(R.id.complaint_item_title, item.getTitle()).addOnClickListener(R.id.complaint_item);
    }
}
