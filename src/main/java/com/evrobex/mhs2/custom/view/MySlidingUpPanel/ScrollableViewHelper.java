package com.evrobex.mhs2.custom.view.MySlidingUpPanel;

/**
 * Tells MySlidingUpPanelLayout how far the scrollable view inside the panel is scrolled. The
 * library's helper handles ScrollView, ListView and RecyclerView; subclasses add other views.
 */
public class ScrollableViewHelper extends com.sothree.slidinguppanel.ScrollableViewHelper {
}
