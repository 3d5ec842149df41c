package com.evrobex.mhs2.test.mapFC;

import android.graphics.Color;

import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.IGeoArea;
import com.evrobex.mhs2.test.IGeoLocation;

/**
 * Map engine facade. initMap_ByScale takes a listener along with scale limits; further listeners
 * go through registerEventListener, and unregisterEventListener reports an int result code. POI
 * show and hide calls take int type codes, not POItype values. getPOIcustomizable_ForRouteNode
 * expects a route-node entity and throws POIentityTypeMismatchException otherwise. A track started
 * by beginAnimateObjectTrack pulls positions from the listener's provideObjCurPosition and is
 * closed by endAnimateObjectTrack with the matching POItypes value.
 */
public interface IMapButler {
    /*region 管家数据结构类型 */

    /**
     * 获取所有的地理区域清单
     * @return 地理区域清单
     */
    IGeoArea[] getAllGeoAreas();

    /**
     * 获取单个地理区域信息
     * @param adcode 地理区域惟一ID
     * @return 地理区域信息
     */
    IGeoArea getGeoAreaByCode(int adcode);

    /*endregion */

    /*region 地理位置与地址间查询 */

    /**
     * 根据地理位置参数获取对应的街道地址
     * @param geoLocation 地理位置参数
     * @return 街道地址
     */
    IGeoAddress getAddressByGeoLocation(IGeoLocation geoLocation);

    /*endregion */

    /*region POI、地图事件管理 */

    /**
     * 初始化地图引擎
     * @param listener 地图事件监听器
     * @param geoOrigin 地图原点中心定位
     * @param defaultScale 地图初始缩放比例
     * @param minScale 最小缩放等级
     * @param maxScale 最大缩放等级
     */
    void initMap_ByScale(IMapEventListener listener, IGeoLocation geoOrigin, int defaultScale, int minScale, int maxScale);

    /**
     * 退出地图引擎
     */
    void quit();

    /**
     * 返回一个POI视图定制对象
     * @param poiRouteNode 路径节点类型的POI内容对象
     * @return 路径节点的POI视图定制对象
     * @throws POIentityTypeMismatchException POI类型不匹配
     */
    IPOIcustomizable_ForRouteNode getPOIcustomizable_ForRouteNode(IPOIentity poiRouteNode) throws POIentityTypeMismatchException;

    /**
     * 注册地图事件监听器
     * @param listener 地图事件监听器
     */
    void registerEventListener(IMapEventListener listener);

    /**
     * 解注册地图事件管理器
     * @param listener 取消注册的地图事件监听器
     * @return 结果码
     */
    int unregisterEventListener(IMapEventListener listener);

    /**
     * 根据分区和类别，把该类型的POI内容全部显示在地图上
     * @param area 分区
     * @param type 类别
     * @param returnWhenDrawed 是否绘制完立即返回
     */
    void showPOIsOnMap(IGeoArea area, int type, boolean returnWhenDrawed);

    /**
     * 根据分区和多个类别，分类渲染各个类别的POI到地图上
     * @param area 分区
     * @param typeArr 类别列表
     * @param returnWhenDrawed 是否绘制完立即返回
     */
    void showMultiTypePOIsOnMap(IGeoArea area, int[] typeArr, boolean returnWhenDrawed);

    /**
     * 根据分区和类别，把该类型的POI内容全部隐藏在地图上
     * @param area 分区
     * @param type 类别
     */
    void hidePOIsOnMap(IGeoArea area, int type);

    /**
     * 根据分区和多个类别，分类隐藏指定类别的POI在地图上
     * @param area 分区
     * @param typeArr 类别列表
     */
    void hideMultiTypePOIsOnMap(IGeoArea area, int[] typeArr);

    /*endregion */

    /*region 动态轨迹追踪动画 */

    /**
     * 设置一个动态目标追踪动画，通过ITrackAnimationEventListener.provideObjCurPosition获取目标坐标
     * @param POItypes 轨迹追踪对象的POI类型
     * @param POIid 轨迹追踪的POI内容ID
     * @param animationFPS 轨迹动画回放FPS
     * @param visionType 轨迹显示样式
     * @param startColor 初始颜色
     * @param trackListener 回调接口，负责提供目标当前坐标
     */
    void beginAnimateObjectTrack(
            int POItypes, String POIid, int animationFPS,
            TrackVisionType visionType,
            Color startColor, ITrackAnimationEventListener trackListener
    );

    /**
     * 关闭地图上的动画
     */
    void endAnimateObjectTrack(int POItypes, boolean hasByDestroyed);

    /*endregion */
}
