/*
 * Four host kinds that IMediaAttachment reports through getHostType.
 */
package com.evrobex.mhs2.test;

public enum HostType {
    Task,
    Notice,
    Info,
    Alarm;

    private HostType() {

    }
}
