package com.lorrabex.scan.retrofit.response;

/**
 * Summary of a shooting demand in an order detail: what is to be shot, for whom, since when.
 */
public class DemandSummary {
    private String title;
    private String demanderName;
    /**
     * The time is text as sent, not a timestamp.
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public String getDemanderName() {
        return demanderName;
    }

    public String getCreateTime() {
        return createTime;
    }
}
