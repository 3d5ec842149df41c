/*
 * Binds message items into a RecyclerView list through BaseQuickAdapter. Each row shows a date
 * header, a type icon and label, the title, content and time, and its read state. The header
 * appears only where the date changes from the item above. Taps on the row and on its button go
 * through the library's child click listener.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemNewsBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

/**
 * 消息的adpater
 */
public class NewsQuickAdapter extends BaseQuickAdapter<ItemNewsBean, BaseViewHolder> {

    public NewsQuickAdapter(int layoutResId, List<ItemNewsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemNewsBean item) {
        String time = toolsUtil.getStringOfhours(item.getStartTime());
        String date = toolsUtil.getStringOfDate(item.getStartTime());
        // Compares this item's date string with the previous item's, and the header stays visible
        // only where they differ. Example: items dated A, A, B show headers on rows 0 and 2 only.
        // Row 0 always shows the header.
        if (helper.getLayoutPosition() != 0)
            helper.setGone(R.id.news_data_view, !date.equals(toolsUtil.getStringOfDate(mData.get(helper.getLayoutPosition() - 1).getStartTime())));
        else
            helper.setGone(R.id.news_data_view, true);
        // Types 0 and 1 use the task icon and hide the content line; types 4 and 5 use the notify
        // icon and show it. Other types set none of these views.
        switch (item.getHostType()) {
            case 0:
                helper.setImageResource(R.id.news_header_img, R.mipmap.task);
                helper.setText(R.id.news_header_text, "事件");
                helper.setGone(R.id.news_content, true);
                break;
            case 1:
                helper.setImageResource(R.id.news_header_img, R.mipmap.task);
                helper.setText(R.id.news_header_text, "维修");
                helper.setGone(R.id.news_content, true);
                break;
            case 4:
                helper.setImageResource(R.id.news_header_img, R.mipmap.notify);
                helper.setText(R.id.news_header_text, "通知");
                helper.setGone(R.id.news_content, false);
                break;
            case 5:
                helper.setImageResource(R.id.news_header_img, R.mipmap.notify);
                helper.setText(R.id.news_header_text, "预警");
                helper.setGone(R.id.news_content, false);
                break;
        }

        helper.addOnClickListener(R.id.news_btn);
        helper.addOnClickListener(R.id.news_view);
        helper.setText(R.id.news_data_text, date);
        helper.setText(R.id.news_title, item.getTitle());
        helper.setText(R.id.news_content, item.getContent());
        helper.setText(R.id.news_time, time);
        // Read items (flag 1) show the state mark; any other flag shows the button in its place.
        helper.setVisible(R.id.news_state, item.getAlreadyReadFlag() == 1);
        helper.setVisible(R.id.news_btn, !(item.getAlreadyReadFlag() == 1));
    }
}
