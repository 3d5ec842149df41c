/*
 * Binds reminder items to rows that hold a category label, the title, the start hour and two click
 * targets, with the label chosen from the item's host type.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

/**
 * 消息的adapter
 */
public class RemindQuickAdapter extends BaseQuickAdapter<ItemNewsBean, BaseViewHolder> {

    public RemindQuickAdapter(int layoutResId, List<ItemNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNewsBean item) {
        // Host types 0 and 1 both read "任务", 4 reads "通知" and 5 reads "预警". Any other type sets
        // neither label nor content, but the time and click targets below are still applied.
        switch (item.getHostType()) {
            case 0:
            case 1:
                helper.setText(R.id.task_title, "任务");
                helper.setText(R.id.task_content, item.getTitle());
                break;
            case 4:
                helper.setText(R.id.task_title, "通知");
                helper.setText(R.id.task_content, item.getTitle());
                break;
            case 5:
                helper.setText(R.id.task_title, "预警");
                helper.setText(R.id.task_content, item.getTitle());
                break;
        }
        helper.setText(R.id.task_time, toolsUtil.getStringOfhours(item.getStartTime()));
        helper.addOnClickListener(R.id.task_btn);
        helper.addOnClickListener(R.id.remind_view);
    }
}
