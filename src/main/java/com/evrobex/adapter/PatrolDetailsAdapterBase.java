/*
 * Fills a list with exactly six rows inflated from item_patrol_d_list, independent of any data,
 * using the position itself as the item. Rows are recycled through a ViewHolder kept as the view
 * tag and passed with their position to initializeViews, which writes nothing into them.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;

public class PatrolDetailsAdapterBase extends BaseCommonAdapter {

    public PatrolDetailsAdapterBase(Context context) {
        super(context);
    }

    @Override
    public int getCount() {
        // Fixed count, so getView is asked only for positions 0 through 5.
        return 6;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, e.g. getItem(3) is 3.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflation happens only when no recycled row is offered; the holder then rides on the row
        // as its tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_patrol_d_list, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        initializeViews((ViewHolder) convertView.getTag(), position);
        return convertView;
    }


    private void initializeViews(ViewHolder holder, int position) {

    }


    private class ViewHolder {
        private TextView itemPatrolDDate;
        private TextView itemPatrolDTime;
        private TextView itemPatrolDRoute;
        private TextView itemPatrolDCoordinateText;

        ViewHolder(View view) {
            itemPatrolDDate = (TextView) view.findViewById(R.id.item_patrol_d_date);
            itemPatrolDTime = (TextView) view.findViewById(R.id.item_patrol_d_time);
            itemPatrolDRoute = (TextView) view.findViewById(R.id.item_patrol_d_route);
            itemPatrolDCoordinateText = (TextView) view.findViewById(R.id.item_patrol_d_coordinate_text);
        }
    }
}
