package com.lorrabex.scan.retrofit.response;

/**
 * A tag of the music library.
 */
public class BgmTagBean {

    /**
     * Field names are the JSON keys; renaming one leaves it null.
     */
    private String bgmTagName;
    private String url;

    public String getBgmTagName() {
        return bgmTagName;
    }

    public String getUrl() {
        return url;
    }
}
