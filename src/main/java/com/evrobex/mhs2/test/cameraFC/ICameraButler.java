package com.evrobex.mhs2.test.cameraFC;

import android.view.View;

/**
 * Camera 管家
 */
public interface ICameraButler {

    /**
     * 初始化管家
     */
    void init();

    /**
     * 获取所有已安装的摄像头管理对象
     * @param order 自定义排序类型
     * @return 所有已安装的摄像头管理对象
     */
    ICameraInfo[] getAllInstalledCameras(DeviceOrderIndicator[] order);

    /**
     * 根据ID获取某指定摄像头管理对象
     * @param id 摄像头ID
     * @return 该ID对应的摄像头管理对象
     * @throws NoCameraFoundException 根据配置，找不到指定ID的摄像头
     */
    ICameraInfo getCameraInfoByID(String id) throws NoCameraFoundException;

    /**
     * 获取指定摄像头当前状态
     * @param cameraId 摄像头ID
     * @return 该摄像头当前状态
     * @throws NoCameraFoundException 根据配置，找不到指定ID的摄像头
     */
    DeviceStatus getCurStatusByID(String cameraId) throws NoCameraFoundException;

    /**
     * 实时播放指定摄像头的视频流
     * @param camera 播放目标摄像头管理对象
     * @param playView 播放视图控件
     * @param quality 视频质量要求
     * @param listener 播放器事件监听器对象
     * @throws NoCameraFoundException 根据配置，找不到指定ID的摄像头
     */
    void playRealTimeVideo(ICameraInfo camera, View playView, VideoQualityType quality, ICameraPlayEventListener listener) throws NoCameraFoundException;

    /**
     * 云台转向指定朝向
     * @param cameraId 指定摄像头ID
     * @param listener 转向事件监听器
     * @throws NoCameraFoundException 根据配置，找不到指定ID的摄像头
     */
    void flip(String cameraId, ICameraFlipEventListener listener) throws NoCameraFoundException;

    /**
     * 退出管家
     */
    void quit();
}
