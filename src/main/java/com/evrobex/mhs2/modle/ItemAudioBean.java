/*
 * Plain holder for one audio entry: a name, a sort key kept as a String, and a selected flag that
 * starts false and changes only through setAudioSelected.
 */
package com.evrobex.mhs2.modle;

public class ItemAudioBean {
    private String audioName;
    /**
     * As a String, this compares lexically, so "10" orders before "9".
     */
    private String audioSortNum;
    private boolean audioSelected;

    public String getAudioName() {
        return audioName;
    }

    public void setAudioName(String audioName) {
        this.audioName = audioName;
    }

    public String getAudioSortNum() {
        return audioSortNum;
    }

    public void setAudioSortNum(String audioSortNum) {
        this.audioSortNum = audioSortNum;
    }

    public boolean isAudioSelected() {
        return audioSelected;
    }

    public void setAudioSelected(boolean audioSelected) {
        this.audioSelected = audioSelected;
    }
}
