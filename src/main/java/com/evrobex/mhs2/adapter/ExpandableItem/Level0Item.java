/*
 * Top-level row of the expandable device list: it carries a group name and a device type, holds
 * its devices as sub items through the library's expandable base class, and reports level 0 and
 * the level-0 view type so MapExpandableItemAdapter picks the group layout for it.
 */
package com.evrobex.mhs2.adapter.ExpandableItem;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrobex.mhs2.adapter.MapExpandableItemAdapter;
import com.evrobex.mhs2.modle.ItemDevicesBean;

/**
 * Group row of the device list: one per DeviceInfoBean group, with its devices as sub items.
 */
public class Level0Item extends AbstractExpandableItem<ItemDevicesBean> implements MultiItemEntity {
    private String groupName;
    private int deviceType;

    public Level0Item(String groupName, int deviceType) {
        this.groupName = groupName;
        this.deviceType = deviceType;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    @Override
    public int getItemType() {
        return MapExpandableItemAdapter.TYPE_LEVEL_0;
    }

    @Override
    public int getLevel() {
        // Depth the library uses when expanding and collapsing; group rows are the outermost.
        return 0;
    }
}
