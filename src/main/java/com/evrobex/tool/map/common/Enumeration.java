/*
 * Integer constants for coordinate systems, geolocation result codes, attachment media kinds and
 * attachment host kinds. Each set is paired with a source-only IntDef annotation, so Android lint
 * can flag an int outside the set wherever the annotation is applied, and the annotations leave no
 * trace at run time.
 */
package com.evrobex.tool.map.common;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface Enumeration {

    //坐标系地址：
    //BD09LL：百度ll坐标；
    //BD09MC：百度墨卡托坐标
    //WGS84:第三方坐标，一般用于图商地图

    //WGS84    非脱密经纬度
    //GCJ02    加密后的经纬度，火星坐标
    //BMK09MC  百度地图平面直角投影坐标，仅用在百度地图业务的使用
    //BMK09LL  百度经纬度

    int LOCATION_COORDINATE_TYPE_BMK09MC = 1;
    /**
     * BMK09LL takes 0 and BMK09MC takes 1, so the numbers do not follow the order of the
     * coordinate-system notes above.
     */
    int LOCATION_COORDINATE_TYPE_BMK09LL = 0;
    int LOCATION_COORDINATE_TYPE_WGS84 = 2;
    int LOCATION_COORDINATE_TYPE_GCJ02 = 3;
    int LOCATION_COORDINATE_TYPE_NONE = 4;

    @IntDef(value = {
            LOCATION_COORDINATE_TYPE_BMK09LL,
            LOCATION_COORDINATE_TYPE_BMK09MC,
            LOCATION_COORDINATE_TYPE_WGS84,
            LOCATION_COORDINATE_TYPE_GCJ02,
            LOCATION_COORDINATE_TYPE_NONE})
    @Retention(RetentionPolicy.SOURCE)
    @interface LocationCoordinateType {
    }
    ;

    @Retention(RetentionPolicy.SOURCE)
    @interface GeoLocationType {
    }

    ;

    /**
     * Success is 0 and every failure code is negative, so a caller can test errCode < 0 to catch
     * any failure.
     */
    int CODE_ERR_GEOLOCATION_SUCCESS = 0;
    int CODE_ERR_GEOLOCATION_NETWORK_FAILED = -2;
    int CODE_ERR_GEOLOCATION_AUTH_FAILED = -3;
    int CODE_ERR_GEOLOCATION_UNKNOWN = -1;


    int VIDEO = 4,
            AUDIO = 3,
            IMAGE = 2,
            TEXT = 1;

    @IntDef(value = {
            VIDEO, AUDIO, IMAGE, TEXT})
    @Retention(RetentionPolicy.SOURCE)
    @interface MediaType {
    }

    ;

    int REPAIR_TASK = 1,
        NOTICE = 2,
        INFO = 3,
        ALARM = 4;

    @IntDef(value = {
            REPAIR_TASK, NOTICE, INFO, ALARM})
    @Retention(RetentionPolicy.SOURCE)
    @interface HostType {
    }

    ;

}
