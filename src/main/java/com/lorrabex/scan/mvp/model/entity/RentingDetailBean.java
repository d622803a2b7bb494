package com.lorrabex.scan.mvp.model.entity;

/**
 * 出租详情 of a work.
 */
public class RentingDetailBean {
}
