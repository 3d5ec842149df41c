/*
 * Binds delegate report entries into item_msg_list rows through BaseQuickAdapter, which calls
 * convert once for each row it shows.
 */
package com.evrobex.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.modle.DelegateBean;

import java.util.List;

public class DelegateAdapter extends BaseQuickAdapter<DelegateBean.DataBean,BaseViewHolder> {
    public DelegateAdapter(List<DelegateBean.DataBean> data) {
        super(R.layout.item_msg_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DelegateBean.DataBean item) {

        // Time, title, description and reporter name fill the text views; a click on item_msg_bg
        // goes to the adapter's child-click listener rather than being handled here.
        helper.setText(R.id.item_msg_date,item.getReportTime())
                .setText(R.id.item_msg_title,item.getTitle())
                .setText(R.id.item_msg_content,item.getDescription())
                .setText(R.id.item_msg_name,item.getReportPersonName())
                .addOnClickListener(R.id.item_msg_bg);
    }
}
