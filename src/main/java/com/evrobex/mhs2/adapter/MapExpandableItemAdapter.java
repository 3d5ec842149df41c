/*
 * Renders a two-level expandable RecyclerView list of device groups and their devices, using the
 * BaseMultiItemQuickAdapter item-type mechanism. Group rows (type 0) show a name and an expand
 * indicator, and toggle themselves on click; when single-expand mode is on, every other expanded
 * row is collapsed first. Device rows (type 1) take their icon and alarm controls from the
 * deviceType string, which applies to all child rows at once. Callers change deviceType through
 * setNewData(type, data), so the new category is in place before the list is rebound.
 */
package com.evrobex.mhs2.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrobex.R;
import com.evrobex.mhs2.adapter.ExpandableItem.Level0Item;
import com.evrobex.mhs2.modle.ItemDevicesBean;
import com.evrobex.mhs2.util.toolsUtil;

import java.text.ParseException;
import java.util.List;

/**
 * 报警的适配器adapter
 */
public class MapExpandableItemAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View-type keys registered in the constructor; each item's getItemType must return one of
     * these for convert to find a layout.
     */
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
    /**
     * When true, opening a group first collapses the other expanded rows; toggled through
     * setOnlyExpandOne.
     */
    private boolean isOnlyExpandOne = false;//是否只展开一个
    /**
     * Device category shared by every child row; the initial "0" matches no case in convert, so
     * children then get only their title, divider and click target.
     */
    private String deviceType = "0";

    /**
     * Maps type 0 to the parent layout and type 1 to the child layout; an item whose type is not
     * registered here has no layout to inflate.
     */
    public MapExpandableItemAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.extandlist_parent_alarm_item);
        addItemType(TYPE_LEVEL_1, R.layout.extandlist_child_alarm_item);
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Branches on the view type fixed when the holder was created, so the casts below assume
        // group rows hold Level0Item and device rows hold ItemDevicesBean.
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final Level0Item lv0 = (Level0Item) item;
                holder.setText(R.id.expand_parent_alarm_title, lv0.getGroupName())
                        .setImageResource(R.id.expand_parent_alarm_indicator,
                                lv0.isExpanded() ? R.mipmap.extandgroupexpand : R.mipmap.extandgroupnoexpand);
                // The position is read at click time, not bind time, because expanding or
                // collapsing other rows can shift this row after it was bound.
                holder.itemView.setOnClickListener(v -> {
                    //得到当前项的位置
                    int pos = holder.getAdapterPosition();
                    // The expanded flag lives on the item itself, so the same click closes an open
                    // group and opens a closed one.
                    if (lv0.isExpanded()) {//已经展开了
                        //调用collapse()来收缩
                        collapse(pos);
                    } else {
                        //判断是否只能展开一项
                        if (isOnlyExpandOne) {
                            //得到当前项
                            final IExpandable current = (IExpandable) mData.get(pos);
                            //收缩所有已展开的项
                            for (int i = getHeaderLayoutCount(); i < getData().size(); i++) {
                                if (((IExpandable) getData().get(i)).isExpanded()) {
                                    //调用collapse()来收缩
                                    collapse(i);
                                }
                            }
                            //更新position，并展开当前项
                            pos = getData().indexOf(current) + getHeaderLayoutCount();
                            // Collapsing earlier rows removes their children and moves this row
                            // up, so pos is recomputed from the item's new index plus the header
                            // count. Example: group A at 0 is open with 3 children and group B
                            // sits at 4; clicking B collapses A, B moves to index 1, and expand(1)
                            // is called instead of expand(4).
                            expand(pos);
                        } else {
                            //展开当前项
                            expand(pos);
                        }
                    }
                });
                break;
            case TYPE_LEVEL_1:
                int current = holder.getAdapterPosition();
                ItemDevicesBean dataBean = (ItemDevicesBean) item;
                // The divider flag is true for every adapter position except 0, and that position
                // count includes group rows.
                holder.setText(R.id.expand_child_alarm_title, dataBean.getName())
                        //最上一条不显示View
                        .setGone(R.id.expand_child_alarm_line, current != 0)
                        .addOnClickListener(R.id.expand_child_alarm_item);
                // Only the "报警柱" case shows the alarm group with status, time and button; each
                // other listed category hides that group and only sets the icon.
                switch (deviceType) {
                    case "报警柱":
                        // Status 1 hides the alarm controls. Status 2 shows a "已断开" state and a
                        // repair-report button. Status 3 hides the state text and icon and shows a
                        // call button. Other status values set none of these views.
                        switch (dataBean.getDeviceStatus()) {
                            case 1:
                                //正常
                                holder.setGone(R.id.expand_child_alarm_group, false)
                                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwarnernormal);
                                break;
                            case 2:
                                //已断开
                                holder.setGone(R.id.expand_child_alarm_group, true)
                                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwarnerbreak)
                                        .setGone(R.id.expand_child_alarm_state, true)
                                        .setGone(R.id.expand_child_alarm_state_img, true)
                                        .setText(R.id.expand_child_alarm_state, "已断开")
                                        .setText(R.id.expand_child_alarm_btn, "维修上报")
                                        .addOnClickListener(R.id.expand_child_alarm_btn);
                                // The alarm time is formatted as HH:mm; if formatting throws
                                // ParseException, the trace is printed and the time view keeps the
                                // text it already had.
                                try {
                                    holder.setText(R.id.expand_child_alarm_time
                                            , toolsUtil.longToString(dataBean.getAlarmTime(),"HH:mm") + " 几分钟前");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                            case 3:
                                //接通对讲

                                holder.setGone(R.id.expand_child_alarm_group, true)
                                        .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwarnerwarning)
                                        .setGone(R.id.expand_child_alarm_state, false)
                                        .setGone(R.id.expand_child_alarm_state_img, false)
                                        .setText(R.id.expand_child_alarm_btn, "接通对讲")
                                        .addOnClickListener(R.id.expand_child_alarm_btn);
                                try {
                                    holder.setText(R.id.expand_child_alarm_time
                                            , toolsUtil.longToString(dataBean.getAlarmTime(),"HH:mm") + " 几分钟前");
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                                break;
                        }
                        break;
                    case "监控":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildmonitor);
                        break;
                    case "WIFI":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildwifi);
                        break;
                    case "广播":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.extandchildradio);
                        break;
                    case "火灾检查":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_fire_detection_img);
                        break;
                    case "水质检查":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_water_quality_img);
                        break;
                    case "设备杆":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_control_rod_img);
                        break;
                    case "售货机":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_vending_machine_img);
                        break;
                    case "智能箱":
                        holder.setGone(R.id.expand_child_alarm_group, false)
                                .setImageResource(R.id.expand_child_alarm_img, R.mipmap.expand_child_smart_box_img);
                        break;
                }
                break;
        }

    }

    public boolean isOnlyExpandOne() {
        return isOnlyExpandOne;
    }

    public void setOnlyExpandOne(boolean onlyExpandOne) {
        isOnlyExpandOne = onlyExpandOne;
    }

    /**
     * Stores the category before handing the list to the library's setNewData, so the rebind that
     * call triggers already sees it; the single-argument setNewData leaves deviceType unchanged.
     */
    public void setNewData(String type, List<MultiItemEntity> data) {
        deviceType = type;
        setNewData(data);
    }

}
