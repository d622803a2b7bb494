/*
 * Runs a project's image-editing screen. It keeps the project's panorama images in a list shown by
 * FactoryOperationListAdapter, lets the user pick a working image and place marks and labels on it
 * through PictureOperationView, and saves each change through ThetaDao, LabelDb and
 * FactoryProjectDb. setWorkingProject, setActivity, setPictureOperationView and initAdapter must
 * run before the list, label or dialog methods, because many of those use the fields they set
 * directly. List reads run on io, and the results are applied on the main thread, where mList and
 * its id-to-position map mListMap are rebuilt together. Finishing uploads regular.config, poi.txt
 * and label.txt through OssService one after another and can then activate the solver over
 * AlpcerApi. Imports copy local or downloaded images into the project folder and post EventBus
 * events that start the upload services.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.collection.LongSparseArray;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.contract.SimplifiedOperationContract;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.ui.adapter.FactoryOperationListAdapter;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectActivity;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.utils.CameraManager;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.ServiceUtil;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.widget.PictureOperationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.Beans;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.utils.GetFileImg;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Implements the adapter's three item listeners, which initAdapter registers, and the
 * PictureOperationView label callbacks, so item taps and label gestures both arrive in this
 * presenter.
 */
@ActivityScope
public class SimplifiedOperationPresenter extends BasePresenter<SimplifiedOperationContract.Model, SimplifiedOperationContract.View>
        implements FactoryOperationListAdapter.OnItemClickListener , FactoryOperationListAdapter.OnItemLongClickListener, FactoryOperationListAdapter.OnCheckedChangedListener, PictureOperationView.OnLabelChangedListener, PictureOperationView.OnLabelClickedListener{

    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;
    private ThetaDao mThetaDao;
    private LabelDb mLabelDb;
    private FactoryProjectDb mFactoryProjectDb;
    private static final float BOTTOM_PRICE = 0.01f;

    /**
     * Canvas for the working image's labels and marks. Clicks check its select-point and
     * get-position modes before acting, so it must be set before the list is used.
     */
    private PictureOperationView mPictureOperationView;


    private FactoryOperationListAdapter mAdapter;
    /**
     * Rows shown by the adapter, in database order after getOperationImgList. addThumb appends
     * here without touching mListMap, so a new row is found by the upload status methods only
     * after the next reload.
     */
    private List<ImageRow> mList = new ArrayList<>();
    /**
     * Maps an image id to its index in mList. The upload status methods look rows up here and use
     * -1 as the not-found default.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();

    private Activity mActivity;
    /**
     * Holds only the most recent request from activateSolver or updateProjectFinishedStatus.
     * terminateRunningTask and onDestroy dispose that one, and addDispose also tracks it in the
     * base presenter.
     */
    private Disposable mDisposable;
    /**
     * Target image of a mark. saveMarkMessage stores its save file name on the working image, so
     * clickMark must have set it first.
     */
    private ImageRow mAttachedImg = null;
    /**
     * Image currently loaded into mPictureOperationView. Null means no base map is chosen;
     * clickMark and addLabel reject that case, and deleteImg sets it back to null when the working
     * image is deleted.
     */
    private ImageRow mWorkingImg = null;

    private FactoryProject factoryProject = null;

    private List<PopupWindowAdapterData> mNoteDatas = new ArrayList<>();
    /**
     * Parallel to mNoteDatas: entry i holds the mList index of the image whose note is mNoteDatas
     * entry i.
     */
    private List<Integer> mNoteDatasMap = new ArrayList<>();

    private List<PopupWindowAdapterData> mLabelOptionDatas = new ArrayList<>();
    /**
     * Maps a label style code to an image file name; filled by initLabelOptionsData.
     */
    private Map<String,String> mLabelImagesMap = new HashMap<>();

    /**
     * Ids of the labels already stored for the working image. onLabelAdded compares a fresh query
     * against this set to find the id of the label it just saved.
     */
    private HashSet<Long> mWorkingLabelIdSet = new HashSet<>();
    @Inject
    public SimplifiedOperationPresenter(SimplifiedOperationContract.Model model, SimplifiedOperationContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
        // The three database helpers are constructed here rather than injected.
        this.mThetaDao = new ThetaDao();
        this.mLabelDb = new LabelDb();
        this.mFactoryProjectDb = new FactoryProjectDb();
    }


    public void setPictureOperationView(PictureOperationView pictureOperationView){
        this.mPictureOperationView = pictureOperationView;
    }

    /**
     * Dialogs, the popup menu, network checks and setResult all use mActivity, so it must be set
     * before any of them run. Several other calls cast mRootView to Activity instead, which means
     * the view must also be an Activity.
     */
    public void setActivity(Activity activity){
        this.mActivity = activity;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = null;
        // initAdapter must have run before destruction, because the adapter is used here without a
        // check.
        mAdapter.unDispose();
    }

    /**
     * Creates the adapter only once and registers this presenter for item clicks, long clicks and
     * check changes. The adapter receives factoryProject at creation, so setWorkingProject has to
     * come first.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new FactoryOperationListAdapter(mApplication, mList, factoryProject, mImageLoader);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            mAdapter.setOnCheckedChangedListener(this);
            mRootView.setAdapter(mAdapter);
        }
    }

    public void setWorkingProject(FactoryProject factoryProject) {
        this.factoryProject = factoryProject;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    public boolean isWorkingImgEmpty() {
        return mWorkingImg == null;
    }


    /**
     * Reloads the project's images from the database on io. It rebuilds mList and the
     * id-to-position map mListMap together, so the upload status methods can find rows by image
     * id. The database is read on io, and mList, mListMap and the adapter are updated on the main
     * thread.
     */
    public void getOperationImgList() {
        Disposable disposable = Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> emitter) throws Exception {
                // factoryProject must be set. The query runs on io because subscribeOn applies to
                // this create block even though it comes after observeOn.
                List<ImageRow> list = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
                emitter.onNext(list);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> data) throws Exception {
                        // The list and the map are rebuilt in one pass, so each id points to its
                        // new index; for example, rows with ids 12, 5 and 9 give 12→0, 5→1 and
                        // 9→2.
                        mList.clear();
                        mList.addAll(data);
                        mListMap.clear();
                        for (int i = 0; i < mList.size(); i++) {
                            KLog.d("getLocalProjectThetaData: "+mList.size()+" "+ mList.get(i).getOriginalFileName());
                            mListMap.put(mList.get(i).getId(), i);
                        }
                        mAdapter.notifyDataSetChanged();
                        mRootView.updateFinishButtonState();

                        // Posted after every successful reload, including those that follow
                        // deletes and imports, so each refresh asks listeners to start automatic
                        // picture upload.
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure the list keeps its previous contents and only the finish
                        // button state is refreshed.
                        mRootView.updateFinishButtonState();
                    }
                });
        addDispose(disposable);
    }

    /**
     * Copies only the progress into the displayed row and passes a payload so the adapter can
     * rebind just part of it. An image that is not in the current list is logged and skipped.
     */
    public void setImageStatusUploadStart(ImageRow image) {

        int pos = mListMap.get(image.getId(), -1);
        if (pos >= 0) {

            mList.get(pos).setUploadProgress(image.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadThetaStart");
        } else {
            KLog.e("img:" + image.getOriginalFileName() + " set upload start display status err! pos in mListMap is not found.");
        }
    }

    public void setImageStatusUploadProgressUpdated(ImageRow image) {

        // Same lookup as the start case, but a missing row is skipped without a log entry.
        int pos = mListMap.get(image.getId(), -1);
        if (pos >= 0) {

            mList.get(pos).setUploadProgress(image.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadThetaProgress");
        }
    }

    /**
     * Replaces the row with a fresh database copy so every field the upload changed is shown, then
     * rebinds the row in full. The database read happens on the calling thread.
     */
    public void setImageStatusUploadDone(ImageRow image) {

        int pos = mListMap.get(image.getId(), -1);
        if (pos >= 0) {

            mList.set(pos, mThetaDao.getThetaById(image.getId()));
            mAdapter.notifyItemChanged(pos);
        } else {
            KLog.e("img:" + image.getOriginalFileName() + " set upload done display status err! pos in mListMap is not found.");
        }
    }


    /**
     * Does nothing unless a working image exists and the tapped image is a different one, compared
     * by original file name. Outside select-point mode it records the tapped image as the mark
     * target and lets the view start marking. In select-point mode it only changes the target in
     * get-position mode, and mAttachedImg must already be non-null there because its id is
     * compared first.
     */
    public void clickMark(int pos) {
        if(mWorkingImg==null) {
            mRootView.showMessage(mApplication.getString(R.string.please_choose_base_map));
            return;
        }
        if(mWorkingImg.getOriginalFileName().equals(mList.get(pos).getOriginalFileName())){
            mRootView.showMessage(mApplication.getString(R.string.acquire_fail));
            return;
        }
        if(!mPictureOperationView.getIsSelectPointMode()) {
            mAttachedImg = mList.get(pos);
            mRootView.mark(mAttachedImg.getOriginalFileName());

        } else {
            if(mPictureOperationView.getIsJustForGetPosition()) {
                // Tapping the current target again changes nothing.
                if(mAttachedImg.getId().equals(mList.get(pos).getId())) return;
                mAttachedImg = mList.get(pos);
                mPictureOperationView.setFlagNameInGetPosMode(mAttachedImg.getOriginalFileName());
            }
        }


    }

    /**
     * Returns false without acting in select-point mode or when there is no working image.
     * Otherwise it hands the description to the view to start placing a label.
     */
    public boolean addLabel(String description) {
        if(mPictureOperationView.getIsSelectPointMode()) return false;
        if(mWorkingImg==null) {
            mRootView.showMessage(mApplication.getString(R.string.please_choose_base_map));
            return false;
        }
        mPictureOperationView.addLabelStart(description,false);

        return true;
    }

    @Override
    public void onItemClick(View view, final int pos) {

        // Rows that are still being imported ignore every button until their loading flag clears.
        if (mList.get(pos).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_continue:
                NetworkType networkType = WifiUtils.getNetworkType(mActivity);
                // 无网络，或当前连接的是相机热点时无法继续上传
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN
                        || (networkType == NetworkType.NETWORK_WIFI
                        && (WifiUtils.isTheta(mActivity) || WifiUtils.isFlashAir(mActivity)))) {
                    EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                    mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                } else {
                    // Both upload services are checked and kept running before StandEvent START is
                    // posted, and the continue button is hidden once upload resumes.
                    ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                    ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    view.setVisibility(View.GONE);
                    mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                }
                break;

            case R.id.btn_mark:
                clickMark(pos);
                break;

            case R.id.imageView:
                // Ignored in select-point mode, so the working image stays the same while a point
                // is being picked.
                if(mPictureOperationView.getIsSelectPointMode()) break;

                // Selecting an image replaces the working image and reloads its labels. The id set
                // is rebuilt from the same query so onLabelAdded can tell new labels from existing
                // ones.
                mWorkingImg = mList.get(pos);
                List<Label> labelList = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
                mWorkingLabelIdSet.clear();
                if(labelList!=null) {
                    for (Label label : labelList) {
                        mWorkingLabelIdSet.add(label.getId());
                    }
                }
                mPictureOperationView.inputOperationPicture(mWorkingImg,labelList);

                mRootView.setWorkingImgName(mList.get(pos).getSaveFileName());
                mRootView.hideWorkspaceTips();
                break;
            case R.id.btn_preview:
                ImageRow img = mList.get(pos);
                // Opens the panorama viewer with the row's original name and local file path.
                GLPhotoActivity.startActivity(mActivity, img.getOriginalFileName(), img.getFilePath());
                break;
            case R.id.btn_delete:
                if(mPictureOperationView.getIsSelectPointMode()) break;

                final ImageRow deleteTarget = mList.get(pos);
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_img,
                        mApplication.getString(R.string.delete_img_tip, mList.get(pos).getOriginalFileName()), new DialogListener() {
                            @Override
                            public void okListener() {
                                // The row was taken when the dialog opened, so the image shown in
                                // the dialog is the one deleted even if the list changed meanwhile.
                                final ImageRow  img = deleteTarget;
                                deleteImg(img);
                            }

                            @Override
                            public void cancelListener() {
                                KLog.i("Cancel delete!");
                            }
                        });
                break;
            case R.id.btn_note:
                // Notes are limited to 20 characters and use a number keyboard. mNumFilter drops
                // any inserted text that holds neither a digit nor a dot.
                new MaterialDialog.Builder(mActivity)
                        .title(mApplication.getString(R.string.edit_note))
                        .input(mApplication.getString(R.string.please_input_note_content), null, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .inputRange(0, 20)
                        .inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // pos is read again when the positive button is pressed, so the
                                // change goes to whatever row is at that index when the user
                                // confirms.
                                if (dialog.getInputEditText() != null) {
                                    String note = dialog.getInputEditText().getText().toString();
                                    ImageRow theta = mList.get(pos);
                                    theta.setNote(note);
                                    mThetaDao.updateTheta(theta);
                                    mAdapter.notifyItemChanged(pos);
                                }
                            }
                        })
                        .show()
                        .getInputEditText()
                        .setFilters(new InputFilter[]{mNumFilter});
                break;
            case R.id.tv_scene_name:
                // Drops a whole insertion that contains a comma: typing 'a' passes, while pasting
                // 'a,b' inserts nothing. Scene names become a field of the comma-separated poi.txt
                // written by uploadPoiList.
                InputFilter mSceneNameFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        String stopList = "[,]";
                        Pattern pat = Pattern.compile(stopList);
                        Matcher matcher = pat.matcher(source.toString());
                        if (matcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };

                // Prefilled with the current scene name and limited to between 1 and 20
                // characters.
                new MaterialDialog.Builder(mActivity)
                        .title(mApplication.getString(R.string.edit_scene_name))
                        .input(mApplication.getString(R.string.please_input_scene_name), mList.get(pos).getSceneName(), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {
                            }
                        })
                        .inputRange(1, 20)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String sceneName = dialog.getInputEditText().getText().toString();
                                    ImageRow theta = mList.get(pos);
                                    theta.setSceneName(sceneName);
                                    mThetaDao.updateTheta(theta);
                                    mAdapter.notifyItemChanged(pos);
                                }
                            }
                        })
                        .show()
                        .getInputEditText()
                        .setFilters(new InputFilter[]{mSceneNameFilter});


                break;
        }



    }

    @Override
    public void onItemLongClick(View view, final int pos) {
        // Long presses on the note or the scene name ask for confirmation, then set that field to
        // null. uploadPoiList skips rows whose scene name is null, so clearing a scene name
        // removes the image from poi.txt.
        if (mList.get(pos).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_note:
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_confirmation, null, new DialogListener() {
                    @Override
                    public void okListener() {
                        ImageRow theta = mList.get(pos);
                        theta.setNote(null);
                        mThetaDao.updateTheta(theta);
                        mAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
                break;
            case R.id.tv_scene_name:
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_confirmation, null, new DialogListener() {
                    @Override
                    public void okListener() {
                        ImageRow theta = mList.get(pos);
                        theta.setSceneName(null);
                        mThetaDao.updateTheta(theta);
                        mAdapter.notifyItemChanged(pos);
                    }

                    @Override
                    public void cancelListener() {
                    }
                });
                break;
        }



    }

    /**
     * Deletes the remote copy first, at the project's origin OSS prefix plus the save file name,
     * and changes nothing locally unless that succeeds. The loading shown here is hidden at the
     * end of the uploadMarkList chain on success, or by onFailure.
     */
    private void deleteImg(ImageRow theta) {

        mRootView.showLoading();

        final ImageRow img = theta;


        OssService mOssService = OssService.getInstance();

        mOssService.asyncDeleteFile(factoryProject.getPanoramaOriginOssUrl() + img.getSaveFileName(), new OSSDeleteCallback(){
            @Override
            public void onSuccess() {

                KLog.e("delete image:" + img.getSaveFileName() + " in oss success!");

                // If the deleted image is the working image, the workspace is emptied so it stops
                // showing a removed file.
                if (mRootView != null && mWorkingImg != null && img.getSaveFileName().equals(mWorkingImg.getSaveFileName())) {
                    mWorkingImg = null;
                    mRootView.setWorkingImgName(null);
                    mPictureOperationView.inputOperationPicture(null,null);
                }

                //remove mark
                List<ImageRow> list = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
                for (ImageRow item : list) {
                    if (item.getHasTag()) {
                        if (img.getSaveFileName().equals(item.getAttachImageName())) {
                            item.setHasTag(false);
                            item.setAttachImageName(null);
                            item.setHeight(null);
                            item.setHPercent(null);
                            item.setWPercent(null);
                            mThetaDao.updateTheta(item);
                        }
                    }
                }

                // A fresh copy of the project is read to check the stored head image. When the
                // deleted image is the head image, it is cleared both in that copy and in the
                // in-memory project.
                FactoryProject factoryProject = (new FactoryProjectDb()).findProjectByUid(SimplifiedOperationPresenter.this.factoryProject.getUid());

                if (img.getSaveFileName().equals(factoryProject.getHeadImgName())) {
                    factoryProject.setHeadImgName(null);
                    SimplifiedOperationPresenter.this.factoryProject.setHeadImgName(null);
                    mFactoryProjectDb.saveProject(factoryProject);
                }

                // Once the row is deleted, uploadMarkList(false) regenerates and uploads the
                // project files without activating. The project is then flagged for a profile
                // update and auto upload is started.
                mThetaDao.deleteTheta(img);
                uploadMarkList(false);
                SimplifiedOperationPresenter.this.factoryProject.setIsProfileNeedUpdate(true);
                mFactoryProjectDb.saveProject(SimplifiedOperationPresenter.this.factoryProject);
                EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));

                // Reloading rebuilds mList and mListMap, because positions after the deleted row
                // have shifted.
                getOperationImgList();

                // The local file is removed last. If that delete fails, a message is shown but the
                // database changes stay.
                File file = new File(img.getFilePath());
                if (file.exists() && file.isFile()) {
                    if (!file.delete() && mRootView != null)
                        mRootView.showMessage(SimplifiedOperationPresenter.this.mActivity.getString(R.string.delete_local_img_fail));
                }

            }

            @Override
            public void onFailure(String errorInfo) {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss fail!");
                // Returns early when the view is already gone, so only a live view is asked to
                // hide loading.
                if (mRootView == null) {
                    return;
                }
                mRootView.hideLoading();
                mRootView.showMessage(SimplifiedOperationPresenter.this.mActivity.getString(R.string.delete_error));
            }
        });

    }

    /**
     * Records on the working image that it carries a mark pointing to mAttachedImg, with the
     * position given as width and height percentage strings, and saves the row. Both mWorkingImg
     * and mAttachedImg must be non-null.
     */
    public void saveMarkMessage(String wPercent, String hPercent) {

        mWorkingImg.setAttachImageName(mAttachedImg.getSaveFileName());
        mWorkingImg.setWPercent(wPercent);
        mWorkingImg.setHPercent(hPercent);
        mWorkingImg.setHasTag(true);

        mThetaDao.updateTheta(mWorkingImg);
    }

    public boolean getIsProjectHeadImgSet() {
        // True once a head image name is stored; deleteImg clears it when that image is deleted.
        return factoryProject.getHeadImgName() != null;
    }

    // regular.config
    public void uploadMarkList(boolean isActivate) {


        // First step of a chain: regular.config here, then poi.txt in uploadPoiList, then
        // label.txt in uploadLabelList. The last step activates the solver when isActivate is
        // true, or else hides loading and reports success. Each step starts only from the previous
        // upload's onSuccess, and any failure hides loading and stops the chain.
        List<ImageRow> dataList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());

        long projectUid = factoryProject.getUid();

        String key = factoryProject.getPanoramaOriginOssUrl();
        // Local files go in a per-project folder named by the project uid, under the app's
        // external files directory. Remote keys reuse the project's origin OSS prefix with the
        // same file name.
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory" + "/Projects/" + projectUid + "/";
        File projectDir = new File(path);
        if (!projectDir.exists())
            projectDir.mkdirs();

        String originalFilePath = path + "regular.config";
        String markFilePath = key + "regular.config";

        // regular.config is only created, empty, when it is missing. Nothing is written into it
        // here, so the file is uploaded with whatever it already holds.
        File file = new File(originalFilePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取文件后并上传服务器
        OssService.getInstance().asyncPutImageByFile(markFilePath, originalFilePath, new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                KLog.e("上传marklist.txt完成，开始生成并上传poi.txt");
                uploadPoiList(isActivate);
            }

            @Override
            public void onFailure(String errorInfo) {
                mRootView.hideLoading();
                mRootView.showMessage("上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onStart() {
                KLog.e("开始上传marklist.txt");
            }
        });

    }

    private void uploadPoiList(boolean isActivate) {

        // Rewrites poi.txt from scratch with one line per image that has a scene name: save file
        // name, scene name, and 1 or 0 for the in-scene check, for example '8.JPG,Hall,1'. Images
        // without a scene name are left out.
        List<ImageRow> dataList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());

        long projectUid = factoryProject.getUid();

        String markString = "";
        String key = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory" + "/Projects/" + projectUid + "/";
        File projectDir = new File(path);
        if (!projectDir.exists())
            projectDir.mkdirs();

        String originalFilePath = path + "poi.txt";
        String markFilePath = key + "poi.txt";

        File file = new File(originalFilePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            //写入文件
            RandomAccessFile output = new RandomAccessFile(file, "rwd");
            output.seek(0);
            if (dataList != null && dataList.size() > 0) {
                for (int i = 0; i < dataList.size(); i++) {
                    ImageRow image = dataList.get(i);
                    if (image.getSceneName() != null) {
                        markString = image.getSaveFileName() + "," + image.getSceneName() + "," + (image.getIsCheckedInScene()?1:0) + "\n";
                        output.write(markString.getBytes());
                    }
                }
            }
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取文件后并上传服务器
        OssService.getInstance().asyncPutImageByFile(markFilePath, originalFilePath, new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                KLog.e("上传poi.txt完成，开始生成并上传label.txt");
                uploadLabelList(isActivate);
            }

            @Override
            public void onFailure(String errorInfo) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onStart() {
                KLog.e("开始上传poi.txt");
            }
        });

    }


    private void activateSolver() {

        // setResult(RESULT_OK) runs for any response, before its code is checked. On code 0 the
        // project is saved as activated, then saved again as completed and needing a profile
        // update, and the success dialog is shown. Any other code shows the server message.
        mDisposable = mAlpcerApi.activateSolver(factoryProject.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((SimplifiedOperationContract.View) mRootView).life())
                .subscribe(response -> {
                    ((SimplifiedOperationContract.View) mRootView).hideLoading();

                    mActivity.setResult(Activity.RESULT_OK);
                    if (response.code == 0) {
                        factoryProject.setIsActivatedSolver(true);
                        mFactoryProjectDb.saveProject(factoryProject);

                        KLog.e("项目激活成功");
                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(6000));
                        ((SimplifiedOperationContract.View) mRootView).showActivateSuccessDialog();

                    } else {
                        KLog.e("项目激活失败");
                        ((SimplifiedOperationContract.View) mRootView).showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e("项目激活失败");
                    ((SimplifiedOperationContract.View) mRootView).hideLoading();
                    ((SimplifiedOperationContract.View) mRootView).showMessage(mApplication.getString(R.string.project_activate_fail));
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(mDisposable);
    }

    // label.txt
    private void uploadLabelList(boolean isActivate) {

        long projectUid = factoryProject.getUid();

        // Every label of the project is written, across all images, one line per label.
        List<Label> dataList = mLabelDb.findLabelsByProjectUid(projectUid);

        String markString = "";
        String key = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory" + "/Projects/" + projectUid + "/";
        File projectDir = new File(path);
        if (!projectDir.exists())
            projectDir.mkdirs();

        String originalFilePath = path + "label.txt";
        String markFilePath = key + "label.txt";

        File file = new File(originalFilePath);
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            //写入文件
            RandomAccessFile output = new RandomAccessFile(file, "rwd");
            output.seek(0);
            if (dataList != null && dataList.size() > 0) {
                for (Label label : dataList) {
                    // Line format: image name, width percent, height percent, style, description,
                    // function type, function description, with null texts written as empty, for
                    // example '8.JPG,0.5,0.3,2,Door,1,57'. Descriptions entered in onLongPress
                    // exclude commas, so the fields stay separable.
                    markString = label.getImageName()+","+label.getWidthPercent()+","+label.getHeightPercent()+","+label.getLabelStyle()+","+(label.getDescription() != null?label.getDescription():"")+","+label.getFunctionType()+","+(label.getFunctionDescription() != null?label.getFunctionDescription():"") + "\n";
                    output.write(markString.getBytes());
                }
            }
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        //获取文件后并上传服务器
        OssService.getInstance().asyncPutImageByFile(markFilePath, originalFilePath, new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                // The chain continues to activateSolver only when isActivate is true, and that
                // method hides loading itself.
                if (isActivate) {
                    KLog.e("上传label.txt完成,开始激活项目");
                    // 激活项目
                    activateSolver();

                } else {
                    KLog.e("上传label.txt完成");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.upload_success));
                }
            }

            @Override
            public void onFailure(String errorInfo) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onStart() {
                KLog.e("开始上传label.txt");
            }
        });

    }


    public void updateProjectFinishedStatus() {

        // Calls modifyProjectAttr with the project uid, three null attributes and false. On
        // success it marks the project completed and needing a profile update, then starts auto
        // upload. Unlike activateSolver, it does not call setResult.
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()), null, null, null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.showMessage(mApplication.getString(R.string.upload_success));
                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mActivity, throwable);
                });
        addDispose(mDisposable);
    }

    public void notifyDatas() {
        // Rebinds the last row with the getThetaProgress payload, so the list must not be empty
        // and the image in progress must be the last one appended.
        mAdapter.notifyItemChanged(mList.size()-1, "getThetaProgress");
    }

    public void addThumb(ImageRow img){
        // Appends without rebuilding mListMap; the full rebind shows the new row.
        mList.add(img);
        mAdapter.notifyDataSetChanged();
        mRootView.updateFinishButtonState();
    }

    /**
     * Makes the last row the working image and loads its labels; the list must not be empty. The
     * name shown here is the original file name, while the imageView click shows the save file
     * name.
     */
    public void setWorkImgToNewestImg() {
        int location = mList.size() - 1;
        mWorkingImg = mList.get(location);
        List<Label> labelList = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
        mPictureOperationView.inputOperationPicture(mWorkingImg,labelList);
        mRootView.setWorkingImgName(mList.get(location).getOriginalFileName());
    }

    /**
     * Disposes only the request held in mDisposable and clears the field, so a second call does
     * nothing.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }

    }

    /**
     * Connection check started by connectToTheta. It is kept as a field so cancelling the progress
     * dialog can dispose it.
     */
    private Disposable disposableThetaConnect;

    /**
     * Needs a stored device and camera mode THETA_AP or THETA_WLAN. In AP mode the stored device
     * is matched by MAC against the hotspot client list, ignoring case, and takes the matching IP.
     * In WLAN mode its IP is set to Beans.IP_ADDRESS. In both modes the device is saved and the
     * connection state is then polled.
     */
    public void connectToTheta() {

        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            mRootView.showMessage(mApplication.getString(R.string.none_device_info));
            return;
        }

        if (CameraManager.getInstance().getCurMode() != CameraManager.CameraMode.THETA_AP &&
                CameraManager.getInstance().getCurMode() != CameraManager.CameraMode.THETA_WLAN) {
            mRootView.showMessage("不支持的相机类型");
            return;
        }

        //弹出加载进度条
        final ProgressDialog dialog = MyAlertDialog.progressDialog((Activity) mRootView, 0, mApplication.getString(R.string.device_connecting));
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (disposableThetaConnect != null) {
                    disposableThetaConnect.dispose();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The hotspot list is read once, here on the main thread, and captured for the background
        // step. In AP mode an empty list ends the attempt before anything starts.
        final ArrayList<DeviceInfo> list = WiFiUtil.getHotspotInfoList();
        if (CameraManager.getInstance().getCurMode() == CameraManager.CameraMode.THETA_AP) {
            if (list.isEmpty()) {
                dialog.dismiss();
                mRootView.showMessage(mApplication.getString(R.string.no_device_connection));
                return;
            }
        } else {
            if (!WiFiUtil.getInstance(mActivity).isWifiEnabled()) {
                dialog.dismiss();
                mRootView.showMessage("WIFI未连接");
                return;
            }

        }

        // Emits 0 when connected, 1 when no hotspot client matches the stored MAC, and 2 when all
        // ten checks fail. Any non-zero result opens CameraConnectActivity.
        disposableThetaConnect = Observable.create((ObservableEmitter<Integer> emitter) -> {
            DeviceInfo info = DeviceUtils.getInstance().getThetaDevice();
            boolean isMatch = false;
            if (CameraManager.getInstance().getCurMode() == CameraManager.CameraMode.THETA_AP) {
                Iterator<DeviceInfo> iterator = list.iterator();
                while (iterator.hasNext()) {
                    DeviceInfo deviceInfo = iterator.next();

                    if (deviceInfo.mac != null && info.mac != null
                            && deviceInfo.mac.toUpperCase().equals(info.mac.toUpperCase())) {
                        info.ip = deviceInfo.ip;
                        DeviceUtils.getInstance().saveThetaDevice(info);
                        isMatch = true;
                        break;
                    }
                }

                if (!isMatch) {
                    emitter.onNext(1);
                    return;
                }

            } else {
                info.ip = Beans.IP_ADDRESS;
                DeviceUtils.getInstance().saveThetaDevice(info);
            }

            // 检查10秒，循环检查Theta连接状态
            for (int i = 0; i < 10; i++) {
                boolean thetaConnected = DeviceStateManager.getInstance().isThetaConnected();

                if (thetaConnected) {
                    emitter.onNext(0);
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    emitter.tryOnError(e);
                    return;
                }
            }
            emitter.onNext(2);
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(
                aBoolean -> {

                    dialog.dismiss();
                    if (!aBoolean.equals(0)) {
                        mRootView.launchActivity(new Intent((Activity) mRootView, CameraConnectActivity.class));
                    }


                }, throwable -> {
                    dialog.dismiss();
                    KLog.e(throwable);
                }
        );
        addDispose(disposableThetaConnect);

    }

    @Override
    public void onCheckedChanged(boolean isChecked, int pos) {
        // Saves the in-scene check at once; uploadPoiList writes it as 1 or 0.
        ImageRow theta = mList.get(pos);
        theta.setIsCheckedInScene(isChecked);
        mThetaDao.updateTheta(theta);
    }


    public boolean isImgListEmpty() {
        return mList.size()==0;
    }

    /**
     * Returns true for an empty list, so callers that need images must also check isImgListEmpty.
     */
    public boolean getIsImageAllUploaded() {
        for (ImageRow img : mList) {
            if (!img.getIsOssUpdate())
                return false;
        }
        return true;
    }

    /**
     * Rebuilds the note popup data and its index map together. For example, notes only at mList
     * positions 1 and 3 give two entries and a map of [1, 3].
     */
    public List<PopupWindowAdapterData> getNoteDataList() {
        mNoteDatas.clear();
        mNoteDatasMap.clear();
        for (int i = 0; i<mList.size(); i++) {
            ImageRow img = mList.get(i);
            if (img.getNote()!=null) {
                mNoteDatas.add(new PopupWindowAdapterData(img.getNote(),false));
                mNoteDatasMap.add(i);
            }
        }

        return mNoteDatas;
    }

    /**
     * Converts a popup row to an mList position using the map from the last getNoteDataList call;
     * with map [1, 3], row 1 gives 3.
     */
    public int getPositionInImageList(int pos) {
        return mNoteDatasMap.get(pos);
    }


    /**
     * Keeps an insertion only if it contains at least one digit or dot: '7' and '1.5' pass and 'a'
     * is dropped. One match is enough, so pasting '12x' is kept whole.
     */
    private InputFilter mNumFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String stopList = "[0123456789.]";
            Pattern pat = Pattern.compile(stopList);
            Matcher matcher = pat.matcher(source.toString());
            if (!matcher.find()) {
                return "";
            }
            return null;
        }
    };

    public void initLabelOptionsData() {
        // Each row holds a style name, a style code, an image file name and a drawable id. The
        // popup gets the drawable id and the code, and the map links the code to the file name,
        // for example '3' to label_turn_left.png. Entries are appended, so calling this twice
        // duplicates the options.
        String[][] dataArray = new String[][]{
                {"LabelHotPoint", "1", "label_hot_point.png", String.valueOf(R.drawable.label_hot_point)},
                {"LabelForward", "2", "label_forward.png", String.valueOf(R.drawable.label_forward)},
                {"LabelTurnLeft", "3", "label_turn_left.png", String.valueOf(R.drawable.label_turn_left)},
                {"LabelTurnRight", "4", "label_turn_right.png", String.valueOf(R.drawable.label_turn_right)},
                {"LabelCircle", "5", "label_circle.png", String.valueOf(R.drawable.label_circle)},
        };
        for (String[] data : dataArray) {
            mLabelOptionDatas.add(new PopupWindowAdapterData(data[3], data[1]));
            mLabelImagesMap.put(data[1],data[2]);
        }
    }

    public List<PopupWindowAdapterData> getLabelOptionDatas() {
        return mLabelOptionDatas;
    }

    public Map<String,String> getLabelImagesMap() {
        return mLabelImagesMap;
    }

    @Override
    public long onLabelAdded(Label label) {
        // Saves a copy holding only project, image, style, description and position. Its id is
        // found by querying the working image's labels and taking the first id not in
        // mWorkingLabelIdSet: with set {4, 7} and stored ids 4, 7 and 9, it records and returns 9.
        // Long.MAX_VALUE is returned when no new id turns up.
        Label labelData = new Label();
        labelData.setProjectUid(label.getProjectUid());
        labelData.setImageName(label.getImageName());
        labelData.setLabelStyle(label.getLabelStyle());
        labelData.setDescription(label.getDescription());
        labelData.setWidthPercent(label.getWidthPercent());
        labelData.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(labelData);
        List<Label> labelList = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
        for (Label item : labelList) {
            if (!mWorkingLabelIdSet.contains(item.getId())) {
                mWorkingLabelIdSet.add(item.getId());
                return item.getId();
            }
        }
        return Long.MAX_VALUE;
    }

    /**
     * Function type codes stored on a label and written to label.txt. The menu and
     * doFunctionDescriptionClicked act only on SWITCH_SCENE, SWITCH_HOTSPOT and DO_NOTHING.
     */
    private interface FunctionType {
        int DO_NOTHING = 0;
        int SWITCH_SCENE = 1;
        int SWITCH_HOTSPOT = 2;
        int SWITCH_BGM = 3;
        int JUMP_LINK = 4;
        int POPUP_TEXT  = 5;
    }

    @Override
    public void onLabelDataChanged(Label label) {

        // Only the new position is copied onto the stored label; its description and function
        // fields stay as they were.
        Label labelData = mLabelDb.findLabelById(label.getId());
        labelData.setWidthPercent(label.getWidthPercent());
        labelData.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(labelData);

    }

    @Override
    public void onLabelDeleted(Label label) {

    }

    @Override
    public void onLongPress(long labelId) {
        // Opens the label edit menu at the fl_label_menu_anchor view with the label's current
        // function type checked; any code other than 1 or 2 shows do nothing as checked. Each
        // choice is written to LabelDb right away.
        Label labelData = mLabelDb.findLabelById(labelId);
        Context wrapper = new ContextThemeWrapper(mActivity, R.style.popupMenuStyle);//这里使用自定义的style
        PopupMenu popupMenu = new PopupMenu(wrapper, mActivity.findViewById(R.id.fl_label_menu_anchor));//绑定PopupMenu

        popupMenu.inflate(R.menu.menu_label_edit);
        switch (labelData.getFunctionType()) {
            case FunctionType.SWITCH_SCENE:
                popupMenu.getMenu().findItem(R.id.function_type_switch_scene).setChecked(true);
                break;
            case FunctionType.SWITCH_HOTSPOT:
                popupMenu.getMenu().findItem(R.id.function_type_switch_hotspot).setChecked(true);
                break;
            case FunctionType.DO_NOTHING:
                KLog.e("0");
                popupMenu.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
            default:
                KLog.e("default");
                KLog.e("0");
                popupMenu.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                // Choosing a switch type saves it, then asks for its target at once through
                // doFunctionDescriptionClicked.
                case R.id.function_type_switch_scene:
                    labelData.setFunctionType(FunctionType.SWITCH_SCENE);
                    mLabelDb.saveLabel(labelData);
                    doFunctionDescriptionClicked(labelData);
                    return true;
                case R.id.function_type_switch_hotspot:
                    labelData.setFunctionType(FunctionType.SWITCH_HOTSPOT);
                    mLabelDb.saveLabel(labelData);
                    doFunctionDescriptionClicked(labelData);
                    return true;
                case R.id.function_type_do_nothing:
                    labelData.setFunctionType(FunctionType.DO_NOTHING);
                    mLabelDb.saveLabel(labelData);
                    return true;
                case R.id.label_description:

                    // Same comma rule as the scene name filter, since descriptions also become a
                    // field of label.txt.
                    InputFilter mContentFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            String stopList = "[,]";
                            Pattern pat = Pattern.compile(stopList);
                            Matcher matcher = pat.matcher(source.toString());
                            if (matcher.find()) {
                                return "";
                            }
                            return null;
                        }
                    };
                    String oldDescription = labelData.getDescription();
                    // Prefilled with the current description and limited to between 1 and 30
                    // characters. The label is saved only when the positive button is pressed.
                    new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.label_description))
                            .input(mApplication.getString(R.string.input_description_content), oldDescription, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                }
                            })
                            .inputRange(1, 30)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((MaterialDialog dialog, DialogAction which) -> {
                                if (dialog.getInputEditText() != null) {
                                    String newDescription = dialog.getInputEditText().getText().toString();
                                    labelData.setDescription(newDescription);
                                    mLabelDb.saveLabel(labelData);
                                }
                            })
                            .show()
                            .getInputEditText()
                            .setFilters(new InputFilter[]{mContentFilter});

                    return true;
                case R.id.label_function_description:
                    doFunctionDescriptionClicked(labelData);
                    return true;
                case R.id.label_delete:
                    new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.delete_label))
                            .content("Description: "+labelData.getDescription())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((dialog, which) -> {
                                        // The view, the database and mWorkingLabelIdSet are all
                                        // updated, so the removed id no longer counts as an
                                        // existing label of the working image.
                                        mPictureOperationView.deleteLabel(labelId);
                                        mLabelDb.deleteLabel(labelData);
                                        mWorkingLabelIdSet.remove(labelId);

                                    }
                            )
                            .show();


                    return true;
                case R.id.label_move:
                    new MaterialDialog.Builder(mActivity)
                                    .title(mApplication.getString(R.string.change_label_position))
                                    .content("Description: "+labelData.getDescription())
                                    .positiveText(mApplication.getString(R.string.dialog_positive_button))
                                    .negativeText(mApplication.getString(R.string.cancel))
                                    .onPositive((dialog, which) -> {
                                                // The confirm menu is shown only if the view agrees
                                                // to start moving this label.
                                                if (mPictureOperationView.changeLabelPositionStart(labelId)) {
                                                    mRootView.showConfirmMenu(true);
                                                }
                                            }
                                    ).show();

                    return true;
                default:
                    return false;

            }


        });
        popupMenu.show();

    }

    @Override
    public void onDoubleTab(long labelId) {

    }

    @Override
    public void onTrebleTab(long labelId) {

    }

    private void doFunctionDescriptionClicked(Label labelData) {

        // Asks the user for the target of a switch label; other function types do nothing here.
        switch (labelData.getFunctionType()) {
            case FunctionType.SWITCH_SCENE: // 切换场景
                // Without a network the method returns quietly, before loading is shown.
                if (!Util.checkNetwork(mApplication)) {
                    return;
                }
                mRootView.showLoading();
                addDispose(mAlpcerApi.getModelScenes(factoryProject.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(response -> {
                                    mRootView.hideLoading();
                                    if (response.code == BaseResponse.SUCCESS) {
                                        List<SceneBean> list = response.data;
                                        if (list != null && list.size()>0) {
                                            // The stored description is parsed as a model uid. A
                                            // missing or non-numeric value leaves -1, so no scene
                                            // is preselected.
                                            long functionUid = -1;
                                            try { functionUid = Long.valueOf(labelData.getFunctionDescription());}catch (Exception e){}
                                            new MaterialDialog.Builder(mActivity).items((Collection) response.data)
                                                    .itemsCallbackSingleChoice(getScenesCheckedIndex(list, functionUid), (dialog, itemView, which, text) -> {
                                                        // The chosen scene's slave model uid is stored as
                                                        // text.
                                                        labelData.setFunctionDescription(String.valueOf(list.get(which).getSlaveModelUid()));
                                                        mLabelDb.saveLabel(labelData);
                                                        return true;
                                                    }).show();
                                        } else {
                                            mRootView.showMessage("请先添加关联场景");
                                        }

                                    } else {
                                        mRootView.showMessage(response.getMsg());
                                    }
                                }
                                , throwable -> {
                                    mRootView.hideLoading();
                                    throwableStr(mApplication, throwable);
                                })
                );
                break;
            case FunctionType.SWITCH_HOTSPOT: // 切换热点
                // Lists every other image that has a scene name, and pairs each name with that
                // image's original file name by index.
                List<String> sceneNameList = new ArrayList<>();
                List<String> sceneSaveNameList = new ArrayList<>();
                if (mList.size()>0) {
                    mRootView.showLoading();
                    for (ImageRow img : mList) {
                        if (!img.getOriginalFileName().equals(labelData.getImageName()) && img.getSceneName()!= null) {
                            sceneNameList.add(img.getSceneName());
                            sceneSaveNameList.add(img.getOriginalFileName());
                        }

                    }
                    mRootView.hideLoading();
                }

                new MaterialDialog.Builder(mActivity).items(sceneNameList)
                        .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                            // Stores the chosen image's original file name without its extension,
                            // so '8.JPG' becomes '8'.
                            labelData.setFunctionDescription(sceneSaveNameList.get(which).substring(0, sceneSaveNameList.get(which).lastIndexOf(".")));
                            mLabelDb.saveLabel(labelData);
                            return true;
                        }).show();
                break;
        }

    }

    private int getScenesCheckedIndex(List<SceneBean> list, long functionUid) {
        // Index of the first scene whose slave model uid equals functionUid, or -1 if none does;
        // uids 11, 42 and 7 with 42 give 1.
        int index = -1;
        for (int i = 0; i<list.size(); i++) {
            if (list.get(i).getSlaveModelUid()==functionUid) {
                index = i;
                break;
            }
        }
        return index;
    }

    public void processImportedImages(List<String> paths) {
        ToolUtils.showLoadingCanCancel(mActivity);
        // Imports files on the computation scheduler and returns either the list of rejected paths
        // or the string 'unchanged'. A list comes back when at least one path was not already in
        // the project; the project is then flagged for a profile update, upload events are posted,
        // rejected paths are shown and the list is reloaded. 'unchanged' means every path was a
        // duplicate, and nothing else happens.
        Disposable disposable = Observable.just(paths)
                .map(list->{
                    boolean flag = false;
                    List<String> errList = new ArrayList<>();
                    for (String path: paths) {

                        // Paths already imported into this project are skipped and do not count as
                        // a change.
                        if (mThetaDao.isThetaFileExistInProject(factoryProject.getUid(),path)) { // 该文件已被添加
                            continue;
                        }

                        // Only the bounds are decoded, to get type and size. A file is rejected
                        // when its type is unknown or its width divided by its height, in integer
                        // division, is not 2: 6000x3000 gives 2 and passes, 5000x3000 gives 1 and
                        // fails, and 6500x3000 also gives 2 and passes. Non-positive bounds skip
                        // the ratio test.
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inJustDecodeBounds = true;
                        BitmapFactory.decodeFile(path, options);
                        if (options.outMimeType == null ||
                                (options.outWidth > 0 && options.outHeight > 0 && (options.outWidth / options.outHeight) != 2)) {
                            flag = true;
                            errList.add(path);
                            continue;
                        }

                        ImageRow singleTheta = new ImageRow(Parcel.obtain());
                        // 设置正在添加中标志
                        singleTheta.setIsLoadingTheta(true);

                        boolean ret = false;

                        // The name comes from the project counter, which is advanced and saved
                        // before the copy, so a failed copy still uses up a number.
                        singleTheta.setOriginalFileName(getProjectSingleOriginalName());
                        GetFileImg.createFolder(String.valueOf(factoryProject.getUid()),"thetas");
                        String filePath = GetFileImg.PROJECT_PATH + factoryProject.getUid()+ "/thetas/" + singleTheta.getOriginalFileName();

                        Bitmap bitmap = null;

                        // PNG files are re-encoded as JPEG and JPEG files are copied as they are.
                        // For any other type ret stays false and no row is saved.
                        if (options.outMimeType.contains("png")) {
                            bitmap = BitmapFactory.decodeFile(path);
                            if (bitmap != null) {
                                ret = PicUtils.saveBitmapToFile(BitmapFactory.decodeFile(path), filePath, Bitmap.CompressFormat.JPEG);
                            }

                        } else if (options.outMimeType.contains("jpeg")) {
                            ret = Util.copyFile(path, filePath);
                        }
                        if (ret) {
                            // 写入exif信息
                            ExifInterface exifSource = new ExifInterface(filePath);
                            exifSource.setAttribute("Artist", "Alpcer");
                            exifSource.setAttribute("Copyright", "AlpcerVR");
                            exifSource.saveAttributes();

                            singleTheta.setProjectId(factoryProject.getId());
                            singleTheta.setProjectName(factoryProject.getProjectName());
                            singleTheta.setProjectUid(factoryProject.getUid());
                            singleTheta.setHeight("1500");
                            singleTheta.setUpload(false);
                            singleTheta.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                            singleTheta.setCreateTime(System.currentTimeMillis());
                            singleTheta.setIso("0");
                            singleTheta.setShutter("0");
                            singleTheta.setExposure("0");
                            singleTheta.setHdr(true);
                            singleTheta.setLocationId(-1L);
                            singleTheta.setFilePath(filePath);
                            singleTheta.setDngFilePath(null);
                            singleTheta.setFileName(singleTheta.getOriginalFileName());
                            singleTheta.setSaveFileName(singleTheta.getOriginalFileName());

                            singleTheta.setIsLoadingTheta(false);
                            // The scene name defaults to the file name without its extension, so
                            // '8.JPG' gives '8'.
                            singleTheta.setSceneName(singleTheta.getOriginalFileName().substring(0,singleTheta.getOriginalFileName().lastIndexOf(".")));

                            mThetaDao.saveTheta(singleTheta);

                        }
                        if (singleTheta != null) {
                            flag = true;
                        }
                    }


                    return flag?errList:"unchanged";
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ret->{
                    ToolUtils.hideLoadingCanCancel();
                    if (ret instanceof List) {
                        List<String> list = (List<String>) ret;

                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));

                        if (list.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (String name : list) {
                                builder.append(name);
                                builder.append('\n');

                            }
                            new MaterialDialog.Builder((Activity) mRootView)
                                    .title(R.string.unsupported_pictures)
                                    .content(builder.toString())
                                    .positiveText(R.string.dialog_positive_button)
                                    .cancelable(true)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }

                        getOperationImgList();
                    }
                }, throwable -> {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(throwable.getMessage());
                });
        addDispose(disposable);
    }
    public void processDownloadAndImportImages(List<String> imgs) {
        ToolUtils.showLoadingCanCancel(mActivity);
        // Downloads each URL through Glide at original size, blocking on io, and passes the cached
        // file paths to processImportedImages, which shows its own loading. If one download
        // throws, the whole batch goes to the error handler and none of it is imported.
        addDispose(Single.just(imgs)
                .map(list->{
                    List<String> pathList = new ArrayList<>();
                    for (String img: imgs ) {
                        FutureTarget<File> future = Glide.with(mApplication)
                                .load(img)
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                        File cacheFile = future.get();
                        if (cacheFile != null) {
                            pathList.add(cacheFile.getCanonicalPath());
                        }
                    }

                return pathList;})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pathLst -> {
                    if (pathLst.size() > 0) {
                        processImportedImages(pathLst);
                    } else {
                        ToolUtils.hideLoadingCanCancel();
                        mRootView.showMessage("没有下载成功的图片");
                    }
                }, throwable -> {
                    ToolUtils.hideLoadingCanCancel();
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                }));

    }

    private String getProjectSingleOriginalName() {
        // Advances the project image counter, saves the project and returns the new number
        // followed by .JPG; a counter of 7 gives '8.JPG' and stores 8.
        long id = factoryProject.getImageCounter()+1;
        String name = id+".JPG";
        factoryProject.setImageCounter(id);
        FactoryProjectDb projectDb = new FactoryProjectDb();
        projectDb.saveProject(factoryProject);
        return name;
    }



}
