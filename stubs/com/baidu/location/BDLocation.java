// Stand-in for the Baidu Location SDK: one location result, made from an android.location.Location.
package com.baidu.location;

import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class BDLocation implements Parcelable {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    /** Latitude and longitude stay Double.MIN_VALUE when there is no fix. */
    private double mLatitude = Double.MIN_VALUE;
    private double mLongitude = Double.MIN_VALUE;
    private int mLocType;
    private String mCoorType;
    private String mAddrStr = "";
    private double mAltitude;
    private float mRadius;
    private float mSpeed;
    private float mDirection;
    private int mSatelliteNumber;

    /** A failed result of the given type, with no position. */
    BDLocation(int locType, String coorType) {
        mLocType = locType;
        mCoorType = coorType;
    }

    /**
     * Copies an Android fix: GPS-provider fixes become TypeGpsLocation, all others
     * TypeNetWorkLocation; the address comes from the "addr" extra and the satellite count from
     * the "satellites" extra.
     */
    BDLocation(Location location, String coorType) {
        mLocType = LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? TypeGpsLocation : TypeNetWorkLocation;
        mCoorType = coorType;
        // Android fixes are in WGS84 and are copied unchanged, so coorType is only a label here;
        // the Baidu SDK returns coordinates converted to the requested type such as gcj02 or
        // bd09ll.
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mAltitude = location.getAltitude();
        mRadius = location.getAccuracy();
        mSpeed = location.getSpeed() * 3.6f;
        mDirection = location.getBearing();
        Bundle extras = location.getExtras();
        if (extras != null) {
            String addr = extras.getString("addr");
            if (addr != null) {
                mAddrStr = addr;
            }
            mSatelliteNumber = extras.getInt("satellites");
        }
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getLocTypeDescription() {
        switch (mLocType) {
            case TypeGpsLocation:
                return "GPS location successful";
            case TypeNetWorkLocation:
                return "network location successful";
            case TypeCriteriaException:
                return "no location permission or no location provider";
            default:
                return "location failed";
        }
    }

    public String getCoorType() {
        return mCoorType;
    }

    public String getAddrStr() {
        return mAddrStr;
    }

    /**
     * Province, city and district are always empty here, whereas the Baidu SDK fills them from its
     * reverse geocoding when the address is requested.
     */
    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public double getAltitude() {
        return mAltitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return mRadius;
    }

    /** Speed in km/h. */
    public float getSpeed() {
        return mSpeed;
    }

    /** Bearing in degrees. */
    public float getDirection() {
        return mDirection;
    }

    public int getSatelliteNumber() {
        return mSatelliteNumber;
    }

    /** The mobile operator; 0 means unknown. */
    public int getOperators() {
        return 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
        dest.writeInt(mLocType);
        dest.writeString(mCoorType);
        dest.writeString(mAddrStr);
        dest.writeDouble(mAltitude);
        dest.writeFloat(mRadius);
        dest.writeFloat(mSpeed);
        dest.writeFloat(mDirection);
        dest.writeInt(mSatelliteNumber);
    }

    private BDLocation(Parcel in) {
        mLatitude = in.readDouble();
        mLongitude = in.readDouble();
        mLocType = in.readInt();
        mCoorType = in.readString();
        mAddrStr = in.readString();
        mAltitude = in.readDouble();
        mRadius = in.readFloat();
        mSpeed = in.readFloat();
        mDirection = in.readFloat();
        mSatelliteNumber = in.readInt();
    }

    public static final Creator<BDLocation> CREATOR = new Creator<BDLocation>() {
        @Override
        public BDLocation createFromParcel(Parcel in) {
            return new BDLocation(in);
        }

        @Override
        public BDLocation[] newArray(int size) {
            return new BDLocation[size];
        }
    };
}
