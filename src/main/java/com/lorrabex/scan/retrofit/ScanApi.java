/*
 * Declares the HTTP endpoints that Retrofit turns into client calls for projects, floor plan
 * pictures and lines, standing positions, workers and their colours, scan file uploads, and card
 * directory listings. Relative paths resolve against the base URL of the Retrofit instance, while
 * an absolute path or an @Url argument replaces it. Flowable and Observable methods send nothing
 * until subscribed; saveLine and deleteLine return Call, which the caller runs with execute or
 * enqueue. Most responses are typed as BaseResponse, NetResponse or another wrapper, while the
 * ResponseBody methods hand back the raw body without JSON conversion.
 */
package com.lorrabex.scan.retrofit;

import com.lorrabex.scan.greendao.entity.CameraEntity;
import com.lorrabex.scan.greendao.entity.FaroEntity;
import com.lorrabex.scan.greendao.entity.FaroPlyPicEntity;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.greendao.entity.Line;
import com.lorrabex.scan.greendao.entity.Project;
import com.lorrabex.scan.greendao.entity.User;
import com.lorrabex.scan.greendao.entity.UserColor;
import com.lorrabex.scan.mvp.model.entity.AppVersion;
import com.lorrabex.scan.retrofit.response.AllProjectResponse;
import com.lorrabex.scan.retrofit.response.AtlasResponse;
import com.lorrabex.scan.retrofit.response.BaiduLocationResult;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.DataAndExtraResponse;
import com.lorrabex.scan.retrofit.response.NetResponse;
import com.lorrabex.scan.retrofit.response.StandThetaResponse;
import com.lorrabex.scan.retrofit.response.StandingPosition;
import com.lorrabex.scan.retrofit.response.UpImgResponse;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ScanApi {

    /**
     * The absolute URL bypasses the base URL, and the result is not one of the app's response
     * wrappers. Retrofit omits any query parameter passed as null.
     */
    @GET("http://api.map.baidu.com/geocoder/v2/")
    Observable<BaiduLocationResult> getBaiduLocation(@Query("coordtype") String coordtype, @Query("location") String location,
                                                     @Query("output") String output, @Query("pois") String pois, @Query("ak") String ak);

    @GET("file/getAppVersion")
    Flowable<NetResponse<AppVersion>> getAppVersion(@Query("appType") String appType);

    /**
     * Project
     */
    @GET("project/getAllProjectList")
    Observable<NetResponse<List<Project>>> getAllProjectList(@Query("companyName") String companyName,
                                                             @Query("page") int page,
                                                             @Query("pageSize") int pageSize);

    /**
     * page and pageSize are primitives, so they are always sent; userId is a long here, while
     * other lookups pass ids as strings.
     */
    @GET("project/getProjectListByUserId")
    Observable<NetResponse<List<Project>>> getProjectListByUserId(@Query("userId") long userId,
                                                                  @Query("page") int page,
                                                                  @Query("pageSize") int pageSize);

    /**
     * The project model is serialized as the request body by the configured converter; editProject
     * sends the same type and differs only in path.
     */
    @POST("project/createProject")
    Flowable<BaseResponse> createProject(@Body AllProjectResponse.DataBean projectModel);

    @POST("project/editProject")
    Flowable<BaseResponse> editProject(@Body AllProjectResponse.DataBean projectModel);

    /**
     * The deletion is keyed by project name rather than id and is sent as a GET with the name
     * URL-encoded in the query.
     */
    @GET("project/deleteProjectByProjectName")
    Flowable<BaseResponse> deleteProject(@Query("projectName") String projectName);

    /**
     * All ids travel in one query string, so whatever separator the caller joins them with reaches
     * the server unchanged apart from URL encoding.
     */
    @GET("project/deleteProjectByProjectIds")
    Observable<NetResponse<String>> batchDeleteProjects(@Query("projectIds") String projectIds);

    /**
     * The form-encoded body carries the ids as a single field string.
     */
    @FormUrlEncoded
    @POST("project/deleteFloorPlanPictureByIds")
    Flowable<BaseResponse> deletePlanPic(@Field("floorPlanPictureIds") String IDs);

    /*
     * FloorPlanPicture
     */
    @POST("project/saveLine")
    Call<NetResponse<Line>> saveLine(@Body Line line);

    /**
     * Although this is a POST, the UUID goes in the query string and no body is sent.
     */
    @POST("project/deleteLine")
    Call<NetResponse<Line>> deleteLine(@Query("lineUUID") String lineUUID);

    /**
     * The data part holds the picture and the extra part holds its lines, as the generic arguments
     * of DataAndExtraResponse show.
     */
    @GET("project/getFloorPlanPicture")
    Flowable<DataAndExtraResponse<FloorPlanPicture, List<Line>>> getFloorPlanPicture(@Query("floorPlanPictureId") long floorPlanPictureId);

    /**
     * The two booleans become separate parts, each encoded by the request converter, and every map
     * key becomes its own part name. uploadFloorPlanPictureToOSS below has the same shape and
     * differs only in path.
     */
    @Multipart
    @POST("file/updateFloorPlanPictureToOSS")
    Flowable<NetResponse<FloorPlanPicture>> updateFloorPlanPictureToOSS(@Part("isComplete") boolean isComplete, @Part("complete") boolean complete, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("file/uploadFloorPlanPictureToOSS")
    Flowable<NetResponse<FloorPlanPicture>> uploadFloorPlanPictureToOSS(@Part("isComplete") boolean isComplete, @Part("complete") boolean complete, @PartMap Map<String, RequestBody> params);

    /**
     * The quote inside the part name closes name= in the Content-Disposition header and appends
     * filename="image", so the photo part is sent as a file upload while the other fields stay
     * plain parts.
     */
    @Multipart
    @POST("file/uploadFloorPlanPicture")
    Flowable<UpImgResponse> postImg(@Part("fileName") RequestBody name, @Part("file\";filename=\"image\"") RequestBody photo
            , @Part("projectId") RequestBody projectId
            , @Part("pxEachMeter") RequestBody pxEachMeter, @Part("uploaderId") RequestBody uploaderId
            , @Part("uploaderName") RequestBody uploaderName, @Part("isComplete") boolean complete);

    /**
     * The atlas images come from the project lookup, which takes the project id as a string.
     */
    @GET("project/getProjectById")
    Flowable<AtlasResponse> getAtlasImgs(@Query("projectId") String projectId);


    /**
     * Theta
     */
    @GET("project/getStandingPositionByUUID")
    Flowable<StandThetaResponse> getStandingPositionByUUID(@Query("standingPositionUUID") String standingPositionUUID);

    /**
     * This lookup uses the numeric id, whereas getStandingPositionByUUID above uses the UUID.
     */
    @GET("project/getStandingPosition")
    Flowable<StandThetaResponse> getLocationThetas(@Query("standingPositionId") long standingPositionId);

    @GET("project/deleteStandingPosition")
    Flowable<NetResponse<String>> deleteStandingPosition(@Query("standingPositionUUID") String standingPositionUUID);

    /**
     * Camera deletion is keyed by the standing position's UUID rather than by camera ids.
     */
    @FormUrlEncoded
    @POST("project/deleteCameras")
    Flowable<BaseResponse> deleteCameras(@Field("standingPositionUUID") String standingPositionUUID);

    /**
     * The caller builds the RequestBody, including its content and media type, and it is sent as
     * is; both add methods return a single StandingPosition.
     */
    @POST("project/addStandingPositionList")
    Flowable<NetResponse<StandingPosition>> addStandingPositionList(@Body RequestBody positionList);

    @POST("project/addStandingPosition")
    Flowable<NetResponse<StandingPosition>> addStandingPosition(@Body RequestBody projectId);

    /**
     * The caller supplies the path or full URL, so one method can reach different endpoints; a
     * relative value still resolves against the base URL.
     */
    @GET
    Flowable<NetResponse> getFaroStandPly(@Url String name, @Query("standingPositionUUID") String standingPositionUUID);


    @POST("project/updateStandingPosition")
    Flowable<NetResponse<StandingPosition>> updateStandingPosition(@Body RequestBody position);

    /**
     * The form fields are primitives, so all four are always present in the form body.
     */
    @POST("project/changeStandAddId")
    @FormUrlEncoded
    Flowable<NetResponse> changeStandAddId(@Field("standUUID") String standUUID
            , @Field("editTime") long editTime
            , @Field("addNum") int addNum
            , @Field("userSetViewId") int userSetViewId);


    /*
     * User
     */
    @GET("user/getCompanyWorkers")
    Flowable<NetResponse<List<User>>> getWorkers(@Query("companyId") long id);

    /**
     * Colours are read per project, while getWorkers reads the whole company's staff.
     */
    @GET("project/getProjectWorkersColor")
    Flowable<NetResponse<List<UserColor>>> getProjectWorkersColor(@Query("projectId") long projectId);

    /**
     * The whole worker list travels as one form field string, encoded however the caller chooses.
     */
    @FormUrlEncoded
    @POST("project/editWorkers")
    Flowable<BaseResponse> editWorks(@Field("projectId") long projectId,
                                     @Field("users") String users);

    /*
     * EditWorksColor
     */
    @FormUrlEncoded
    @POST("project/editWorkersColor")
    Flowable<BaseResponse> editWorksColor(@Field("projectId") long projectId,
                                          @Field("userId") long userId,
                                          @Field("color") int number);

    /*
     *Upload
     */
    @Multipart
    @POST("file/uploadFaroFileInfoWithOSS")
    Flowable<NetResponse<FaroEntity>> postFaro(@PartMap Map<String, RequestBody> params);

    /**
     * This method posts to the same path as the map-only postFaro overload above and has the same
     * signature shape.
     */
    @Multipart
    @POST("file/uploadFaroFileInfoWithOSS")
    Flowable<NetResponse<FaroEntity>> postFaroFileName(@PartMap Map<String, RequestBody> params);

    /**
     * The file part carries its own name and filename headers, while the map supplies the
     * remaining fields.
     */
    @Multipart
    @POST("file/uploadFaroFile")
    Flowable<BaseResponse> postFaro(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("file/uploadCameraFileInfoWithOSS")
    Flowable<NetResponse<CameraEntity>> postCamera(@PartMap Map<String, RequestBody> params);

    @Multipart
    @POST("file/uploadThetaFileInfoWithOSS")
    Flowable<BaseResponse> postTheta(@PartMap Map<String, RequestBody> params);

    /**
     * The list is serialized as a JSON array body; changeFarosWifi below posts the same shape to a
     * different path.
     */
    @POST("file/batchUpdateFaroFileName")
    Flowable<BaseResponse> changeFaroFileName(@Body List<FaroEntity> faros);

    @POST("file/uploadFaroFileInfo")
    Flowable<NetResponse<FaroEntity>> uploadFaroFileInfo(@Body FaroEntity entity);

    /**
     * This sends the same FaroEntity body as uploadFaroFileInfo, but to the point cloud path.
     */
    @POST("file/uploadPointCloud")
    Flowable<NetResponse<FaroEntity>> notifyPointCloudService(@Body FaroEntity entity);

    @POST("file/batchUpdateFaroWifiName")
    Flowable<BaseResponse> changeFarosWifi(@Body List<FaroEntity> faros);

    /**
     * Each of the fourteen parts is prebuilt by the caller as a RequestBody; Retrofit skips any
     * part passed as null.
     */
    @Multipart
    @POST("file/uploadFaroPlyFileInfoWithOSS")
    Flowable<NetResponse<FaroPlyPicEntity>> upFaroPlyPic(@Part("floorPlanPictureId") RequestBody fpId,
                                                         @Part("projectId") RequestBody projectId,
                                                         @Part("originalFileName") RequestBody fileName,
                                                         @Part("saveFileName") RequestBody saveName,
                                                         @Part("uploaderId") RequestBody uploaderId,
                                                         @Part("uploaderName") RequestBody name,
                                                         @Part("uploadTime") RequestBody uploadTime,
                                                         @Part("OSSPath") RequestBody ossPath,
                                                         @Part("standUuid") RequestBody standUuid,
                                                         @Part("leftTopMatrix") RequestBody leftTopMatrix,
                                                         @Part("picMoveInfo") RequestBody picMoveInfo,
                                                         @Part("faroName") RequestBody faroName,
                                                         @Part("width") RequestBody width,
                                                         @Part("height") RequestBody height);

    /**
     * Relative to the FlashAir card's own HTTP server (BaseUrl.FLASHAIR, the base URL of the string
     * API built for it), which is only reachable on the card's Wi-Fi; op=100 is fixed and only DIR
     * varies.
     */
    @GET("command.cgi?op=100")
    Flowable<ResponseBody> getFlashFile(@Query("DIR") String str);

    /**
     * The full URL replaces the base URL, and the file arrives as a raw ResponseBody that the
     * caller must read and close.
     */
    @GET
    Flowable<ResponseBody> downloadFaroFiles(@Url String url);

    /**
     * Both ids are boxed Longs, so passing null drops that query parameter instead of sending a
     * value.
     */
    @GET("file/getFaroPlyPicInfo")
    Flowable<NetResponse<List<FaroPlyPicEntity>>> getFaroPlyPicInfo(@Query("projectId") Long projectId,
                                                                    @Query("floorPicId") Long floorPicId);
}
