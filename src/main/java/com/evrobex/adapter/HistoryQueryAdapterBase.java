/*
 * Binds history-query rows to a list item that shows time, type name, title, reporter, handler
 * and, outside event mode, a device code. The repair string given to the constructor picks the
 * mode once: it fixes the detail page URL and title, and each bind reads it again to show or hide
 * the device code. Tapping a row opens WebAllAct with that page, the row's id and the current user
 * id. Rows reuse inflated views through a tag-held holder, so every bind must set every view it
 * changes.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.activity.WebAllAct;
import com.evrobex.global.ZJConstant;
import com.evrobex.modle.HistoryQueryBean;

import java.util.List;

public class HistoryQueryAdapterBase extends BaseCommonAdapter {
    private List<HistoryQueryBean.DataBean.RowsBean> list;
    /**
     * Mode flag, compared with "eventRepair01" here and again on every row bind; any other value,
     * null included, means repair mode.
     */
    private String repair;
    private String webUrl;
    private String title;

    public HistoryQueryAdapterBase(Context context, List<HistoryQueryBean.DataBean.RowsBean> list, String repair) {
        super(context);
        this.list = list;
        this.repair = repair;

        // Chosen once per adapter, so every row in one list opens the same kind of detail page;
        // changing the mode needs a new adapter.
        if ("eventRepair01".equals(repair)) {
            webUrl = "https://wxapi.app.example/h5/event_point_detail.html";
            title = "事件详情";
        } else {
            webUrl = "https://wxapi.app.example/h5/repair_detail.html";
            title = "维修详情";
        }
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final HistoryQueryBean.DataBean.RowsBean item = (HistoryQueryBean.DataBean.RowsBean) getItem(i);
        // A recycled view already carries its holder in the tag, so only a fresh inflate needs
        // findViewById.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_his_query, null);
            view.setTag(new HistoryViewHolder(view));
        }
        HistoryViewHolder holder = (HistoryViewHolder) view.getTag();
        initializeViews(holder, i, item);
        return view;
    }


    private void initializeViews(HistoryViewHolder holder, final int i, final HistoryQueryBean.DataBean.RowsBean item) {
        // The top connector is hidden on the first row, and the lower one is hidden on the last
        // row and gone on the others; both branches are set because a recycled view keeps its old
        // visibility.
        if (i == 0) {
            holder.itemHisQueryLine.setVisibility(View.INVISIBLE);
        } else {
            holder.itemHisQueryLine.setVisibility(View.VISIBLE);
        }
        if (i == getCount() - 1) {
            holder.itemHisQueryBelowLine.setVisibility(View.INVISIBLE);
        } else {
            holder.itemHisQueryBelowLine.setVisibility(View.GONE);
        }

        // Event mode hides the device code, and repair mode shows it and fills it from the item.
        if ("eventRepair01".equals(repair)) {
            holder.itemHisQuerySn.setVisibility(View.GONE);
        } else {
            holder.itemHisQuerySn.setVisibility(View.VISIBLE);
            holder.itemHisQuerySn.setText(item.getDeviceCode());
        }

        holder.itemHisQueryTime.setText(item.getCreateTimeStr());
        holder.itemHisQueryState.setText(item.getTypeName());
        holder.itemHisQueryTitle.setText(item.getTitle());
        holder.itemHisQueryReport.setText("上报：" + item.getReportPersonName());

        String dealPersonName = item.getDealPersonName();
        // An empty or null handler name is shown as "暂无", so the line reads e.g. "处理人：暂无   "
        // followed by the update time.
        if (TextUtils.isEmpty(dealPersonName)) {
            dealPersonName = "暂无";
        }
        holder.itemHisQueryHandle.setText("处理人：" + dealPersonName + "   " + item.getUpdateTimeStr());

        // A new listener is set on each bind, so a recycled row always opens the item it now shows
        // and not the one it was inflated for.
        holder.itemHisQueryBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebAllAct.class);
                // The values extra holds, in order, the row id, the literal "1" and
                // ZJConstant.UserId as read at tap time, not at bind time.
                intent.putExtra("values", new String[]{item.getId(), "1", ZJConstant.UserId});
                intent.putExtra("title", title);
                intent.putExtra("url", webUrl);
                context.startActivity(intent);
            }
        });
    }

    private class HistoryViewHolder {
        private View itemHisQueryLine;
        private TextView itemHisQueryTime;
        private TextView itemHisQueryState;
        private TextView itemHisQueryTitle;
        private TextView itemHisQueryReport;
        private TextView itemHisQueryHandle;
        private View itemHisQueryBelowLine;
        private ConstraintLayout itemHisQueryBg;
        private TextView itemHisQuerySn;

        HistoryViewHolder(View view) {
            itemHisQueryLine = view.findViewById(R.id.item_his_query_line);
            itemHisQueryTime = view.findViewById(R.id.item_his_query_time);
            itemHisQueryState = view.findViewById(R.id.item_his_query_state);
            itemHisQueryTitle = view.findViewById(R.id.item_his_query_title);
            itemHisQueryReport = view.findViewById(R.id.item_his_query_report);
            itemHisQueryHandle = view.findViewById(R.id.item_his_query_handle);
            itemHisQueryBelowLine = view.findViewById(R.id.item_his_query_below_line);
            itemHisQueryBg = view.findViewById(R.id.item_his_query_bg);
            itemHisQuerySn = view.findViewById(R.id.item_his_query_sn);
        }
    }
}
