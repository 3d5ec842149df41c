/*
 * Binds task items to list rows. Host types 0 and 1 (event and repair) get a title, address,
 * location icon and action button, while other types show only their content text. Every row
 * registers alltask_content for child clicks, which TaskActivity uses to open detail pages.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

public class AllTaskQuickAdapter extends BaseQuickAdapter<ItemTaskBean, BaseViewHolder> {
    public AllTaskQuickAdapter(int layoutResId, List<ItemTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTaskBean item) {
        helper.setText(R.id.alltasktime, toolsUtil.getStringOfTime(item.getStartTime()));
        helper.setText(R.id.alltasktitle, item.getHostType() == 0 || item.getHostType() == 1 ? item.getTitle() : item.getContent());
        // For types 0 and 1 the location icon, address and button are shown. For other types the
        // icon turns INVISIBLE and keeps its space, while the address and button are GONE.
        helper.setVisible(R.id.alltaskloca, (item.getHostType() == 0 || item.getHostType() == 1))
                .setGone(R.id.alltaskaddress, item.getHostType() == 0 || item.getHostType() == 1)
                .setGone(R.id.alltaskdispose, item.getHostType() == 0 || item.getHostType() == 1)
                .setText(R.id.alltaskdispose, item.getIsAssign() == 0 ? "委派" : "去处理")//0未指派，1已指派
                .addOnClickListener(R.id.alltask_content);
        if (item.getAddress() != null) {
            helper.setText(R.id.alltaskaddress, item.getAddress());
        }
        // Type label for the five types TaskActivity requests; any other type leaves the label
        // text unchanged.
        switch (item.getHostType()) {
            case 0:
                helper.setText(R.id.alltaskname, "事件");
                break;
            case 1:
                helper.setText(R.id.alltaskname, "维修");
                break;
            case 2:
                helper.setText(R.id.alltaskname, "出车");
                break;
            case 3:
                helper.setText(R.id.alltaskname, "巡逻");
                break;
            case 7:
                helper.setText(R.id.alltaskname, "警报");
                break;
            default:
                break;
        }
    }
}
