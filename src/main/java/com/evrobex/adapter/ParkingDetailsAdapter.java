/*
 * RecyclerView adapter that shows each scenic-spot item's short name in rows inflated from a
 * layout id chosen by the caller. Taps on a row's text view go to an optional
 * onRecyclerViewItemClick callback, which receives the tapped view and the holder's adapter
 * position read at tap time.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.ScenicSpotBean;

import java.util.List;

/**
 * Class: ParkingDetailsAdapter
 * Description: 停车场详情   适配器
 */
public class ParkingDetailsAdapter extends RecyclerView.Adapter<ParkingDetailsAdapter.ViewHolder> {
    private Context                         mContext;
    /**
     * May be null; taps are then ignored.
     */
    private onRecyclerViewItemClick         mOnRvItemClick;
    private List<ScenicSpotBean.DataBean.ItemsBean> items;
    private int                             layout;

    /**
     * layout must contain a TextView with id item_parking_details, because ViewHolder looks it up
     * and attaches the click handler to it.
     */
    public ParkingDetailsAdapter(Context mContext, List<ScenicSpotBean.DataBean.ItemsBean> items, int layout, onRecyclerViewItemClick mOnRvItemClick) {
        this.mContext = mContext;
        this.mOnRvItemClick = mOnRvItemClick;
        this.items = items;
        this.layout = layout;
    }

    @Override
    public ParkingDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, so the layout's root layout parameters are not resolved
        // against the RecyclerView.
        View v = View.inflate(mContext, layout, null);
        return new ParkingDetailsAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ParkingDetailsAdapter.ViewHolder holder, int position) {
        holder.text.setText(items.get(position).getShortName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text =  itemView.findViewById(R.id.item_parking_details);
            // The holder itself is the listener, so one listener object serves the row for its
            // whole life, across rebinds.
            text.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnRvItemClick != null) {
                // getAdapterPosition is read at tap time so it follows moves since binding; it can
                // be RecyclerView.NO_POSITION (-1) when the item was just removed.
                mOnRvItemClick.onItemClick(v, getAdapterPosition());
            }
        }
    }

}
