/*
 * Feeds a list view with approval items: each row shows title, synopsis, update time and
 * publisher, and a tap on the row background hands the row position to the OnPositionClick
 * callback given at construction. getView reuses a recycled row with the holder kept in its tag,
 * then initializeViews writes the item's fields into that holder's views.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.ApprovalBean;
import com.evrobex.tool.DensityUtil;
import com.evrobex.tool.OnPositionClick;

import java.util.List;

public class ApprovalAdapter extends BaseCommonAdapter {
    private List<ApprovalBean.DataBean.ItemsBean> list;
    private OnPositionClick mOnClick;
    /**
     * The list is kept by reference, not copied, and getCount and getItem read it on every call.
     */
    public ApprovalAdapter(Context context, List<ApprovalBean.DataBean.ItemsBean> list, OnPositionClick mOnClick) {
        super(context);
        this.list = list;
        this.mOnClick = mOnClick;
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
    public View getView(final int position, View view, ViewGroup parent) {
        final ApprovalBean.DataBean.ItemsBean bean = (ApprovalBean.DataBean.ItemsBean) getItem(position);
        ApprovalHolder holder;
        // A null view means no recycled row is available, so the layout is inflated and its child
        // views are cached in the tag; later binds skip findViewById.
        if(view == null){
            view = layoutInflater.inflate(R.layout.item_approval,null);
            holder = new ApprovalHolder(view);
            view.setTag(holder);
        }else{
            holder = (ApprovalHolder) view.getTag();
        }
        initializeViews(holder, bean,position);
        return view;
    }

    private class ApprovalHolder{

        private TextView itemAppTitle;
        private TextView itemAppContent;
        private TextView itemAppTime;
        private TextView itemAppName;
        private ConstraintLayout item_app_bg;

        private ApprovalHolder(View view) {
            itemAppTitle = (TextView) view.findViewById(R.id.item_app_title);
            itemAppContent = (TextView) view.findViewById(R.id.item_app_content);
            itemAppTime = (TextView) view.findViewById(R.id.item_app_time);
            itemAppName = (TextView) view.findViewById(R.id.item_app_name);
            item_app_bg = (ConstraintLayout) view.findViewById(R.id.item_app_bg);

        }
    }

    private void initializeViews(final ApprovalHolder holder, ApprovalBean.DataBean.ItemsBean bean, final int position) {

        holder.itemAppTitle.setText(bean.getTitle());
        holder.itemAppContent.setText(bean.getSynopsis());
        // Long.valueOf turns the update time into a long before DensityUtil formats it with the
        // MM-dd HH:mm pattern, which leaves out the year.
        holder.itemAppTime.setText(DensityUtil.getCurDate("MM-dd HH:mm",Long.valueOf(bean.getUpdateTime())));
        holder.itemAppName.setText(bean.getPromulgator());

        // The listener is replaced on every bind, so a recycled row reports its current position
        // rather than the one it was created for.
        holder.item_app_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClick.onClick(position);
            }
        });
    }

}
