/*
 * Wraps one image as a URI string, used by complaints and replies.
 */
package com.evrobex.mhs2.bean.Interface;

public interface ImageInfo {
    String getImageUri();
}
