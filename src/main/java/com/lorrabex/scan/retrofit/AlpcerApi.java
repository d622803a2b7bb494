/*
 * Declares the HTTP endpoints of a Retrofit service as annotated interface methods, from which a
 * Retrofit instance generates an implementation that builds each request from the method's
 * annotations and arguments. Every path lacks a leading slash, so each resolves relative to the
 * base URL the Retrofit instance is built with. Every method except deleteProject returns an
 * RxJava 2 Flowable, and deleteProject returns an Observable, so the Retrofit instance needs an
 * RxJava 2 call adapter. With that adapter the streams are cold: nothing is sent until
 * subscription, and each new subscription sends the request again. Responses arrive in one of
 * three envelope types, BaseResponse, NetResponse or BaseAlpcerResponse, typed by payload where a
 * payload is expected.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.greendao.entity.FactoryUser;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.model.entity.CategoryEntity;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp.model.entity.Pagelist;
import com.lorrabex.scan.mvp.model.entity.RemoteProjectBean;
import com.lorrabex.scan.mvp.model.entity.RentingDetailBean;
import com.lorrabex.scan.mvp.model.entity.SecondHandDetailBean;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.BgmTagBean;
import com.lorrabex.scan.retrofit.response.CategoryBean;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.FactoryProjectBean;
import com.lorrabex.scan.retrofit.response.GetTradedSitesInteractor;
import com.lorrabex.scan.retrofit.response.HeatmapDataBean;
import com.lorrabex.scan.retrofit.response.IncomeCumulationBean;
import com.lorrabex.scan.retrofit.response.IncomeRecEnterpriseProjectBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecGoodsSaleBean;
import com.lorrabex.scan.retrofit.response.IncomeRecMerchantPromotionBean;
import com.lorrabex.scan.retrofit.response.IncomeRecordBean;
import com.lorrabex.scan.retrofit.response.IncomeStatisticBean;
import com.lorrabex.scan.retrofit.response.JoinAgreementBean;
import com.lorrabex.scan.retrofit.response.LeaseOrderInteractor;
import com.lorrabex.scan.retrofit.response.ListFolderBean;
import com.lorrabex.scan.retrofit.response.ManufactureUnifiedOrderInteractor;
import com.lorrabex.scan.retrofit.response.MapOverlayBean;
import com.lorrabex.scan.retrofit.response.MapSearchBean;
import com.lorrabex.scan.retrofit.response.MusicBean;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.OrderDetailAssignedBean;
import com.lorrabex.scan.retrofit.response.OrderDetailUnassignedBean;
import com.lorrabex.scan.retrofit.response.OrderStateInteractor;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentBean;
import com.lorrabex.scan.retrofit.response.PhotographicEquipmentInteractor;
import com.lorrabex.scan.retrofit.response.PreSceneBean;
import com.lorrabex.scan.retrofit.response.ProfileBean;
import com.lorrabex.scan.retrofit.response.ProjectDefaultSettingBean;
import com.lorrabex.scan.retrofit.response.ProjectDetailBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;
import com.lorrabex.scan.retrofit.response.RetainedParamBean;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.retrofit.response.ShootingOrderBean;
import com.lorrabex.scan.retrofit.response.TopBgmBean;
import com.lorrabex.scan.retrofit.response.UpdateInfoBean;
import com.lorrabex.scan.retrofit.response.UploadFileBean;
import com.lorrabex.scan.retrofit.response.VerifyCodeBean;
import com.lorrabex.scan.retrofit.response.WithdrawalRecordBean;
import com.lorrabex.scan.retrofit.response.WithdrawalStatisticBean;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;
import com.lorrabex.scan.retrofit.response.WxUserInfoBean;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit parses each method's annotations the first time that method is invoked, unless the
 * instance validates eagerly, so a malformed annotation here surfaces as an exception at the first
 * call site rather than at creation.
 */
public interface AlpcerApi {

    /*--------------------------- 商家认证接口 start--------------------------*/

    /**
     * @param phoneNumber 商家手机号
     * @param verifyCode  验证码
     * @param fullName    商家名称
     */
    @POST("c/register")
    Flowable<BaseResponse> registerToAlpcer(@Query("phoneNumber") String phoneNumber, @Query("password") String password,
                                            @Query("invitedCode") String invitedCode, @Query("verifyCode") String verifyCode,
                                            @Query("expiredTime") String expiredTime, @Query("hash") String hash,
                                            @Query("fullName") String fullName);

    /**
     * The identityId goes into the path while jsonExtras travels as a single form-encoded field,
     * so a JSON string is sent as one URL-encoded value rather than as a JSON body; a null
     * jsonExtras is simply left out of the form.
     */
    @POST("c/applyIdentity/{identityId}")
    @FormUrlEncoded
    Flowable<BaseAlpcerResponse> applyIdentity(@Path("identityId") long identityId, @Field("jsonExtras") String jsonExtras);

    @Multipart
    @POST("c/uploadBusinessLicense")
    Flowable<BaseAlpcerResponse<UploadFileBean>> uploadBusinessLicense(@Part MultipartBody.Part file);

