package com.evrobex.mhs2.test.cameraFC;

import com.evrobex.mhs2.test.IGeoAddress;

/**
 * Shared by ICameraInfo and ILoudspeakerInfo; getId is the key the butlers' ByID lookups take.
 */
public interface IDeviceInfo {

    /**
     * 获取设备名称
     * @return 设备名称
     */
    String getName();

    /**
     * 获取设备ID
     * @return 设备ID
     */
    String getId();

    /**
     * 获取设备安装位置坐标
     * @return 设备安装位置坐标
     */
    IGeoAddress getInstalledPosition();

    /**
     * 获取设备类型
     * @return 设备类型
     */
    DeviceType getType();
}
