/*
 * Gathers the project-editing requests of the settings screen, each a one-line delegate to the
 * shared API client that returns a Flowable. They cover reading edit info; uploading music, plans,
 * logos and city-express files; linking music to a model; updating attributes, tags and default
 * switches; setting the cover; and managing express and OSS object data. No state is held, so the
 * calls are independent, and any ordering, such as uploading music before linking it, is up to the
 * caller.
 */
package com.lorrabex.scan.mvp2.model;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.BaseClient;
import com.lorrabex.scan.retrofit.response.CategoryBean;
import com.lorrabex.scan.retrofit.response.MusicBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.MultipartBody;

public class ProjectSettingModel {

    public Flowable<BaseAlpcerResponse<ProjectEditInfoBean>> getProjectEditInfo(long id){
        // Returns the editable info for one project id.
        return BaseClient.getAlpcerApi().getProjectEditInfo(id);
    }

    /**
     * The caller must already have built the file as a multipart part; the user id goes along as a
     * separate argument.
     */
    public Flowable<BaseAlpcerResponse<MusicBean>> uploadMyMusic(MultipartBody.Part file, String userId){
        return BaseClient.getAlpcerApi().uploadMyMusic(file, userId);
    }

    /**
     * The music id comes first and the model id second; both are long, so swapping them still
     * compiles.
     */
    public Flowable<BaseAlpcerResponse> correlateModelBgm(long bgmId, long modelId){
        return BaseClient.getAlpcerApi().correlateModelBgm(bgmId, modelId);
    }

    /**
     * Boxed Double lets either coordinate be null; all ten values keep this exact order on the way
     * out.
     */
    public Flowable<BaseAlpcerResponse> updateModelAttr(long modelId,
                                                        String userId,                //  用于验证当前登录者
                                                        String locationText,          //  地址全称
                                                        String address,               //  详细地址
                                                        String detailedAddress,       //  门牌号地址
                                                        Double longitude,             //  经度
                                                        Double altitude,              //  纬度
                                                        String name,                  //  模型名称
                                                        String descript,              //  模型描述
                                                        String provide){                //  作者类型

        return BaseClient.getAlpcerApi().updateModelAttr(modelId, userId, locationText, address, detailedAddress, longitude, altitude, name, descript, provide);
    }

    /**
     * Tags travel as one JSON string that the caller serialises before calling.
     */
    public Flowable<BaseAlpcerResponse> saveTags(long modelId, String saveTagsListJson){//  模型ID  模型标签的json string

        return BaseClient.getAlpcerApi().saveTags(modelId, saveTagsListJson);
    }

    /**
     * All five switches are sent together, so changing one means passing the current values of the
     * other four as well.
     */
    public Flowable<BaseAlpcerResponse> setProjectDefaultSettings(long modelId,//   模型Id
                                                                   boolean hotspot,      //   热点开关
                                                                  boolean navigation,//   地图浏览(导航)开关
                                                                  boolean measurehouse,    //   量房功能全局开关
                                                                  boolean vr,         //   虚拟漫游开关
                                                                  boolean qrAlways){          //   模型分享相关二维码开关
        return BaseClient.getAlpcerApi().setProjectDefaultSettings(modelId, hotspot, navigation, measurehouse, vr, qrAlways);
    }


    /**
     * Three longs in a row: id, model id and drawing id are easy to swap, and none are checked
     * here.
     */
    public Flowable<BaseAlpcerResponse> setProjectCoverAttr(long id,
                                                            long modelId,   //模型id
                                                            long drawingId  //贴图ID
    ){
        return BaseClient.getAlpcerApi().setProjectCoverAttr(id, modelId, drawingId);
    }

    /**
     * Each of the three upload methods sends a single multipart part together with one work id.
     */
    public Flowable<BaseAlpcerResponse> uploadPlan(//  当前作品的id
                                                    long id,
                                                    MultipartBody.Part files) {
        return BaseClient.getAlpcerApi().uploadPlan(id, files);
    }

    public Flowable<BaseAlpcerResponse> uploadLogo(long id,//  当前作品的id
                                                    MultipartBody.Part files){
        return BaseClient.getAlpcerApi().uploadLogo(id, files);
    }

    public Flowable<BaseAlpcerResponse> uploadCityExpress(//  当前作品的id
                                                           long id,
                                                           MultipartBody.Part files) {
        return BaseClient.getAlpcerApi().uploadCityExpress(id, files);
    }

    /**
     * Returns the express info bean for one work.
     */
    public Flowable<BaseAlpcerResponse<WorkExpressBean>> getWorkExpressInfo(long id){
        return BaseClient.getAlpcerApi().getWorkExpressInfo(id);
    }

    /**
     * The int type is forwarded unchanged with the work id.
     */
    public Flowable<BaseAlpcerResponse> saveWorkExpressInfo(long id, //  当前作品的id
                                                            int type){
        return BaseClient.getAlpcerApi().saveWorkExpressInfo(id, type);
    }

    /**
     * Sends the work id with the object's URL string, unchanged.
     */
    public Flowable<BaseAlpcerResponse> deleteWorkOssObject(long id, //  当前作品的id
                                                            String ossObjectUrl){ //  物件在OSS中的地址
        return BaseClient.getAlpcerApi().deleteWorkOssObject(id, ossObjectUrl);
    }

    /**
     * 覆盖物件的属性
     */
    public Flowable<BaseAlpcerResponse> registerWorkOssAttr(long id, Boolean isCustom, Boolean isSystem, Boolean name, Boolean height, Boolean width){
        // Every flag is a boxed Boolean, so any may be null; name, height and width are flags here
        // too, not values.
        return BaseClient.getAlpcerApi().registerWorkOssAttr(id, isCustom, isSystem, name, height, width);
    }

    /**
     * The three app strings go with the work id in the order id, path, name.
     */
    public Flowable<BaseAlpcerResponse> saveWorkExpressWxStoreInfo(long modelId, String appId, String appPath, String appName){//  作品id
        return BaseClient.getAlpcerApi().saveWorkExpressWxStoreInfo(modelId, appId, appPath, appName);
    }

    /**
     * Same API call as in the tags model, so both screens see the same categories for a work.
     */
    public Flowable<BaseAlpcerResponse<List<CategoryBean>>> getWorksCategories(long worksId){
        return BaseClient.getAlpcerApi().getWorksCategories(worksId);
    }

}
