/*
 * Camera-specific device info passed to playRealTimeVideo, adding a pan-tilt support flag.
 */
package com.evrobex.mhs2.test.cameraFC;

public interface ICameraInfo extends IDeviceInfo {

    /**
     * 检测该摄像头是否支持云台转向
     * @return true，支持云台转向；false，不支持云台转向
     */
    boolean getFlippedFlag();
}
