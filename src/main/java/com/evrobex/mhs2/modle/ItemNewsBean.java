/*
 * Holds one news entry for a list and passes it between components as a Parcelable. writeToParcel
 * writes ten fields and the Parcel constructor reads them back in the same order. CREATOR rebuilds
 * instances from that stream. Every getter returns exactly what a setter or the Parcel supplied,
 * with ints at 0 and strings at null when nothing was given.
 */
package com.evrobex.mhs2.modle;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemNewsBean implements Parcelable {
    private String hostId;
    /**
     * 0 event, 1 repair, 2 drive, 3 patrol, 4 notice, 5 warning, 6 info, 7 alarm.
     */
    private int hostType;
    private String title;
    private String content;
    private String address;
    /**
     * Kept as a String; nothing here parses or validates it as a time.
     */
    private String startTime;
    private String imgPath;
    /**
     * These three are ints rather than booleans, and this class gives no meaning to their values;
     * they are stored and parcelled unchanged.
     */
    private int isAssign;
    private int alreadyReadFlag;
    private int finishFlag;

    public ItemNewsBean() {
    }

    /**
     * Order must match writeToParcel: hostId, hostType, title, content, address, startTime,
     * imgPath, isAssign, alreadyReadFlag, finishFlag. Any mismatch shifts every following value
     * into the wrong field.
     */
    protected ItemNewsBean(Parcel in) {
        hostId = in.readString();
        hostType = in.readInt();
        title = in.readString();
        content = in.readString();
        address = in.readString();
        startTime = in.readString();
        imgPath = in.readString();
        isAssign = in.readInt();
        alreadyReadFlag = in.readInt();
        finishFlag = in.readInt();
    }

    public static final Creator<ItemNewsBean> CREATOR = new Creator<ItemNewsBean>() {
        @Override
        public ItemNewsBean createFromParcel(Parcel in) {
            return new ItemNewsBean(in);
        }

        @Override
        public ItemNewsBean[] newArray(int size) {
            return new ItemNewsBean[size];
        }
    };

    public String getHostId() {
        return hostId;
    }

    public void setHostId(String hostId) {
        this.hostId = hostId;
    }

    public int getHostType() {
        return hostType;
    }

    public void setHostType(int hostType) {
        this.hostType = hostType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getIsAssign() {
        return isAssign;
    }

    public void setIsAssign(int isAssign) {
        this.isAssign = isAssign;
    }

    public int getAlreadyReadFlag() {
        return alreadyReadFlag;
    }

    public void setAlreadyReadFlag(int alreadyReadFlag) {
        this.alreadyReadFlag = alreadyReadFlag;
    }

    public int getFinishFlag() {
        return finishFlag;
    }

    public void setFinishFlag(int finishFlag) {
        this.finishFlag = finishFlag;
    }

    @Override
    public int describeContents() {
        // 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must go in at the same position here and in the Parcel constructor.
        dest.writeString(hostId);
        dest.writeInt(hostType);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(address);
        dest.writeString(startTime);
        dest.writeString(imgPath);
        dest.writeInt(isAssign);
        dest.writeInt(alreadyReadFlag);
        dest.writeInt(finishFlag);
    }
}
