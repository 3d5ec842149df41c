package com.evrobex.mhs2.test.mapFC;

import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.IGeoArea;
import com.evrobex.mhs2.test.IGeoLocation;

/**
 * Mutators report an int result code; none declares a checked exception. Areas can be given as an
 * IGeoArea or as its int adcode, the same key IMapButler.getGeoAreaByCode accepts.
 */
public interface IPOImanager {
    /**
     * 为管家添加一个新的 POI 信息项
     * @param geoAddress 地址
     * @param poiSource POI内容对象
     * @return 结果码
     */
    int addPOI(IGeoAddress geoAddress, IPOIentity poiSource);

    /**
     * 根据GPS坐标删除 POI 的信息项
     * @return 结果码
     */
    int removePOIbyGeoLocation(IGeoLocation geoLoc);

    /**
     * 根据 POI 的类型和 ID 删除 POI 项
     * @param type POI 的类型
     * @param id POI 的 ID
     * @return 结果码
     */
    int removePOIbyTypeAndID(POItype type, int id);

    /**
     * 获取该区域内某类型的POI内容清单
     * @param area 用以过滤的区域对象
     * @param type 类型
     * @return 某类型的POI内容清单
     */
    IPOIentity[] getPOIsInAreaByType(IGeoArea area, POItype type);

    /**
     * 获取该区域内某类型的POI内容清单
     * @param adcode 用以过滤的区域编码
     * @param type 类型
     * @return 某类型的POI内容清单
     */
    IPOIentity[] getPOIsInAreaByType(int adcode, POItype type);

    /**
     * 获取某类型的POI内容清单
     * @param type 类型名
     * @return 某类型的POI内容清单
     */
    IPOIentity[] getAllPOIsByType(POItype type);
}
