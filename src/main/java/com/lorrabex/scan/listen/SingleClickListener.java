package com.lorrabex.scan.listen;

/**
 * Click on the item at a position of a popup list.
 */
public interface SingleClickListener {
    /**
     * The method has the same name as the interface; implementors override
     * SingleClickListener(int).
     */
    void SingleClickListener(int position);
}
