/*
 * Extends BaseBean with three String fields (a scheme URL, a coupon URL and a path), each stored
 * and returned unchanged by its setter and getter, with no parsing or validation.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp2.base.BaseBean;

/***
 * 绑定完卑职获取的跳转url
 *
 */
public class PanoramaEarthGoodUrlBean extends BaseBean {


    /**
     * 页面内容，跳转的小程序连接
     */
    private String schemeURL;
    /**
     * 查询优惠券目录
     */
    private String couponUrl;
    /**
     * 小程序路径
     */
    private String path;

    public String getSchemeURL() {
        return schemeURL;
    }

    public void setSchemeURL(String schemeURL) {
        this.schemeURL = schemeURL;
    }

    public String getCouponUrl() {
        return couponUrl;
    }

    public void setCouponUrl(String couponUrl) {
        this.couponUrl = couponUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
