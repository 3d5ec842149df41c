/*
 * Lists names for an event dialog from one of two data shapes chosen by select. With 0 the list
 * holds event data items, each shown by its name; with any other value, the patrol item at index 0
 * supplies its no-patrol entries, each shown by its user's name.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.EvenViewDataBean;
import com.evrobex.modle.EvenViewPatrolBean;

import java.util.List;

public class EventDialogAdapterBase extends BaseCommonAdapter {

    private int select;
    private List list;

    public EventDialogAdapterBase(Context context, List list, int select) {
        super(context);
        this.select = select;
        // With a non-zero select, the list must hold a patrol item as its first element, or get(0)
        // or the cast fails.
        if (select == 0) {
            this.list = list;
        } else {
            this.list = ((EvenViewPatrolBean.DataBean.ItemsBean) list.get(0)).getNoPatrol();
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
    public View getView(int position, View view, ViewGroup parent) {
        String name;
        // This branch must match the list the constructor stored, because each side casts getItem
        // to the element type chosen there.
        if (select == 0) {
            name = ((EvenViewDataBean.DataBean.ItemsBean) getItem(position)).getName();
        } else {
            name = ((EvenViewPatrolBean.DataBean.ItemsBean.NoPatrolBean) getItem(position)).getUser().getName();
        }
        ViewHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.dialog_item_event, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        initializeViews(holder, name);
        return view;
    }

    private class ViewHolder {

        private TextView dialogContent;

        ViewHolder(View view) {
            dialogContent = (TextView) view.findViewById(R.id.dialog_content);
        }
    }

    private void initializeViews(ViewHolder holder, String name) {
        holder.dialogContent.setText(name);
    }
}
