/*
 * Binds repair tasks to a fixed unfinished-repair row layout, showing the start date, the
 * reporter's name and the title, with click targets on the row body and on its button.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

/**
 * 维修的适配器adapter
 */
public class RepairQuickAdapter extends BaseQuickAdapter<ItemTaskBean,BaseViewHolder > {

    /**
     * The row layout is fixed here, so callers pass only the data list.
     */
    public RepairQuickAdapter(List<ItemTaskBean> data) {
        super(R.layout.recycler_repair_unfinished_item,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemTaskBean item) {
        holder.addOnClickListener(R.id.recycle_unfinished_content);
        holder.setText(R.id.unfinished_time, toolsUtil.getStringOfDate(item.getStartTime()));
        // The reporter name is shown after the "上报: " prefix.
        holder.setText(R.id.unfinished_author,"上报: "+item.getReportUserName());
        holder.setText(R.id.unfinished_content,item.getTitle());
        holder.addOnClickListener(R.id.unfinished_btn);
    }
}
