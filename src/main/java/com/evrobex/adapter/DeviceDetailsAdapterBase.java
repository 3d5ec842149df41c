/*
 * Grid adapter whose cells inflate item_device_details_grid and keep its image view in a
 * ViewDevDetHolder stored as the view tag; getCount returns 0 and getItem returns null, so a grid
 * bound to it asks getView for no cells.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evrobex.R;

public class DeviceDetailsAdapterBase extends BaseCommonAdapter {

    /**
     * The constructor is protected, so only subclasses or classes in this package can create
     * instances.
     */
    protected DeviceDetailsAdapterBase(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewDevDetHolder holder;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_device_details_grid, null);
            holder = new ViewDevDetHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewDevDetHolder) view.getTag();
        }
        initializeViews(holder, position);
        return view;
    }

    private class ViewDevDetHolder {
        private ImageView itemDeviceDetailsImg;

        ViewDevDetHolder(View view) {
            itemDeviceDetailsImg = (ImageView) view.findViewById(R.id.item_device_details_img);
        }
    }

    private void initializeViews(ViewDevDetHolder holder, int position) {
    }
}
