/*
 * Binds alarm items to rows that show the title, address, formatted start time and a fixed action
 * label, and registers alarmcontent so taps reach the child-click listener.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

public class AlarmQuickAdapter extends BaseQuickAdapter<ItemNewsBean, BaseViewHolder> {
    public AlarmQuickAdapter(int layoutResId, List<ItemNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNewsBean item) {
        helper.addOnClickListener(R.id.alarmcontent);
        // The read marker is visible unless getAlreadyReadFlag() returns 1; in that case it is
        // GONE and takes no space.
        helper.setText(R.id.alarmtasktitle, item.getTitle())
                .setText(R.id.alarmtaskaddress, item.getAddress())
                .setText(R.id.alarmtasktime, toolsUtil.getStringOfTime(item.getStartTime()))
                .setText(R.id.alarmtaskdispose, "立刻接通")//立刻拨号
                .setGone(R.id.alarmtaskreaded, 1 != item.getAlreadyReadFlag());
    }
}
