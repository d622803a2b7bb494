/*
 * String permission codes for content tags, each written as a tag name followed by ":op"; the
 * values are plain constants with no behaviour attached.
 */
package com.lorrabex.scan.mvp.model.entity;

public interface AlpcerPermissions {
    String DELICACY_TAG = "delicacy_tag:op";          //美食
    String HOME_RENOVATION_TAG = "home_renovation_tag:op"; //家装
    String TRAVEL_VACATION_TAG = "travel_vacation_tag:op"; //携程


    String HOTEL_HOMESTAY_TAG = "hotel_homestay_tag:op";  //酒店名宿
    String HOUSE_RENT_TAG = "house_rent_tag:op";         //二手房出租
    String CUSTOMIZED_TAG = "customized_tag:op";      //我要卖货
}
