package com.evrobex.mhs2.test.mapFC;

/** 负责接收地图事件 */
public interface IMapEventListener {
    /**
     * 当某POI图标被点击时，管家通知外界是哪个POI图标被点击了
     * @param poiSource 被点击到的POI信息
     */
    void onPOIclicked(IPOIentity poiSource);

    /**
     * 管家请求外界提供POI图标路径信息
     * @param poiSource 待展示的POI信息
     * @return POI图标路径
     */
    String provideIconPath_preShow(IPOIentity poiSource, boolean hasListClicked);

    /**
     * 管家请求外界提供POI简述文字信息
     * @param poiSource 待展示的POI信息
     * @return 该POI摘要信息
     */
    String provideCaption_preShow(IPOIentity poiSource, boolean alwaysTrue);
}