    /**
     * Takes no arguments, so every call sends an identical GET; the typed NetResponse carries the
     * update information.
     */
    @GET("open/c/zhipaiApp")
    Flowable<NetResponse<UpdateInfoBean>> getUpdateInfo();

    /**
     * All five values travel as query parameters, and any null argument is dropped from the URL
     * rather than sent empty; the verifyCode, expiredTime and hash trio is the same shape that
     * registration sends.
     */
    @POST("c/renewPwd")
    Flowable<NetResponse> resetPassword(@Query("phoneNumber") String phoneNumber, @Query("newPwd") String newPwd,
                                         @Query("verifyCode") String verifyCode, @Query("expiredTime") String expiredTime,
                                         @Query("hash") String hash);


    /*--------------------------- 商家认证接口 end--------------------------*/

    /*--------------------------- mvvm新接口 start---------------------------*/
    @GET("c/retainedParamList")
    Flowable<NetResponse<List<RetainedParamBean>>> getRetainedParamList();

    /**
     * Every map entry becomes one form field in iteration order; Retrofit throws
     * IllegalArgumentException for a null key or value, so callers must strip absent entries
     * before passing the map.
     */
    @POST("c/commitWithdrawalBank")
    @FormUrlEncoded
    Flowable<BaseResponse> commitWithdrawalBank(@FieldMap Map<String, String> fields);

    /**
     * Same form-map rules as the bank variant: null keys or values throw, and every other entry is
     * sent as a field.
     */
    @POST("c/commitWithdrawalWx")
    @FormUrlEncoded
    Flowable<BaseResponse> commitWithdrawalWx(@FieldMap Map<String, String> fields);

    /**
     * Parameterless read; the server must identify the user from whatever the client attaches to
     * every request.
     */
    @GET("c/profile")
    Flowable<NetResponse<ProfileBean>> getProfile();

