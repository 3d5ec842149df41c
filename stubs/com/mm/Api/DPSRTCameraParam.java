// Stand-in for the Dahua play SDK: the settings of a real-time DPSDK camera.
package com.mm.Api;

public class DPSRTCameraParam {

    private String mCameraID;
    private String mDpHandle;
    private int mStreamType;
    private int mMediaType;
    private boolean mCheckPermission;
    private int mStartChannleIndex;
    private int mSeparateNum;
    private String mTrackID;

    public String getCameraID() {
        return mCameraID;
    }

    public void setCameraID(String cameraID) {
        mCameraID = cameraID;
    }

    public String getDpHandle() {
        return mDpHandle;
    }

    public void setDpHandle(String dpHandle) {
        mDpHandle = dpHandle;
    }

    public int getStreamType() {
        return mStreamType;
    }

    public void setStreamType(int streamType) {
        mStreamType = streamType;
    }

    public int getMediaType() {
        return mMediaType;
    }

    public void setMediaType(int mediaType) {
        mMediaType = mediaType;
    }

    public boolean isCheckPermission() {
        return mCheckPermission;
    }

    public void setCheckPermission(boolean checkPermission) {
        mCheckPermission = checkPermission;
    }

    public int getStartChannleIndex() {
        return mStartChannleIndex;
    }

    public void setStartChannleIndex(int startChannleIndex) {
        mStartChannleIndex = startChannleIndex;
    }

    public int getSeparateNum() {
        return mSeparateNum;
    }

    public void setSeparateNum(int separateNum) {
        mSeparateNum = separateNum;
    }

    public String getTrackID() {
        return mTrackID;
    }

    public void setTrackID(String trackID) {
        mTrackID = trackID;
    }
}
