/*
 * Drives the plan-editing screen of a project: it keeps the project's panoramic images in a list
 * backed by the local database, ties each image to a site label placed on the plan view, and
 * pushes the resulting layout to OSS. The list adapter and the plan view call back into it for
 * clicks, label creation, moves and deletes. It writes those changes through the label, image and
 * project stores, mostly on an io thread with results applied on the main thread. Finishing a
 * project runs a chain: an optional paid-site check and payment dialog, then uploads of
 * regular.config, poi.txt, plan.txt and label.txt one after another, then solver activation. It
 * also imports images and plan files, deletes images remotely and locally, and connects to the
 * saved device through connectToTheta. setWorkingProject, setActivity, setPictureOperationView and
 * initAdapter must run before most other methods, because those dereference the project, activity,
 * view and adapter.
 */
package com.lorrabex.scan.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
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
import com.lorrabex.scan.event.HomeRefreshEvent;
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.JumpLineDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.JumpLine;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.contract.PlanOperationContract;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.activity.PlanOperationActivity;
import com.lorrabex.scan.mvp.ui.adapter.PlanOperationListAdapter;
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
import com.lorrabex.scan.widget.PlanOperationView;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.CustomUtils;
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
import io.reactivex.Single;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Implements the adapter's click and long-click listeners and the plan view's three callbacks, so
 * one instance mediates between the image list and the plan; it registers itself on both in
 * initAdapter and setPictureOperationView.
 */
