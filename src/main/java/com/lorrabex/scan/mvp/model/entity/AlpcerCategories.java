package com.lorrabex.scan.mvp.model.entity;

/**
 * <pre>
 *   @desc : 分类ID
 * </pre>
 */
public interface AlpcerCategories {

    /**
     * Category IDs are not contiguous, so never derive one from another by arithmetic.
     */
    int VR_STORE = 3;
    int FLYING_CITY = 4;
    int DELICACY_TAG = 5;//美食
    int HOME_RENOVATION_TAG = 6;//家装
    int TRAVEL_VACATION_TAG = 8;//携程
    int AD_PROMOTION = 11;//广告宣传
    int HOTEL_HOMESTAY_TAG = 13;//酒店名宿
    int WHOLESALE_MARKET = 14;//批发市场
    int HOUSE_RENT_TAG = 15;//二手房出租
    int DECORATION = 20;//装修公司
    /**
     * IDs from here on sit far above the small ones, so store them as int and never as a byte.
     */
    int AGENCY_FIND_HOUSE = 8635;//房中介（别墅直播）
    int COMMUNITY_LIFE = 8636;//社区生活（视界生活）
    int HOME_OF_WEIMEI = 8642;//旗舰店,我要带看，我要上推荐

}
