/*
 * Quality level requested from ICameraButler.playRealTimeVideo when starting a live stream.
 */
package com.evrobex.mhs2.test.cameraFC;

public enum VideoQualityType {
    /**
     * 高清视频
     */
    HighDefinition,
    /**
     * 标清视频
     */
    standardDefinition
}
