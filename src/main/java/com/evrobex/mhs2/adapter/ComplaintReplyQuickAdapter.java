/*
 * Shows a complaint's handling history with two row layouts, chosen by each item's getItemType().
 * A delegation row shows the acceptor's name, phone and round avatar. A reply row shows status,
 * result text, handler name, time and a three-column grid of images. Each reply row builds its own
 * ImageQuickAdapter over the item's image URIs.
 */
package com.evrobex.mhs2.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.bean.Interface.ReplyInfo;
import com.evrobex.mhs2.util.toolsUtil;
import com.evrobex.tool.MyImageLoader;
import com.orhanobut.logger.Logger;

import java.text.ParseException;
import java.util.List;

public class ComplaintReplyQuickAdapter extends BaseMultiItemQuickAdapter<ReplyInfo, BaseViewHolder> {
    public static final int DELEGATE_VIEW_TYPE = 1;
    public static final int REPLY_VIEW_TYPE = 2;

    public ComplaintReplyQuickAdapter(List<ReplyInfo> data) {
        super(data);
        addItemType(DELEGATE_VIEW_TYPE, R.layout.recycler_reply_item_detail1);
        addItemType(REPLY_VIEW_TYPE, R.layout.recycler_reply_item_detail2);
    }

    /**
     * Holds only the image adapter of the most recently bound reply row, because each bind
     * replaces it.
     */
    private ImageQuickAdapter mAdapter;

    @Override
    protected void convert(BaseViewHolder helper, ReplyInfo item) {
        switch (item.getItemType()) {
            case DELEGATE_VIEW_TYPE:
                helper.setText(R.id.reply_name, item.getAcceptorName()).setText(R.id.reply_telphone, item.getAcceptorTelphone());
                MyImageLoader.displayCircle(item.getAcceptorHead(), (ImageView) helper.getView(R.id.reply_head));
                break;
            case REPLY_VIEW_TYPE:
                try {
                    Logger.d(item.getDisposeStatus());
                    // Result text is GONE when empty, and the time uses the pattern yyyy.MM.dd
                    // HH:mm. If formatting throws ParseException, the earlier fields are already
                    // set and only the time text is left as it was.
                    helper.setText(R.id.reply_status, item.getDisposeStatus())
                            .setGone(R.id.reply_content, !TextUtils.isEmpty(item.getDisposeResult()))
                            .setText(R.id.reply_content, item.getDisposeResult())
                            .setText(R.id.reply_dispose_name, item.getAcceptorName())
                            .setText(R.id.reply_dispose_time, toolsUtil.longToString(item.getDisposeTime(), "yyyy.MM.dd HH:mm"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                RecyclerView mRecyclerView = helper.getView(R.id.reply_imgs_recycler);
                // Images are laid out three per row, top to bottom.
                mRecyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3, RecyclerView.VERTICAL, false));
                mRecyclerView.setHasFixedSize(true);
                mAdapter = new ImageQuickAdapter(item.getDisposeImageUris());
                mRecyclerView.setAdapter(mAdapter);
                break;
            default:
                break;
        }
    }
}
