/*
 * Lists home items from one of two sources, message rows or publish rows, in the same item layout.
 * The constructor used decides the mode: the message list is non-null only when the (Context,
 * List) form is used, and every count, lookup and bind checks msgRows first and otherwise uses
 * publishRows. Message rows show an unread marker, and publish rows never do.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.HomeMsgBean;
import com.evrobex.modle.HomePublishBean;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class HomeListAdapterBase extends BaseCommonAdapter {

    private List<HomeMsgBean.DataBean.RowsBean> msgRows;
    private List<HomePublishBean.DataBean.RowsBean> publishRows;
    private SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    /**
     * Message mode; publishRows stays null, so all later calls read msgRows.
     */
    public HomeListAdapterBase(Context context, List<HomeMsgBean.DataBean.RowsBean> list) {
        super(context);
        this.msgRows = list;
    }

    /**
     * Publish mode; the reversed argument order is the only thing that tells this constructor from
     * the other, and msgRows stays null.
     */
    public HomeListAdapterBase(List<HomePublishBean.DataBean.RowsBean> items,Context context) {
        super(context);
        this.publishRows=items;
    }

    @Override
    public int getCount() {
        // Falls back to publishRows whenever msgRows is null, so a null list passed to the message
        // constructor ends up reading the publish list.
        if (msgRows!=null) return msgRows.size();
        else
        return publishRows.size();
    }

    @Override
    public Object getItem(int position) {
        if (msgRows!=null) return msgRows.get(position);
        else
        return publishRows.get(position);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_home_list, null);
            view.setTag(new HomeListHolder(view));
        }
        // Both branches share one layout and holder type, so a view recycled across rows needs no
        // re-inflation; only the overloaded bind differs.
        if (msgRows!=null) {
            final HomeMsgBean.DataBean.RowsBean item = (HomeMsgBean.DataBean.RowsBean) getItem(i);
            HomeListHolder holder = (HomeListHolder) view.getTag();
            initializeViews(holder, item);
        }else {
            final HomePublishBean.DataBean.RowsBean item = (HomePublishBean.DataBean.RowsBean) getItem(i);
            HomeListHolder holder = (HomeListHolder) view.getTag();
            initializeViews(holder, item);
        }
        return view;
    }

    private void initializeViews(HomeListHolder holder, HomeMsgBean.DataBean.RowsBean item) {
        holder.itemHomeTitle.setText(item.getTitle());
        holder.itemHomeTime.setText(item.getCreateTime());
        // A read status of 0 shows the marker, and any other value hides it.
        if (item.getReadStatus() == 0) {
            holder.itemHomeTips.setVisibility(View.VISIBLE);
        } else {
            holder.itemHomeTips.setVisibility(View.GONE);
        }
    }

    private void initializeViews(HomeListHolder holder, HomePublishBean.DataBean.RowsBean item) {
        holder.itemHomeTitle.setText(item.getTitle());
        holder.itemHomeTime.setText(item.getCreateTime());
        // Hidden explicitly because the holder may come from a view that showed the marker.
        holder.itemHomeTips.setVisibility(View.GONE);
    }

    private class HomeListHolder {

        private ImageView itemHomeTips;
        private TextView itemHomeTitle;
        private TextView itemHomeTime;

        HomeListHolder(View view) {
            itemHomeTips = view.findViewById(R.id.item_home_tips);
            itemHomeTitle = view.findViewById(R.id.item_home_title);
            itemHomeTime = view.findViewById(R.id.item_home_time);
        }
    }

}
