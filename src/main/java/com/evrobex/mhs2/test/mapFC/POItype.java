package com.evrobex.mhs2.test.mapFC;

/**
 * Names overlap DeviceType, plus RouteNode and RepairTask; IMapButler show and hide calls take
 * ints instead.
 */
public enum POItype {
    /**
     * 监控摄像头
     */
    Camera,
    /**
     * WIFI热点
     */
    WiFi,
    /**
     * 广播喇叭
     */
    Loudspeaker,
    /**
     * 报警灯柱
     */
    AlarmPillar,
    /**
     * 路径节点
     */
    RouteNode,
    /**
     * 维修任务
     */
    RepairTask
}
