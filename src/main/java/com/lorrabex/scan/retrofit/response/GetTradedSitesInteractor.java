/*
 * Holds a single boxed count that starts at 0 instead of null.
 */
package com.lorrabex.scan.retrofit.response;

public class GetTradedSitesInteractor {
    public Integer numOfTradedSites = 0;
}
