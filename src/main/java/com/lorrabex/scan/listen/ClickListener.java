package com.lorrabex.scan.listen;

/**
 * Click and long click on the item at a position of a list.
 */
public interface ClickListener {
    void click(int position);

    /**
     * Called on a long press; click is called on a plain tap.
     */
    void longClick(int position);
}
