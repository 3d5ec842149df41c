/*
 * Binds event records into BaseQuickAdapter rows, filling state, address, title, and the reporter
 * name joined to the creation time. A mode string, set through setRepair and "eventRepair01" by
 * default, picks the action button's label and hides the SN line; in any other mode the SN line
 * shows the device code. The action button is hidden for status "eventStatus02" or
 * "repairStatus02"; otherwise it shows and is registered as a child click, so its taps reach the
 * adapter's child-click listener.
 */
package com.evrobex.adapter.recycler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.modle.EventManageBean;

import java.util.List;

//事件管理
public class EventManageAdapter extends BaseQuickAdapter<EventManageBean.DataBean.EventStatus02Bean, BaseViewHolder> {

    private final String EVENT_REPAIR_01 = "eventRepair01";
    private String repair = EVENT_REPAIR_01;

    public EventManageAdapter(int layoutResId, List<EventManageBean.DataBean.EventStatus02Bean> data) {
        super(layoutResId, data);
    }

    public void setRepair(String repair) {
        this.repair = repair;
    }

    @Override
    protected void convert(BaseViewHolder helper, EventManageBean.DataBean.EventStatus02Bean item) {
        helper.setText(R.id.item_event_manage_state, item.getTypeName())
                .setText(R.id.item_event_manage_address, item.getAddress())
                .setText(R.id.item_event_manage_content, item.getTitle())
                .setText(R.id.item_event_manage_report, item.getReportPersonName() + "  " + item.getCreateTime());
        // The constant is the receiver, so a null mode set through setRepair takes the else branch
        // instead of throwing.
        if (EVENT_REPAIR_01.equals(repair)) {
            helper.setText(R.id.item_event_manage_query, "处理");
            helper.setGone(R.id.item_event_manage_sn, false);
        } else {
            helper.setText(R.id.item_event_manage_query, "委派");
            helper.setText(R.id.item_event_manage_sn, "SN号 " + item.getDeviceCode());
            helper.setGone(R.id.item_event_manage_sn, true);
        }
        if ("eventStatus02".equals(item.getStatus()) || "repairStatus02".equals(item.getStatus())) {
            helper.setGone(R.id.item_event_manage_query, false);
        } else {
            helper.setGone(R.id.item_event_manage_query, true);
            helper.addOnClickListener(R.id.item_event_manage_query);
        }
    }

}
