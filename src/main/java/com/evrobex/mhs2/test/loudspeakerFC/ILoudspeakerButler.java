package com.evrobex.mhs2.test.loudspeakerFC;

import com.evrobex.mhs2.test.cameraFC.DeviceOrderIndicator;

/**
 * 广播管家
 */
public interface ILoudspeakerButler {

    /**
     * 初始化管家
     */
    void init();

    /**
     * 获取所有已安装的广播装置管理对象
     * @param order 自定义排序类型
     * @return 所有已安装的广播装置管理对象
     */
    ILoudspeakerInfo[] getAllInstalledLoudspeakers(DeviceOrderIndicator[] order);

    /**
     * 根据ID获取某指定广播装置管理对象
     * @param id 广播装置ID
     * @return 该ID对应的广播装置管理对象
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    ILoudspeakerInfo getLoudspeakerInfoByID(String id) throws NoLoudspeakerFoundException;

    /**
     * 获取指定广播装置当前状态
     * @param id 广播装置ID
     * @return 该广播装置当前状态
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    LoudspeakerStatus getCurStatusByID(String id) throws NoLoudspeakerFoundException;

    /**
     * 启动指定广播装置播放指定音频文件
     * @param type 广播方式
     * @param id 广播装置ID
     * @param audioIds 待播音源ID列表
     * @param isLoop 是否循环播放
     * @param listener 广播事件监听器
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    void startupAudioBroadcast(int type, String id, String[] audioIds, boolean isLoop, IBroadcastEventListener listener) throws NoLoudspeakerFoundException;

    /**
     * 启动指定广播装置播放实时音频
     * @param type 广播方式
     * @param id 广播装置ID
     * @param listener 广播事件监听器
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    void startupRealTimeBroadcast(int type, String id, IBroadcastEventListener listener) throws NoLoudspeakerFoundException;

    /**
     * 暂停指定广播装置播放
     * @param type 广播方式
     * @param id 广播装置ID
     * @param listener 广播事件监听器
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    void pauseAudioBroadcast(int type, String id, IBroadcastEventListener listener) throws NoLoudspeakerFoundException;

    /**
     * 停止指定广播装置播放
     * @param type 广播方式
     * @param id 广播装置ID
     * @param listener 广播事件监听器
     * @throws NoLoudspeakerFoundException 根据配置，找不到指定ID的广播装置
     */
    void stopBroadcast(int type, String id, IBroadcastEventListener listener) throws NoLoudspeakerFoundException;

    /**
     * 退出管家
     */
    void quit();
}
