/*
 * Maps a reply of goods grouped by shop platform into three lists of the same ProductListBean
 * type, on top of the shared BaseBean envelope.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp2.base.BaseBean;

import java.util.List;

/**
 * Goods matched to a scene, one list per shop platform.
 */
public class PanoramaEarthGoodsBean extends BaseBean {

    /**
     * Each list stays null when its key is missing, so merging the three lists needs a null check
     * per list.
     */
    private List<ProductListBean> tbProductList;
    private List<ProductListBean> jdProductList;
    private List<ProductListBean> pddProductList;

    public List<ProductListBean> getTbProductList() {
        return tbProductList;
    }

    public List<ProductListBean> getJdProductList() {
        return jdProductList;
    }

    public List<ProductListBean> getPddProductList() {
        return pddProductList;
    }

    /**
     * Prices and sold count arrive as text for the caller to show or parse. All fields but type
     * are filled from JSON and are read-only.
     */
    public static class ProductListBean {
        private String productId;
        private String title;
        private String picUrl;
        private String couponPrice;
        private String discountPrice;
        private String soldCount;
        /**
         * Set on the client to the list the good came from: "tb", "jd" or "pdd".
         */
        public String type;

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getCouponPrice() {
            return couponPrice;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public String getSoldCount() {
            return soldCount;
        }
    }
}