    /**
     * Returns PhotographicEquipmentBean, the same payload type as the owner-phone lookup, unlike
     * the client-scoped lookup further down, which returns PhotographicEquipmentInteractor.
     */
    @GET("c/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentBean>> getMyPhotographicEquipment();

    /**
     * Values go in the query string, not a body; a null argument is omitted, so only the non-null
     * equipment fields reach the server.
     */
    @POST("c/photographicEquipment/save")
    Flowable<NetResponse<PhotographicEquipmentBean>> saveMyPhotographicEquipment(@Query("equipmentName") String equipmentName,
                                                                                 @Query("imei") String imei, @Query("cameraMac") String cameraMac,
                                                                                 @Query("cameraSerialNumber") String cameraSerialNumber,
                                                                                 @Query("equipmentMac") String equipmentMac,
                                                                                 @Query("spareEquipmentMac") String spareEquipmentMac);

    @POST("c/logoff")
    Flowable<BaseResponse> alpcerLogoff();

    /*--------------------------- mvvm新接口 end---------------------------*/

    /*--------------------------- 阿里云直创应用sso接口 start---------------------------*/

    /**
     * 阿里云direct app 鉴权登录接口
     *
     * @param accessToken   阿里云 access token
     * @param superiorCode  上级准入码
     * @param applicationId 应用第三方编码
     */
    @POST("c/createWorkspace")
    @FormUrlEncoded
    Flowable<BaseAlpcerResponse> aliAuthLogin(@Field("token") String accessToken,
                                              @Field("superiorCode") String superiorCode, @Field("fullname") String applicationId);

    /*--------------------------- 阿里云直创应用sso接口 end---------------------------*/

    @POST("modelvo")
    Flowable<NetResponse<FactoryProjectBean>> createFactoryProject(@Body FactoryProjectBean factoryProjectBean);

    /**
     * Sends the phone number as a query parameter; the result type VerifyCodeBean is the same one
     * the password-reset code request returns.
     */
    @GET("client/register/verifyCode")
    Flowable<NetResponse<VerifyCodeBean>> getRegisterVerificationCode(@Query("phoneNumber") String phoneNumber);

    /**
     * Query parameters are appended in declaration order. For example, clientUid 7, modelUid 42,
     * unitPriceOfTradingSites 500 and numOfTradingSites 3 give
     * client/7/manufacture/native/unifiedOrder?modelUid=42&unitPriceOfTradingSites=500&numOfTradingSites=3.
     */
    @POST("client/{clientUid}/manufacture/native/unifiedOrder")
    Flowable<NetResponse<ManufactureUnifiedOrderInteractor>> getUnifiedOrder(@Path("clientUid") long clientUid, @Query("modelUid") long modelUid, @Query("unitPriceOfTradingSites") long unitPriceOfTradingSites, @Query("numOfTradingSites") int numOfTradingSites);

    /**
     * Each subscription performs exactly one request, so repeated polling of an order needs a
     * resubscription or a repeat operator on the caller's side.
     */
    @POST("wxOrder/polling")
    Flowable<NetResponse<OrderStateInteractor>> getOrderStatus(@Query("out_trade_no") String out_trade_no);

    /**
     * Read-only lookup keyed by the model uid in the path; the count arrives inside
     * GetTradedSitesInteractor.
     */
    @GET("model/{modelUid}/numOfTradedSites")
    Flowable<NetResponse<GetTradedSitesInteractor>> getNumOfTradedSites(@Path("modelUid") long modelUid);

    /**
     * Client-scoped read; the lease order shares its LeaseOrderInteractor type with the leaseStart
     * response.
     */
    @GET("client/{clientUid}/lease")
    Flowable<NetResponse<LeaseOrderInteractor>> getLeaseOrder(@Path("clientUid") long clientUid);

    /**
     * Returns the whole list in one response, with no paging parameters.
     */
    @GET("client/{clientUid}/models")
    Flowable<NetResponse<List<FactoryProjectBean>>> getFactoryProjectListByUserId(@Path("clientUid") long clientUid);

    /**
     * Both ids are long, so swapping ownerUid and userUid still compiles but builds a different
     * URL; the device uuid is added as a query parameter and dropped when null.
     */
    @POST("lease/start/{ownerUid}/{userUid}")
    Flowable<NetResponse<LeaseOrderInteractor>> leaseStart(@Path("ownerUid") long ownerUid, @Path("userUid") long userUid, @Query("mobileDeviceUuid") String mobileDeviceUuid);

    /**
     * Path order is userUid then leaseDetailUid; as with leaseStart, the compiler cannot catch
     * swapped arguments.
     */
    @POST("lease/end/{userUid}/{leaseDetailUid}")
    Flowable<BaseResponse> leaseEnd(@Path("userUid") long userUid, @Path("leaseDetailUid") long leaseDetailUid);

    /**
     * Returns PhotographicEquipmentInteractor, the same type that the update and add endpoints
     * accept as their body.
     */
    @GET("client/{clientUid}/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> getPhotographicEquipment(@Path("clientUid") long clientUid);

    /**
     * The interactor is serialized by the configured converter as the request body; Retrofit
     * rejects a null body with IllegalArgumentException.
     */
    @PATCH("photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> updatePhotographicEquipment(@Body PhotographicEquipmentInteractor photographicEquipmentInteractor);

    /**
     * Shares path and body type with the PATCH above, so only the HTTP method separates adding
     * from updating.
     */
    @POST("photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentInteractor>> addPhotographicEquipment(@Body PhotographicEquipmentInteractor photographicEquipmentInteractor);

    /**
     * The phone number becomes a path segment and is URL-encoded; a null value throws instead of
     * producing an empty segment.
     */
    @GET("owner/{phoneNumber}/photographicEquipment")
    Flowable<NetResponse<PhotographicEquipmentBean>> getPhotographicEquipmentByOwnerPN(@Path("phoneNumber") String phoneNumber);

    /**
     * A bodyless POST with only the model uid in the path; the result carries no payload type.
     */
    @POST("model/{modelUid}/activateSolver")
    Flowable<BaseResponse> activateSolver(@Path("modelUid") long modelUid);

    @GET("c/my/statisticalSummary/canWithdrawal")
    Flowable<NetResponse<WithdrawalStatisticBean>> getWithdrawalStatistic();

    /**
     * An array query parameter is expanded into one pair per non-null element, so states {"A","B"}
     * with pageNum 1 and pageSize 20 gives states=A&states=B&q=...&pageNum=1&pageSize=20, with q
     * left out when null.
     */
    @GET("c/withdrawalList")
    Flowable<NetResponse<Pagelist<WithdrawalRecordBean>>> getWithdrawalRecords(@Query("states") String[] states,
                                                                               @Query("q") String q, @Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    /**
     * Parameterless summary read; its counterpart for one month follows.
     */
    @GET("c/my/cumulativeSummary")
    Flowable<NetResponse<IncomeCumulationBean>> getIncomeCumulation();


    /**
     * The Java parameter yearMonth is sent under the key trade_date, and its string is passed
     * through as given, with no date formatting applied here.
     */
    @GET("c/my/statisticalSummary")
    Flowable<NetResponse<IncomeStatisticBean>> getIncomeStatistic(@Query("trade_date") String yearMonth);

    /**
     * All the income-list endpoints from here on share one shape: startTime and endTime strings
     * passed through unformatted (and omitted when null) and primitive pageNum and pageSize that
     * are always sent.
     */
    @GET("c/my/receiptSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getReceiptSaleIncomes(@Query("startTime") String startTime,
                                                                             @Query("endTime") String endTime,
                                                                             @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging shape as the other income lists, with IncomeRecordBean rows.
     */
    @GET("c/fcRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectIncomes(@Query("startTime") String startTime,
                                                                         @Query("endTime") String endTime,
                                                                         @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);


    /**
     * Differs from the neighbouring income lists only in its row type,
     * IncomeRecEnterpriseProjectBean.
     */
    @GET("c/enterpriseProjectRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecEnterpriseProjectBean>>> getEnterpriseProjectIncomes(@Query("startTime") String startTime,
                                                                                                 @Query("endTime") String endTime,
                                                                                                 @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same shape and IncomeRecordBean row type as the receipt-sale list, under a different path.
     */
    @GET("c/my/middleSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getMiddleSaleIncomes(@Query("startTime") String startTime,
                                                                            @Query("endTime") String endTime,
                                                                            @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging shape as the other income lists, with IncomeRecordBean rows.
     */
    @GET("c/projectTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getProjectPromotionIncomes(@Query("startTime") String startTime,
                                                                                  @Query("endTime") String endTime,
                                                                                  @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Rows use IncomeRecMerchantPromotionBean, so this list cannot share a parser with the
     * IncomeRecordBean lists.
     */
    @GET("c/ministore/businessmanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecMerchantPromotionBean>>> getMerchantPromotionIncomes(@Query("startTime") String startTime,
                                                                                                 @Query("endTime") String endTime,
                                                                                                 @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Rows use IncomeRecGoodsPromotionBean, the same type as the union variant below.
     */
    @GET("c/ministore/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getGoodsPromotionIncomes(@Query("startTime") String startTime,
                                                                                           @Query("endTime") String endTime,
                                                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Rows use IncomeRecGoodsSaleBean; the time and paging parameters match the other income
     * lists.
     */
    @GET("c/ministore/productSaleRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsSaleBean>>> getGoodsSaleIncomes(@Query("startTime") String startTime,
                                                                                 @Query("endTime") String endTime,
                                                                                 @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same paging shape as the other income lists, with IncomeRecordBean rows.
     */
    @GET("c/flowTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getFlowPromotionIncomes(@Query("startTime") String startTime,
                                                                               @Query("endTime") String endTime, @Query("pageNum") int pageNum,
                                                                               @Query("pageSize") int pageSize);

    /**
     * Path differs from the non-union goods-promotion list only by the union segment; the row type
     * is the same.
     */
    @GET("c/ministore/union/consumerTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecGoodsPromotionBean>>> getUnionGoodsPromotionIncomes(@Query("startTime") String startTime,
                                                                                                @Query("endTime") String endTime,
                                                                                                @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same parameters as the other income lists, with IncomeRecordBean rows.
     */
    @GET("c/adTotalRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdTotalIncomes(@Query("startTime") String startTime,
                                                                         @Query("endTime") String endTime
            , @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same parameters as the other income lists, with IncomeRecordBean rows.
     */
    @GET("c/my/scanTgRevenues")
    Flowable<NetResponse<Pagelist<IncomeRecordBean>>> getAdPromotionTaskIncomes(@Query("startTime") String startTime,
                                                                                 @Query("endTime") String endTime,
                                                                                 @Query("pageNum") int pageNum,
                                                                                 @Query("pageSize") int pageSize);

    /**
     * The three shooting-order lists share one signature; a null q is left out of the URL, while
     * pageNum and pageSize are always sent.
     */
    @GET("c/unassignedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnassignedShootingOrders(@Query("q") String q,
                                                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same parameters and ShootingOrderBean rows as the unassigned list, under a different path.
     */
    @GET("c/uncompletedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getUnfinishedShootingOrders(@Query("q") String q,
                                                                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Same parameters and ShootingOrderBean rows as the other shooting-order lists.
     */
    @GET("c/completedShootDemands")
    Flowable<NetResponse<Pagelist<ShootingOrderBean>>> getFinishedShootingOrders(@Query("q") String q,
                                                                                  @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * An unassigned order is addressed by demandId and yields OrderDetailUnassignedBean; assigned
     * orders below use a different path and bean.
     */
    @GET("c/unassignedShootDemand/{demandId}/detail")
    Flowable<NetResponse<OrderDetailUnassignedBean>> getOrderDetailUnassigned(@Path("demandId") long demandId);

    /**
     * Yields OrderDetailAssignedBean, a different payload from the unassigned detail.
     */
    @GET("c/allocatedShootDemand/{id}/detail")
    Flowable<NetResponse<OrderDetailAssignedBean>> getOrderDetailAssigned(@Path("id") long id);

    /**
     * The cancellation sends its action as a query parameter and returns a BaseAlpcerResponse,
     * whereas grab and complete return BaseResponse, so callers must read the envelope that
     * matches each call.
     */
    @POST("c/allocatedShootDemand/{demandId}/status")
    Flowable<BaseAlpcerResponse> cancelAssignedShootingOrder(@Path("demandId") long demandId, @Query("action") String action);

    /**
     * Bodyless POST keyed by the demand id in the path.
     */
    @POST("c/grabShootDemand/{demandId}/grab")
    Flowable<BaseResponse> grabShootingOrder(@Path("demandId") long demandId);

    /**
     * Uses the id path form of the allocated demand, the same form as the assigned detail lookup.
     */
    @POST("c/allocatedShootDemand/{id}/completed")
    Flowable<BaseResponse> completeAddOrderWorks(@Path("id") long id);

    /**
     * Six form fields; msgBody is form-URL-encoded as one value whatever its content, and any null
     * field is omitted from the form.
     */
    @FormUrlEncoded
    @POST("im/c/commitMessage")
    Flowable<BaseAlpcerResponse> commitImMessage(@Field("targetType") String targetType, @Field("targetId") String targetId,
                                                 @Field("fromAppKey") String fromAppKey, @Field("fromPkgName") String fromPkgName,
                                                 @Field("msgType") String msgType, @Field("msgBody") String msgBody);

    /**
     * Parameterless GET under the open/ prefix, returning a list of DistributeDataBean.
     */
    @GET("open/search/distributeData")
    Flowable<BaseAlpcerResponse<List<DistributeDataBean>>> getDistributeData();

    /**
     * uploaderUid is a boxed Long, so passing null drops it from the query; bizTypes is one
     * string, so several types must be joined by the caller.
     */
    @GET("open/aMap/layerOptionsList")
    Flowable<BaseAlpcerResponse<List<MapOverlayBean>>> getMapOverlays(@Query("uploaderUid") Long uploaderUid, @Query("bizTypes") String bizTypes);

    /**
     * The primitive scale is always sent through its string form; for example, 0.5 gives
     * scale=0.5.
     */
    @GET("open/search/heatmapData")
    Flowable<BaseAlpcerResponse<List<HeatmapDataBean>>> getHeatmapData(@Query("scale") double scale);

    /**
     * Unlike the withdrawal list, states here is a single string, so several values must be joined
     * before the call rather than passed as repeated parameters.
     */
    @GET("c/metaSceneShowList")
    Flowable<BaseAlpcerResponse<List<MetaSceneBean>>> getMyMetaScenes(@Query("sceneTypes") String sceneTypes,
                                                                       @Query("states") String states);


    /**
     * The whole list is serialized by the converter into one request body, so all the scenes are
     * committed in a single request.
     */
    @POST("c/metaScene")
    Flowable<BaseAlpcerResponse> commitMetaScenes(@Body List<MetaSceneBean> metaScenes);

    /**
     * PUT replaces the scene's edit data with the serialized bean, addressed by the id in the
     * path.
     */
    @PUT("c/metaScene/{id}/editData")
    Flowable<BaseAlpcerResponse> editMetaScene(@Path("id") long id, @Body MetaSceneBean bean);

    /**
     * Reads the agreement for one bizType; saveJoinAgreement at the end of the interface posts to
     * the same path as multipart.
     */
    @GET("c/checkInProtocol")
    Flowable<NetResponse<JoinAgreementBean>> getJoinAgreement(@Query("bizType") String bizType);

    /**
     * The phone number and full name travel as query parameters, and either is omitted when null.
     */
    @POST("model/{uid}/distribute")
    Flowable<BaseAlpcerResponse> distributeModel(@Path("uid") long modelUid, @Query("phoneNumber") String phoneNumber,
                                           @Query("fullName") String fullName);

    /**
     * The read goes through the guest/ prefix, and the matching write below uses the non-guest
     * path.
     */
    @GET("guest/model/{uid}/settings")
    Flowable<BaseAlpcerResponse<ProjectDefaultSettingBean>> getProjectDefaultSettings(@Path("uid") long modelId);

    /**
     * All five flags are primitive booleans, so every call sends all five as "true" or "false"
     * form fields; none can be left out, and the caller supplies current values for flags it does
     * not mean to change.
     */
    @FormUrlEncoded
    @PATCH("model/{uid}/settings/attr")
    Flowable<BaseAlpcerResponse> setProjectDefaultSettings(@Path("uid") long modelUid,
                                                           @Field("autoMoveEnabled") boolean enableAutoMove,
                                                           @Field("autoRotateEnabled") boolean enableAutoRotate,
                                                           @Field("gyEnabled") boolean enableGravitySensing,
                                                           @Field("thumbEnabled") boolean enableShowIcon,
                                                           @Field("moved") boolean isMoved);

    /**
     * Read of the model's edit information, keyed by uid.
     */
    @GET("model/{uid}/edit/info")
    Flowable<BaseAlpcerResponse<ProjectEditInfoBean>> getProjectEditInfo(@Path("uid") long uid);

    /**
     * Detail read under the open/ prefix, keyed by modelUid.
     */
    @GET("open/model/{modelUid}/detail")
    Flowable<BaseAlpcerResponse<ProjectDetailBean>> getProjectDetail(@Path("modelUid") long modelUid);

    /**
     * Width and height are primitive longs and are always sent, so both dimensions go out
     * together.
     */
    @PATCH("model/{uid}/cover/attr")
    Flowable<BaseAlpcerResponse> setProjectCoverAttr(@Path("uid") long modelUid, @Query("w") long coverWidth, @Query("h") long coverHeight);

    /**
     * Every attribute is a String or a boxed Double, so nulls are dropped and only supplied
     * attributes are sent; for example, uid 5 with only a name gives PATCH model/5/attr?name=...
     * The same path is also declared by modifyProjectAttr with different parameters.
     */
    @PATCH("model/{uid}/attr")
    Flowable<BaseAlpcerResponse> updateModelAttr(@Path("uid") long modelUid,
                                            @Query("name") String modelName,
                                            @Query("poiName") String poiName,
                                            @Query("address") String address,
                                            @Query("adCode") String adCode,
                                            @Query("longitude") Double longitude,
                                            @Query("latitude") Double latitude,
                                            @Query("desc") String desc,
                                            @Query("contact") String contact,
                                            @Query("note") String note);

    /**
     * All tags travel in one args query string under the v2 prefix, so any encoding of several
     * tags into it is the caller's job.
     */
    @PUT("v2/model/{uid}/tags")
    Flowable<BaseAlpcerResponse> saveTags(@Path("uid") long modelUid, @Query("args") String args);

    /**
     * The appId, originId and path values are sent as form fields against the works uid.
     */
    @POST("c/works/{worksUid}/wxStoreEdit")
    @FormUrlEncoded
    Flowable<BaseAlpcerResponse> saveWorkExpressWxStoreInfo(@Path("worksUid") long worksUid, @Field("appId") String appId,
                                                            @Field("originId") String originId, @Field("path") String path);

    /**
     * Read counterpart of the express save below, on the model/{worksUid} path.
     */
    @GET("model/{worksUid}/express")
    Flowable<BaseAlpcerResponse<WorkExpressBean>> getWorkExpressInfo(@Path("worksUid") long worksUid);

    /**
     * The primitive expressType is always sent as a form field.
     */
    @FormUrlEncoded
    @PUT("model/{worksUid}/express/attr")
    Flowable<BaseAlpcerResponse> saveWorkExpressInfo(@Path("worksUid") long worksUid, @Field("expressType") int expressType);

    /**
     * rank is a boxed Integer, so passing null renames a scene without sending a rank, and a null
     * sceneName likewise changes only the rank.
     */
    @PATCH("model/{uid}/scene/{sceneUid}")
    Flowable<NetResponse<SceneBean>> updateModelScene(@Path("uid") long modelUid,
                                                   @Path("sceneUid") long sceneUid,
                                                   @Query("sceneName") String sceneName,
                                                   @Query("rank") Integer rank);

    /**
     * Scene identifiers and fields come entirely from the serialized body, since the path has no
     * placeholders.
     */
    @POST("scene")
    Flowable<NetResponse<SceneBean>> addModelScene(@Body SceneBean sceneBean);

    /**
     * Returns an untyped NetResponse, so no payload is expected beyond the envelope.
     */
    @DELETE("model/{uid}/scene/{sceneUid}")
    Flowable<NetResponse> deleteModelScene(@Path("uid") long modelUid,
                                        @Path("sceneUid") long sceneUid);

    /**
     * The uid is a String here, while updateModelAttr uses a long on the same path; the Boolean
     * flags are omitted when null.
     */
    @PATCH("model/{modelUid}/attr")
    Flowable<BaseResponse> modifyProjectAttr(@Path("modelUid") String modelUid, @Query("name") String modelName,
                                             @Query("desc") String modelLab, @Query("opened") Boolean opened,
                                             @Query("finished") Boolean finished);

    /**
     * The tags value goes in the query string, not in the multipart body, next to the unnamed file
     * part.
     */
    @Multipart
    @POST("bgm/file")
    Flowable<BaseAlpcerResponse<MusicBean>> uploadMyMusic(@Part MultipartBody.Part file, @Query("tags") String tags);

    /**
     * A null bgmSongName is dropped from the query; paging values are always sent.
     */
    @GET("bgms")
    Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getBgms(@Query("bgmSongName") String bgmSongName,
                                                                           @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The price is converted with Double.toString, so 99.5 becomes sellingPrice=99.5, but
     * 10000000.0 becomes sellingPrice=1.0E7.
     */
    @POST("model/{uid}/sellTo")
    Flowable<BaseAlpcerResponse> sellProject(@Path("uid") long modelUid, @Query("phoneOrCode") String phoneNumberOrInviteCode,
                                       @Query("sellingPrice") double sellingPrice, @Query("remark") String notes);

    /**
     * Same paging as getBgms, filtered by one tag string.
     */
    @GET("bgms/tag")
    Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getBgmsByTag(@Query("tag") String tag,
                                                                                @Query("pageNum") int pageNum,
                                                                                @Query("pageSize") int pageSize);

    /**
     * Links one background-music uid to one model uid through two path segments, with no body.
     */
    @POST("model/{modelUid}/bgm/{bgmUid}/correlation")
    Flowable<BaseAlpcerResponse> correlateModelBgm(@Path("modelUid") long modelUid, @Path("bgmUid") long bgmUid);

    /**
     * Parameterless tag list read.
     */
    @GET("bgm/tags")
    Flowable<BaseAlpcerResponse<List<BgmTagBean>>> getBgmTags();

    /**
     * The caller supplies rand, so each distinct value builds a distinct URL and any URL-keyed
     * HTTP cache cannot serve a repeat.
     */
    @GET("rand/bgm")
    Flowable<BaseAlpcerResponse<Pagelist<BackgroundMusicEntity>>> getRecommendedBgms(@Query("rand") long randInt,
                                                                                      @Query("pageNum") int pageNum,
                                                                                      @Query("pageSize") int pageSize);

    /**
     * The payload is a map from string keys to lists of TopBgmBean, requested with one top string.
     */
    @GET("top/bgm")
    Flowable<BaseAlpcerResponse<Map<String, List<TopBgmBean>>>> getTopBgms(@Query("top") String top);

    /**
     * Scenes are read from the model path; the guest preScenes read below returns a different bean
     * type.
     */
    @GET("model/{uid}/scenes")
    Flowable<NetResponse<List<SceneBean>>> getModelScenes(@Path("uid") long modelUid);

    /**
     * Read through the guest prefix, returning a list of PreSceneBean.
     */
    @GET("guest/model/{uid}/preScenes")
    Flowable<NetResponse<List<PreSceneBean>>> getModelPreScenes(@Path("uid") long modelUid);

    /**
     * Only the contact is sent, as a query parameter dropped when null.
     */
    @PATCH("model/{uid}/oss/attr")
    Flowable<BaseResponse> modifyProjectOssAttr(@Path("uid") long modelUid, @Query("contact") String contact);

    /**
     * A null onLined is dropped from the query, leaving a request with no state value.
     */
    @PATCH("model/{uid}/onLined")
    Flowable<BaseResponse> setProjectOnlineStatus(@Path("uid") String modelUid, @Query("onLined") Boolean onLined);

    /**
     * Add and delete share this path and differ only by HTTP method; the tags string is
     * URL-encoded as a single path value.
     */
    @DELETE("model/{modelUid}/tags/{tags}")
    Flowable<BaseResponse> deleteProjectTagsInModel(@Path("modelUid") String modelUid, @Path("tags") String tags);

    /**
     * Mirror of the delete above with POST; the uid and tags are Strings here.
     */
    @POST("model/{modelUid}/tags/{tags}")
    Flowable<BaseResponse> addProjectTagsToModel(@Path("modelUid") String modelUid, @Path("tags") String tags);

    /**
     * The three logo uploads differ only by path suffix; each takes one unnamed, caller-built file
     * part.
     */
    @Multipart
    @POST("model/{worksUid}/apartment_logo")
    Flowable<BaseAlpcerResponse> uploadPlan(@Path("worksUid") long worksUid, @Part MultipartBody.Part file);

    /**
     * Same multipart shape as the plan and logo uploads.
     */
    @Multipart
    @POST("model/{worksUid}/express_logo")
    Flowable<BaseAlpcerResponse> uploadCityExpress(@Path("worksUid") long worksUid, @Part MultipartBody.Part file);

    /**
     * Same multipart shape as the plan and city-express uploads.
     */
    @Multipart
    @POST("model/{worksUid}/business_logo")
    Flowable<BaseAlpcerResponse> uploadLogo(@Path("worksUid") long worksUid, @Part MultipartBody.Part file);

    /**
     * Identifies the object by ossObjectKey in the query; a null key is omitted from the URL.
     */
    @DELETE("model/{worksUid}/oss")
    Flowable<BaseAlpcerResponse> deleteWorkOssObject(@Path("worksUid") long worksUid, @Query("ossObjectKey") String ossObjectKey);

    /**
     * Every flag is a boxed Boolean, so any flag passed as null is left out of the query.
     */
    @PUT("model/{worksUid}/oss/attr")
    Flowable<BaseAlpcerResponse> registerWorkOssAttr(@Path("worksUid") long worksUid, @Query("isCustom") Boolean isCustom,
                                                     @Query("isSystem") Boolean isSystem, @Query("name") Boolean name,
                                                     @Query("height") Boolean height, @Query("width") Boolean width);

    /**
     * Delete counterpart of the renting detail set and get below.
     */
    @DELETE("model/{worksUid}/rentingDetail")
    Flowable<BaseAlpcerResponse> deleteRentingDetail(@Path("worksUid") long worksUid);

    /**
     * Delete counterpart of the second-hand detail set and get below.
     */
    @DELETE("model/{worksUid}/secondHandDetail")
    Flowable<BaseAlpcerResponse> deleteSecondHandDetail(@Path("worksUid") long worksUid);

    /**
     * Read of the renting detail for one works uid.
     */
    @GET("model/{worksUid}/rentingDetail")
    Flowable<BaseAlpcerResponse<RentingDetailBean>> getRentingDetail(@Path("worksUid") long worksUid);

    /**
     * Read of the second-hand detail for one works uid.
     */
    @GET("model/{worksUid}/secondHandDetail")
    Flowable<BaseAlpcerResponse<SecondHandDetailBean>> getSecondHandDetail(@Path("worksUid") long worksUid);

    /**
     * Price and area are primitive floats, always sent through Float.toString, so 85.5f becomes
     * rentalPrice=85.5; String fields are dropped when null.
     */
    @FormUrlEncoded
    @POST("model/{worksUid}/rentingDetail")
    Flowable<BaseAlpcerResponse> setRentingDetail(@Path("worksUid") long worksUid, @Field("rentalPrice") float rentalPrice,
                                                  @Field("area") float area, @Field("rentalMode") String rentalMode,
                                                  @Field("roomNum") int roomNum, @Field("hallNum") int hallNum,
                                                  @Field("bathroomNum") int bathroomNum, @Field("orientation") String orientation,
                                                  @Field("renovation") String renovation);

    /**
     * floor and propertyAge are boxed Integers and can be omitted with null, while price, area and
     * room counts are primitives and are always sent.
     */
    @FormUrlEncoded
    @POST("model/{worksUid}/secondHandDetail")
    Flowable<BaseAlpcerResponse> setSecondHandDetail(@Path("worksUid") long worksUid, @Field("totalPrice") float totalPrice,
                                                     @Field("area") float area, @Field("roomNum") int roomNum,
                                                     @Field("hallNum") int hallNum, @Field("bathroomNum") int bathroomNum,
                                                     @Field("orientation") String orientation,
                                                     @Field("renovation") String renovation,
                                                     @Field("floor") Integer floor, @Field("propertyRight") String propertyRight,
                                                     @Field("propertyType") String propertyType, @Field("propertyAge") Integer propertyAge);

    /**
     * The finished state comes back as a string-to-string map, not as a typed bean.
     */
    @GET("model/{modelUid}/finished")
    Flowable<NetResponse<Map<String, String>>> getFinished(@Path("modelUid") long modelUid);

    /**
     * The primitive boolean is always sent, as finished=true or finished=false.
     */
    @PATCH("model/{modelUid}/finished")
    Flowable<BaseResponse> updateFinished(@Path("modelUid") long modelUid, @Query("finished") boolean finished);

    /**
     * The uid is a String path value here, unlike the long uids of most model endpoints.
     */
    @GET("model/{modelUid}/tags/all")
    Flowable<NetResponse<List<String>>> getAllProjectTags(@Path("modelUid") String modelUid);

    /**
     * Pairs with resetPassword, which sends back the verification code this request triggers.
     */
    @GET("client/forgetPwd/verifyCode")
    Flowable<NetResponse<VerifyCodeBean>> getResetPwdVerificationCode(@Query("phoneNumber") String phoneNumber);

    /**
     * The only endpoint returning an Observable, so callers compose it without Flowable
     * backpressure operators.
     */
    @DELETE("model/{uid}")
    Observable<BaseAlpcerResponse> deleteProject(@Path("uid") long uid);

    /*--------------------------- v2接口 start---------------------------*/
    @GET("open/categories")
    Flowable<BaseAlpcerResponse<List<CategoryEntity>>> getCategories();

    /**
     * The category id is a String path value and is URL-encoded.
     */
    @GET("open/category/{id}/tags")
    Flowable<BaseAlpcerResponse<List<String>>> getTagsByCategory(@Path("id") String id);

    /**
     * Every filter is a String or a boxed number, so any null filter is omitted; the Java names
     * differ from the keys, q being sent as keyword and ad as adCode.
     */
    @GET("open/map/search")
    Flowable<BaseAlpcerResponse<Pagelist<MapSearchBean>>> mapSearch(@Query("keyword") String q, @Query("adCode") String ad,
                                                                    @Query("category") String category,
                                                                    @Query("categoryId") Integer categoryId, @Query("tags") String tags,
                                                                    @Query("sortName") String sortName, @Query("order") String order,
                                                                    @Query("minLongitude") Double minLongitude,
                                                                    @Query("minLatitude") Double minLatitude,
                                                                    @Query("maxLongitude") Double maxLongitude,
                                                                    @Query("maxLatitude") Double maxLatitude);

    /**
     * A null keyword is dropped from the query, while paging values are always sent.
     */
    @GET("c/dbWorksList")
    Flowable<NetResponse<Pagelist<RemoteProjectBean>>> getRemoteProjects(@Query("keyword") String keyword,
                                                                          @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Reads the categories attached to one works uid.
     */
    @GET("c/works/{worksUid}/categories")
    Flowable<BaseAlpcerResponse<List<CategoryBean>>> getWorksCategories(@Path("worksUid") long worksUid);

    /**
     * Parameterless read of the Wx user information.
     */
    @GET("c/wx/user/info")
    Flowable<NetResponse<WxUserInfoBean>> getWxUserInfo();

    /**
     * The username argument is sent under the form key phone; the body is deserialized straight
     * into the FactoryUser entity type.
     */
    @FormUrlEncoded
    @POST("c/login")
    Flowable<NetResponse<FactoryUser>> login(@Field("phone") String username,@Field("password") String password);

    /**
     * folderId is a boxed Long, so null gives disk/folder/list/9 with no query for userUid 9,
     * while a value adds ?folderId=....
     */
    @GET("disk/folder/list/{userUid}")
    Flowable<NetResponse<ListFolderBean>> getDiskFolderFiles(@Path("userUid") long userUid, @Query("folderId") Long folderId);

    /**
     * Mixes an unnamed file part with a part named bizType, whose RequestBody carries the content
     * type chosen by the caller.
     */
    @Multipart
    @POST("c/checkInProtocol")
    Flowable<BaseResponse> saveJoinAgreement(@Part MultipartBody.Part file, @Part("bizType") RequestBody bizType);
}
