/*
 * Extends ModelFullScreenBean with the detail fields of one project: id, view count, tags, cover
 * size, market and VR flags, model summaries, bound products and contact switches. Each field sits
 * behind a plain getter and setter. Nothing is validated, copied or computed, so the object only
 * mirrors whatever was stored in it.
 */
package com.lorrabex.scan.retrofit.response;

import com.lorrabex.scan.mvp2.model.entity.ModelSummary;

import java.util.List;

public class ProjectDetailBean extends ModelFullScreenBean {

    /**
     * Primitive, so an id that was never set reads as 0 rather than null.
     */
    private long id;
    /**
     * Kept as a String here, unlike the Long creation times in Project, so no date parsing happens
     * in this class.
     */
    private String createTime;
    private String briefDesc;
    private long pv;
    private String adCode;
    private String priceTag;
    private String nickName;

    /**
     * This and the other list fields are null until set. Their getters return the stored list
     * itself, so edits through a returned list change this object.
     */
    private List<String> tags;
    /**
     * Boxed Integer, so the cover size can be null. Unboxing it into an int, for example int w =
     * getCoverWidth(), throws NullPointerException when it is unset.
     */
    private Integer coverWidth;
    private Integer coverHeight;
    private boolean openInMarket;
    /**
     * The is prefix in the field name makes the accessors isVR and setVR.
     */
    private boolean isVR;
    private List<ModelSummary> modelSummaries;

    private String imUsername;

    private String productsPath;
    private List<BindingProductBean> bindingProducts;

    /**
     * showContact and showImContact are stored and read independently, and neither is tied to
     * imUsername being present.
     */
    private boolean showContact;
    private boolean showImContact;


    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBriefDesc() {
        return briefDesc;
    }

    public void setBriefDesc(String briefDesc) {
        this.briefDesc = briefDesc;
    }

    public long getPv() {
        return pv;
    }

    public void setPv(long pv) {
        this.pv = pv;
    }

    public String getAdCode() {
        return adCode;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public boolean isOpenInMarket() {
        return openInMarket;
    }

    public void setOpenInMarket(boolean openInMarket) {
        this.openInMarket = openInMarket;
    }

    public String getPriceTag() {
        return priceTag;
    }

    public void setPriceTag(String priceTag) {
        this.priceTag = priceTag;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public Integer getCoverWidth() {
        return coverWidth;
    }

    public void setCoverWidth(Integer coverWidth) {
        this.coverWidth = coverWidth;
    }

    public Integer getCoverHeight() {
        return coverHeight;
    }

    public void setCoverHeight(Integer coverHeight) {
        this.coverHeight = coverHeight;
    }

    public boolean isVR() {
        return isVR;
    }

    public void setVR(boolean VR) {
        isVR = VR;
    }

    public List<ModelSummary> getModelSummaries() {
        return modelSummaries;
    }

    public void setModelSummaries(List<ModelSummary> modelSummaries) {
        this.modelSummaries = modelSummaries;
    }

    public String getImUsername() {
        return imUsername;
    }

    public void setImUsername(String imUsername) {
        this.imUsername = imUsername;
    }

    public List<BindingProductBean> getBindingProducts() {
        return bindingProducts;
    }

    public void setBindingProducts(List<BindingProductBean> bindingProducts) {
        this.bindingProducts = bindingProducts;
    }

    public String getProductsPath() {
        return productsPath;
    }

    public void setProductsPath(String productsPath) {
        this.productsPath = productsPath;
    }

    public boolean isShowContact() {
        return showContact;
    }

    public void setShowContact(boolean showContact) {
        this.showContact = showContact;
    }

    public boolean isShowImContact() {
        return showImContact;
    }

    public void setShowImContact(boolean showImContact) {
        this.showImContact = showImContact;
    }

}
