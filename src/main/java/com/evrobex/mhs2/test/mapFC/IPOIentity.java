package com.evrobex.mhs2.test.mapFC;

/**
 * The getType value decides which IPOIcustomizable subtype fits, e.g. RouteNode entities pair with
 * IPOIcustomizable_ForRouteNode.
 */
public interface IPOIentity {
    /**
     * @return 获取该POI惟一编号
     */
    String getID();

    /**
     * @return 获取该POI类型
     */
    POItype getType();

    /**
     * 获取该POI's摘要
     * @return 摘要信息
     */
    String getTitle();

    /**
     * @return 获取该POI's副标题
     */
    String getSubTitle();

    /**
     * 获取该POI's详细描述
     * @return 详细描述
     */
    String getDesp();

    /**
     * @return 获取该POI's视图定制信息对象
     */
    IPOIcustomizable getCustomizable();

    /**
     * 设置该POI's视图定制信息对象
     */
    void setCustomizable(IPOIcustomizable poiCustomizable);
}
