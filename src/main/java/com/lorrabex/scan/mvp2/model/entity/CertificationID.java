package com.lorrabex.scan.mvp2.model.entity;

/**
 * Role codes kept as plain ints. The values are not contiguous (1 to 7, 10, 45 to 58, 68, 70), so
 * compare against these names rather than assuming a range or an order.
 */
public interface CertificationID {

    /**
     * 地主
     */
    int LANDLORD = 1;
    /**
     * 商户
     */
    int MERCHANT = 2;
    /**
     * 合作伙伴
     */
    int COOPERATION = 3;
    /**
     * VR导购员
     */
    int VR_COUNSELOR = 4;
    /**
     * 经纪人
     */
    int AGENCY = 5;
    /**
     * 摄影师
     */
    int CAMERAMAN = 6;
    /**
     * 其他
     */
    int OTHERS = 7;
    /**
     * 推广员
     */
    int PROMOTION = 10;

    /**
     *
     * 店长
     */
    int SHOP_MANAGER = 68;
    /**
     * 厂长
     */
    int FACTORY_MANAGER = 70;


    /**
     * 中介商户
     */
    int AGENCY_MERCHANT = 45;

    /**
     * 装修商户
     */
    int DECORATION_MERCHANT = 47;


    /**
     * 设计师
     */
    int DESIGNER = 48;

    /**
     * 主编
     */
    int CLERK = 54;


    /**
     * 装修联盟
     */
    int DECORATION_LEAGUE = 50;

    /**
     * 装修用户
     */
    int DECORATION_USER = 49;

    /**
     * 微美导购
     */
    int WEIMEI_CLERK = 51;

    /****************************推广 权限定义 **************/

    /**
     * 广告代理商
     */
    int AD_AGENCY = 58;

    /**
     * 推广用户的 权限定义
     */
    int AD_PROMOTION = 57;//推广员推广的用户 权限定义


}
