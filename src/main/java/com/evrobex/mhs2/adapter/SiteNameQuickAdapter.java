/*
 * Renders each site bean as one text row in a list adapter, joining the names with separators and
 * colouring each by its state.
 */
package com.evrobex.mhs2.adapter;

import android.support.v4.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.SiteItemBean;

import java.util.List;

public class SiteNameQuickAdapter extends BaseQuickAdapter<SiteItemBean, BaseViewHolder> {

    public SiteNameQuickAdapter(int layoutResId, List<SiteItemBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SiteItemBean item) {

        // Every row except the last gets a trailing " - ", so names A, B, C read "A - ", "B - ",
        // "C" and run together as one chain.
        helper.setText(R.id.site_name, helper.getLayoutPosition()!=mData.size()-1?item.getName()+" - ":item.getName());
        // isDoes true picks text_color_gray_ness1 and false picks text_color_gray_ness.
        helper.setTextColor(R.id.site_name, item.isDoes()? ContextCompat.getColor(mContext, R.color.text_color_gray_ness1):ContextCompat.getColor(mContext, R.color.text_color_gray_ness));
    }
}
