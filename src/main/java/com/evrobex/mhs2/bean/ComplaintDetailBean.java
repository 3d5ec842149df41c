/*
 * Reply for one complaint: Gson fills DataBean with the complaint's text, location, reporter and
 * status, its images and its list of handling results. DataBean, ComplainResults and ImageBean
 * implement ComplaintDetailInfo, ReplyInfo and ImageInfo, so screens read through those interfaces
 * rather than these JSON holders. The list getters behind the interfaces return fresh ArrayList
 * copies widened to the interface type, so a caller can add to or clear what it gets without
 * touching the parsed data.
 */
package com.evrobex.mhs2.bean;

import com.evrobex.http.model.BaseInfo;
import com.evrobex.mhs2.bean.Interface.ComplaintDetailInfo;
import com.evrobex.mhs2.bean.Interface.ImageInfo;
import com.evrobex.mhs2.bean.Interface.ReplyInfo;

import java.util.ArrayList;
import java.util.List;

public class ComplaintDetailBean extends BaseInfo {
    /**
     * Null when the reply has no data key; the nested list defaults apply only once a data object
     * is parsed.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements ComplaintDetailInfo {
        private String title;
        private String content;
        private String address;
        /**
         * Primitive doubles read 0.0 when lat or lng is missing, which is itself a valid
         * coordinate and not a marker of absence.
         */
        private double lat;
        private double lng;
        private String telphone;
        private String reportName;
        private String reportTime;
        /**
         * Numeric status; an absent key leaves 0.
         */
        private int status;
        private String dealPersonId;
        /**
         * Empty, not null, when the key is missing: a new complaint has no images or results yet.
         */
        private List<ImageBean> images = new ArrayList<>();
        private List<ComplainResults> complainResults = new ArrayList<>();

        @Override
        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        @Override
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        @Override
        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        @Override
        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        @Override
        public String getTelphone() {
            return telphone;
        }

        public void setTelphone(String telphone) {
            this.telphone = telphone;
        }

        @Override
        public String getReportName() {
            return reportName;
        }

        public void setReportName(String reportName) {
            this.reportName = reportName;
        }

        @Override
        public String getReportTime() {
            return reportTime;
        }

        public void setReportTime(String reportTime) {
            this.reportTime = reportTime;
        }

        @Override
        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDealPersonId() {
            return dealPersonId;
        }

        public void setDealPersonId(String dealPersonId) {
            this.dealPersonId = dealPersonId;
        }

        @Override
        public List<ImageInfo> getImages() {
            // Copies into a new list typed as ImageInfo, since a List of ImageBean cannot be
            // returned as a List of ImageInfo because generic lists are not covariant. The copy
            // holds the same ImageBean objects, so list changes stay local but changes to an
            // element do not. images must be non-null here, because the copy constructor needs a
            // collection, so setImages must not be given null.
            return new ArrayList<ImageInfo>(images);
        }

        /**
         * Replaces the default empty list; the given list is stored, not copied.
         */
        public void setImages(List<ImageBean> images) {
            this.images = images;
        }

        /**
         * Returns the stored list itself, unlike getReplys, so changes made through it reach the
         * parsed data.
         */
        public List<ComplainResults> getComplainResults() {
            return complainResults;
        }

        public void setComplainResults(List<ComplainResults> complainResults) {
            this.complainResults = complainResults;
        }

        /**
         * The replies shown under the complaint are its handling results.
         */
        @Override
        public List<ReplyInfo> getReplys() {
            // Same copy as getImages: each ComplainResults already is a ReplyInfo, so the list is
            // only retyped.
            return new ArrayList<ReplyInfo>(complainResults);
        }
    }

    public static class ComplainResults implements ReplyInfo {
        /**
         * 1: delegation (acceptor shown), 2: handling result; see ComplaintReplyQuickAdapter.
         */
        private int itemType;
        private String acceptorName;
        private String acceptorTelphone;
        private String acceptorHead;
        /**
         * Kept as a long number; its unit and epoch are whatever the server sends, and nothing
         * here converts it.
         */
        private long disposeTime;
        private String disposeResult;
        private String disposeStatus;
        /**
         * Empty by default so getDisposeImageUris can copy it even when a result has no images.
         */
        private List<ImageBean> disposeImageUris = new ArrayList<>();

        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        @Override
        public String getAcceptorName() {
            return acceptorName;
        }

        public void setAcceptorName(String acceptorName) {
            this.acceptorName = acceptorName;
        }

        @Override
        public String getAcceptorTelphone() {
            return acceptorTelphone;
        }

        public void setAcceptorTelphone(String acceptorTelphone) {
            this.acceptorTelphone = acceptorTelphone;
        }

        @Override
        public String getAcceptorHead() {
            return acceptorHead;
        }

        public void setAcceptorHead(String acceptorHead) {
            this.acceptorHead = acceptorHead;
        }

        @Override
        public long getDisposeTime() {
            return disposeTime;
        }

        public void setDisposeTime(long disposeTime) {
            this.disposeTime = disposeTime;
        }

        @Override
        public String getDisposeResult() {
            return disposeResult;
        }

        public void setDisposeResult(String disposeResult) {
            this.disposeResult = disposeResult;
        }

        @Override
        public String getDisposeStatus() {
            return disposeStatus;
        }

        public void setDisposeStatus(String disposeStatus) {
            this.disposeStatus = disposeStatus;
        }

        @Override
        public List<ImageInfo> getDisposeImageUris() {
            // Fresh list of the same ImageBean objects, retyped to ImageInfo for ReplyInfo
            // callers.
            return new ArrayList<ImageInfo>(disposeImageUris);
        }

        public void setDisposeImageUris(List<ImageBean> disposeImageUris) {
            this.disposeImageUris = disposeImageUris;
        }
    }

    /**
     * Shared by complaint images and handling-result images; each entry is one image reference
     * read from the key imageUri.
     */
    public static class ImageBean implements ImageInfo {
        private String imageUri;

        @Override
        public String getImageUri() {
            return imageUri;
        }

        public void setImageUri(String imageUri) {
            this.imageUri = imageUri;
        }
    }
}
