/*
 * Track drawing styles for beginAnimateObjectTrack, ranging from icon only through thin, middle
 * and fat lines.
 */
package com.evrobex.mhs2.test.mapFC;

public enum TrackVisionType {
    /**
     * 仅显示图标
     */
    OnlyIcon,
    /**
     * 细轨迹
     */
    ThinTrack,
    /**
     * 中等粗细轨迹
     */
    MiddleTrack,
    /**
     * 粗轨迹
     */
    FatTrack
}
