/*
 * Handler reply contract; extending MultiItemEntity adds getItemType, letting multi-type list
 * adapters choose a row layout for each reply.
 */
package com.evrobex.mhs2.bean.Interface;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public interface ReplyInfo extends MultiItemEntity{
    String getAcceptorName();
    String getAcceptorTelphone();
    String getAcceptorHead();
    long getDisposeTime();
    String getDisposeResult();
    String getDisposeStatus();
    List<ImageInfo> getDisposeImageUris();
}
