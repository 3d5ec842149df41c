/*
 * Mutable holder whose public fields PieChartView reads directly. The two-argument constructor
 * leaves content null and num zero, for charts that show no legend.
 */
package com.evrobex.tool.ui;

/**
 * One slice of a pie chart: its colour and share (0..1), plus the legend text and count where the
 * chart shows a legend.
 */
public class PieModel {
    public int color;
    public float percent;
    public String content;
    public int num;

    public PieModel(int color, float percent) {
        this.color = color;
        this.percent = percent;
    }

    public PieModel(int color, float percent, String content, int num) {
        this.color = color;
        this.percent = percent;
        this.content = content;
        this.num = num;
    }
}
