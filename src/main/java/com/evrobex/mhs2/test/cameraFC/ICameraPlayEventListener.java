package com.evrobex.mhs2.test.cameraFC;

/**
 * Each callback carries both the state being left and the state being entered.
 */
public interface ICameraPlayEventListener {

    /**
     * 通知外界摄像头视频播放状态改变
     * @param oldState 当前状态
     * @param newState 即将转变的状态
     */
    void onPlayStateChanged(CameraPlayState oldState, CameraPlayState newState);
}
