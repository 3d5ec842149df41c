/*
 * Binds each PieModel into a legend row with a color swatch, a label, a percentage and a count.
 * percent is read as a fraction and rounded to a whole percent, so 0.256 becomes 25.6 and is shown
 * as "26%".
 */
package com.evrobex.adapter.recycler;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.tool.ui.PieModel;

import java.util.List;

//主页图表
public class HomePieChartAdapter extends BaseQuickAdapter<PieModel, BaseViewHolder> {

    public HomePieChartAdapter(int layoutResId, List<PieModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PieModel item) {
        helper.setBackgroundColor(R.id.event_processed_img, item.color);
        helper.setText(R.id.event_processed, item.content);
        helper.setText(R.id.event_processed_num, String.format("%.0f", item.percent * 100) + "%");
        helper.setText(R.id.event_processed_total, item.num + "人");
    }
}
