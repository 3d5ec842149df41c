/*
 * Binds a list in which each position can show a title and a content entry with an icon drawn
 * above its text. Titles appear only at positions 0, 4 and 8, and positions 3 and 7 hide their
 * content. The count comes from listContent, so listTitle needs entries at those title positions
 * and listImg needs one at every shown content position. Clicking content sends the position, as a
 * string, to OnIDClick. The context and layoutInflater used here come from BaseCommonAdapter.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.tool.OnIDClick;

//工作的EachPart
public class WorkFragmentAdapterBase extends BaseCommonAdapter {

    private String[] listTitle, listContent;
    private Integer[] listImg;

    private OnIDClick onIDClick;

    public WorkFragmentAdapterBase(Context context, String[] listTitle, String[] listContent, Integer[] listImg,
                                   OnIDClick onIDClick) {
        super(context);
        this.listTitle = listTitle;
        this.listContent = listContent;
        this.listImg = listImg;
        this.onIDClick = onIDClick;
    }

    @Override
    public int getCount() {
        return listContent.length;
    }

    @Override
    public Object getItem(int i) {
        return listContent[i];
    }


    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        WorkHolder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_fragment_work, null);
            holder = new WorkHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (WorkHolder) convertView.getTag();
        }
        initializeViews(holder, position);
        return convertView;
    }

    private void initializeViews(WorkHolder holder, final int position) {
        // INVISIBLE rather than GONE keeps the space the title takes, so rows with and without a
        // title line up.
        if (position == 0 || position == 4 || position == 8) {
            holder.itemWorkTitle.setVisibility(View.VISIBLE);
            holder.itemWorkTitle.setText(listTitle[position]);
        } else {
            holder.itemWorkTitle.setVisibility(View.INVISIBLE);
        }

        if (position != 3 && position != 7) {
            holder.itemWorkContent.setVisibility(View.VISIBLE);
            holder.itemWorkContent.setText(listContent[position]);

            Drawable drawableTop = ContextCompat.getDrawable(context, listImg[position]);
            if (drawableTop != null) {
                // setCompoundDrawables draws only within the drawable's bounds, so the bounds are
                // set to its minimum size first.
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                holder.itemWorkContent.setCompoundDrawables(null, drawableTop, null, null);
            }

            // The listener is set again on each bind so that a recycled view reports its current
            // position.
            holder.itemWorkContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the content at position 5 sends "5".
                    onIDClick.onClick(position+"");
                }
            });
        }else {
            //3和7为空位，不显示内容
            holder.itemWorkContent.setVisibility(View.INVISIBLE);
        }

    }


    private class WorkHolder {
        private TextView itemWorkTitle, itemWorkContent;

        WorkHolder(View view) {

            itemWorkTitle = (TextView) view.findViewById(R.id.item_work_title);
            itemWorkContent = (TextView) view.findViewById(R.id.item_work_content);
        }
    }
}
