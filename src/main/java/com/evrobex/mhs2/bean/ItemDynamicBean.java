/*
 * Holds one dynamic feed entry of a situation item type, with title, content, address, time,
 * image, handling text and a read flag, all filled through plain setters.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.mhs2.test.homepager.SituationItemType;

/**
 * 动态实体
 *
 */
public class ItemDynamicBean {

    /**
     * New entries default to the Notice type until setDynType is called.
     */
    private SituationItemType dynType = SituationItemType.Notice;
    /**
     * isDynReaded and getDynReaded both return this same flag, so either accessor may be used; it
     * starts false.
     */
    private boolean dynReaded;
    private String dynData = "";
    private String dynTitle = "";  //动态标题
    /**
     * A boxed Integer, so null can mean no image was set; callers that unbox it must check for
     * null first.
     */
    private Integer dynImage = null;
    private String dynContent = "";//动态内容
    private String dynAddress = "";//地址
    private String dynTime = "";//动态时间
    /**
     * Empty by default like the other strings, so display code gets "" rather than null unless a
     * setter passes null.
     */
    private String dynDispose = "";

    public SituationItemType getDynType() {
        return dynType;
    }

    public void setDynType(SituationItemType dynType) {
        this.dynType = dynType;
    }

    public boolean isDynReaded() {
        return dynReaded;
    }

    public String getDynData() {
        return dynData;
    }

    public void setDynData(String dynData) {
        this.dynData = dynData;
    }

    public String getDynTitle() {
        return dynTitle;
    }

    public void setDynTitle(String dynTitle) {
        this.dynTitle = dynTitle;
    }

    public Integer getDynImage() {
        return dynImage;
    }

    public void setDynImage(Integer dynImage) {
        this.dynImage = dynImage;
    }

    public String getDynContent() {
        return dynContent;
    }

    public void setDynContent(String dynContent) {
        this.dynContent = dynContent;
    }

    public String getDynAddress() {
        return dynAddress;
    }

    public void setDynAddress(String dynAddress) {
        this.dynAddress = dynAddress;
    }

    public String getDynTime() {
        return dynTime;
    }

    public void setDynTime(String dynTime) {
        this.dynTime = dynTime;
    }

    public String getDynDispose() {
        return dynDispose;
    }

    public void setDynDispose(String dynDispose) {
        this.dynDispose = dynDispose;
    }

    public boolean getDynReaded() {
        return dynReaded;
    }

    public void setDynReaded(boolean dynReaded) {
        this.dynReaded = dynReaded;
    }
}
