/*
 * Holds the editable sale facts of one work: price, area, layout counts, orientation, renovation,
 * floor and property data. Every field except uid and houseType has both a getter and a setter, so
 * those two keep the values they were filled with.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * 二手房详情 of a work. The numbers are boxed: null means not filled in yet.
 */
public class SecondHandDetailBean {

    /**
     * A primitive long, so an unfilled uid reads as 0.
     */
    private long uid;
    /**
     * Any caller that unboxes this or the other boxed numbers into float or int must check for
     * null first, because unboxing null throws NullPointerException.
     */
    private Float totalPrice;
    private Float area;
    /**
     * This field has no setter, so changing roomNum, hallNum or bathroomNum through their setters
     * leaves this text unchanged.
     */
    private String houseType;
    private Integer roomNum;
    private Integer hallNum;
    private Integer bathroomNum;
    private String orientation;
    private String renovation;
    /**
     * A single Integer; nothing in this class limits its range, so zero or negative values are
     * kept as given.
     */
    private Integer floor;
    private String propertyRight;
    private String propertyType;
    /**
     * Boxed like the other numbers, so it is null when no age was given.
     */
    private Integer propertyAge;

    public long getUid() {
        return uid;
    }

    public Float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(Float totalPrice) {
        this.totalPrice = totalPrice;
    }

    public Float getArea() {
        return area;
    }

    public void setArea(Float area) {
        this.area = area;
    }

    public String getHouseType() {
        return houseType;
    }

    public Integer getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(Integer roomNum) {
        this.roomNum = roomNum;
    }

    public Integer getHallNum() {
        return hallNum;
    }

    public void setHallNum(Integer hallNum) {
        this.hallNum = hallNum;
    }

    public Integer getBathroomNum() {
        return bathroomNum;
    }

    public void setBathroomNum(Integer bathroomNum) {
        this.bathroomNum = bathroomNum;
    }

    public String getOrientation() {
        return orientation;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public String getRenovation() {
        return renovation;
    }

    public void setRenovation(String renovation) {
        this.renovation = renovation;
    }

    public Integer getFloor() {
        return floor;
    }

    public void setFloor(Integer floor) {
        this.floor = floor;
    }

    public String getPropertyRight() {
        return propertyRight;
    }

    public void setPropertyRight(String propertyRight) {
        this.propertyRight = propertyRight;
    }

    public String getPropertyType() {
        return propertyType;
    }

    public void setPropertyType(String propertyType) {
        this.propertyType = propertyType;
    }

    public Integer getPropertyAge() {
        return propertyAge;
    }

    public void setPropertyAge(Integer propertyAge) {
        this.propertyAge = propertyAge;
    }
}
