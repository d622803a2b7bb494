/*
 * Connects the project settings screen to ProjectSettingModel. Each method asks the model for an
 * RxJava stream, subscribes it on the io scheduler, and observes it on the Android main thread.
 * The result goes through an AlpcerSubscriber that wraps an AlpcerNetListener, and that subscriber
 * is added to mSubscription, which every call in the class shares. The screen hears back only
 * through a view method called from onNext; every listener's onError here is empty, so this class
 * calls no view method when a request fails. The upload methods build a multipart part from a
 * local File before subscribing, and deleteWorkExpress starts a second request once the first
 * succeeds.
 */
package com.lorrabex.scan.mvp2.presenter;

import android.widget.Toast;

import com.lorrabex.scan.base.BaseAlpcerResponse;
import com.lorrabex.scan.mvp2.base.AlpcerNetListener;
import com.lorrabex.scan.mvp2.base.AlpcerSubscriber;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.mvp2.contract.ProjectSettingContract;
import com.lorrabex.scan.mvp2.model.ProjectSettingModel;
import com.lorrabex.scan.retrofit.response.CategoryBean;
import com.lorrabex.scan.retrofit.response.MusicBean;
import com.lorrabex.scan.retrofit.response.ProjectEditInfoBean;
import com.lorrabex.scan.retrofit.response.WorkExpressBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Each method pairs one model request with one view callback, and the presenter keeps no
 * per-request state beyond what it adds to mSubscription.
 */
