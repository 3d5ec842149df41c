/*
 * Read-only contract for one complaint's details: double coordinates, reporter fields, an int
 * status, and nested reply and image lists.
 */
package com.evrobex.mhs2.bean.Interface;

import java.util.List;

public interface ComplaintDetailInfo {
    String getTitle();
    double getLat();
    double getLng();
    String getAddress();
    String getTelphone();
    String getReportName();
    String getReportTime();
    int getStatus();
    String getContent();
    List<ReplyInfo> getReplys();
    List<ImageInfo> getImages();
}
