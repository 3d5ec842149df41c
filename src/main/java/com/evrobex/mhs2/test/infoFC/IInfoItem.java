package com.evrobex.mhs2.test.infoFC;

import com.evrobex.mhs2.test.IMediaAttachment;
import com.evrobex.mhs2.test.INotifiable;

/**
 * getImage returns Integer, not int, so check for null before unboxing.
 */
public interface IInfoItem extends INotifiable {

    /**
     * 附图
     * @return 附图
     */
    Integer getImage();

    /**
     * 信息项分类关键字
     * @return 分类关键字
     */
    String[] getKeywords();

    /**
     * 获取信息项关联的多媒体文件列表
     * @return 关联的多媒体文件列表
     */
    IMediaAttachment[] getAttachments();
}
