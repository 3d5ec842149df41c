/*
 * Four media kinds an IMediaAttachment reports through getMediaType.
 */
package com.evrobex.mhs2.test;

public enum MediaType {
    Text,
    Image,
    Audio,
    Video;

    private MediaType() {

    }
}
