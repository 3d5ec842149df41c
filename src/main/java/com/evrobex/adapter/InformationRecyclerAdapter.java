/*
 * Shows five radio-button rows in a RecyclerView, labelled from a string array, with single
 * selection kept in checkedPosition. A tap first reports the adapter position to the optional
 * click callback, then records it as checked and rebinds every row. Binding compares each position
 * against checkedPosition, so the callback still sees the old selection while it runs.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.evrobex.R;

public class InformationRecyclerAdapter extends RecyclerView.Adapter<InformationRecyclerAdapter.ViewHolder> {
    private Context mContext;
    private String[] strings;
    private onRecyclerViewItemClick mOnRvItemClick;
    /**
     * -1 means no row is checked until the first tap.
     */
    private int checkedPosition = -1;


    public InformationRecyclerAdapter(Context mContext, String[] strings, onRecyclerViewItemClick onRecyclerViewItemClick) {
        this.mContext = mContext;
        this.mOnRvItemClick = onRecyclerViewItemClick;
        this.strings = strings;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = View.inflate(mContext, R.layout.item_information_rb, null);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        holder.informationRb.setText(strings[position]);
        // Set on every bind, true or false, so a recycled holder never keeps a stale check.
        holder.informationRb.setChecked(position == checkedPosition);


    }

    @Override
    public int getItemCount() {
        // Fixed at five, so strings needs at least five entries.
        return 5 ;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private RadioButton informationRb;
        private ImageView informationRbImg;

        ViewHolder(View view) {
            super(view);
            informationRb = view.findViewById(R.id.information_rb);
            informationRb.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The callback is optional, and with none set the tap still changes the selection.
            if (mOnRvItemClick!=null) {
                mOnRvItemClick.onItemClick(view, getAdapterPosition());
            }
            // Only the tapped row stays checked.
            checkedPosition = getAdapterPosition();
            // Rebinding every row is how the previously checked row gets cleared.
            notifyDataSetChanged();
        }
    }
}
