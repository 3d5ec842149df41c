/*
 * Plain RecyclerView adapter listing audio recordings. Each row shows the recording's name, and
 * selected items also show a sort number, a checked box and a selected background. Tapping a row
 * passes the position to the registered OnItemClickListener and then redraws that row, so any
 * selection change the listener makes to the item becomes visible. flashData replaces the backing
 * list and redraws every row.
 */
package com.evrobex.mhs2.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.mhs2.interfaces.OnItemClickListener;
import com.evrobex.mhs2.modle.ItemAudioBean;

import java.util.List;

public class AudioRecyclerAdapter extends RecyclerView.Adapter<AudioRecyclerAdapter.MyHolder> {
    private List<ItemAudioBean> recordInfoList;
    private Context context;

    public AudioRecyclerAdapter(Context context, List<ItemAudioBean> list) {
        this.context = context;
        this.recordInfoList = list;
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_record_item, parent, false);
        return new MyHolder(view);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int position) {
        ItemAudioBean audioInfo = recordInfoList.get(position);
        // The number is INVISIBLE rather than GONE for unselected items, so the row layout does
        // not shift when the selection changes.
        if (audioInfo.isAudioSelected()) {
            holder.recordNub.setVisibility(View.VISIBLE);
        } else {
            holder.recordNub.setVisibility(View.INVISIBLE);
        }
        holder.recordContent.setSelected(audioInfo.isAudioSelected());
        holder.recordCheckBox.setChecked(audioInfo.isAudioSelected());
        holder.recordNub.setText(audioInfo.getAudioSortNum());
        holder.recordName.setText(audioInfo.getAudioName());
        holder.recordContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before notifyItemChanged, so changes it makes to this item are
                // picked up when the row is bound again.
                if (onItemClickListener != null) {
                    onItemClickListener.onClick(position);
                }
                notifyItemChanged(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return recordInfoList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {
        public TextView recordNub, recordName;
        public CheckBox recordCheckBox;
        public ConstraintLayout recordContent;

        public MyHolder(View itemView) {
            super(itemView);
            recordNub = itemView.findViewById(R.id.record_nub);
            recordName = itemView.findViewById(R.id.record_name);
            recordCheckBox = itemView.findViewById(R.id.record_check);
            recordContent = itemView.findViewById(R.id.record_content);
        }
    }

    /**
     * Swaps in the new list only when the adapter already holds one; if the current list is null
     * the call does nothing.
     */
    public void flashData(List<ItemAudioBean> list) {
        if (recordInfoList != null) {
            recordInfoList=null;
            recordInfoList = list;
            notifyDataSetChanged();
        }
    }

    /**
     * Optional; a tapped row is redrawn even when no listener is set.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
