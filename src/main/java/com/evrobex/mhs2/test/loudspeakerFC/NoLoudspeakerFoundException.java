package com.evrobex.mhs2.test.loudspeakerFC;

/**
 * 根据配置，找不到指定ID的广播装置
 */
public class NoLoudspeakerFoundException extends Exception {
}
