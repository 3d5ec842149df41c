/*
 * Fills a grid of home menu entries, each with an image loaded from the entry's URL through
 * MyImageLoader and the entry's name as its label. Views are reused through a holder kept in the
 * view tag.
 */
package com.evrobex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evrobex.R;
import com.evrobex.modle.HomeMenuBean;
import com.evrobex.tool.MyImageLoader;

import java.util.List;

public class HomeGridAdapterBase extends BaseCommonAdapter {

    private List<HomeMenuBean.DataBean> list;

    public HomeGridAdapterBase(Context context, List<HomeMenuBean.DataBean> list) {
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        HomeMenuBean.DataBean item = (HomeMenuBean.DataBean) getItem(i);
        // Inflate and find child views only for a new cell; a recycled cell brings its holder in
        // the tag.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_home_grid, null);
            view.setTag(new ViewHolder(view));
        }
        ViewHolder holder = (ViewHolder) view.getTag();
        initializeViews(holder, item);
        return view;
    }

    private void initializeViews(ViewHolder holder, HomeMenuBean.DataBean item) {
        // Both the image and the text are set on every bind, so a reused cell never keeps the
        // previous entry's icon or name.
        MyImageLoader.displayNormal(item.getImgUrl(),holder.itemHomeImg);
        holder.itemHomeText.setText(item.getName());


    }


    private class ViewHolder {
        private ImageView itemHomeImg;
        private TextView itemHomeText;

        ViewHolder(View view) {
            itemHomeImg = view.findViewById(R.id.item_home_img);
            itemHomeText = view.findViewById(R.id.item_home_text);
        }
    }

}
