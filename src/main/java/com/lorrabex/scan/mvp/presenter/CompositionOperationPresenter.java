/*
 * Drives a screen that turns up to six material photos into one composite image, keeps the list of
 * composite images, and carries a project through remote upload, optional payment and activation.
 * Image rows are read from ThetaDao on io threads. On the main thread they land in mMaterialList,
 * indexed by location id minus one, and in mList with its id-to-index map mListMap, and then the
 * two adapters are notified. Adapter taps come back here through the listener interfaces, and
 * per-image upload progress reaches the list through the setImageStatus methods. Finishing runs
 * payForNewStations, then the regular.config upload, the poi.txt upload and activateSolver in that
 * order, and each step starts the next from its success callback. setWorkingProject, setActivity
 * and initAdapter must run before the list, click and upload methods, which dereference
 * factoryProject, mActivity and the adapters.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Handler;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.collection.LongSparseArray;
import androidx.exifinterface.media.ExifInterface;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.AlpcerLoginManager;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.event.FactoryAutoUploadEvent;
import com.lorrabex.scan.event.LoadThetaEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.contract.CompositionOperationContract;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.adapter.CompositionListAdapter;
import com.lorrabex.scan.mvp.ui.adapter.CompositionMaterialListAdapter;
import com.lorrabex.scan.mvp2.ui.activity.CameraConnectActivity;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.GetTradedSitesInteractor;
import com.lorrabex.scan.retrofit.response.ManufactureUnifiedOrderInteractor;
import com.lorrabex.scan.retrofit.response.OrderStateInteractor;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.ServiceUtil;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
import com.jess.arms.utils.ImageDispose;
import com.jess.arms.utils.NetworkType;
import com.jess.arms.utils.WifiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;
import com.jalnevo.utils.GetFileImg;
import com.yzq.zxinglibrary.encode.CodeCreator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Serves as the click listener for both adapters, so every tap on a composite row or a material
 * slot arrives in onItemClick, onItemLongClick or onMaterialItemClick with the adapter position.
 */
