/*
 * Binds each map item in a device dialog list to one row. The row shows the name from the item's
 * ItemDevicesBean, a divider on every row but the first, and an icon chosen by matching the item's
 * type string. Taps on the row's item view go to the adapter's child-click listener instead of a
 * listener set here.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evrobex.R;
import com.evrobex.mhs2.activity.MapActivity;
import com.evrobex.mhs2.modle.ItemDevicesBean;

import java.util.List;

/**
 * Rows are inflated from one layout, which is handed to the BaseQuickAdapter superclass together
 * with the list.
 */
public class DialogListQuickAdapter extends BaseQuickAdapter<MapActivity.MyMapItem, BaseViewHolder> {

    public DialogListQuickAdapter(List<MapActivity.MyMapItem> list) {
        super(R.layout.device_dialog_child_item,list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MapActivity.MyMapItem item) {
        ItemDevicesBean info = item.getInfo();
        // getAdapterPosition is the row's current index. setGone(id, position != 0) therefore
        // hides the divider only on row 0 and shows it on every later row.
        final int position = helper.getAdapterPosition();
                helper.setText(R.id.expand_child_alarm_title, info.getName())
                .setGone(R.id.expand_child_alarm_line, position != 0)// 其他的行 显示分割线
                .addOnClickListener(R.id.expand_child_alarm_item);// 监听
        // The switch uses exact, case-sensitive String equality, so the label must be "WIFI" here,
        // not "WiFi". Each matched type hides the alarm group (setGone with false) and sets one
        // icon.
        switch (item.getType()){
            case "监控":
                //监  控
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildmonitor);
                break;
            case "广播":
                //广  播
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildradio);
                break;
            case "报警柱":
                //报警柱
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwarnernormal);
                break;
            case "设备杆":
                //设备杆
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_control_rod_img);
                break;
            case "智能箱":
                //智能箱
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_smart_box_img);
                break;
            case "售货机":
                //售货机
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_vending_machine_img);
                break;
            case "水质检查":
                //水质检查
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_water_quality_img);
                break;
            case "火灾检查":
                //火灾检查
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_fire_detection_img);
                break;
            case "WIFI":
                //WIFI
                helper.setGone(R.id.expand_child_alarm_group, false)
                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwifi);
                break;

            // An unmatched type changes neither the group's visibility nor the icon, so the row
            // keeps whatever its reused view last showed.
            default:
                break;
        }
    }

}
