/*
 * Binds message rows to a list item with a title, date, content, an optional location icon and an
 * unread marker. For the "information002" type, a non-empty customs address replaces the title and
 * shows the location icon. The unread marker depends on both read status and category. Views are
 * reused through a holder stored in the view tag.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.MessagesBean;

import java.util.List;

public class MessagesAdapterBase extends BaseCommonAdapter {

    private List<MessagesBean.DataBean.RowsBean> list;

    public MessagesAdapterBase(Context context, List<MessagesBean.DataBean.RowsBean> list) {
        super(context);
        this.list = list;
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
        MessagesBean.DataBean.RowsBean item = (MessagesBean.DataBean.RowsBean) getItem(i);
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_msg_list, null);
            view.setTag(new MsgViewHolder(view));
        }
        MsgViewHolder holder = (MsgViewHolder) view.getTag();
        initializeViews(holder, item);
        return view;
    }

    private void initializeViews(MsgViewHolder holder, MessagesBean.DataBean.RowsBean item) {

        // The address is used only when the type key matches and customs is present with a
        // non-empty address; every other case falls back to the title and hides the icon.
        if ("information002".equals(item.getTypeKey())) {
            if (item.getCustoms() != null && !TextUtils.isEmpty(item.getCustoms().getAddress())) {
                holder.itemMsgTitle.setText(item.getCustoms().getAddress());
                holder.itemMsgPosition.setVisibility(View.VISIBLE);
            } else {
                holder.itemMsgTitle.setText(item.getTitle());
                holder.itemMsgPosition.setVisibility(View.GONE);
            }
        } else {
            holder.itemMsgTitle.setText(item.getTitle());
            holder.itemMsgPosition.setVisibility(View.GONE);
        }

        // Shown only when unread (status 0) and the category is 2 or less; a category-3 unread
        // message shows no marker.
        if (item.getReadStatus() == 0 && item.getCatego() <= 2) {
            holder.itemMsgNotice.setVisibility(View.VISIBLE);
        } else {
            holder.itemMsgNotice.setVisibility(View.GONE);
        }
        holder.itemMsgDate.setText(item.getCreateTime());
        holder.itemMsgContent.setText(item.getContent());
        // The name view is hidden on every row and never filled.
        holder.itemMsgName.setVisibility(View.GONE);
    }

    private class MsgViewHolder {
        private TextView itemMsgDate;
        private TextView itemMsgTitle;
        private TextView itemMsgContent;
        private ImageView itemMsgPosition;
        private ImageView itemMsgNotice;
        private TextView itemMsgName;

        private MsgViewHolder(View view) {
            itemMsgDate = view.findViewById(R.id.item_msg_date);
            itemMsgTitle = view.findViewById(R.id.item_msg_title);
            itemMsgContent = view.findViewById(R.id.item_msg_content);
            itemMsgPosition = view.findViewById(R.id.item_msg_position);
            itemMsgNotice = view.findViewById(R.id.item_msg_notice);
            itemMsgName = view.findViewById(R.id.item_msg_name);
        }
    }

}
