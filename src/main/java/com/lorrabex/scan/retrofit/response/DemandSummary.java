package com.lorrabex.scan.retrofit.response;

/**
 * Summary of a shooting demand in an order detail.
 */
public class DemandSummary {
}
