/*
 * Describes one device as both a list row and a Parcelable value. getItemType() puts every
 * instance at the child level of MapExpandableItemAdapter. writeToParcel and the Parcel
 * constructor copy all nineteen fields, so the object can be written to a Parcel and rebuilt
 * through CREATOR. The only state is the fields themselves: each getter returns whatever the last
 * setter or Parcel gave it, with numbers at 0 and strings at null otherwise.
 */
package com.evrobex.mhs2.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evrobex.mhs2.adapter.MapExpandableItemAdapter;

public class ItemDevicesBean implements MultiItemEntity, Parcelable {
    private String name;
    /**
     * deviceType and deviceStatus are plain ints with no range check here, so any int a caller
     * sets is kept and parcelled as is.
     */
    private int deviceType;
    private int deviceStatus;
    private String status;
    /**
     * Latitude and longitude default to 0.0, so an unset position reads as 0,0 rather than as
     * missing.
     */
    private double latitude;
    private double longitude;
    private String cameraId;
    private String ip;
    private String termId;
    /**
     * Both times are longs and travel with writeLong/readLong. Changing either type means changing
     * both the write and the read, or the Parcel layout breaks.
     */
    private long alarmTime;
    private long offlineTime;
    private int onlineSum;
    private String upLinkRate;
    private String descendingRate;
    private int vol;
    private String concentration;
    private String humidity;
    private String power;
    private String temp;

    /**
     * Leaves every field at its default so callers fill it through setters.
     */
    public ItemDevicesBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Parcel stores no field names,
     * so adding, removing or reordering a field must happen in both places or every later value
     * lands in the wrong field. For example, swapping ip and termId on one side only would
     * silently exchange their values.
     */
    protected ItemDevicesBean(Parcel in) {
        name = in.readString();
        deviceType = in.readInt();
        deviceStatus = in.readInt();
        status = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        cameraId = in.readString();
        ip = in.readString();
        termId = in.readString();
        alarmTime = in.readLong();
        offlineTime = in.readLong();
        onlineSum = in.readInt();
        upLinkRate = in.readString();
        descendingRate = in.readString();
        vol = in.readInt();
        concentration = in.readString();
        humidity = in.readString();
        power = in.readString();
        temp = in.readString();
    }

    /**
     * Android looks up a public static final field named CREATOR to rebuild instances from a
     * Parcel, so its name and modifiers must stay as they are.
     */
    public static final Creator<ItemDevicesBean> CREATOR = new Creator<ItemDevicesBean>() {
        @Override
        public ItemDevicesBean createFromParcel(Parcel in) {
            return new ItemDevicesBean(in);
        }

        @Override
        public ItemDevicesBean[] newArray(int size) {
            // Only allocates the array; every slot is null until filled.
            return new ItemDevicesBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getDeviceStatus() {
        return deviceStatus;
    }

    public void setDeviceStatus(int deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getCameraId() {
        return cameraId;
    }

    public void setCameraId(String cameraId) {
        this.cameraId = cameraId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getTermId() {
        return termId;
    }

    public void setTermId(String termId) {
        this.termId = termId;
    }

    public long getAlarmTime() {
        return alarmTime;
    }

    public void setAlarmTime(long alarmTime) {
        this.alarmTime = alarmTime;
    }

    public long getOfflineTime() {
        return offlineTime;
    }

    public void setOfflineTime(long offlineTime) {
        this.offlineTime = offlineTime;
    }

    public int getOnlineSum() {
        return onlineSum;
    }

    public void setOnlineSum(int onlineSum) {
        this.onlineSum = onlineSum;
    }

    public String getUpLinkRate() {
        return upLinkRate;
    }

    public void setUpLinkRate(String upLinkRate) {
        this.upLinkRate = upLinkRate;
    }

    public String getDescendingRate() {
        return descendingRate;
    }

    public void setDescendingRate(String descendingRate) {
        this.descendingRate = descendingRate;
    }

    public int getVol() {
        return vol;
    }

    public void setVol(int vol) {
        this.vol = vol;
    }

    public String getConcentration() {
        return concentration;
    }

    public void setConcentration(String concentration) {
        this.concentration = concentration;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getTemp() {
        return temp;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    /**
     * Devices are the child rows under a Level0Item group in MapExpandableItemAdapter.
     */
    @Override
    public int getItemType() {
        return MapExpandableItemAdapter.TYPE_LEVEL_1;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read order in the Parcel constructor. Null strings are
        // allowed because writeString and readString carry null through.
        dest.writeString(name);
        dest.writeInt(deviceType);
        dest.writeInt(deviceStatus);
        dest.writeString(status);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(cameraId);
        dest.writeString(ip);
        dest.writeString(termId);
        dest.writeLong(alarmTime);
        dest.writeLong(offlineTime);
        dest.writeInt(onlineSum);
        dest.writeString(upLinkRate);
        dest.writeString(descendingRate);
        dest.writeInt(vol);
        dest.writeString(concentration);
        dest.writeString(humidity);
        dest.writeString(power);
        dest.writeString(temp);
    }
}
