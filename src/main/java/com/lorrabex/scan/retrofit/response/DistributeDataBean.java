/*
 * Holds one scene's location, uploader and shopping settings as private fields behind getter and
 * setter pairs. It also has a public map coordinate that callers fill and read directly.
 * Coordinates arrive as separate longitude and latitude doubles. aMapLatLng is not built from them
 * anywhere in this class, so code that pins the scene on a map must create it itself.
 */
package com.lorrabex.scan.retrofit.response;

import com.amap.api.maps.model.LatLng;

public class DistributeDataBean {

    /**
     * metaSceneId : 2003253
     * longitude : 86.13917328125
     * latitude : 28.6656484375
     * height : 2.26875
     * uploaderUid : 2000146
     * uploaderCode : 626200093421
     * sceneType : indoor_rgbdir
     * openShopping : true
     * shoppingSlogan : 手机不用动，付款又简单
     * aiRecommendedKeywords : 沙发
     * aiRecommendedFrom : ai
     * shoppingType : 0
     * aiRecommendedCount : 6
     * <p>
     * "aiGuessYouLike": 1,
     * "aiGuessYouLikeCount": 5
     */

    private long metaSceneId;
    /**
     * Longitude and latitude are plain doubles with no range check, so any value is stored as
     * given.
     */
    private double longitude;
    private double latitude;
    /**
     * Height is a bare double with no unit conversion here.
     */
    private double height;
    private long uploaderUid;
    /**
     * Kept as a string, unlike the numeric uploaderUid, so a long digit run such as the sample
     * code is held without numeric limits.
     */
    private String uploaderCode;
    /**
     * Free text; no allowed values are checked here.
     */
    private String sceneType;
    private boolean openShopping;
    private String shoppingSlogan;
    private String aiRecommendedKeywords;
    private String aiRecommendedFrom;
    /**
     * Being a string, the codes in the trailing note must be compared with equals against string
     * literals, not numerically.
     */
    private String shoppingType;//0做商品匹配 1做样式匹配
    /**
     * Primitive int, so an unset count reads 0.
     */
    private int aiRecommendedCount;
    /**
     * Primitive boolean, so it reads false until set.
     */
    private boolean aiGuessYouLike; //1启用
    private int aiGuessYouLikeCount;
    /**
     * Not covered by any getter or setter and not touched by the other members.
     */
    public LatLng aMapLatLng; // 局部地图使用，用于贴点


    public long getMetaSceneId() {
        return metaSceneId;
    }

    public void setMetaSceneId(long metaSceneId) {
        this.metaSceneId = metaSceneId;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public long getUploaderUid() {
        return uploaderUid;
    }

    public void setUploaderUid(long uploaderUid) {
        this.uploaderUid = uploaderUid;
    }

    public String getUploaderCode() {
        return uploaderCode;
    }

    public void setUploaderCode(String uploaderCode) {
        this.uploaderCode = uploaderCode;
    }

    public String getSceneType() {
        return sceneType;
    }

    public void setSceneType(String sceneType) {
        this.sceneType = sceneType;
    }

    public boolean isOpenShopping() {
        return openShopping;
    }

    public void setOpenShopping(boolean openShopping) {
        this.openShopping = openShopping;
    }

    public String getShoppingSlogan() {
        return shoppingSlogan;
    }

    public void setShoppingSlogan(String shoppingSlogan) {
        this.shoppingSlogan = shoppingSlogan;
    }

    public String getAiRecommendedKeywords() {
        return aiRecommendedKeywords;
    }

    public void setAiRecommendedKeywords(String aiRecommendedKeywords) {
        this.aiRecommendedKeywords = aiRecommendedKeywords;
    }

    public String getAiRecommendedFrom() {
        return aiRecommendedFrom;
    }

    public void setAiRecommendedFrom(String aiRecommendedFrom) {
        this.aiRecommendedFrom = aiRecommendedFrom;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    public int getAiRecommendedCount() {
        return aiRecommendedCount;
    }

    public void setAiRecommendedCount(int aiRecommendedCount) {
        this.aiRecommendedCount = aiRecommendedCount;
    }

    public boolean isAiGuessYouLike() {
        return aiGuessYouLike;
    }

    public void setAiGuessYouLike(boolean aiGuessYouLike) {
        this.aiGuessYouLike = aiGuessYouLike;
    }

    public int getAiGuessYouLikeCount() {
        return aiGuessYouLikeCount;
    }

    public void setAiGuessYouLikeCount(int aiGuessYouLikeCount) {
        this.aiGuessYouLikeCount = aiGuessYouLikeCount;
    }
}
