/*
 * A device group with a name, an int type and a list of ItemDevicesBean that can be sent through
 * an Android Parcel. writeToParcel writes the three fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.evrobex.mhs2.modle;

import android.os.Parcel;
import android.os.Parcelable;

import com.evrobex.http.model.BaseInfo;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoBean extends BaseInfo implements Parcelable {
    private String groupName;
    private int deviceType;
    /**
     * Starts as an empty list rather than null, because readTypedList in the Parcel constructor
     * fills an existing list.
     */
    private List<ItemDevicesBean> itemList = new ArrayList<>();

    public DeviceInfoBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: string, int, then typed
     * list. Reordering either side breaks the round trip.
     */
    protected DeviceInfoBean(Parcel in) {
        groupName = in.readString();
        deviceType = in.readInt();
        in.readTypedList(itemList, ItemDevicesBean.CREATOR);
    }

    public static final Creator<DeviceInfoBean> CREATOR = new Creator<DeviceInfoBean>() {
        @Override
        public DeviceInfoBean createFromParcel(Parcel in) {
            return new DeviceInfoBean(in);
        }

        @Override
        public DeviceInfoBean[] newArray(int size) {
            return new DeviceInfoBean[size];
        }
    };

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public List<ItemDevicesBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemDevicesBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must also be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupName);
        dest.writeInt(deviceType);
        dest.writeTypedList(itemList);
    }
}
