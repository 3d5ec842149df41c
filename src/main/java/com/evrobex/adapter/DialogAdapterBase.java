/*
 * Lists scheduling cars in a dialog, with one item_scheduling_add_car row per entry that shows
 * only the car's name.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.SchedulingCar;

import java.util.List;

public class DialogAdapterBase extends BaseCommonAdapter {
    private List<SchedulingCar.DataBean.ItemsBean> list;

    /**
     * getCount and getItem read this list directly, so it must not be null, and positions must lie
     * within its size.
     */
    public DialogAdapterBase(Context context, List<SchedulingCar.DataBean.ItemsBean> list) {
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
    public View getView(final int position, View view, ViewGroup parent) {
        final SchedulingCar.DataBean.ItemsBean bean = (SchedulingCar.DataBean.ItemsBean) getItem(position);
        DialogHolder holder;
        // An inflated row keeps its DialogHolder in the tag, so a recycled row's text view is
        // reused instead of being looked up again.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_scheduling_add_car, null);
            holder = new DialogHolder(view);
            view.setTag(holder);
        } else {
            holder = (DialogHolder) view.getTag();
        }
        initializeViews(holder, bean);
        return view;
    }

    private class DialogHolder {

        private TextView itemSchedulingAddText;

        private DialogHolder(View view) {
            itemSchedulingAddText = (TextView) view.findViewById(R.id.item_scheduling_add_text);
        }
    }

    private void initializeViews(DialogHolder holder, SchedulingCar.DataBean.ItemsBean bean) {
        // Only the name is written, and no click listener is set here, so selection is left to the
        // list view's own item-click handling.
        holder.itemSchedulingAddText.setText(bean.getName());
    }
}