@ActivityScope
public class PlanOperationPresenter extends BasePresenter<PlanOperationContract.Model, PlanOperationContract.View>
        implements PlanOperationListAdapter.OnItemClickListener, PlanOperationListAdapter.OnItemLongClickListener,
        PlanOperationView.OnLabelChangedListener, PlanOperationView.OnLabelClickedListener, PlanOperationView.GetExternalSrcCallback {

    private RxErrorHandler mErrorHandler;
    Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private Activity mActivity;
    private ThetaDao mThetaDao;
    private LabelDb mLabelDb;
    private JumpLineDb mJumpLineDb;
    private FactoryProjectDb mFactoryProjectDb;
    /**
     * Rows currently shown by the adapter. The same list object is handed to
     * PlanOperationListAdapter, so it is only cleared and refilled, never replaced, and positions
     * in it are the adapter positions the click callbacks receive.
     */
    private List<ImageRow> mList = new ArrayList<>();
    /**
     * Maps an image row id to its index in mList; it is rebuilt together with mList, and the
     * setImageStatus methods read it with a default of -1 to mean not found.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();
    private PlanOperationListAdapter mAdapter;
    /**
     * Project being edited; null until setWorkingProject is called, and nearly every method reads
     * its uid, OSS path or counters directly.
     */
    private FactoryProject factoryProject = null;
    /**
     * Image chosen with the mark button whose new label is being placed; onLabelAdded binds the
     * created label to it and then clears it.
     */
    private ImageRow mWorkingImg;
    private PlanOperationView mPictureOperationView;

    /**
     * Holds the most recent subscription started by several methods; each assignment replaces the
     * reference, so terminateRunningTask and onDestroy dispose only the latest one, while most of
     * them are also passed to addDispose.
     */
    private Disposable mDisposable;
    private AlpcerApi mAlpcerApi;
    /**
     * Payment dialog while it is open; its dismiss listener sets this back to null, and
     * activateSolver dismisses it when activation succeeds.
     */
    private MaterialDialog mPaymentDialog;
    /**
     * Created lazily by checkOrderStatus to schedule the next poll; it is built inside a
     * main-thread subscriber, so the delayed polls run on the main thread.
     */
    private Handler mMainHandler;

    /**
     * 最低单价；mUnitPrices 保存用户在付款订单中输入的单价
     */
    private static final float BOTTOM_PRICE = 0.01F;
    /**
     * Reset to 0 each time showPaymentDialog builds a dialog, so the order button refuses to
     * proceed until a price of at least BOTTOM_PRICE has been entered.
     */
    float mUnitPrices;

    /**
     * Drops an inserted chunk when it contains any of the listed ASCII or full-width punctuation
     * characters. Returning an empty string discards the insertion, while null keeps it as typed.
     * The pattern is compiled again on every edit.
     */
    private InputFilter mTextFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Used for the note and unit price inputs. A single typed character is kept only if it is a
     * digit or a dot; for a longer inserted chunk the test is whether any such character occurs in
     * it.
     */
    public InputFilter mNumFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String speChat = "[0123456789.]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.find()) {
                return "";
            }
            return null;
        }
    };
    //连接Theta的订阅
    private Disposable disposableThetaConnect;

    @Inject
    public PlanOperationPresenter(PlanOperationContract.Model model, PlanOperationContract.View rootView,
                                  RxErrorHandler handler, Application application,
                                  ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
        mThetaDao = new ThetaDao();
        mLabelDb = new LabelDb();
        mJumpLineDb = new JumpLineDb();
        mFactoryProjectDb = new FactoryProjectDb();
    }

    /**
     * Registers this presenter as the plan view's label-change, label-click and external-source
     * callbacks. It must be called before label edits or uploadLabelList, which uses the view to
     * convert plan distances.
     */
    public void setPictureOperationView(PlanOperationView pictureOperationView) {
        mPictureOperationView = pictureOperationView;
        mPictureOperationView.setLabelChangedListener(this);
        mPictureOperationView.setLabelClickedListener(this);
        mPictureOperationView.setGetExternalSrcCallback(this);
    }

    /**
     * The activity is the context for dialogs, popups, loading indicators and photo previews, so
     * it must be set before any of those run.
     */
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    /**
     * Releases injected references, disposes the latest mDisposable and lets the adapter release
     * its own work. initAdapter must have run before this, since mAdapter is dereferenced here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        if (mDisposable != null) {
            mDisposable.dispose();//解除订阅
        }
        this.mDisposable = null;
        mAdapter.unDispose();
    }

    /**
     * Creates the adapter only once over the shared mList and hands it to the view. The adapter
     * receives whatever factoryProject holds at this moment, so setWorkingProject should come
     * first.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new PlanOperationListAdapter(mApplication, mList, factoryProject, mImageLoader);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            mRootView.setAdapter(mAdapter);
        }
    }

    public void setWorkingProject(FactoryProject project) {
        factoryProject = project;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    /**
     * Rebuilds every image-label binding from file names. All labels lose their image name and all
     * non-plan images get locationId -1, then each image in mList whose name starts with a number
     * is bound to the site label with that index. For example "7.JPG" parses to 7 and binds to the
     * label found for index 7. A site counter of 0 means no label was ever created, so the work is
     * skipped.
     */
    public void mapImagesToLabels() {
        if (factoryProject.getSiteIndexCounter() == 0) {
            return;
        }
        ToolUtils.showLoadingNotAutoCancel(mActivity, false);
        // The database work runs on io with the view's lifecycle transformer; the loading
        // indicator shown just before is cancelled in both the success and the error branch.
        addDispose(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            List<Label> labels = mLabelDb.findLabelsByProjectUid(factoryProject.getUid(), true);
            for (Label label : labels) {
                label.setImageName(null);
            }
            mLabelDb.saveLabels(labels);
            List<ImageRow> thetas = mThetaDao.getThetasByProjectUidExceptPlan(factoryProject.getUid());
            for (ImageRow theta : thetas) {
                theta.setLocationId(-1L);
            }
            mThetaDao.saveThetas(thetas);
            for (ImageRow images : mList) {
                // A name without a dot makes substring throw, and a non-numeric prefix makes
                // parseInt throw; the catch skips such images, which stay unbound after the reset
                // above.
                try {
                    int indexInProject = Integer.parseInt(images.getOriginalFileName().substring(0,
                            images.getOriginalFileName().indexOf(".")));
                    Label labelTemp = mLabelDb.findSiteLabelsByProjectUidAndIndex(factoryProject.getUid(),
                            indexInProject);
                    if (labelTemp != null) {
                        labelTemp.setImageName(images.getOriginalFileName());
                        mLabelDb.saveLabel(labelTemp);
                        images.setLocationId(labelTemp.getId());
                        mThetaDao.updateTheta(images);
                    }
                } catch (Exception ignored) {

                }
            }
            // One item is emitted and onComplete is never called; the subscriber ignores the value
            // and only uses the signal.
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io()).compose(mRootView.life())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    // The plan view redraws all labels first, then the list is reloaded from the
                    // database so the adapter shows the new locationIds.
                    mPictureOperationView.refreshAll();
                    getOperationImgList();
                    ToolUtils.cancelLoadingNotAuto();
                }, error -> {
                    ToolUtils.cancelLoadingNotAuto();
                    KLog.e(error);
                    throwableStr(mActivity, error);
                }));
    }

    /**
     * Writes the image name into the label given by the image's locationId. If that label was
     * already bound to some name, every other row in mList pointing at the same label is reset to
     * -1 and saved, so the label keeps one image; rows outside mList are not touched. The list is
     * then reloaded on the main thread.
     */
    public void updateNewImgInfo(ImageRow imageRow) {
        addDispose(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            Label labelTemp = mLabelDb.findLabelById(imageRow.getLocationId());
            boolean oldRelationExist = false;
            if (labelTemp != null) {
                if (labelTemp.getImageName() != null) {
                    oldRelationExist = true;
                }
                labelTemp.setImageName(imageRow.getOriginalFileName());
                mLabelDb.saveLabel(labelTemp);
            }
            if (oldRelationExist) {
                for (ImageRow images : mList) {
                    if (images.getLocationId() == imageRow.getLocationId() &&
                            !images.getOriginalFileName().equals(imageRow.getOriginalFileName())) {
                        images.setLocationId(-1L);
                        mThetaDao.updateTheta(images);
                    }
                }

            }
            emitter.onNext(1);
        }).subscribeOn(Schedulers.io())
                .compose(mRootView.life())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    getOperationImgList();
                }, error -> {
                    KLog.e(error);
                    throwableStr(mActivity, error);
                }));
    }

    /**
     * Stores the scale on the project and saves it at once; uploadPlanList multiplies label
     * coordinates by this value.
     */
    public void updatePlanScale(float planScale) {
        factoryProject.setPlanScale(planScale);
        mFactoryProjectDb.saveProject(factoryProject);
    }

    /**
     * Persists both mapping dimensions on the project in one save; this presenter only stores the
     * values.
     */
    public void updateMappingSize(float mappingWidth, float mappingHeight) {
        factoryProject.setMappingWidth(mappingWidth);
        factoryProject.setMappingHeight(mappingHeight);
        mFactoryProjectDb.saveProject(factoryProject);
    }

    /**
     * Looks the image up by name within the project and opens the panorama viewer; a null or empty
     * name, a missing row, or a row without file name or path only logs and returns.
     */
    public void previewImgByName(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        ImageRow imageRow = mThetaDao.getThetaByProjectUidAndName(factoryProject.getUid(), name);
        if (imageRow == null || TextUtils.isEmpty(imageRow.getOriginalFileName()) ||
                TextUtils.isEmpty(imageRow.getFilePath())) {
            KLog.e("未找到图片");
            return;
        }
        GLPhotoActivity.startActivity(mActivity, imageRow.getOriginalFileName(), imageRow.getFilePath());
    }

    /**
     * Reloads the non-plan images of the project. After refilling the list it posts AutoUpPicEvent
     * START and updates the finish button; the error branch also updates the button but leaves the
     * old rows in place.
     */
    public void getOperationImgList() {
        addDispose(Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> emitter) throws Exception {
                // The rows are read on io, and mList and mListMap are rebuilt together on the main
                // thread. mListMap maps image id to list position, and the upload status methods
                // use it to find rows.
                List<ImageRow> list = mThetaDao.getThetasByProjectUidExceptPlan(factoryProject.getUid());
                emitter.onNext(list);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> imageRowList) throws Exception {
                        mList.clear();
                        mList.addAll(imageRowList);
                        mListMap.clear();
                        for (int i = 0; i < mList.size(); i++) {
                            KLog.d("getLocalProjectThetaData: " + mList.size() + " " + mList.get(i).getOriginalFileName());
                            mListMap.put(mList.get(i).getId(), i);
                        }
                        mAdapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                        mRootView.updateFinishButtonState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        mRootView.updateFinishButtonState();
                    }
                }));
    }

    /**
     * Upload status callbacks find the row through mListMap by id, copy only the progress into the
     * list's own object and rebind that one item with a payload string, so the adapter can do a
     * partial rebind. An id that is not in the map logs and changes nothing.
     */
    public void setImageStatusUploadStart(ImageRow targetImg) {
        int listPos = mListMap.get(targetImg.getId(), -1);
        if (listPos >= 0) {
            ImageRow imageRow = mList.get(listPos);
            imageRow.setUploadProgress(targetImg.getUploadProgress());
            mAdapter.notifyItemChanged(listPos, "uploadThetaStart");
        } else {
            KLog.e("img:" + targetImg.getOriginalFileName() + " set upload start display status err! pos in mListMap is not found.");
        }
    }

    /**
     * Same lookup as the start callback with a different payload; a row that is not found is
     * ignored without logging.
     */
    public void setImageStatusUploadProgressUpdated(ImageRow targetImg) {
        int listPos = mListMap.get(targetImg.getId(), -1);
        if (listPos >= 0) {
            ImageRow imageRow = mList.get(listPos);
            imageRow.setUploadProgress(targetImg.getUploadProgress());
            mAdapter.notifyItemChanged(listPos, "uploadThetaProgress");
        }
    }

    /**
     * When an upload finishes, the row object is replaced by a fresh read from the database by id,
     * so fields stored since the list was loaded are shown; the whole item is rebound without a
     * payload.
     */
    public void setImageStatusUploadDone(ImageRow targetImg) {
        int listPos = mListMap.get(targetImg.getId(), -1);
        if (listPos >= 0) {
            mList.set(listPos, mThetaDao.getThetaById(targetImg.getId()));
            mAdapter.notifyItemChanged(listPos);
        } else {
            KLog.e("img:" + targetImg.getOriginalFileName() + " set upload done display status err! pos in mListMap is not found.");
        }
    }

    /**
     * Starts label placement on the plan for the given image only when the plan view is not in
     * select-point mode; the boolean tells the caller whether to show the confirm menu.
     */
    public boolean addLabel(String imgName) {
        if (!mPictureOperationView.getIsSelectPointMode()) {
            mPictureOperationView.addLabelStart(imgName);
            return true;
        }
        return false;
    }

    /**
     * Dispatches on the clicked child view id. Rows whose loading flag is set ignore every click,
     * so no dialog edits a row that is still being prepared.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }
        switch (view.getId()) {
            case R.id.btn_continue:
                // With no network, or with Wi-Fi for which isTheta or isFlashAir returns true,
                // uploads are stopped and a no-network message is shown. Otherwise both upload
                // services are kept running, uploads restart and the continue button hides itself.
                NetworkType networkType = WifiUtils.getNetworkType(mActivity);
                if (networkType == NetworkType.NETWORK_NO ||
                        networkType == NetworkType.NETWORK_UNKNOWN) {
                    EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                    mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                } else {
                    //非连接Theta状态下可以随意切换其他网络
                    if (networkType == NetworkType.NETWORK_WIFI &&
                            (WifiUtils.isTheta(mActivity) || WifiUtils.isFlashAir(mActivity))) {
                        EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                        mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                    } else {
                        ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                        ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        view.setVisibility(View.GONE);
                        mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                    }
                }
                break;
            case R.id.imageView:
                GLPhotoActivity.startActivity(mActivity, mList.get(position).getOriginalFileName(), mList.get(position).getFilePath());
                break;
            case R.id.btn_preview:
                ImageRow imageRow = mList.get(position);
                GLPhotoActivity.startActivity(mActivity, imageRow.getOriginalFileName(), imageRow.getFilePath());
                break;
            case R.id.tv_scene_name:
                // Scene names end up in the comma-separated rows of poi.txt and label.txt, so
                // commas are refused at input time.
                InputFilter filter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                               int dstart, int dend) {
                        String speChat = "[,]";
                        Pattern pattern = Pattern.compile(speChat);
                        Matcher matcher = pattern.matcher(source.toString());
                        if (matcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };
                // The dialog requires 1 to 20 characters and starts from the current scene name;
                // setFilters after show replaces the EditText's filters with the comma filter. On
                // confirm the row is updated in memory and in the database, and only that item is
                // rebound.
                new MaterialDialog.Builder(mActivity)
                        .title(mApplication.getString(R.string.edit_scene_name))
                        .input(mApplication.getString(R.string.please_input_scene_name),
                                mList.get(position).getSceneName(), false, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog,
                                                        CharSequence input) {
                                    }
                                })
                        .inputRange(1, 20).inputType(InputType.TYPE_CLASS_TEXT)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String text = dialog.getInputEditText().getText().toString();
                                    ImageRow imageRow = mList.get(position);
                                    imageRow.setSceneName(text);
                                    mThetaDao.updateTheta(imageRow);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        }).show().getInputEditText().setFilters(new InputFilter[]{filter});
                break;
            case R.id.btn_delete:
                // Delete is refused while the plan view is in select-point mode. The row is
                // captured before the dialog opens, so the confirm callback deletes that row even
                // if the list is refilled meanwhile.
                if (!mPictureOperationView.getIsSelectPointMode()) {
                    final ImageRow deleteTarget = mList.get(position);
                    MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_img,
                            mApplication.getString(R.string.delete_img_tip, mList.get(position).getOriginalFileName()),
                            new DialogListener() {
                                @Override
                                public void okListener() {
                                    ImageRow i = deleteTarget;
                                    deleteImg(i);
                                }

                                @Override
                                public void cancelListener() {
                                    KLog.i("Cancel delete!");
                                }
                            });
                }
                break;
            case R.id.btn_note:
                // Unlike the scene name dialog, the note dialog starts empty, uses numeric input
                // with mNumFilter and allows up to 20 characters; on confirm the row is saved and
                // rebound.
                new MaterialDialog.Builder(mActivity)
                        .title(mApplication.getString(R.string.edit_note))
                        .input(mApplication.getString(R.string.please_input_note_content),
                                null, false, new MaterialDialog.InputCallback() {
                                    @Override
                                    public void onInput(@NonNull MaterialDialog dialog,
                                                        CharSequence input) {

                                    }
                                })
                        .inputRange(0, 20).inputType(InputType.TYPE_CLASS_NUMBER)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String text = dialog.getInputEditText().getText().toString();
                                    ImageRow imageRow = mList.get(position);
                                    imageRow.setNote(text);
                                    mThetaDao.updateTheta(imageRow);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        }).show().getInputEditText().setFilters(new InputFilter[]{mNumFilter});
                break;
            case R.id.btn_mark:
                // Only an image with a negative locationId, meaning unbound, may start placing a
                // new label; mWorkingImg stays set until onLabelAdded consumes it. A bound image
                // instead gets a message asking the user to delete its site first.
                mWorkingImg = mList.get(position);
                if (mWorkingImg.getLocationId() < 0) {
                    if (addLabel(mWorkingImg.getOriginalFileName())) {
                        mRootView.showConfirmMenu(true);
                    }
                } else {
                    mRootView.showMessage("该图片已绑定站点，请删除对应站点后再操作");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Long clicks on the scene name or the note ask for confirmation and then set that field to
     * null in memory and in the database; other views do nothing. Loading rows are ignored as with
     * clicks.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }
        switch (view.getId()) {
            case R.id.tv_scene_name:
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_confirmation, null,
                        new DialogListener() {
                            @Override
                            public void okListener() {
                                ImageRow imageRow = mList.get(position);
                                imageRow.setSceneName(null);
                                mThetaDao.updateTheta(imageRow);
                                mAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void cancelListener() {

                            }
                        });
                break;
            case R.id.btn_note:
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_confirmation, null,
                        new DialogListener() {
                            @Override
                            public void okListener() {
                                ImageRow imageRow = mList.get(position);
                                imageRow.setNote(null);
                                mThetaDao.updateTheta(imageRow);
                                mAdapter.notifyItemChanged(position);
                            }

                            @Override
                            public void cancelListener() {

                            }
                        });
                break;
            case R.id.imageView:
                break;
            default:
                break;
        }
    }

    /**
     * Deletes the image from OSS first; local state changes only after that succeeds. Then the
     * database row is removed, every label whose image name equals this file name is unbound, the
     * label files are uploaded again without activation, the project is flagged for a profile
     * update, the list is reloaded and the local file is deleted last. A failed remote delete
     * hides loading and shows an error, leaving everything as it was.
     */
    private void deleteImg(final ImageRow img) {
        mRootView.showLoading();
        OssService.getInstance().asyncDeleteFile(factoryProject.getPanoramaOriginOssUrl() +
                img.getSaveFileName(), new OSSDeleteCallback() {
            @Override
            public void onSuccess() {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss success!");
                // 4. 删除对应站点的绑定关系
                mThetaDao.deleteTheta(img);
                // OSS callbacks can arrive after the screen is destroyed and mRootView is null;
                // the check stops before the view is used, after the database row has already been
                // deleted.
                if (mRootView == null) {
                    return;
                }
                Disposable unbindLabels = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                    List<Label> labels = mLabelDb.findLabelsByProjectUid(factoryProject.getUid(), true);
                    for (Label label : labels) {
                        if (img.getOriginalFileName().equals(label.getImageName())) {
                            label.setImageName(null);
                            mLabelDb.saveLabel(label);
                            mPictureOperationView.unbindImgToLabel(label.getId());
                        }
                    }
                    emitter.onNext(1);
                }).subscribeOn(Schedulers.io())
                        .compose(mRootView.life())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(integer -> {
                            // If the deleted image was bound to the label currently checked on the
                            // plan, the checked image name shown by the view is cleared.
                            if (img.getLocationId() == mPictureOperationView.getCheckedLabelId()) {
                                mRootView.setCheckedImgName(null);
                            }
                            // 3. 上传更新了的标签信息
                            uploadMarkList(false);
                            //标识需要更新profile
                            factoryProject.setIsProfileNeedUpdate(true);
                            mFactoryProjectDb.saveProject(factoryProject);
                            EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                            // 5. 刷新列表
                            getOperationImgList();
                            // The local file is removed last; failing to delete an existing file
                            // only shows a message, and the database changes stay.
                            File file = new File(img.getFilePath());
                            if (file.exists() && file.isFile() && !file.delete()) {
                                mRootView.showMessage(mActivity.getString(R.string.delete_local_img_fail));
                            }
                        }, error -> {
                            KLog.e(error);
                            throwableStr(mActivity, error);
                        });
                addDispose(unbindLabels);
            }

            @Override
            public void onFailure(String err_msg) {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss fail!");
                if (mRootView == null) {
                    return;
                }
                mRootView.hideLoading();
                mRootView.showMessage(mActivity.getString(R.string.delete_error));
            }
        });
    }

    /**
     * Master-type projects compare the server's paid site count with the local number of non-plan
     * images, and any excess opens the payment dialog. For example 5 paid and 8 local images asks
     * to pay for 3, while 8 or fewer goes straight to uploading and activation. A null
     * numOfTradedSites counts as 0 paid. Other project types skip the check.
     */
    public void payForNewStations() {
        mRootView.showLoading();
        //首先判断是否需要支付
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            //1.1 获取项目支付后站点数量
            mDisposable = mAlpcerApi.getNumOfTradedSites(factoryProject.getUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        if (response.getCode() == 0) {
                            GetTradedSitesInteractor interactor = (GetTradedSitesInteractor) response.data;
                            if (response.data != null) {
                                //1.2 判断是否存在站点增加，如存在站点增加，则弹出支付Dialog
                                // -> 判断是否有增加站点未支付
                                int paidSiteCount = 0;
                                if (interactor.numOfTradedSites != null) {
                                    paidSiteCount = interactor.numOfTradedSites;
                                }
                                // 2. 查询本地当前的点位数，并与已支付点位数比较大小
                                int currentCount = mThetaDao.getThetasByProjectUidExceptPlan(factoryProject.getUid()).size();
                                if (currentCount > paidSiteCount) {
                                    mRootView.hideLoading();
                                    //1.2.1 -> 如存在未支付站点，则弹出支付Dialog进入支付流程
                                    showPaymentDialog(currentCount - paidSiteCount);
                                } else {
                                    uploadMarkList(true);
                                }
                            }
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(response.getMsg());
                        }
                    }, error -> {
                        mRootView.hideLoading();
                        KLog.e(error);
                        throwableStr(mActivity, error);
                    });
            addDispose(mDisposable);
        } else {
            uploadMarkList(true);
        }
    }

    /**
     * Builds a three-state dialog: the order form, a QR code while waiting for payment, and a
     * success view, switched by visibility. Its CompositeDisposable holds the order request and
     * every status poll, and disposing it on dismiss cancels pending requests. Back cancels the
     * dialog, a touch outside does not.
     */
    @SuppressLint("SetTextI18n")
    public void showPaymentDialog(int unPaidCount) {
        mPaymentDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.dialog_payment, false)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .build();
        //用于存储支付状态轮循检查
        CompositeDisposable dialogDisposable = new CompositeDisposable();
        View view = mPaymentDialog.getCustomView();
        if (view != null) {
            LinearLayout orderLayout = view.findViewById(R.id.ll_order);
            LinearLayout waitForPayLayout = view.findViewById(R.id.ll_wait_for_pay);
            LinearLayout paySuccessLayout = view.findViewById(R.id.ll_pay_success);
            // Two decimals with Locale.US symbols, so the separator is a dot whatever the device
            // locale; 0 shows as 0.00.
            final DecimalFormat priceFormat = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            TextView tvTotalPrices = view.findViewById(R.id.tv_total_prices);
            TextView tvUnitPrice = view.findViewById(R.id.tv_unit_price);
            TextView tvStationCount = view.findViewById(R.id.tv_station_count);
            TextView tvMoneyNeededPay = view.findViewById(R.id.tv_money_needed_pay);
            ImageView ivQrCode = view.findViewById(R.id.iv_qr_code);
            Button btnFinished = view.findViewById(R.id.btn_finished);

            //初始化未支付站点数到tvStationCount，默认总价到tvTotalPrices
            tvStationCount.setText(String.valueOf(unPaidCount));
            tvTotalPrices.setText(priceFormat.format(0));
            mUnitPrices = 0.00F;

            //单价点击动作，单击弹出Dialog，编辑新的单价，并刷新该单价下显示的总价格
            view.findViewById(R.id.tv_unit_price).setOnClickListener(v -> {
                new MaterialDialog.Builder(mActivity)
                        .input(null, null, false, new MaterialDialog.InputCallback() {
                            @Override
                            public void onInput(@NonNull MaterialDialog dialog,
                                                CharSequence input) {
                            }
                        })
                        .inputRange(1, 12).inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                        .positiveText(mApplication.getString(R.string.dialog_positive_button))
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                if (dialog.getInputEditText() != null) {
                                    String text = dialog.getInputEditText().getText().toString();
                                    // The input is rounded to two decimals, and that rounded value
                                    // becomes the price used for the total. Example: "3.456"
                                    // becomes 3.46, and with 4 sites the total is 13.84. Text
                                    // that does not parse as a float, such as a lone ".", is ignored.
                                    try {
                                        text = priceFormat.format(Float.valueOf(text));
                                    } catch (NumberFormatException e) {
                                        return;
                                    }
                                    tvUnitPrice.setText(text);
                                    mUnitPrices = Float.valueOf(text);
                                    //同步更新总价格
                                    tvTotalPrices.setText(priceFormat.format(mUnitPrices * unPaidCount));
                                }
                            }
                        }).negativeText(mApplication.getString(R.string.cancel))
                        .show().getInputEditText()
                        .setFilters(new InputFilter[]{mNumFilter});

            });

            //订单界面状态->确认按钮点击，点击后获取支付二维码并显示
            view.findViewById(R.id.btn_order_confirm).setOnClickListener(v -> {
                // The order request sends the price multiplied by 100 and truncated to int,
                // together with the unpaid site count; for example 0.50 is sent as 50. Loading is
                // hidden in both the success and the error branch.
                if (mUnitPrices < BOTTOM_PRICE) {
                    mRootView.showMessage(mApplication.getString(R.string.floor_price) + BOTTOM_PRICE);
                    return;
                }
                mRootView.showLoading();
                mDisposable = mAlpcerApi.getUnifiedOrder(AlpcerLoginManager.getInstance().getPersonalInfo().getUid(),
                        factoryProject.getUid(), (int) (mUnitPrices * 100), unPaidCount)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mRootView.life())
                        .subscribe(response -> {
                            mRootView.hideLoading();
                            // On code 0 the form gives way to the waiting view with the amount and
                            // a 192dp square QR code of code_url, and polling starts with
                            // out_trade_no; without a code_url it only logs, leaving the waiting
                            // view without a code.
                            if (response.code == 0) {
                                //获取二维码成功后-> 切换至支付动画界面，并显示
                                waitForPayLayout.setVisibility(View.VISIBLE);
                                orderLayout.setVisibility(View.GONE);
                                tvMoneyNeededPay.setText(priceFormat.format(mUnitPrices * unPaidCount));
                                ManufactureUnifiedOrderInteractor interactor = (ManufactureUnifiedOrderInteractor) response.data;
                                if (interactor != null && interactor.code_url != null) {
                                    ivQrCode.setImageBitmap(CodeCreator.createQRCode(interactor.code_url,
                                            (int) mActivity.getResources().getDimension(R.dimen.dp_192),
                                            (int) mActivity.getResources().getDimension(R.dimen.dp_192), null));
                                    //2.定时3秒查询一次支付结果，获取成功后显示支付成功
                                    checkOrderStatus(interactor.out_trade_no, dialogDisposable, waitForPayLayout, paySuccessLayout);
                                } else {
                                    KLog.e("acquire order fail!");
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }, error -> {
                            mRootView.hideLoading();
                            KLog.e(error);
                            throwableStr(mActivity, error);
                        });
                // The order request joins dialogDisposable, so dismissing the dialog cancels it;
                // it also replaces whatever mDisposable held.
                dialogDisposable.add(mDisposable);
            });

            //完成按钮点击动作
            btnFinished.setOnClickListener(v -> mPaymentDialog.dismiss());
            //Dialog取消时，取消轮循
            mPaymentDialog.setOnDismissListener(dialog -> {
                if (!dialogDisposable.isDisposed()) {
                    dialogDisposable.dispose();
                }
                mPaymentDialog = null;
            });
            mPaymentDialog.show();
            // The window background is replaced by a transparent color after the dialog is shown.
            Window window = mPaymentDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * 订单支付结果动态查询
     */
    final void checkOrderStatus(final String outTradeNo, CompositeDisposable dialogDisposable,
                                View waitForPayLayout, View paySuccessLayout) {
        dialogDisposable.add(mAlpcerApi.getOrderStatus(outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == 0) {
                        OrderStateInteractor interactor = (OrderStateInteractor) response.data;
                        if ("SUCCESS".equals(interactor.trade_state)) {
                            //支付成功
                            waitForPayLayout.setVisibility(View.GONE);
                            paySuccessLayout.setVisibility(View.VISIBLE);
                            uploadMarkList(true);
                        } else if ("REFUND".equals(interactor.trade_state)) {
                            //显示退款信息
                            mRootView.showMessage(interactor.trade_state_desc);
                        } else {
                            //未处于支付成功状态，过3秒发起新请求
                            if (mMainHandler == null) {
                                mMainHandler = new Handler();
                            }
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkOrderStatus(outTradeNo, dialogDisposable,
                                            waitForPayLayout, paySuccessLayout);
                                }
                            }, 3000);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, error -> {
                    KLog.e(error);
                    throwableStr(mActivity, error);
                }));
    }

    /**
     * Asks the server to activate the solver for the project, and sets the activity result to
     * RESULT_OK whatever the response code. On code 0 the project is saved as activated, completed
     * and needing a profile update, the payment dialog is closed and a success dialog shown; the
     * auto-upload event here carries 6000 instead of START. A non-zero code or an error only shows
     * a message.
     */
    final void activateSolver() {
        mDisposable = mAlpcerApi.activateSolver(factoryProject.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    //设置页面返回结果
                    mActivity.setResult(Activity.RESULT_OK);
                    if (response.code == 0) {
                        //本地数据库中记录已激活
                        factoryProject.setIsActivatedSolver(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        KLog.e("项目激活成功");
                        //关闭支付状态轮询
                        if (mPaymentDialog != null) {
                            mPaymentDialog.dismiss();
                        }
                        //标记为已完成
                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(6000));
                        mRootView.showActivateSuccessDialog();
                    } else {
                        KLog.e("项目激活失败");
                        mRootView.showMessage(response.getMsg());
                    }
                }, error -> {
                    KLog.e("项目激活失败");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.project_activate_fail));
                    KLog.e(error);
                    throwableStr(mApplication, error);
                });
        addDispose(mDisposable);
    }

    /**
     * 一、上传regular.config，成功后依次生成并上传poi.txt、plan.txt、label.txt
     */
    private void uploadMarkList(final boolean finishNow) {
        final long projectId = factoryProject.getUid();
        String projectOSSUrl = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() +
                "/AlpcerFactory/Projects/" + projectId + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String regularConfigPath = path + "regular.config";
        File list = new File(regularConfigPath);
        try {
            if (!list.exists()) {
                list.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String destination = projectOSSUrl + "regular.config";
        OSSUploadCallback uploadCallback = new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                KLog.e("上传regular.config完成，开始生成并上传poi.txt");
                uploadPoiList(finishNow);
            }

            @Override
            public void onStart() {
                KLog.e("开始上传regular.config");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage("上传失败");
            }
        };
        OssService.getInstance().asyncPutImageByFile(destination, regularConfigPath,
                uploadCallback);
    }

    /**
     * Rewrites poi.txt from scratch with one row per image that has a scene name: save file name,
     * scene name, and 1 or 0 for the checked-in-scene flag. For example an image saved as 3.JPG
     * named Lobby and checked gives "3.JPG,Lobby,1". Images without a scene name are left out, and
     * the file is uploaded even if writing failed.
     */
    private void uploadPoiList(final boolean finishNow) {
        List<ImageRow> thetaDatas = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
        final long projectId = factoryProject.getUid();
        String projectOSSUrl = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() +
                "/AlpcerFactory/Projects/" + projectId + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String poiPath = path + "poi.txt";
        File list = new File(poiPath);
        RandomAccessFile raf;
        try {
            if (list.exists()) {
                list.delete();
            }
            list.createNewFile();
            // Mode rwd writes each change to the file content synchronously to storage; on the
            // freshly created empty file seek(0) starts writing at the beginning.
            raf = new RandomAccessFile(list, "rwd");
            raf.seek(0);
            if ((thetaDatas != null) && (thetaDatas.size() > 0)) {
                for (ImageRow theta : thetaDatas) {
                    String sceneName = theta.getSceneName();
                    String saveFileName = theta.getSaveFileName();
                    if (sceneName != null) {
                        raf.write((saveFileName + "," + sceneName + "," +
                                ((theta.getIsCheckedInScene()) ? 1 : 0) + "\n").getBytes());
                    }
                }
            }
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String destination = projectOSSUrl + "poi.txt";
        OSSUploadCallback uploadCallback = new OSSUploadCallback() {
            @Override
            public void onSuccess() {
                KLog.e("上传regular.config完成，开始生成并上传plan.txt");
                uploadPlanList(finishNow);
            }

            @Override
            public void onStart() {
                KLog.e("开始上传poi.txt");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }
        };
        OssService.getInstance().asyncPutImageByFile(destination, poiPath, uploadCallback);
    }

    /**
     * 二、生成并上传plan.txt，成功后生成并上传label.txt，{@link #uploadLabelList}
     */
    private void uploadPlanList(final boolean finishNow) {
        final long projectId = factoryProject.getUid();
        float planScale = factoryProject.getPlanScale();
        List<Label> labels = mLabelDb.findLabelsByProjectUid(projectId, true);
        String projectOSSUrl = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() +
                "/AlpcerFactory/Projects/" + projectId + "/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String planPath = path + "plan.txt";
        File list = new File(planPath);
        RandomAccessFile raf;
        try {
            if (list.exists()) {
                list.delete();
            }
            list.createNewFile();
            raf = new RandomAccessFile(list, "rwd");
            raf.seek(0);
            // Each label bound to an image gives one row: the image name up to its first dot plus
            // .fls, then 16 numbers that read row by row as a 4x4 matrix. The first two rows
            // rotate by the negated label degrees, the fourth column carries x and y offsets, and
            // the last two rows are identity. Offsets are coordinates divided by 100 times
            // planScale, with y negated.
            if (labels.size() > 0) {
                for (Label label : labels) {
                    if (!TextUtils.isEmpty(label.getImageName())) {
                        String[] fileNames = label.getImageName().split("\\.");
                        if (fileNames.length > 0) {
                            // For example label image 12.JPG at 90 degrees, x 250, y 100 and
                            // planScale 2 gives angle -pi/2, cos 0 and sin -1, so the row reads
                            // "12.fls,0.000000,1.000000,0,5.000000,-1.000000,0.000000,0,-2.000000,0,0,1,0,0,0,0,1".
                            // Locale.CHINA formats with a dot as decimal separator.
                            double degrees = -label.getDegrees();
                            double angle = Math.toRadians(degrees);
                            raf.write((String.format(Locale.CHINA, "%s.fls," +
                                            "%f,%f,0,%f,%f,%f,0,%f,0,0,1,0,0,0,0,1\n",
                                    fileNames[0], Math.cos(angle), -Math.sin(angle),
                                    (label.getCoordX() / 100d) * planScale, Math.sin(angle),
                                    Math.cos(angle), (-(label.getCoordY()) / 100d) * planScale))
                                    .getBytes());
                        }
                    }
                }
            }
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String destination = projectOSSUrl + "plan.txt";
        OSSUploadCallback uploadCallback = new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("plan.txt");
            }

            @Override
            public void onSuccess() {
                KLog.e("上传plan.txt完成，开始生成并上传label.txt");
                uploadLabelList(finishNow);
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }
        };
        OssService.getInstance().asyncPutImageByFile(destination, planPath, uploadCallback);
    }

    /**
     * 三、根据数据库中的绑定关系，生成label.txt并上传
     */
    private void uploadLabelList(final boolean finishNow) {
        final long projectId = factoryProject.getUid();
        List<Label> labels = mLabelDb.findLabelsByProjectUid(projectId, false);
        List<JumpLine> jumpLines = mJumpLineDb.getLinesByProjectUid(projectId);
        final String projectOSSUrl = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() +
                "/AlpcerFactory/Projects/" + projectId + "/";
        final String labelPath = path + "label.txt";
        // File writing runs on io as a Single, and the upload starts from the main-thread
        // subscriber only after the file is complete. An exception while writing goes to the error
        // branch, which shows its message, so no label.txt is uploaded in that case.
        addDispose(Single.create((SingleOnSubscribe<Integer>) emitter -> {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File list = new File(labelPath);
            RandomAccessFile raf;
            try {
                if (list.exists()) {
                    list.delete();
                }
                list.createNewFile();
                raf = new RandomAccessFile(list, "rwd");
                raf.seek(0);
                if ((labels != null) && (labels.size() > 0)) {
                    // One row per label with seven comma-separated fields: image name, width and
                    // height percent, style, description, function type and function description,
                    // with null descriptions written as empty text; a label without an image
                    // writes the text null in the first field.
                    for (Label label : labels) {
                        raf.write((label.getImageName() + "," + label.getWidthPercent() + "," +
                                label.getHeightPercent() + "," + label.getLabelStyle() + "," +
                                ((label.getDescription() != null) ? label.getDescription() : "") +
                                "," + label.getFunctionType() + "," + ((label.getFunctionDescription() != null) ?
                                label.getFunctionDescription() : "") + "\n").getBytes());
                    }
                }
                // Each jump line joining two labels that both have images yields two rows, one
                // from each end towards the other. A row holds the source image name, the target's
                // position in the source panorama as horizontal and vertical percent, the constant
                // 2, the target's scene name, another 2 and the target image name without
                // extension.
                if ((jumpLines != null) && (jumpLines.size() > 0)) {
                    for (JumpLine line : jumpLines) {
                        Label firstLabel = mLabelDb.findLabelById(line.getFirstId());
                        Label secondLabel = mLabelDb.findLabelById(line.getSecondId());
                        if ((firstLabel.getImageName() != null) && (secondLabel.getImageName() != null)) {
                            ImageRow firstTheta = mThetaDao.getThetaByProjectUidAndName(projectId, firstLabel.getImageName());
                            ImageRow secondTheta = mThetaDao.getThetaByProjectUidAndName(projectId, secondLabel.getImageName());
                            // Heights default to 0, and a null or unparsable stored height keeps
                            // 0. An imported image stores "1500", which becomes 1.5 after the
                            // division.
                            double firstH = 0;
                            double secondH = 0;
                            try {
                                //1.传参单位从mm更新为m
                                firstH = (firstTheta.getHeight() == null) ? 0 : Double.parseDouble(firstTheta.getHeight()) / 1000D;
                            } catch (Exception ignored) {
                            }
                            try {
                                secondH = (secondTheta.getHeight() == null) ? 0 : Double.parseDouble(secondTheta.getHeight()) / 1000D;
                            } catch (Exception ignored) {
                            }
                            // The plan offset from the first label to the second is converted by
                            // the plan view into actual length, with the y difference negated, and
                            // turned into a panorama position at the first site's height; the
                            // reverse offset with the second height gives the return row.
                            double[] coorOne = calculateLabelPosFromSitePos(mPictureOperationView.getActualLength(secondLabel.getCoordX() - firstLabel.getCoordX()), -mPictureOperationView.getActualLength(secondLabel.getCoordY() - firstLabel.getCoordY()), firstH
                            );
                            double[] coorTwo = calculateLabelPosFromSitePos(mPictureOperationView.getActualLength(firstLabel.getCoordX() - secondLabel.getCoordX()), -mPictureOperationView.getActualLength(firstLabel.getCoordY() - secondLabel.getCoordY()), secondH
                            );
                            // For first image 3.JPG and second image 5.JPG named Hall, the first
                            // row reads 3.JPG, the two percentages in Java's full double text, 2,
                            // Hall, 2, 5. The target name loses everything from its last dot, and
                            // an absent scene name leaves that field empty.
                            String firstToSecondRow = firstLabel.getImageName() + "," + coorOne[0] + "," + coorOne[1] + ("," + 2 + "," + ((secondTheta.getSceneName() == null) ? "" : secondTheta.getSceneName()) + ",") + ("2," + secondLabel.getImageName().substring(0, secondLabel.getImageName().lastIndexOf(".")) + "\n");
                            String secondToFirstRow = secondLabel.getImageName() + "," + coorTwo[0] + "," + coorTwo[1] + ("," + 2 + "," + ((firstTheta.getSceneName() == null) ? "" : firstTheta.getSceneName()) + ",") + ("2," + firstLabel.getImageName().substring(0, firstLabel.getImageName().lastIndexOf(".")) + "\n");
                            raf.write(firstToSecondRow.getBytes());
                            raf.write(secondToFirstRow.getBytes());
                        }
                    }
                }
                raf.close();
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
                return;
            }
            emitter.onSuccess(1);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(integer -> {
                    String destination = projectOSSUrl + "label.txt";
                    OSSUploadCallback uploadCallback = new OSSUploadCallback() {
                        @Override
                        public void onStart() {
                            KLog.e("开始上传label.txt");
                        }

                        @Override
                        public void onSuccess() {
                            if (finishNow) {
                                KLog.e("上传label.txt完成,开始激活项目");
                                activateSolver();
                            } else {
                                KLog.e("上传label.txt完成");
                                mRootView.hideLoading();
                                mRootView.showMessage(mApplication.getString(R.string.upload_success));
                            }
                        }

                        @Override
                        public void onProgress(long currentSize, long totalSize, int progress) {
                        }

                        @Override
                        public void onFailure(String error) {
                            mRootView.hideLoading();
                            mRootView.showMessage(mApplication.getString(R.string.upload_fail));
                        }
                    };
                    OssService.getInstance().asyncPutImageByFile(destination, labelPath, uploadCallback);
                }, error -> {
                    error.printStackTrace();
                    mRootView.hideLoading();
                    mRootView.showMessage(error.getMessage());
                }));
    }

    /**
     * 根据输入的在当前站点下的二维坐标系内的坐标信息，推算在{@code deviceH}条件下拍摄全景照时
     * 其在全景照中的位置
     */
    private double[] calculateLabelPosFromSitePos(double l, double r, double deviceH) {
        KLog.d("calculate auto label,input:deltaX->" + l + ",deltaY->" + r + ",deviceH->" + deviceH);
        double[] posLabel = new double[2];
        double L = Math.pow((Math.pow(l, 2) + Math.pow(r, 2)), 0.5);
        double p = Math.acos(l / L);
        double w = Math.atan(deviceH / L);
        //    a. 根据r的正负，判断水平方向位置
        //    b. p / pi / 2 * 100 即为水平方向位置
        posLabel[0] = (r < 0) ? (p / Math.PI / 2 * 100) : ((1 - p / Math.PI / 2) * 100);
        posLabel[1] = (Math.PI / 2 + w) / Math.PI * 100;
        KLog.d("calculate auto label,result:w->" + posLabel[0] + ",h->" + posLabel[1]);
        return posLabel;
    }

    /**
     * Sends a project attribute update with only the last argument set, to false. On success the
     * project is saved as completed and needing a profile update, and auto upload starts; this
     * path marks completion without the upload chain or activation.
     */
    public void updateProjectFinishedStatus() {
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()),
                null, null, null, false)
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
                }, error -> {
                    mRootView.hideLoading();
                    KLog.e(error);
                    throwableStr(mActivity, error);
                });
        addDispose(mDisposable);
    }

    /**
     * Rebinds only the last row with the getThetaProgress payload, which is the position addThumb
     * appends to.
     */
    public void notifyDatas() {
        mAdapter.notifyItemChanged(mList.size() - 1, "getThetaProgress");
    }

    /**
     * Appends a row and rebinds the whole list. mListMap is not updated here, so the upload status
     * callbacks find this row only after getOperationImgList rebuilds the map.
     */
    public void addThumb(ImageRow imageRow) {
        mList.add(imageRow);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Disposes only the subscription currently held in mDisposable, which is whichever call
     * assigned it last; earlier calls keep running unless disposed elsewhere.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * 连接Theta，ip为空时按mac在热点列表中查找设备ip
     */
    @SuppressLint("CheckResult")
    public void connectToTheta(String ip) {
        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            mRootView.showMessage(mApplication.getString(R.string.none_device_info));
            return;
        }
        final ProgressDialog progressDialog = MyAlertDialog.progressDialog((Activity) mRootView,
                0, mApplication.getString(R.string.device_connecting));
        // Cancelling the progress dialog disposes the connect work, so its result is never
        // delivered.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (disposableThetaConnect != null) {
                    disposableThetaConnect.dispose();
                }
            }
        });
        progressDialog.setCancelable(true);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        ArrayList<DeviceInfo> list = WiFiUtil.getHotspotInfoList();
        // With no ip and an empty hotspot list nothing could match, so it stops before starting
        // the worker.
        if (ip == null && list.isEmpty()) {
            progressDialog.dismiss();
            mRootView.showMessage(mApplication.getString(R.string.no_device_connection));
            return;
        }
        //连接Theta
        disposableThetaConnect = Observable.create((ObservableOnSubscribe<Integer>) e -> {
            DeviceInfo info = DeviceUtils.getInstance().getThetaDevice();
            boolean thetaExist = false;
            if (ip == null) {
                for (DeviceInfo deviceInfo : list) {
                    if (deviceInfo.mac != null
                            && info.mac != null
                            && deviceInfo.mac.toUpperCase().equals(info.mac.toUpperCase())) {
                        info.ip = deviceInfo.ip;
                        DeviceUtils.getInstance().saveThetaDevice(info);
                        thetaExist = true;
                        break;
                    }
                }
            } else {
                info.ip = ip;
                DeviceUtils.getInstance().saveThetaDevice(info);
                thetaExist = true;
            }
            if (!thetaExist) {
                e.onNext(1);
                return;
            }
            for (int i = 0; i < 10; i++) {
                // 检查theta是否已连接
                boolean thetaInfo = DeviceStateManager.getInstance().isThetaConnected();
                if (thetaInfo) {
                    e.onNext(0);
                    return;
                }
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ex) {
                    e.tryOnError(ex);
                    return;
                }
            }
            e.onNext(2);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(result -> {
                    progressDialog.dismiss();
                    if (!result.equals(0)) {
                        mRootView.launchActivity(new Intent((Activity) mRootView, CameraConnectActivity.class));
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    KLog.e(throwable);
                });
        addDispose(disposableThetaConnect);
    }

    /**
     * Compares counts only: true when the list is non-empty and holds as many images as
     * findLabelsByProjectUid returns labels with true, without reading any locationId.
     */
    public boolean checkIfAllLabelsAndImagesWereBound() {
        return mList.size() > 0 && (mList.size() == mLabelDb.findLabelsByProjectUid(
                factoryProject.getUid(), true).size());
    }

    /**
     * True when every row in mList has its OSS flag set; an empty list also returns true.
     */
    public boolean getIsImageAllUploaded() {
        for (ImageRow img : mList) {
            if (!img.getIsOssUpdate()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Advances the project's site counter and saves the project before returning the new value, so
     * the first label of a project gets 1 and the count survives restarts.
     */
    private int getAndIncreaseLabelIndex() {
        int counter = factoryProject.getSiteIndexCounter();
        counter++;
        factoryProject.setSiteIndexCounter(counter);
        mFactoryProjectDb.saveProject(factoryProject);
        return counter;
    }

    /**
     * Copies the drawn label's fields into a new entity for this project, gives it the next site
     * index and uses the id returned by saveLabel. When placement was started from a row's mark
     * button, that image is bound to the new id, the list is rebound and mWorkingImg cleared. The
     * returned label carries the database id back to the view.
     */
    @Override
    public Label onLabelAdded(Label label) {
        Label newLabel = new Label();
        newLabel.setProjectUid(factoryProject.getUid());
        newLabel.setImageName(label.getImageName());
        newLabel.setLabelStyle(label.getLabelStyle());
        newLabel.setDescription(label.getDescription());
        newLabel.setWidthPercent(label.getWidthPercent());
        newLabel.setHeightPercent(label.getHeightPercent());
        newLabel.setCoordX(label.getCoordX());
        newLabel.setCoordY(label.getCoordY());
        newLabel.setDegrees(label.getDegrees());
        newLabel.setIndexInProject(getAndIncreaseLabelIndex());
        newLabel.setId(mLabelDb.saveLabel(newLabel));
        if (mWorkingImg != null) {
            mWorkingImg.setLocationId(newLabel.getId());
            mThetaDao.updateTheta(mWorkingImg);
            mAdapter.notifyDataSetChanged();
            mWorkingImg = null;
            mRootView.updateFinishButtonState();
        }
        return newLabel;
    }

    /**
     * Only position and rotation are copied onto the stored label; every other stored field keeps
     * its value.
     */
    @Override
    public void onLabelDataChanged(Label label) {
        Label labelTemp = mLabelDb.findLabelById(label.getId());
        labelTemp.setCoordX(label.getCoordX());
        labelTemp.setCoordY(label.getCoordY());
        labelTemp.setDegrees(label.getDegrees());
        mLabelDb.saveLabel(labelTemp);
    }

    /**
     * Opens a site menu anchored at a fixed view with move, description and delete entries. The
     * label is read once when the menu opens, and the description and delete actions work on that
     * copy.
     */
    @Override
    public void onLongPress(long id) {
        final Label label = mLabelDb.findLabelById(id);
        ContextThemeWrapper ctx = new ContextThemeWrapper(mActivity, R.style.popupMenuStyle);
        PopupMenu popup = new PopupMenu(ctx, mActivity.findViewById(R.id.fl_label_menu_anchor));
        popup.inflate(R.menu.menu_plan_site_edit);
        popup.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.label_move:
                    new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.change_label_position))
                            .content("Attach Img: " + label.getImageName())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((dialog, which) -> {
                                // Moving starts only if the plan view accepts it; the confirm menu
                                // then lets the user finish the move.
                                if (mPictureOperationView.changeLabelPositionStart(id)) {
                                    mRootView.showConfirmMenu(true);
                                }
                            }).show();
                    return true;
                case R.id.label_description:
                    // Descriptions go into the comma-separated rows of label.txt, so commas are
                    // refused; the text must be 1 to 30 characters and is saved on confirm.
                    InputFilter filter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                                                   int dstart, int dend) {
                            String speChat = "[,]";
                            Pattern pattern = Pattern.compile(speChat);
                            Matcher matcher = pattern.matcher(source.toString());
                            if (matcher.find()) {
                                return "";
                            }
                            return null;
                        }
                    };
                    String description = label.getDescription();
                    new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.label_description))
                            .input(mApplication.getString(R.string.input_description_content),
                                    description, false, new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(@NonNull MaterialDialog dialog,
                                                            CharSequence input) {
                                        }
                                    })
                            .inputRange(1, 30).inputType(InputType.TYPE_CLASS_TEXT)
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() != null) {
                                    String text = dialog.getInputEditText().getText().toString();
                                    label.setDescription(text);
                                    mLabelDb.saveLabel(label);
                                }
                            }).show().getInputEditText().setFilters(new InputFilter[]{filter});
                    return true;
                case R.id.label_delete:
                    new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.delete_label))
                            .content("Attach Img: " + label.getImageName())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((dialog, which) -> {
                                // The plan view must remove the label first. Only then are the
                                // label row and any image bindings to it cleared on io, followed
                                // by a list rebind, a profile update flag and a restart of auto
                                // upload. If the view refuses, a message asks the user to fix the
                                // site first.
                                if (mPictureOperationView.deleteLabel(id)) {
                                    addDispose(Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
                                        mLabelDb.deleteLabel(label);
                                        for (ImageRow image : mList) {
                                            // Only rows in mList are unbound here, matched by
                                            // locationId against the label id.
                                            if (image.getLocationId() == id) {
                                                image.setLocationId(-1L);
                                                mThetaDao.updateTheta(image);
                                            }
                                        }
                                        emitter.onNext(1);
                                    }).subscribeOn(Schedulers.io())
                                            .compose(mRootView.life())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(integer -> {
                                                mAdapter.notifyDataSetChanged();
                                                //标识需要更新profile
                                                factoryProject.setIsProfileNeedUpdate(true);
                                                mFactoryProjectDb.saveProject(factoryProject);
                                                EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                                                mRootView.updateFinishButtonState();
                                            }, error -> {
                                                KLog.e(error);
                                                throwableStr(mActivity, error);
                                            }));
                                } else {
                                    mRootView.showMessage("删除失败，请先固定站点");
                                }
                            }).show();
                    return true;
            }
            return false;
        });
        popup.show();
    }

    /**
     * Shows the image name bound to the newly checked label, or clears it when the id has no
     * stored label.
     */
    @Override
    public void onCheckedChanged(long id) {
        Label label = mLabelDb.findLabelById(id);
        if (label != null) {
            mRootView.setCheckedImgName(label.getImageName());
        } else {
            mRootView.setCheckedImgName(null);
        }
    }


    @Override
    public ImageRow getProjectImgByName(String imageName) {
        return mThetaDao.getThetaByProjectUidAndName(factoryProject.getUid(), imageName);
    }

    /**
     * 导入外部来源的全景图片，不支持的文件路径会在结束后列出
     */
    public void processImportedImages(List<String> list) {
        ToolUtils.showLoadingCanCancel(mActivity);

        addDispose(Observable.just(list)
                .map(new Function<List<String>, Object>() {
                    @Override
                    public Object apply(List<String> paths) throws Exception {
                        List<String> invalidPaths = new ArrayList<>();
                        boolean hasAdded = false;
                        for (String path : list) {
                            if (!mThetaDao.isThetaFileExistInProject(factoryProject.getUid(), path)) {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inJustDecodeBounds = true;
                                BitmapFactory.decodeFile(path, options);

                                boolean isValidFormat = options.outMimeType != null;
                                // The tests for non-positive sizes come first, so a height of 0
                                // never reaches the division.
                                boolean isValid = isValidFormat && (options.outWidth <= 0 || options.outHeight <= 0 || options.outWidth / options.outHeight == 2);

                                if (isValid) {

                                    ImageRow imageRow = new ImageRow(Parcel.obtain());
                                    imageRow.setIsLoadingTheta(true);
                                    //将图片名转换为规则的 ， 按照顺序

                                    imageRow.setOriginalFileName(getProjectSingleOriginalName());
                                    GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                                    String temp_path = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + imageRow.getOriginalFileName();

                                    boolean copyFileFlag = false;

                                    if (options.outMimeType.contains("png")) {
                                        if (BitmapFactory.decodeFile(path) != null) {
                                            copyFileFlag = PicUtils.saveBitmapToFile(BitmapFactory.decodeFile(path), temp_path, Bitmap.CompressFormat.JPEG);
                                        }
                                    } else if (options.outMimeType.contains("jpeg")) {
                                        copyFileFlag = Util.copyFile(path, temp_path);
                                    }

                                    if (copyFileFlag) {
                                        ExifInterface ei = new ExifInterface(temp_path);
                                        //更改exif信息
                                        ei.setAttribute(ExifInterface.TAG_ARTIST, "Alpcer");
                                        ei.setAttribute(ExifInterface.TAG_COPYRIGHT, "AlpcerVR");
                                        ei.saveAttributes();

                                        // 添加数据库信息
                                        imageRow.setProjectId(factoryProject.getId());
                                        imageRow.setProjectName(factoryProject.getProjectName());
                                        imageRow.setProjectUid(factoryProject.getUid());

                                        // Imported rows get fixed metadata: height 1500, zero
                                        // exposure values, HDR on and no site binding. Simplified
                                        // projects also use the name without extension as scene
                                        // name, so 12.JPG gets 12.
                                        imageRow.setHeight("1500");
                                        imageRow.setUpload(false);
                                        imageRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                                        imageRow.setCreateTime(System.currentTimeMillis());
                                        imageRow.setIso("0");
                                        imageRow.setShutter("0");
                                        imageRow.setExposure("0");
                                        imageRow.setHdr(true);
                                        imageRow.setLocationId(-1L);
                                        imageRow.setFilePath(temp_path);
                                        imageRow.setDngFilePath(null);
                                        imageRow.setFileName(imageRow.getOriginalFileName());
                                        imageRow.setSaveFileName(imageRow.getOriginalFileName());
                                        imageRow.setIsLoadingTheta(false);
                                        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()) {
                                            imageRow.setSceneName(imageRow.getOriginalFileName().substring(0,
                                                    imageRow.getOriginalFileName().lastIndexOf(".")));
                                        }
                                        mThetaDao.saveTheta(imageRow);
                                    }
                                } else {
                                    invalidPaths.add(path);
                                }
                                hasAdded = true;
                            }
                        }
                        // The result is the list of rejected paths when at least one new path was
                        // processed, and the text "unchanged" otherwise; the subscriber acts only
                        // on a list, so importing already known files does nothing further.
                        return hasAdded ? invalidPaths : "unchanged";
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToolUtils.hideLoadingCanCancel();
                    // After new files the project is flagged for a profile update, auto upload and
                    // uploads restart, rejected paths are shown one per line, and the list is
                    // reloaded.
                    if (result instanceof List<?>) {
                        List<String> invalidPaths = (List<String>) result;
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        if (invalidPaths.size() > 0) {
                            StringBuilder builder = new StringBuilder();
                            for (String path : invalidPaths) {
                                builder.append(path).append('\n');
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
                }, error -> {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(error.getMessage());
                }));
    }

    /**
     * 导入外部来源的平面图，取列表中的第一个文件
     */
    public void processImportedPlan(List<String> list) {
        ToolUtils.showLoadingCanCancel(mActivity);

        addDispose(Observable.just(list.get(0))
                .map(new Function<String, Object>() {
                    @Override
                    public Object apply(String path) throws Exception {

                        ImageRow imageRow = mThetaDao.getPlanByProjectUid(factoryProject.getUid());
                        String temp_path = "";
                        if (imageRow == null) {
                            imageRow = new ImageRow(Parcel.obtain());
                            imageRow.setIsLoadingTheta(true);
                            imageRow.setOriginalFileName(PlanOperationActivity.PLAN_FILE_NAME);
                            GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                            // 添加数据库信息
                            imageRow.setProjectId(factoryProject.getId());
                            imageRow.setProjectName(factoryProject.getProjectName());
                            imageRow.setProjectUid(factoryProject.getUid());
                            temp_path = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + imageRow.getOriginalFileName();
                        } else {
                            temp_path = imageRow.getFilePath();
                        }

                        boolean copyFileFlag = Util.copyFile(path, temp_path);

                        if (copyFileFlag) {
                            imageRow.setUpload(false);
                            imageRow.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                            imageRow.setCreateTime(System.currentTimeMillis());
                            imageRow.setLocationId(-1L);
                            imageRow.setFilePath(temp_path);
                            imageRow.setDngFilePath(null);
                            imageRow.setFileName(imageRow.getOriginalFileName());
                            imageRow.setSaveFileName(imageRow.getOriginalFileName());
                            imageRow.setIsLoadingTheta(false);

                            if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()
                                    && imageRow.getOriginalFileName().lastIndexOf(".") >= 0) {
                                // Only names with a dot get a scene name; "plan" has none.
                                imageRow.setSceneName(imageRow.getOriginalFileName().substring(0,
                                        imageRow.getOriginalFileName().lastIndexOf(".")));
                            }
                            mThetaDao.saveTheta(imageRow);
                            return imageRow;
                        }

                        return "copy err!";
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    ToolUtils.hideLoadingCanCancel();
                    if (result instanceof ImageRow) {
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        mPictureOperationView.refreshPlan();
                    }
                }, error -> {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(error.getMessage());
                }));
    }

    /**
     * Advances the project's image counter, saves the project through a new FactoryProjectDb and
     * returns the next name; a counter of 41 gives "42.JPG".
     */
    private String getProjectSingleOriginalName() {
        long index = factoryProject.getImageCounter();
        index++;
        String imageName = index + ".JPG";
        factoryProject.setImageCounter(index);
        new FactoryProjectDb().saveProject(factoryProject);
        return imageName;
    }

    /**
     * Renames the project on the server first; only a success code updates the title, the local
     * project row and posts HomeRefreshEvent. This subscription is kept in mDisposable but not
     * passed to addDispose.
     */
    public void changeProjectName(String modifyProjectName) {
        mRootView.showLoading();
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()),
                modifyProjectName, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.setProjectName(modifyProjectName);
                        factoryProject.setProjectName(modifyProjectName);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new HomeRefreshEvent());
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, error -> {
                    mRootView.hideLoading();
                    KLog.e(error);
                    throwableStr((Activity) mRootView, error);
                });
    }
}
