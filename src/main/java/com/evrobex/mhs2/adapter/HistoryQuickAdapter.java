/*
 * Binds task history items into a date-grouped timeline. Each row compares its start date with
 * those of the items before and after it in getData() to decide whether to show a date header,
 * connector lines above and below, and a dot. Grouping only joins adjacent rows with the same
 * date, so rows of one day are linked only when they sit next to each other in the list.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemTaskBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

public class HistoryQuickAdapter extends BaseQuickAdapter<ItemTaskBean,BaseViewHolder> {
    public HistoryQuickAdapter( int layoutResId, List<ItemTaskBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemTaskBean item) {
        String timeOfThis = toolsUtil.getStringOfhours(item.getStartTime());
        String dateOfThis = toolsUtil.getStringOfDate(item.getStartTime());
        String dateOfBefore = "";
        String dateOfNext = "";
        // The layout position indexes straight into getData(), so the neighbours are the previous
        // and next entries of the data list.
        int position = helper.getLayoutPosition();
        // Example with dates A, A, B: row 0 shows the header and a down line, row 1 hides the
        // header and shows an up line, row 2 shows a new header and no lines.
        if (position!=0){
            dateOfBefore = toolsUtil.getStringOfDate(getData().get(position-1).getStartTime());
            helper.setGone(R.id.history_data_view,!dateOfThis.equals(dateOfBefore));
            helper.setGone(R.id.history_content_upline,dateOfThis.equals(dateOfBefore));
        }else {
            helper.setGone(R.id.history_data_view,true);
            helper.setGone(R.id.history_content_upline, false);
        }
        if (position!=getData().size()-1){
            dateOfNext = toolsUtil.getStringOfDate(getData().get(position+1).getStartTime());
            helper.setGone(R.id.history_content_downline,dateOfThis.equals(dateOfNext));
        }else {
            helper.setGone(R.id.history_content_downline, false);
        }
        // The dot is visible only when the row shares its date with a neighbour; in the example
        // rows 0 and 1 get it and row 2 is made invisible.
        helper.setVisible(R.id.history_content_dot,(dateOfThis.equals(dateOfBefore))||(dateOfThis.equals(dateOfNext)));

        helper.setText(R.id.history_data_text, dateOfThis);
        helper.setText(R.id.history_content_time, timeOfThis);
        // Host types 0 and 1 show the title; every other type shows the content.
        if (item.getHostType()==0||item.getHostType()==1)
            helper.setText(R.id.history_content_number, item.getTitle());
        else
        helper.setText(R.id.history_content_number, item.getContent());

        helper.addOnClickListener(R.id.history_content_view);
        // Host types outside 0 to 3 set no type text here.
        switch (item.getHostType()){
            case 0:
                helper.setText(R.id.history_content_type,"事件");
                break;
            case 1:
                helper.setText(R.id.history_content_type,"维修");
                break;
            case 2:
                helper.setText(R.id.history_content_type,"出车");
                break;
            case 3:
                helper.setText(R.id.history_content_type,"巡逻");
                break;
        }

    }
}
