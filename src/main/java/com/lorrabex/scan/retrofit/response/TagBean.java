package com.lorrabex.scan.retrofit.response;

/**
 * A tag of a category, selected when the work carries it.
 */
public class TagBean {

    /**
     * A missing key reads as false, i.e. not selected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }
}
