package com.evrobex.mhs2.test.mapFC;

import com.evrobex.mhs2.test.IGeoLocation;

/**
 * Supplies the tracked object's position for IMapButler.beginAnimateObjectTrack; pathParam is an
 * int index.
 */
public interface ITrackAnimationEventListener {
    /**
     * 地图渲染层请求外界返回的最新坐标点
     * @param pathParam 路径索引参数
     * @return 最新坐标的IGeoLocation实例
     */
    IGeoLocation provideObjCurPosition(int pathParam);
}
