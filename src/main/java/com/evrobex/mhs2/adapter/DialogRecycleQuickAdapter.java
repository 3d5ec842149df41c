/*
 * Binds each ItemDevicesBean into a dialog row. The device type code picks a text label and a
 * left-side icon, the name is filled in, and row taps go to the adapter's child-click listener.
 */
package com.evrobex.mhs2.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.modle.ItemDevicesBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.util.List;

public class DialogRecycleQuickAdapter extends BaseQuickAdapter<ItemDevicesBean, BaseViewHolder> {

    public DialogRecycleQuickAdapter(List<ItemDevicesBean> itemList) {
        super(R.layout.recycler_dialog_item_device,itemList);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemDevicesBean item) {
        int drawableId;
        String typeLabel;
        // Type 1 is a monitor and type 2 is WiFi. Any other code, including 0 or a negative value,
        // falls through to smart box.
        if (item.getDeviceType() == 1) {
            drawableId = R.mipmap.monitor_device_recycler_icon;
            typeLabel = "监控";  //监控
        } else if (item.getDeviceType() == 2) {
            drawableId = R.mipmap.wifi_device_recycler_icon;
            typeLabel = "WiFi";  //WiFi
        } else {
            drawableId = R.mipmap.smartbox_device_recycler_icon;
            typeLabel = "智能箱";  //智能箱
        }
        // 角标监听 和 数据填充
        helper.setText(R.id.device_type, typeLabel + ":")
                .setText(R.id.device_name, item.getName())
                .addOnClickListener(R.id.device_item);
        // 角标图标
        TextView tv_device_type = helper.getView(R.id.device_type);
        Drawable drawable = ContextCompat.getDrawable(mContext, drawableId);
        // setCompoundDrawables draws with the drawable's own bounds, which start out empty. They
        // are set to its minimum size first; without them the icon would not appear.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_device_type.setCompoundDrawables(drawable, null, null, null);
        // The 8dp gap between icon and text is passed through toolsUtil.dip2px with the adapter's
        // context.
        tv_device_type.setCompoundDrawablePadding(toolsUtil.dip2px(mContext, 8.0F));
    }
}
