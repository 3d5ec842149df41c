/*
 * Lists events with a 1-based sequence badge, a status label coloured by state, the title, the
 * description, the creation time and a rounded thumbnail. getView reuses the recycled row and its
 * ViewHolder from the view tag, and initializeViews derives each shown value from the item's
 * status, createTime, title, description and images.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.EvenViewBean;
import com.evrobex.tool.MyImageLoader;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EventViewAdapterBase extends BaseCommonAdapter {

    private List<EvenViewBean.DataBean.ItemsBean> list;
    /**
     * Built once in the constructor with the device's default locale and reused for every row,
     * instead of being created on each bind.
     */
    private SimpleDateFormat format;

    public EventViewAdapterBase(Context context, List<EvenViewBean.DataBean.ItemsBean> list) {
        super(context);
        this.list = list;
        format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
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
    public View getView(int position, View view, ViewGroup parent) {
        EvenViewBean.DataBean.ItemsBean bean = (EvenViewBean.DataBean.ItemsBean) getItem(position);
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_event_list, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        initializeViews(holder, bean,position);
        return view;
    }

    private class ViewHolder {
        private ImageView itemEventNumBg;
        private ImageView eventPic;
        private TextView itemEventNumText;
        private TextView eventName;
        private TextView eventState;
        private TextView eventContent;
        private TextView eventTimeText;

        ViewHolder(View view) {
            itemEventNumBg = (ImageView) view.findViewById(R.id.item_event_num_bg);
            eventPic = (ImageView) view.findViewById(R.id.event_pic);
            itemEventNumText = (TextView) view.findViewById(R.id.item_event_num_text);
            eventName = (TextView) view.findViewById(R.id.event_name);
            eventState = (TextView) view.findViewById(R.id.event_state);
            eventContent = (TextView) view.findViewById(R.id.event_content);
            eventTimeText = (TextView) view.findViewById(R.id.event_time_text);
        }
    }

    private void initializeViews(ViewHolder holder, EvenViewBean.DataBean.ItemsBean bean, int position) {
        // Status codes map to three looks: eventStatus02 is unhandled, eventStatus03 is in
        // progress, and any other value, null included, falls through to handled; calling equals
        // on the literal keeps a null status from throwing.
        if ("eventStatus02".equals(bean.getStatus())) {
            holder.eventState.setTextColor(ContextCompat.getColor(context,R.color.event_text_untreated));
            holder.eventState.setText("未处理");
            holder.itemEventNumBg.setImageResource(R.mipmap.event_unprocessed_num);
        } else if ("eventStatus03".equals(bean.getStatus())) {
            holder.eventState.setTextColor(ContextCompat.getColor(context,R.color.event_text_underway));
            holder.eventState.setText("处理中");
            holder.itemEventNumBg.setImageResource(R.mipmap.event_processing_num);
        } else {
            holder.eventState.setTextColor(ContextCompat.getColor(context,R.color.event_text_already));
            holder.eventState.setText("已处理");
            holder.itemEventNumBg.setImageResource(R.mipmap.event_processed_num);
        }

        // Positions start at 0, so the badge shows position plus one; for example, the third row
        // reads 3. Appending an empty string makes the int text, so setText does not take it as a
        // resource id.
        holder.itemEventNumText.setText((position+1) + "");
        // createTime is treated as milliseconds since the epoch and shown as year-month-day
        // hour:minute in the default time zone.
        holder.eventTimeText.setText(format.format(new Date(bean.getCreateTime())));
        holder.eventName.setText(bean.getTitle());
        holder.eventContent.setText(bean.getDescription());

        // Only the first image is loaded, with rounded corners. With an empty images list, eventPic
        // is cleared during this bind.
        if (bean.getImages().size() > 0) {
            MyImageLoader.displayRoundRadius(bean.getImages().get(0), holder.eventPic);
        } else {
            // A row may be recycled, so without this its previous item's picture would stay
            // visible.
            holder.eventPic.setImageDrawable(null);
        }
    }
}
