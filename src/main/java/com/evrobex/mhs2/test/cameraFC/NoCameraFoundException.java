package com.evrobex.mhs2.test.cameraFC;

/**
 * 根据配置，找不到指定ID的摄像头
 */
public class NoCameraFoundException extends Exception {
}
