/*
 * Item for a popup list, holding label text, an image id string, a checked flag and attached data.
 * The three constructors fill different subsets, and fields a constructor skips stay null or
 * false. For example, the (imgDrawableId, data) form leaves show null and check false.
 */
package com.lorrabex.scan.mvp.model.entity;

public class PopupWindowAdapterData {
    public String show;
    public String imgDrawableId;
    public boolean check;
    public String data;

    public PopupWindowAdapterData(String show, boolean check, String data) {
        this.show = show;
        this.check = check;
        this.data = data;
    }

    public PopupWindowAdapterData(String show, boolean check) {
        this.show = show;
        this.check = check;
    }

    public PopupWindowAdapterData(String imgDrawableId, String data) {
        this.imgDrawableId = imgDrawableId;
        this.data = data;
    }

    @Override
    public String toString() {
        return "PopupWindowAdapterData{" +
                "show='" + show + '\'' +
                ", check=" + check +
                "', data=" + data +
                '}';
    }
}
