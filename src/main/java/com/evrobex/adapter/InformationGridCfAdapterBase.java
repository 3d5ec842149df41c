/*
 * Shows a fixed grid of four radio-style cells labelled from a string array, with at most one cell
 * marked checked. The caller marks a cell through setClickPosition and then has to refresh the
 * adapter for the change to show. The initial value -1 leaves every cell unchecked.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evrobex.R;

public class InformationGridCfAdapterBase extends BaseCommonAdapter {

    private String[] list;
    private int clickPosition;

    public InformationGridCfAdapterBase(Context context, String[] list) {
        super(context);
        this.list = list;
        clickPosition = -1;


    }

    /**
     * Only stores the index and does not redraw; an index outside 0..3 leaves every cell
     * unchecked.
     */
    public void setClickPosition(int clickPosition) {
        this.clickPosition = clickPosition;
    }

    @Override
    public int getCount() {
        // Fixed at four whatever the array length, so the array needs at least four labels.
        return 4;
    }

    @Override
    public Object getItem(int i) {
        // The boxed position itself, since the cells carry no model objects.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_information_rb, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        initializeViews(holder, i);

        return view;
    }

    private void initializeViews(ViewHolder holder, int i) {
        holder.informationRb.setText(list[i]);

        // Both branches set checked state and icon visibility, so a recycled cell drops an earlier
        // mark.
        if (clickPosition == i) {
            holder.informationRb.setChecked(true);
            holder.informationRbImg.setVisibility(View.VISIBLE);

        } else {
            holder.informationRb.setChecked(false);
            holder.informationRbImg.setVisibility(View.GONE);
        }


    }


    private class ViewHolder {

        private RadioButton informationRb;
        private ImageView informationRbImg;

        ViewHolder(View view) {
            informationRb = view.findViewById(R.id.information_rb);
            informationRbImg = view.findViewById(R.id.information_rb_img);

        }
    }
}
