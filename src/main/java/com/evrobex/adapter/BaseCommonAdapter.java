/*
 * Base class for list and grid adapters. It keeps the context and one LayoutInflater made from it,
 * and uses each item's position as its id; subclasses supply the count, the items and the views.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

/**
 * ListView/GridView 适配器基类：提供 context 和 layoutInflater，
 * 子类实现 getCount、getItem 和 getView。
 */
public abstract class BaseCommonAdapter extends BaseAdapter {

    protected Context context;
    protected LayoutInflater layoutInflater;

    public BaseCommonAdapter(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
