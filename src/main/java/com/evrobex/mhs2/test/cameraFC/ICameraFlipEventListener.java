package com.evrobex.mhs2.test.cameraFC;

/**
 * Outcome callbacks for ICameraButler.flip, keyed by camera ID; errType is a plain int.
 */
public interface ICameraFlipEventListener {
    /**
     * 通知某摄像头已转向设定朝向
     * @param cameraId 摄像头ID
     */
    void onFlipped(String cameraId);

    /**
     * 通知摄像头云台转向失败
     * @param cameraId 转向失败的摄像头ID
     * @param errType 转向失败的类型
     * @param msg 转向失败提示信息
     */
    void onFlipFailed(String cameraId, int errType, String msg);
}
