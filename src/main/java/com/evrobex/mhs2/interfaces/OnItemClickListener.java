package com.evrobex.mhs2.interfaces;

/**
 * Every implementer must define all four methods, including the overloads its list never calls.
 * The onBtnClick pair is for a clickable view inside an item; the onClick pair is for the item
 * itself.
 */
public interface OnItemClickListener {

    /**
     * If one item in the list is clicked and the View inside is clicked,
     * this callback is called.
     * 列表中某一项item中如果有点击事件view，那么点击时会回调该方法。
     *
     * @param position      The position index of the list items and also the parent item of the list.
     * @param childPosition The position index of the child item inside the parent item.
     */
    void onBtnClick(int position, int childPosition);

    /**
     * If one item in the list is clicked and the View inside is clicked,
     * this callback is called.
     * 列表中某一项item中如果有点击事件view，那么点击时会回调该方法。
     *
     * @param position The position index of the list items and also the parent item of the list.
     */
    void onBtnClick(int position);

    /**
     * Called when a list item is clicked (without the child clicked).
     *
     * @param position      The position index of the list items and also the parent item of the list.
     * @param childPosition The position index of the child item inside the parent item.
     */
    void onClick(int position, int childPosition);

    /**
     * Called when a list item is clicked (without the child clicked).
     *
     * @param position The position index of the list items and also the parent item of the list.
     */
    void onClick(int position);
}
