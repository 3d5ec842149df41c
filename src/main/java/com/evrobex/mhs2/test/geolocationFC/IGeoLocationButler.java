package com.evrobex.mhs2.test.geolocationFC;

import com.evrobex.mhs2.test.IGeoAddress;
import com.evrobex.mhs2.test.IGeoLocation;
import com.evrobex.mhs2.test.mapFC.IMapButler;

/**
 * queryCurAddress needs a map butler, so bindMapButler has to come first or NoMapButlerException
 * follows; queryCurLocation fails separately with NoLocationServiceException.
 */
public interface IGeoLocationButler {
    /**
     * 绑定管家
     * @param mapButler 待绑定的地图管家
     */
    void bindMapButler(IMapButler mapButler);

    /**
     * 获取当前地理定位
     * @return 当前地理定位
     * @throws NoLocationServiceException 无位置服务
     */
    IGeoLocation queryCurLocation() throws NoLocationServiceException;

    /**
     * 获取当前地址
     * @param density 街道密度
     * @return 当前地址
     * @throws NoMapButlerException 无地图管家
     */
    IGeoAddress queryCurAddress(float density) throws NoMapButlerException;
}