public class ProjectSettingPresenter extends BasePresenter<ProjectSettingContract.View>
        implements ProjectSettingContract.Presenter {
    /**
     * A single model instance is created with the presenter and used by every request it makes.
     */
    private ProjectSettingModel model = new ProjectSettingModel();

    /**
     * The view is passed to BasePresenter, and the mView, mContext and mSubscription used below
     * are inherited from it.
     */
    public ProjectSettingPresenter(ProjectSettingContract.View view) {
        super(view);
    }

    /**
     * Fetches the edit info for projectUid and passes it to setProjectEditInfo only when the
     * response carries data.
     */
    @Override
    public void getProjectEditInfo(long projectUid) {
        // subscribeOn(io) moves the network work off the caller's thread. observeOn(mainThread)
        // makes onNext run where the view may be touched. subscribeWith returns the
        // AlpcerSubscriber, which is kept in mSubscription alongside the other calls.
        mSubscription.add(
                model.getProjectEditInfo(projectUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<ProjectEditInfoBean>>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse<ProjectEditInfoBean> callBack) {
                                                // A response with null data is dropped here, so
                                                // setProjectEditInfo never receives null and the
                                                // view gets no callback at all for it.
                                                if (null != callBack.getData()) {
                                                    mView.setProjectEditInfo(callBack.getData());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Fetches the express settings for worksUid, with the same null-data guard as
     * getProjectEditInfo.
     */
    @Override
    public void getWorkExpressInfo(long worksUid) {
        mSubscription.add(
                model.getWorkExpressInfo(worksUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<WorkExpressBean>>() {
                                            @Override
                                            public void onNext(
                                                    BaseAlpcerResponse<WorkExpressBean> callBack) {
                                                // Null data ends the call silently, so
                                                // getWorkExpressInfoRet is reached only with a real
                                                // WorkExpressBean.
                                                if (null != callBack.getData()) {
                                                    mView.getWorkExpressInfoRet(callBack.getData());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {}
                                        },
                                        mContext)));
    }

    /**
     * Uploads a local audio file, then reports the resulting MusicBean to the view. This is the
     * only request here whose AlpcerSubscriber gets an extra true argument.
     */
    @Override
    public void uploadMyMusic(File item) {
        // The body is made from the File itself, so OkHttp reads the file when the request is
        // written on the io thread, not here. A null item fails right here on the caller's thread,
        // before anything is subscribed.
        RequestBody file_part = RequestBody.create(MediaType.parse("multipart/form-data"), item);
        // The form field is named "uploadFile", unlike the "file" field used by the plan, logo and
        // express uploads. The part's filename is the local file's name, e.g. a File at
        // /sdcard/a/song.mp3 is sent as song.mp3.
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("uploadFile", item.getName(), file_part);
        mSubscription.add(
                model.uploadMyMusic(uploadPart, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<MusicBean>>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse<MusicBean> callBack) {
                                                // A non-zero code counts as a server-side failure:
                                                // its message is shown as a short toast, using the
                                                // application context so the toast does not hold the
                                                // screen's context.
                                                if (callBack.getCode() != 0)
                                                    Toast.makeText(mContext.getApplicationContext(), callBack.getMsg(), Toast.LENGTH_SHORT).show();
                                                // This runs for every response, including a non-zero
                                                // code, so uploadMyMusicRet may receive null data
                                                // and must handle it.
                                                mView.uploadMyMusicRet(callBack.getData());
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext, true)));
    }

    /**
     * Links the background music bgmUid to worksUid. Any response that reaches onNext counts as
     * success: its code and data are not read before correlateModelBgmRet is called.
     */
    @Override
    public void correlateModelBgm(long worksUid, long bgmUid) {
        mSubscription.add(
                model.correlateModelBgm(worksUid, bgmUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.correlateModelBgmRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Sends the edited attributes unchanged to the model, with null as its final argument.
     * longitude and latitude are boxed Doubles, so callers may pass null for them.
     */
    @Override
    public void updateModelAttr(long worksUid, String name, String address, String govHall, String phone,
                                Double longitude, Double latitude, String rules, String description) {
        mSubscription.add(
                model.updateModelAttr(worksUid, name, address, govHall, phone, longitude, latitude, rules, description, null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                // updateModelAttrRet is called for every response
                                                // that arrives, whatever its code, since the
                                                // response is not inspected.
                                                mView.updateModelAttrRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Saves the tags for worksUid; tagIds is passed to the model exactly as the caller built it.
     */
    @Override
    public void saveTags(long worksUid, String tagIds) {
        mSubscription.add(
                model.saveTags(worksUid, tagIds)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.saveTagsRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * The five flags are forwarded positionally, so their order here must match the model's
     * parameter order; swapping two would silently store one setting under another.
     */
    @Override
    public void setProjectDefaultSettings(long worksUid, boolean isDefaultAutoViewing,
                                          boolean isHideDefaultLogo, boolean isHideDefaultPhone,
                                          boolean isHideDefaultRealAddr, boolean isHideDefaultMusic) {
        mSubscription.add(
                model.setProjectDefaultSettings(worksUid, isDefaultAutoViewing, isHideDefaultLogo, isHideDefaultPhone, isHideDefaultRealAddr, isHideDefaultMusic)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.setProjectDefaultSettingsRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Sets both the cover picture and the default viewing picture in one request, and then calls
     * setProjectCoverAttrRet without inspecting the response.
     */
    @Override
    public void setProjectCoverAttr(long worksUid, long coverPicId, long defaultViewingPicId) {
        mSubscription.add(
                model.setProjectCoverAttr(worksUid, coverPicId, defaultViewingPicId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.setProjectCoverAttrRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Uploads a plan file for worksUid under the form field "file". As with every upload here, the
     * file's bytes are read only when the request is sent on the io thread.
     */
    @Override
    public void uploadPlan(long worksUid, File item) {
        RequestBody file_part = RequestBody.create(MediaType.parse("multipart/form-data"), item);
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("file", item.getName(), file_part);
        mSubscription.add(
                model.uploadPlan(worksUid, uploadPart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.uploadPlanRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Uploads a logo file for worksUid and builds its part exactly as uploadPlan does, differing
     * only in which model request it calls.
     */
    @Override
    public void uploadLogo(long worksUid, File item) {
        RequestBody file_part = RequestBody.create(MediaType.parse("multipart/form-data"), item);
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("file", item.getName(), file_part);
        mSubscription.add(
                model.uploadLogo(worksUid, uploadPart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.uploadLogoRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Uploads the city express image for worksUid under the field "file", then calls
     * uploadCityExpressRet when any response arrives.
     */
    @Override
    public void uploadCityExpress(long worksUid, File item) {
        RequestBody file_part = RequestBody.create(MediaType.parse("multipart/form-data"), item);
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("file", item.getName(), file_part);
        mSubscription.add(
                model.uploadCityExpress(worksUid, uploadPart)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.uploadCityExpressRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Stores the chosen expressType for worksUid; the int is passed through without range checks.
     */
    @Override
    public void saveWorkExpressInfo(long worksUid, int expressType) {
        mSubscription.add(
                model.saveWorkExpressInfo(worksUid, expressType)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.saveWorkExpressInfoRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Deletes the stored express logo for worksUid and, once that succeeds, clears the work's
     * stored attributes with a second model call.
     */
    @Override
    public void deleteWorkExpress(long worksUid) {
        // Locale.CHINA fixes the number format so %d always yields ASCII digits whatever the
        // device locale; e.g. worksUid 42 gives "panorama/42/express_logo.png".
        String objectName = String.format(Locale.CHINA, "panorama/%d/express_logo.png", worksUid);
        mSubscription.add(
                model.deleteWorkOssObject(worksUid, objectName)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                // This follow-up is added to mSubscription and its
                                                // errors are ignored. The view is told of the
                                                // deletion without waiting for it to finish.
                                                mSubscription.add(
                                                        model.registerWorkOssAttr(worksUid, null, null, null, null, false)
                                                                .subscribeOn(Schedulers.io())
                                                                .subscribe(
                                                                        new Consumer<Object>() {
                                                                            // This follow-up has no observeOn, so both empty
                                                                            // consumers run on an io thread; this is harmless
                                                                            // because they touch no view.
                                                                            @Override
                                                                            public void accept(Object ret) {
                                                                            }
                                                                        },
                                                                        new Consumer<Throwable>() {
                                                                            @Override
                                                                            public void accept(Throwable e) {
                                                                            }
                                                                        }));
                                                mView.deleteWorkExpressRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Saves the store id, name and QR code for worksUid as given, then calls
     * saveWorkExpressWxStoreInfoRet on any response.
     */
    @Override
    public void saveWorkExpressWxStoreInfo(long worksUid, String storeId, String storeName, String storeQrCode) {
        mSubscription.add(
                model.saveWorkExpressWxStoreInfo(worksUid, storeId, storeName, storeQrCode)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse callBack) {
                                                mView.saveWorkExpressWxStoreInfoRet();
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }

    /**
     * Fetches the categories for worksUid. A null list is dropped, but an empty list is still
     * passed to getWorksCategoriesRet.
     */
    @Override
    public void getWorksCategories(long worksUid) {
        mSubscription.add(
                model.getWorksCategories(worksUid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(
                                new AlpcerSubscriber<>(
                                        new AlpcerNetListener<BaseAlpcerResponse<List<CategoryBean>>>() {
                                            @Override
                                            public void onNext(BaseAlpcerResponse<List<CategoryBean>> callBack) {
                                                if (null != callBack.getData()) {
                                                    mView.getWorksCategoriesRet(callBack.getData());
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }
                                        },
                                        mContext)));
    }
}
