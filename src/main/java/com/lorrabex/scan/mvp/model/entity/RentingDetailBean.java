/*
 * Holds the editable rental facts of one work. Every field except uid and houseType has a setter,
 * so those two are only read and keep the values they were filled with.
 */
package com.lorrabex.scan.mvp.model.entity;

/**
 * 出租详情 of a work. uid is the work's uid; houseType is made by the server from the room counts.
 */
public class RentingDetailBean {

    /**
     * A primitive long, so an unfilled uid reads as 0 rather than null.
     */
    private long uid;
    /**
     * A boxed Float, like the other numbers below, so a missing value (null) stays distinct from
     * 0. Unboxing a null value into a float throws NullPointerException, so readers must check for
     * null first.
     */
    private Float rentalPrice;
    private Float area;
    private String rentalMode;
    /**
     * This field has a getter but no setter, so changing the room counts below through their
     * setters leaves this text as it was.
     */
    private String houseType;
    /**
     * Boxed counts: null means no count was given, which differs from 0 rooms.
     */
    private Integer roomNum;
    private Integer hallNum;
    private Integer bathroomNum;
    private String orientation;
    private String renovation;

    public long getUid() {
        return uid;
    }

    public Float getRentalPrice() {
        return rentalPrice;
    }

    public void setRentalPrice(Float rentalPrice) {
        this.rentalPrice = rentalPrice;
    }

    public Float getArea() {
        return area;
    }

    public void setArea(Float area) {
        this.area = area;
    }

    public String getRentalMode() {
        return rentalMode;
    }

    public void setRentalMode(String rentalMode) {
        this.rentalMode = rentalMode;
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
}
