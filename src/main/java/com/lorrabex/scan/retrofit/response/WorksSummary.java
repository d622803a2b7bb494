/*
 * Holds a works count and a site total as plain values with getters and setters; both start at 0
 * until set, and siteTotal uses a long.
 */
package com.lorrabex.scan.retrofit.response;

public class WorksSummary {
    private int worksNum;
    private long siteTotal;

    public int getWorksNum() {
        return worksNum;
    }

    public void setWorksNum(int worksNum) {
        this.worksNum = worksNum;
    }

    public long getSiteTotal() {
        return siteTotal;
    }

    public void setSiteTotal(long siteTotal) {
        this.siteTotal = siteTotal;
    }
}