@ActivityScope
public class CompositionOperationPresenter extends BasePresenter<CompositionOperationContract.Model, CompositionOperationContract.View>
        implements CompositionListAdapter.OnItemClickListener, CompositionListAdapter.OnItemLongClickListener,
        CompositionMaterialListAdapter.OnItemClickListener {
    /**
     * Lowest unit price the order button accepts. With the default mUnitPrices of 0 the order is
     * refused, and this value is shown after the floor-price message.
     */
    private static final float BOTTOM_PRICE = 0.01f;
    private RxErrorHandler mErrorHandler;
    private AppManager mAppManager;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AlpcerApi mAlpcerApi;
    private ThetaDao mThetaDao;
    private Disposable disposableThetaConnect;
    /**
     * Holds whichever network or merge task was started last. Several methods overwrite it, so
     * terminateRunningTask and onDestroy can only dispose the most recent one.
     */
    private Disposable mDisposable;
    private Activity mActivity;
    private FactoryProjectDb mFactoryProjectDb;
    private CompositionListAdapter mAdapter;
    private CompositionMaterialListAdapter mMaterialAdapter;
    /**
     * Slot i holds the material image whose location id is i + 1, or null when that slot is empty.
     * getMaterialImgList rebuilds it, and isMaterial guards the 1..6 range.
     */
    private ImageRow[] mMaterialList = new ImageRow[6];//最大6个位置
    /**
     * Composite images shown by mAdapter. getOperationImgList replaces the whole list on the main
     * thread, and setImageStatusUploadDone swaps single entries.
     */
    private List<ImageRow> mList = new ArrayList<>();
    /**
     * Maps an image row id to its index in mList, so upload callbacks that carry only the row can
     * find the item to refresh. It must be rebuilt whenever mList is replaced or reordered.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();
    /**
     * Project that every query, file path and remote call is built from. It stays null until
     * setWorkingProject is called.
     */
    private FactoryProject factoryProject = null;
    private MaterialDialog mPaymentDialog;
    /**
     * Price per station in whole currency units. Only the unit-price dialog sets it, and it is
     * multiplied by 100 into an integer when the order is placed.
     */
    float mUnitPrices;
    /**
     * Created lazily inside an order-status callback, which runs on the main thread, so the
     * delayed re-polls run on the main thread too.
     */
    private Handler mMainHandler;

    //只允许输入数字和小数点
    public InputFilter mNumFilter = new InputFilter() {
        // Returning an empty string drops the inserted text and returning null keeps it. An
        // insertion is therefore rejected only when it contains no digit and no dot at all.
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern patternNumber = Pattern.compile("[0123456789.]");
            Matcher matcher = patternNumber.matcher(source.toString());
            if (!matcher.find()) return "";
            return null;
        }

    };

    @Inject
    public CompositionOperationPresenter(CompositionOperationContract.Model model, CompositionOperationContract.View rootView, RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        // ThetaDao and FactoryProjectDb are created here rather than injected, so this presenter
        // holds its own instances.
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
        this.mThetaDao = new ThetaDao();
        this.mFactoryProjectDb = new FactoryProjectDb();
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onDestroy() {
        // mDisposable is disposed separately because it may hold a task that was never passed to
        // addDispose, such as the unified-order request, which is kept only in the payment
        // dialog's own CompositeDisposable.
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null)
            mDisposable.dispose();
        this.mDisposable = null;
        mAdapter.unDispose();
    }

    public void initAdapter() {
        // Each adapter is created only once, and repeated calls just hand the existing pair to the
        // view again. The composite adapter receives factoryProject as it stands at the first
        // call.
        if (mAdapter == null) {
            mAdapter = new CompositionListAdapter(mApplication, mList, factoryProject, mImageLoader);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
        }
        if (mMaterialAdapter == null) {
            mMaterialAdapter = new CompositionMaterialListAdapter(mApplication, mMaterialList, mImageLoader);
            mMaterialAdapter.setOnItemClickListener(this);
        }
        mRootView.setAdapter(mAdapter, mMaterialAdapter);
    }

    //设置正在工作的项目
    public void setWorkingProject(FactoryProject project) {
        this.factoryProject = project;
    }

    //获取初始化过正在工作的项目
    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    //更新数据库new img info: uri,locationid
    public void updateNewImgInfo(ImageRow newImg) {
        KLog.e("newImg:" + newImg.getOriginalFileName() + ",getLocationId" + newImg.getLocationId());
        // Runs on an io thread. The new row is marked with setIsOssUpdate(true) and saved. Then
        // every other row the DAO returns for the same project and location id is deleted together
        // with its file, which leaves that location with only the new image.
        Disposable disposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
            newImg.setIsOssUpdate(true);
            mThetaDao.updateTheta(newImg);
            //删除已有地点图片信息
            List<ImageRow> othersDb = mThetaDao.getMaterialThetasByIndex(factoryProject.getUid(), newImg.getLocationId());
            for (ImageRow imgRow : othersDb) {
                if (!imgRow.getId().equals(newImg.getId())) {
                    mThetaDao.deleteTheta(imgRow);
                    deleteFile(imgRow.getFilePath());//删除已有地点图片
                }
            }
            // The media-scan broadcast is sent only when the file exists on disk.
            File newFile = new File(newImg.getFilePath());
            if (newFile.exists()) {
                Uri uri = Uri.fromFile(newFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                MyAppclication.getInstance().sendBroadcast(intent);
            }
            emitter.onNext(1);
        })
                .subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    // The material slots are reloaded from the database rather than patched in
                    // place, so slots emptied by the deletions above are cleared as well.
                    getMaterialImgList();
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mActivity, throwable);
                });
        addDispose(disposable);
    }

    //获取素材照片列表
    public void getMaterialImgList() {
        addDispose(Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> emitter) throws Exception {
                // The query and the slot filling run on the io thread, and the adapter is notified
                // afterwards on the main thread.
                List<ImageRow> list = mThetaDao.getMaterialThetasByProjectUid(factoryProject.getUid());
                // Clearing first leaves a location with no row as null. isMaterial skips rows
                // whose location id is outside 1..6, and when two rows share a location the later
                // one stays in the slot.
                Arrays.fill(mMaterialList, null);
                for (ImageRow newImg : list) {
                    if (isMaterial(newImg))
                        mMaterialList[(int) (newImg.getLocationId() - 1)] = newImg;
                }
                emitter.onNext(list);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> list) throws Exception {
                        // The emitted list is not used here, because the slots were already filled
                        // in mMaterialList on the io thread.
                        mMaterialAdapter.notifyDataSetChanged();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    //获取操作照片列表
    public void getOperationImgList() {
        addDispose(Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> emitter) throws Exception {
                List<ImageRow> list = mThetaDao.getCompositeThetasByProjectUid(factoryProject.getUid());
                // The rows are read on the io thread; mList is replaced on the main thread, right
                // before the adapter is notified.
                emitter.onNext(list);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> list) throws Exception {
                        mList.clear();
                        mList.addAll(list);
                        // The id-to-index map is rebuilt in the same pass. For three rows with ids
                        // 40, 41 and 57 it holds 40 to 0, 41 to 1 and 57 to 2 until the next
                        // reload.
                        mListMap.clear();
                        for (int i = 0; i < mList.size(); i++) {
                            KLog.d("getLocalProjectThetaData: " + mList.size() + " " + mList.get(i).getOriginalFileName());
                            mListMap.put(mList.get(i).getId(), i);
                        }
                        mAdapter.notifyDataSetChanged();
                        // Every reload of the composite list posts AutoUpPicEvent.START, including
                        // the reloads that follow a delete or a merge.
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                }));
    }

    //设置指定image的显示状态为上传开始
    public void setImageStatusUploadStart(ImageRow img) {
        // A row that is not in the current mList yields -1 from the map, and then nothing is
        // refreshed and only an error is logged.
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(img.getUploadProgress());
            // The payload string reaches the adapter's payload-aware bind, so the row can be
            // updated in part instead of being rebound fully.
            mAdapter.notifyItemChanged(pos, "uploadThetaStart");
            return;
        }
        KLog.e("img:" + img.getOriginalFileName() + " set upload start display status err! pos in mListMap is not found.");
    }

    //设置指定image的显示状态为上传进度更新
    public void setImageStatusUploadProgressUpdated(ImageRow img) {
        // Uses the same lookup as the start handler, but a missing id is ignored here without
        // logging.
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(img.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadThetaProgress");
        }
    }

    //设置指定image的显示状态为上传完成
    public void setImageStatusUploadDone(ImageRow img) {
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            // The finished row is read again from ThetaDao, so mList gets the state stored in the
            // database rather than the object held by the callback.
            mList.set(pos, mThetaDao.getThetaById(img.getId()));
            mAdapter.notifyItemChanged(pos);
        } else {
            KLog.e("img:" + img.getOriginalFileName() + " set upload done display status err! pos in mListMap is not found.");
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Rows whose image is still loading are ignored for every button, so they cannot be
        // opened, renamed or deleted until loading ends.
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }
        switch (view.getId()) {
            case R.id.imageView:
                //click for show big img
                GLPhotoActivity.startActivity(mActivity, mList.get(position).getOriginalFileName(), mList.get(position).getFilePath());
                break;
            case R.id.btn_preview:
                //click for show big img
                ImageRow row = mList.get(position);
                GLPhotoActivity.startActivity(mActivity, row.getOriginalFileName(), row.getFilePath());
                break;
            case R.id.tv_scene_name:
                //edit scene name
                InputFilter commaFilter = new InputFilter() {
                    // Drops any inserted text that contains a comma. Scene names are written into
                    // poi.txt as comma-separated fields, and a comma in a name would add a field.
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Pattern patternNumber = Pattern.compile("[,]");
                        Matcher matcher = patternNumber.matcher(source.toString());
                        if (matcher.find()) return "";
                        return null;
                    }
                };
                // The input callback is empty. The name is read from the edit text in onPositive,
                // with the dialog limited to 1..20 characters, and is stored in the row and the
                // database before that item is refreshed.
                new MaterialDialog.Builder(mActivity)
                        .title(R.string.edit_scene_name)
                        .input(mApplication.getString(R.string.please_input_scene_name), mList.get(position).getSceneName(), false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        })
                        .inputRange(1, 20)
                        .inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(R.string.dialog_positive_button)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String name = dialog.getInputEditText().getText().toString();
                                    ImageRow img = mList.get(position);
                                    img.setSceneName(name);
                                    mThetaDao.updateTheta(img);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        })
                        .show()
                        .getInputEditText().setFilters(new InputFilter[]{commaFilter});
                break;
            case R.id.btn_delete:
                //click for delete img
                final ImageRow deleteTarget = mList.get(position);
                // deleteTarget is captured at tap time, so OK deletes the row the user saw even if
                // mList is reloaded while the dialog is open.
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_img, mApplication.getString(R.string.delete_img_tip, mList.get(position).getOriginalFileName()), new DialogListener() {

                    @Override
                    public void okListener() {
                        ImageRow row = deleteTarget;
                        deleteImg(row);
                    }

                    @Override
                    public void cancelListener() {
                        KLog.i("Cancel delete!");
                    }
                });
                break;
            case R.id.btn_continue:
                // With no network or an unknown network, the queue is stopped with StandEvent.STOP
                // and only a message is shown.
                NetworkType networkType = WifiUtils.getNetworkType(mActivity);
                if (networkType == NetworkType.NETWORK_NO || networkType == NetworkType.NETWORK_UNKNOWN) {
                    EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                    mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                } else if (networkType == NetworkType.NETWORK_WIFI) {
                    // A Wi-Fi link for which WifiUtils.isTheta or isFlashAir is true is handled
                    // like no network, so uploads do not start over that link.
                    if (WifiUtils.isTheta(mActivity) || WifiUtils.isFlashAir(mActivity)) {
                        EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                        mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                        break;
                    }
                    // Both upload services are checked and restarted if needed before START is
                    // posted, and the continue button is hidden. Any other network type takes the
                    // same path in the else branch.
                    ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                    ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    view.setVisibility(View.GONE);
                    mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                } else {
                    ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                    ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    view.setVisibility(View.GONE);
                    mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                }
                break;
        }
    }

    @Override
    public void onItemLongClick(View view, int position) {
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_scene_name:
                // Confirming clears the row's scene name. uploadPoiList skips rows with a null
                // scene name, so the image drops out of the next poi.txt.
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_confirmation, null, new DialogListener() {

                    @Override
                    public void okListener() {
                        ImageRow img = mList.get(position);
                        img.setSceneName(null);
                        mThetaDao.updateTheta(img);
                        mAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void cancelListener() {

                    }
                });
                break;
        }
    }

    private void deleteImg(ImageRow img) {
        mRootView.showLoading();
        // The remote copy, at the project's origin path plus the saved file name, is deleted
        // first. The database row and the local file are removed only after that succeeds, so a
        // remote failure leaves everything local in place.
        OssService.getInstance().asyncDeleteFile(factoryProject.getPanoramaOriginOssUrl() + img.getSaveFileName(), new OSSDeleteCallback() {

            @Override
            public void onSuccess() {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss success!");
                // The row is removed before the view check, so it leaves the database even when
                // the screen has already been destroyed.
                mThetaDao.deleteTheta(img);
                if (mRootView == null) {
                    return;
                }
                Disposable disposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    if (!deleteFile(img.getFilePath())) {
                        KLog.e(mActivity.getString(R.string.delete_local_img_fail));
                    }
                    emitter.onNext(1);
                })
                        .subscribeOn(Schedulers.io())
                        .compose(mRootView.life())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(o -> {
                            // poi.txt is rebuilt and uploaded without activation, so the removed
                            // image no longer appears there. Then the project is flagged for
                            // profile upload and the list is reloaded.
                            uploadMarkList(false);
                            factoryProject.setIsProfileNeedUpdate(true);
                            mFactoryProjectDb.saveProject(factoryProject);
                            EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                            getOperationImgList();
                        }, throwable -> {
                            KLog.e(throwable);
                            throwableStr(mActivity, throwable);
                        });
                addDispose(disposable);
            }

            @Override
            public void onFailure(String error) {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss fail!");
                if (mRootView == null) {
                    return;
                }
                mRootView.hideLoading();
                mRootView.showMessage(mActivity.getString(R.string.delete_error));
            }
        });
    }

    //照片上传并请求上传完成后需要付的钱
    public void payForNewStations() {
        mRootView.showLoading();
        // Only master projects pay per station. Every other project type goes straight to the
        // upload chain with activation.
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            mDisposable = mAlpcerApi.getNumOfTradedSites(factoryProject.getUid())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 0) {
                            GetTradedSitesInteractor getNewStationInteractor = (GetTradedSitesInteractor) response.data;
                            if (response.data != null) {
                                int newStationCount = 0;
                                // A null count from the server counts as zero traded sites.
                                if (getNewStationInteractor.numOfTradedSites != null)
                                    newStationCount = getNewStationInteractor.numOfTradedSites;
                                // The stations needed equal the project's composite images. With 7
                                // composites and 5 traded sites the dialog asks for 2, while 5 or
                                // fewer composites skip payment.
                                int need = mThetaDao.getCompositeThetasByProjectUid(factoryProject.getUid()).size();
                                if (need > newStationCount) {
                                    //如果有新的地址没购买，发起购买请求
                                    mRootView.hideLoading();
                                    showPaymentDialog(need - newStationCount);
                                } else {
                                    // All needed stations are already paid, so the chain runs with
                                    // activation and the loading indicator stays up until the
                                    // chain ends.
                                    uploadMarkList(true);
                                }
                            }
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(response.getMsg());
                        }
                    }, throwable -> {
                        mRootView.hideLoading();
                        KLog.e(throwable);
                        throwableStr(mActivity, throwable);
                    });
            addDispose(mDisposable);
        } else {
            uploadMarkList(true);
        }
    }

    public void showPaymentDialog(int newStationCount) {
        // Builds the payment dialog with its order, waiting and paid stages. Every request made
        // from the dialog goes into the local CompositeDisposable below, which is disposed when
        // the dialog is dismissed, and that also ends order polling.
        mPaymentDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.dialog_payment, false)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .build();
        final CompositeDisposable disposable = new CompositeDisposable();
        View customView = mPaymentDialog.getCustomView();
        if (customView != null) {
            final View order = customView.findViewById(R.id.ll_order);
            final View waitForPay = customView.findViewById(R.id.ll_wait_for_pay);
            final View paySuccess = customView.findViewById(R.id.ll_pay_success);
            // Locale.US keeps a dot as the decimal separator, so the formatted text can be parsed
            // again by Float.valueOf.
            DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            TextView tvTotalPrices = customView.findViewById(R.id.tv_total_prices);
            TextView tvUnitPrice = customView.findViewById(R.id.tv_unit_price);
            TextView tvNewStationCount = customView.findViewById(R.id.tv_station_count);
            TextView tvMoneyNeededPay = customView.findViewById(R.id.tv_money_needed_pay);
            ImageView ivQrCode = customView.findViewById(R.id.iv_qr_code);
            Button btnFinished = customView.findViewById(R.id.btn_finished);
            tvNewStationCount.setText(String.valueOf(newStationCount));
            tvTotalPrices.setText(format.format(0));
            // The price is reset for each new dialog, so an order cannot reuse a price entered in
            // an earlier one.
            mUnitPrices = 0;

            customView.findViewById(R.id.tv_unit_price).setOnClickListener(v -> {
                new MaterialDialog.Builder(mActivity)
                        .input(null, null, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(MaterialDialog dialog, CharSequence input) {

                            }
                        })
                        .inputRange(1, 12)
                        .inputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    // The entry is rounded to two decimals before use, so
                                    // mUnitPrices always matches the displayed value. Text that
                                    // does not parse as a float, such as a lone ".", is ignored.
                                    String unitPrice;
                                    try {
                                        unitPrice = format.format(Float.valueOf(dialog.getInputEditText().getText().toString()));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    // For input 2.5 with 4 stations, the unit price shows 2.50,
                                    // mUnitPrices becomes 2.5 and the total shows 10.00.
                                    tvUnitPrice.setText(unitPrice);
                                    mUnitPrices = Float.valueOf(unitPrice);
                                    tvTotalPrices.setText(format.format(mUnitPrices * newStationCount));
                                }
                            }
                        })
                        .negativeText(mApplication.getString(R.string.cancel))
                        .show()
                        .getInputEditText().setFilters(new InputFilter[]{mNumFilter});
            });

            customView.findViewById(R.id.btn_order_confirm).setOnClickListener(v -> {
                // Ordering is blocked until a unit price of at least 0.01 has been entered.
                if (mUnitPrices < BOTTOM_PRICE) {
                    mRootView.showMessage(mApplication.getString(R.string.floor_price) + BOTTOM_PRICE);
                    return;
                }
                mRootView.showLoading();
                // The amount is sent as an integer in hundredths, so a price of 2.50 is sent as
                // 250, together with the station count. The request is also stored in mDisposable.
                mDisposable = mAlpcerApi.getUnifiedOrder(AlpcerLoginManager.getInstance().getPersonalInfo().getUid()
                        , factoryProject.getUid(), (int) (mUnitPrices * 100), newStationCount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(((CompositionOperationContract.View) mRootView).life())
                        .subscribe(response -> {
                            mRootView.hideLoading();
                            // On success the dialog switches to the waiting stage and shows the
                            // amount due. The returned code_url is drawn as a square QR code sized
                            // by R.dimen.dp_192, and then polling starts for out_trade_no.
                            if (response.code == 0) {
                                waitForPay.setVisibility(View.VISIBLE);
                                order.setVisibility(View.GONE);
                                tvMoneyNeededPay.setText(format.format(mUnitPrices * newStationCount));
                                ManufactureUnifiedOrderInteractor interactor = (ManufactureUnifiedOrderInteractor) response.data;
                                if (interactor != null && interactor.code_url != null) {
                                    final Bitmap qrCode = CodeCreator.createQRCode(interactor.code_url, (int) mActivity.getResources().getDimension(R.dimen.dp_192), (int) mActivity.getResources().getDimension(R.dimen.dp_192), null);
                                    ivQrCode.setImageBitmap(qrCode);
                                    checkOrderStatus(interactor.out_trade_no, disposable, waitForPay, paySuccess);
                                } else {
                                    KLog.e("acquire order fail!");
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }, throwable -> {
                            mRootView.hideLoading();
                            KLog.e(throwable);
                            throwableStr(mActivity, throwable);
                        });
                // The order request joins the dialog's CompositeDisposable, so dismissing the
                // dialog cancels it.
                disposable.add(mDisposable);
            });
            btnFinished.setOnClickListener(v -> mPaymentDialog.dismiss());
            // Dismissing the dialog, by the finished button or by back, disposes its requests and
            // clears mPaymentDialog, so activateSolver does not try to dismiss it again.
            mPaymentDialog.setOnDismissListener(dialog -> {
                if (!disposable.isDisposed())
                    disposable.dispose();
                mPaymentDialog = null;
            });
            mPaymentDialog.show();
            Window window = mPaymentDialog.getWindow();
            if (window != null)
                window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    final void checkOrderStatus(final String out_trade_no, final CompositeDisposable disposable
            , final View waitForPay, final View paySuccess) {
        // Queries the order once. Unless the state is SUCCESS or REFUND, it schedules itself again
        // 3000 ms later. Once the dialog's CompositeDisposable is disposed, a newly added poll is
        // disposed at once, so no callback schedules a further one.
        disposable.add(mAlpcerApi.getOrderStatus(out_trade_no)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((CompositionOperationContract.View) mRootView).life())
                .subscribe(response -> {
                    if (response.code == 0) {
                        OrderStateInteractor state = (OrderStateInteractor) response.data;
                        // A paid order shows the paid stage and starts the upload chain with
                        // activation. A refunded order only shows the server's description and
                        // stops polling.
                        if ("SUCCESS".equals(state.trade_state)) {
                            waitForPay.setVisibility(View.GONE);
                            paySuccess.setVisibility(View.VISIBLE);
                            uploadMarkList(true);
                        } else if ("REFUND".equals(state.trade_state)) {
                            mRootView.showMessage(state.trade_state_desc);
                        } else {
                            if (mMainHandler == null) {
                                mMainHandler = new Handler();
                            }
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkOrderStatus(out_trade_no, disposable, waitForPay, paySuccess);
                                }
                            }, 3000);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, throwable -> {
                    KLog.e(throwable);
                    throwableStr(mActivity, throwable);
                }));
    }

    //激活项目
    private void activateSolver() {
        // Last step of the finishing chain, reached from the poi.txt upload. It also overwrites
        // the shared mDisposable.
        mDisposable = mAlpcerApi.activateSolver(factoryProject.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((CompositionOperationContract.View) mRootView).life())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        // The project is saved twice: first with the activated flag, then with the
                        // operation-completed and profile-update flags. FactoryAutoUploadEvent is
                        // posted only after the second save.
                        factoryProject.setIsActivatedSolver(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        KLog.e("项目激活成功");
                        if (mPaymentDialog != null)
                            mPaymentDialog.dismiss();
                        mRootView.showMessage(mApplication.getString(R.string.project_upload_and_activate_success));
                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(6000));
                    } else {
                        KLog.e("项目激活失败");
                        mRootView.showMessage(response.getMsg());
                    }

                }, throwable -> {
                    KLog.e("项目激活失败");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.project_activate_fail));
                    KLog.e(throwable);
                    throwableStr(mApplication, throwable);
                });
        addDispose(mDisposable);
    }

    //上传markList
    private void uploadMarkList(boolean isActivate) {
        // This step and uploadPoiList both build the same local folder under the app's external
        // files directory, keyed by project uid, and create it when it is missing.
        long uid = factoryProject.getUid();
        String ossUrl = factoryProject.getPanoramaOriginOssUrl();
        //创建路径
        String filePath = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + uid + "/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // regular.config is created empty only when it is missing. Existing content is left as it
        // is and uploaded under the project's origin URL.
        final String regularConfigPath = filePath + "regular.config";
        file = new File(regularConfigPath);
        try {
            if (!file.exists()) {
                file.createNewFile();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //region upload regular.config
        String regularConfigUrl = ossUrl + "regular.config";
        OssService.getInstance().asyncPutImageByFile(regularConfigUrl, regularConfigPath, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传regular.config");
            }

            @Override
            public void onSuccess() {
                KLog.e("上传regular.config完成，开始生成并上传poi.txt");
                // poi.txt is generated and sent only after regular.config has uploaded, and
                // isActivate is passed on so that activation happens last.
                uploadPoiList(isActivate);
            }

            @Override
            public void onFailure(String error) {
                // On failure the chain stops here with loading hidden, and neither poi.txt nor
                // activation runs.
                mRootView.hideLoading();
                mRootView.showMessage("上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }
        });
        //endregion
    }

    //上传poi.txt
    private void uploadPoiList(boolean isActivate) {
        //region step 1 ： 遍历数据库生成poi.txt
        List<ImageRow> mList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
        // The list read just above holds every row getThetasByProjectUid returns for the project,
        // and it shadows the field mList inside this method.
        long uid = factoryProject.getUid();
        String ossUrl = factoryProject.getPanoramaOriginOssUrl();
        //创建路径
        String filePath = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + uid + "/";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        final String poiPath = filePath + "poi.txt";
        file = new File(poiPath);
        try {
            // Any old poi.txt is deleted so the file holds only this run's lines. Mode "rwd"
            // writes each line's content straight to storage.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            RandomAccessFile randomFile = new RandomAccessFile(file, "rwd");
            randomFile.seek(0);
            // A project with no rows gets an empty poi.txt, which is still uploaded.
            if (mList != null && mList.size() > 0) {
                if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                    //大工程下的无识读码主图也要上传
                    Set<String> skipThetas = new HashSet<>();
                    // This first pass collects the names allowed in a master project's poi.txt:
                    // the head image, each tagged image and the image attached to each tagged one.
                    for (ImageRow img : mList) {
                        String originalFileName = img.getSaveFileName();
                        if (originalFileName.equals(factoryProject.getHeadImgName())) {
                            skipThetas.add(originalFileName);
                        }
                        if (img.getHasTag()) {
                            skipThetas.add(originalFileName);
                            skipThetas.add(img.getAttachImageName());
                        }
                    }
                    for (ImageRow img : mList) {
                        // Rows without a scene name, or outside that set, are skipped. Each kept
                        // row becomes one line such as 12.JPG,Lobby,1, where the last field is 1
                        // when the row is checked in its scene and 0 otherwise.
                        if (img.getSceneName() == null || !skipThetas.contains(img.getSaveFileName())) continue;
                        StringBuffer sb = new StringBuffer();
                        sb.append(img.getSaveFileName());
                        sb.append(",");
                        sb.append(img.getSceneName());
                        sb.append(",");
                        sb.append(img.getIsCheckedInScene() ? 1 : 0);
                        sb.append("\n");
                        randomFile.write(sb.toString().getBytes());
                    }
                } else {
                    for (ImageRow img : mList) {
                        // Other project types list every row that has a scene name, in the same
                        // three-field format.
                        if (img.getSceneName() == null) continue;
                        StringBuffer sb = new StringBuffer();
                        sb.append(img.getSaveFileName());
                        sb.append(",");
                        sb.append(img.getSceneName());
                        sb.append(",");
                        sb.append(img.getIsCheckedInScene() ? 1 : 0);
                        sb.append("\n");
                        randomFile.write(sb.toString().getBytes());
                    }
                }
            }
            // An exception while writing is only printed, and the upload below still runs with
            // whatever the file holds.
            randomFile.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        //endregion
        //region 2 to upload poi.txt
        String poiOssUrl = ossUrl + "poi.txt";
        OssService.getInstance().asyncPutImageByFile(poiOssUrl, poiPath, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传poi.txt");
            }

            @Override
            public void onSuccess() {
                // Activation follows only when the chain was started for payment or finishing.
                // After a delete, the chain ends with the success message.
                if (isActivate) {
                    KLog.e("上传poi.txt完成,开始激活项目");
                    activateSolver();
                } else {
                    KLog.e("上传poi.txt完成");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.upload_success));
                }
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }
        });
        //endregion
    }

    //更新项目操作完成状态
    public void updateProjectFinishedStatus() {
        // Sends the project uid with null attributes and false. On success the project is marked
        // operation-completed locally and queued for profile upload, without the activation step
        // that payForNewStations leads to.
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()), null, null, null, false)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        //更改操作完成状态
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

    public void notifyDatas(ImageRow img) {
        // Expects a location id from 1 to 6: location 3 replaces slot 2, and only that slot is
        // refreshed, with a progress payload.
        int pos = (int) img.getLocationId() - 1;
        mMaterialList[pos] = img;
        mMaterialAdapter.notifyItemChanged(pos, "getThetaProgress");
    }

    public void addThumb(ImageRow row) {
        // Rows outside the material range are ignored. A material row replaces whatever its slot
        // held, and the whole grid is refreshed.
        if (isMaterial(row)) {
            mMaterialList[(int) (row.getLocationId() - 1)] = row;
            mMaterialAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stops only the task last stored in mDisposable, such as a merge or an order request, and
     * then forgets it.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    //连接Theta设备
    public void connectToTheta(String strIpAddress) {
        // Without a saved device record there is nothing to connect to, so only a message is
        // shown.
        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            mRootView.showMessage(mApplication.getString(R.string.none_device_info));
            return;
        }
        ProgressDialog progressDialog = MyAlertDialog.progressDialog((Activity) mRootView, 0, mApplication.getString(R.string.device_connecting));
        // Cancelling the progress dialog disposes the search task.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (disposableThetaConnect != null)
                    disposableThetaConnect.dispose();
            }
        });
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        ArrayList<DeviceInfo> listHotspotInfo = WiFiUtil.getHotspotInfoList();
        // With no typed address and no hotspot clients listed, the search cannot start.
        if (strIpAddress == null && listHotspotInfo.isEmpty()) {
            progressDialog.dismiss();
            mRootView.showMessage(mApplication.getString(R.string.no_device_connection));
            return;
        }
        disposableThetaConnect = Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Without an address, the saved device's MAC is compared, ignoring case, with each
            // hotspot entry, and the IP of the matching entry is saved into the device record.
            // With an address, that address is saved directly.
            DeviceInfo deviceInfo = DeviceUtils.getInstance().getThetaDevice();
            boolean hasFindThetaDevice = false;
            //搜索SSID找到的wifi连接
            if (strIpAddress == null) {
                for (DeviceInfo hotspotInfo : listHotspotInfo) {
                    if (hotspotInfo.mac == null || deviceInfo.mac == null)
                        continue;
                    if (hotspotInfo.mac.toUpperCase().equals(deviceInfo.mac.toUpperCase())) {
                        deviceInfo.ip = hotspotInfo.ip;
                        DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
                        hasFindThetaDevice = true;
                        break;
                    }
                }
                if (!hasFindThetaDevice) {
                    emitter.onNext(1);//None device connect!
                    return;
                }
            } else {
                //直接输入地址连接
                deviceInfo.ip = strIpAddress;
                DeviceUtils.getInstance().saveThetaDevice(deviceInfo);
            }
            //小于10秒
            for (int i = 0; i < 10; i++) {
                // After that the connection state is polled once a second, at most 10 times, and
                // if every try fails the task emits 2.
                if (DeviceStateManager.getInstance().isThetaConnected()) {
                    emitter.onNext(0);//success
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // An interrupt during the wait ends the task with an error, which only
                    // dismisses the dialog.
                    emitter.tryOnError(e);
                    return;
                }
            }
            emitter.onNext(2);//err
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(o -> {
                    progressDialog.dismiss();
                    // Any result other than 0, meaning no matching hotspot or a timeout, opens
                    // CameraConnectActivity.
                    if (!o.equals(0)) {
                        mRootView.launchActivity(new Intent((Activity) mRootView, CameraConnectActivity.class));
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    KLog.e(throwable);
                });
        addDispose(disposableThetaConnect);
    }

    public boolean getIsImageAllUploaded() {
        // Checks the composite list only, and an empty list counts as fully uploaded.
        for (ImageRow item : mList) {
            if (!item.getIsOssUpdate())
                return false;
        }
        return true;
    }

    private boolean isMaterial(ImageRow row) {
        // Material location ids run from 1 to 6, matching the six slots of mMaterialList. Any
        // other id is not a material.
        return row.getLocationId() > 0 && row.getLocationId() <= 6;
    }


    @Override
    public void onMaterialItemClick(View view, int position) {
        KLog.e("onMaterialItemClick:" + position);
        switch (view.getId()) {
            case R.id.iv_shooting:
            case R.id.btn_shoot:
                KLog.e("takeMaterial:" + position);
                // Adapter positions start at zero, so position 0 asks the view for location id 1.
                mRootView.takeMaterial(position + 1);
                break;
            case R.id.tv_import:
            case R.id.btn_import:
                KLog.e("importMaterial:" + position);
                mRootView.importMaterial(position + 1);
                break;
            case R.id.imageView:
                // Opens the material in the viewer and reads the slot directly, so the slot is
                // expected to be filled when its image is tapped.
                GLPhotoActivity.startActivity(mActivity, mMaterialList[position].getOriginalFileName(), mMaterialList[position].getFilePath());
                break;
            case R.id.btn_delete:
                // Deletion happens at once on the calling thread, without confirmation. The row,
                // the file and the slot are cleared, and then the slot grid is refreshed.
                mThetaDao.deleteTheta(mMaterialList[position]);
                deleteFile(mMaterialList[position].getFilePath());
                mMaterialList[position] = null;
                mMaterialAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void merge() {
        final List<ImageRow> materialList = new ArrayList<>();
        // Only filled slots whose file still exists are merged, in slot order, so the strips
        // follow the order of the location ids.
        for (ImageRow img : mMaterialList) {
            if (img != null && img.getFilePath() != null && new File(img.getFilePath()).exists())
                materialList.add(img);
        }
        // With no usable material, only a message is shown.
        if (materialList.size() <= 0) {
            mRootView.showMessage("素材不能为空");
            return;
        }
        mRootView.showLoading();
        mDisposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
            // Runs on an io thread. mDisposable is set to this task, so terminateRunningTask can
            // stop it.
            if (materialList.size() > 0) {
                //开始合成图片
                Bitmap retBmp = null;
                Canvas canvas = null;
                Rect srcRect = new Rect(), dstRect = new Rect();
                int singleWidth = 0, height = 0;
                for (int i = 0; i < materialList.size(); i++) {
                    // Each source is loaded at full size, a centred vertical strip of it is drawn
                    // into the output, and then it is recycled, so only one source is held at a
                    // time besides the output.
                    Bitmap srcBmp = ImageDispose.getDiskBitmapNoInSample(materialList.get(i).getFilePath());
                    if (srcBmp == null) {
                        //提示创建bmp失败
                        KLog.e("get material bitmap error :" + materialList.get(i).getOriginalFileName() + ",filepath:" + materialList.get(i).getFilePath());
                    } else {
                        //创建bitmap
                        if (retBmp == null) {
                            KLog.i(String.format(Locale.CHINA, "create retBmp[%d,%d]", srcBmp.getWidth(), srcBmp.getHeight()));
                            // The output takes the size of the first material that decodes. The
                            // strip width is that width divided by the number of materials, which
                            // also counts any that fail to decode.
                            retBmp = Bitmap.createBitmap(srcBmp.getWidth(), srcBmp.getHeight(), Bitmap.Config.ARGB_8888);
                            //初始化canvas
                            canvas = new Canvas(retBmp);
                            singleWidth = retBmp.getWidth() / materialList.size();
                            height = retBmp.getHeight();
                        }
                        // Example with 3 materials of 6000x3000: singleWidth is 2000, the source
                        // strip is x 2000..4000 of each image, and material i is drawn at x 2000*i
                        // to 2000*i+2000 in the output.
                        int x = srcBmp.getWidth() / 2 - singleWidth / 2;
                        int y = 0;
                        srcRect.set(x, y, srcBmp.getWidth() / 2 + singleWidth / 2, height);
                        // Because i counts every material, one that fails to decode leaves its
                        // strip of the output empty.
                        dstRect.set(singleWidth * i, 0, singleWidth * i + singleWidth, height);
                        canvas.drawBitmap(srcBmp, srcRect, dstRect, null);
                        srcBmp.recycle();
                    }
                }
                // The name comes from the project's image counter, which is advanced and saved
                // even if saving the image fails below.
                String mergeFileName = getProjectSingleOriginalName();
                //创建路径
                GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                String filePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + mergeFileName;
                // If no material decoded, retBmp stays null, saveImage returns false and the task
                // emits 0, which only hides the loading indicator.
                if (saveImage(retBmp, filePath)) {
                    // The merged image becomes a composite row. EXIF size and author tags are
                    // written to the file, the scene name is the file name without its extension
                    // (42.JPG gives 42), and the row is saved before the materials are deleted.
                    final ImageRow newImg = new ImageRow(Parcel.obtain());
                    newImg.setOriginalFileName(mergeFileName);
                    ExifInterface exifInterface = new ExifInterface(filePath);
                    exifInterface.setAttribute(ExifInterface.TAG_IMAGE_WIDTH, String.valueOf(retBmp.getWidth()));
                    exifInterface.setAttribute(ExifInterface.TAG_IMAGE_LENGTH, String.valueOf(retBmp.getHeight()));
                    exifInterface.setAttribute(ExifInterface.TAG_ARTIST, "Acme");
                    exifInterface.setAttribute(ExifInterface.TAG_COPYRIGHT, "AcmeVR");
                    exifInterface.saveAttributes();
                    newImg.setProjectId(factoryProject.getId());
                    newImg.setProjectName(factoryProject.getProjectName());
                    newImg.setProjectUid(factoryProject.getUid());
                    newImg.setUpload(false);
                    newImg.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));

                    newImg.setCreateTime(System.currentTimeMillis());
                    newImg.setIso("0");
                    newImg.setShutter("0");
                    newImg.setExposure("0");
                    newImg.setHdr(true);
                    newImg.setIsCompositeGraph(true);
                    newImg.setFilePath(filePath);
                    newImg.setDngFilePath(null);
                    newImg.setFileName(newImg.getOriginalFileName());
                    newImg.setSaveFileName(newImg.getOriginalFileName());
                    newImg.setIsLoadingTheta(false);
                    newImg.setSceneName(newImg.getOriginalFileName().substring(0, newImg.getOriginalFileName().lastIndexOf(".")));
                    mThetaDao.saveTheta(newImg);
                    KLog.e("add img: " + newImg.getOriginalFileName());
                    retBmp.recycle();
                    //delete done
                    for (ImageRow img : materialList) {
                        // The materials used in the merge are removed from the database and the
                        // disk only after the new row has been saved.
                        mThetaDao.deleteTheta(img);
                        deleteFile(img.getFilePath());
                    }
                    emitter.onNext(1);
                    return;
                }
            }
            emitter.onNext(0);
        })
                .compose(mRootView.life())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    mRootView.hideLoading();
                    // On success both lists reload, the project is flagged for profile upload, and
                    // both the auto-upload event and the upload queue start are posted.
                    if ((int) result == 1) {
                        getOperationImgList();
                        getMaterialImgList();
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    }
                }, throwable -> {
                    mRootView.hideLoading();
                    KLog.e(throwable);
                    throwableStr(mActivity, throwable);
                });
    }

    /**
     * Counter 41 gives 42.JPG and stores 42 back in the project at once, so the next call yields
     * 43.JPG. It is called on worker threads from merge and processImportedImages.
     */
    private String getProjectSingleOriginalName() {
        //按项目图片计数生成文件名
        long counter = factoryProject.getImageCounter() + 1;
        String originalFileName = counter + ".JPG";
        factoryProject.setImageCounter(counter);
        mFactoryProjectDb.saveProject(factoryProject);
        return originalFileName;
    }

    /**
     * Returns false for a null or empty bitmap. Otherwise it writes a JPEG at quality 100,
     * replacing any file at the path, and sends a media-scan broadcast only when compression
     * reports success.
     */
    private boolean saveImage(Bitmap bmp, String filePath) {
        if (bmp == null || bmp.getWidth() == 0 || bmp.getHeight() == 0)
            return false;
        File imageFile = new File(filePath);
        if (imageFile.exists()) {
            imageFile.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(imageFile);
            // An IOException while writing is printed and reported as false.
            boolean flag = bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            if (flag) {
                Uri uri = Uri.fromFile(imageFile);
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
                MyAppclication.getInstance().sendBroadcast(intent);
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns true only when a regular file was found and deleted. Empty paths, missing files and
     * directories give false.
     */
    private boolean deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File image = new File(filePath);
            if (image.exists() && image.isFile())
                return image.delete();
        }
        return false;
    }

    /**
     * Imports only the first path of the list into the given location id, and reports the result
     * through LoadThetaEvent rather than by returning the row.
     */
    public void processImportedImages(List<String> paths, long locationId) {
        ToolUtils.showLoadingCanCancel(mActivity);
        addDispose(Observable.just(paths.get(0))
                .map(filePath -> {
                    ImageRow img = new ImageRow(Parcel.obtain());
                    img.setIsLoadingTheta(true);
                    img.setOriginalFileName(getProjectSingleOriginalName());
                    //创建路径
                    GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                    String projectFilePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + img.getOriginalFileName();
                    boolean isCopyOk = false;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // A bounds-only decode reads the MIME type without loading pixels. A file
                    // whose type cannot be read yields a message string instead of a row.
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(filePath, options);
                    if (options.outMimeType == null)
                        return "no mime type!";
                    // PNG files are decoded and re-encoded as JPEG at the project path, and JPEG
                    // files are copied as they are. Any other type leaves isCopyOk false, so the
                    // result is the copy error string.
                    if (options.outMimeType.contains("png")) {
                        Bitmap source = BitmapFactory.decodeFile(filePath);
                        if (source != null) {
                            isCopyOk = PicUtils.saveBitmapToFile(BitmapFactory.decodeFile(filePath), projectFilePath, Bitmap.CompressFormat.JPEG);
                        }
                    } else if (options.outMimeType.contains("jpeg")) {
                        isCopyOk = Util.copyFile(filePath, projectFilePath);
                    }
                    // The imported row gets the requested location id, so a location from 1 to 6
                    // puts it into a material slot.
                    if (isCopyOk) {
                        ExifInterface exifInterface = new ExifInterface(projectFilePath);
                        exifInterface.setAttribute(ExifInterface.TAG_ARTIST, "Acme");
                        exifInterface.setAttribute(ExifInterface.TAG_COPYRIGHT, "AcmeVR");
                        exifInterface.saveAttributes();
                        img.setProjectId(factoryProject.getId());
                        img.setProjectName(factoryProject.getProjectName());
                        img.setProjectUid(factoryProject.getUid());
                        img.setHeight("1500");
                        img.setUpload(false);
                        img.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));

                        img.setCreateTime(System.currentTimeMillis());
                        img.setIso("0");
                        img.setShutter("0");
                        img.setExposure("0");
                        img.setHdr(true);
                        img.setLocationId(locationId);
                        img.setFilePath(projectFilePath);
                        img.setDngFilePath(null);
                        img.setFileName(img.getOriginalFileName());
                        img.setSaveFileName(img.getOriginalFileName());
                        img.setIsLoadingTheta(false);
                        //简易版自动场景名
                        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()) {
                            // Example: 15.JPG gets the scene name 15.
                            img.setSceneName(img.getOriginalFileName().substring(0, img.getOriginalFileName().lastIndexOf(".")));
                        }
                        mThetaDao.saveTheta(img);
                        return img;
                    } else {
                        return "copy err!";
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ToolUtils.hideLoadingCanCancel();
                    // The map step returns either a saved ImageRow or an error string. Only a row
                    // leads to a LoadThetaEvent, and a string result just closes the loading
                    // dialog.
                    if (o instanceof ImageRow)
                        EventBus.getDefault().post(new LoadThetaEvent("", LoadThetaEvent.GET_THETA, (ImageRow) o));
                }, throwable -> {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(throwable.getMessage());
                }));
    }
}
