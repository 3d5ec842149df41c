/*
 * Handles a custom size tag during Html.fromHtml parsing by applying one fixed absolute text size,
 * given in pixels at construction, to the output text.
 */
package com.evrobex.tool;

import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;

import org.xml.sax.XMLReader;

/**
 * 任意Html转span
 */
public class HtmlParser implements Html.TagHandler {

    private int size = 0;

    public HtmlParser(int size) {
        super();
        this.size = size;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.toLowerCase().equals("size")) {
            if (!opening) {
                // The span starts at 0, not where the tag opened, so it covers all text parsed so
                // far, including text before the tag.
                output.setSpan(new AbsoluteSizeSpan(size), 0, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
}
