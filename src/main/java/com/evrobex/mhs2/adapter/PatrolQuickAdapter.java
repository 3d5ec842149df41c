/*
 * Binds inspection task items to rows that show the task content and start hour, with a child
 * click target on the row body, and draws finished tasks in a lighter gray.
 */
package com.evrobex.mhs2.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

/**
 * 巡检的adapter
 */
public class PatrolQuickAdapter extends BaseQuickAdapter<ItemTaskBean, BaseViewHolder> {

    public PatrolQuickAdapter(int layoutResId, List<ItemTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTaskBean item) {
        helper.addOnClickListener(R.id.recycle_sheduling_content);
        helper.setText(R.id.sheduling_title, item.getContent());
        helper.setText(R.id.sheduling_time, toolsUtil.getStringOfhours(item.getStartTime()));
        // A finishFlag of 1 turns both texts light gray; any other value uses darker grays, and
        // the title and time use different shades.
        helper.setTextColor(R.id.sheduling_title,
                item.getFinishFlag()==1? ContextCompat.getColor(mContext, R.color.text_color_gray_light)
                :ContextCompat.getColor(mContext,R.color.text_color_gray_ness));
        helper.setTextColor(R.id.sheduling_time,
                item.getFinishFlag()==1? ContextCompat.getColor(mContext, R.color.text_color_gray_light)
                        :ContextCompat.getColor(mContext,R.color.text_color_gray_dark));
    }
}
