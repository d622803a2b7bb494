/*
 * Runs the operation screen of one factory project. It keeps the project's panoramas in mList,
 * with an id-to-position index in mListMap, answers the list adapter's and label canvas's
 * callbacks, and saves edits through ThetaDao, LabelDb and FactoryProjectDb. Finishing a project
 * is one chain: an optional paid-site check and payment poll, then uploadMarkList, uploadPoiList
 * and uploadLabelList, each writing a text file and uploading it to object storage before starting
 * the next, and finally activateSolver when activation was requested. List reloads, network calls
 * and imports run on RxJava background schedulers and deliver their results on the main thread.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Parcel;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.MenuInflater;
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
import com.lorrabex.scan.event.StandEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.listen.OSSDeleteCallback;
import com.lorrabex.scan.listen.OSSUploadCallback;
import com.lorrabex.scan.mvp.contract.FactoryOperationContract;
import com.lorrabex.scan.mvp.model.entity.DeviceInfo;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.adapter.FactoryOperationListAdapter;
import com.lorrabex.scan.oss.OssService;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.GetTradedSitesInteractor;
import com.lorrabex.scan.retrofit.response.ManufactureUnifiedOrderInteractor;
import com.lorrabex.scan.retrofit.response.OrderStateInteractor;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.service.FactoryAutoUploadService;
import com.lorrabex.scan.service.UploadService;
import com.lorrabex.scan.utils.DeviceStateManager;
import com.lorrabex.scan.utils.DeviceUtils;
import com.lorrabex.scan.utils.PicUtils;
import com.lorrabex.scan.utils.ServiceUtil;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.utils.WiFiUtil;
import com.lorrabex.scan.widget.PictureOperationView;
import com.bumptech.glide.Glide;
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Activity-scoped through dependency injection, so one instance serves one activity's graph; it
 * registers itself with the adapter in initAdapter and implements the picture view's label
 * callbacks further down.
 */
@ActivityScope
public class FactoryOperationPresenter extends BasePresenter<FactoryOperationContract.Model, FactoryOperationContract.View> implements
FactoryOperationListAdapter.OnItemClickListener, FactoryOperationListAdapter.OnItemLongClickListener,
FactoryOperationListAdapter.OnCheckedChangedListener, PictureOperationView.OnLabelChangedListener, PictureOperationView.OnLabelClickedListener {

    /**
     * Lowest unit price the order button accepts; below it a message quoting this value is shown
     * and no order is requested.
     */
    private final static float BOTTOM_PRICE = 0.01f;

    /**
     * Injected collaborators. onDestroy nulls the error handler, app manager, image loader and
     * application, while mAlpcerApi stays set.
     */
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    /**
     * Label canvas beside the list, set through setPictureOperationView; its select-point mode
     * blocks base-image changes, deletes and new labels, and changes what clickMark does.
     */
    private PictureOperationView mPictureOperationView;
    /**
     * Host activity for dialogs, popups, preview launches and the result code; set through
     * setActivity.
     */
    private Activity mActivity;
    /**
     * Created on the first order-status poll that is still pending; the no-argument Handler binds
     * to the current thread's looper, which is the main one here because checkOrderStatus results
     * are observed there.
     */
    private Handler mMainHandler;
    /**
     * Local stores for image rows, labels and projects, built directly in the constructor rather
     * than injected.
     */
    private ThetaDao mThetaDao;
    private LabelDb mLabelDb;
    private FactoryProjectDb mFactoryProjectDb;
    /**
     * Built once by initAdapter from mList and the project; onDestroy calls unDispose on it, so it
     * must exist by then.
     */
    private FactoryOperationListAdapter mAdapter;
    /**
     * Holds only the latest network subscription; each new request overwrites it, so
     * terminateRunningTask and onDestroy can cancel just the most recent one, while earlier ones
     * stay tracked through addDispose or the payment dialog's set.
     */
    private Disposable mDisposable;

    /**
     * Rows the adapter displays, in the order ThetaDao returns them; positions handed to the click
     * callbacks index into this list.
     */
    private List<ImageRow> mList = new ArrayList<>();
    /**
     * Image id to position in mList. Only getOperationImgList rebuilds it, so rows appended by
     * addThumb have no entry until the next reload and the upload status setters cannot find them.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();
    /**
     * Image the base image is being linked to; clickMark sets it and saveMarkMessage writes its
     * save name into the base image's mark.
     */
    private ImageRow mAttachedImg = null;
    /**
     * Base image open on the canvas; null until a thumbnail is tapped or setWorkImgToNewestImg
     * runs, and reset to null when that image is deleted.
     */
    private ImageRow mWorkingImg = null;
    /**
     * Project being edited, set by setWorkingProject; many methods read its uid, type or storage
     * URL, so it must be set before them.
     */
    private FactoryProject factoryProject = null;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set from outside through setIsBluetoothDeviceOnline; read by clickMark, addLabel and
     * getIsBluetoothDeviceOnline.
     */
    private boolean isBluetoothDeviceOnline = false;
    /**
     * Pending connection wait started by connectToTheta; cancelling its progress dialog disposes
     * it.
     */
    private Disposable disposableThetaConnect;
    /**
     * Primary and spare device MAC addresses loaded by getLocalBluetoothDevice;
     * checkBluetoothDeviceLegality accepts either, and startBluetoothSearch refuses to run when
     * both are null.
     */
    private String bluetoothMac;
    private String spareBluetoothMac;

    /**
     * Injection fills the collaborators; the activity, canvas and project still have to be
     * supplied through the setters before use.
     */
    @Inject
    public FactoryOperationPresenter(FactoryOperationContract.Model model, FactoryOperationContract.View rootView,
            RxErrorHandler handler, Application myApplication, ImageLoader imageLoader,
            AppManager appManager, AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = myApplication;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;

        this.mThetaDao = new ThetaDao();
        this.mLabelDb = new LabelDb();
        this.mFactoryProjectDb = new FactoryProjectDb();
    }

    public void setPictureOperationView(PictureOperationView view) {
        this.mPictureOperationView = view;
    }

    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Always true, so the bluetooth guards in clickMark and addLabel depend only on
     * isBluetoothDeviceOnline.
     */
    public boolean getIsOpenBluetoothCheck() {
        return true;
    }

    /**
     * Clears injected references, stops bluetooth discovery if it is running, and disposes the
     * last network call; mAdapter must not be null here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;

        // mBluetoothAdapter is only assigned by startBluetoothSearch, so discovery is stopped only
        // if a search was started.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }

        if (mDisposable != null) {
            mDisposable.dispose();
        }
        mDisposable = null;
        this.mAdapter.unDispose();
    }

    /**
     * Creates the adapter on the first call only; later calls keep the project passed the first
     * time, so setWorkingProject must come before it.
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

    public void setWorkingProject(FactoryProject project) {
        this.factoryProject = project;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    /**
     * Reloads the project's images on the io thread and rebuilds the id-to-index map. The adapter
     * is notified on the main thread. mList and mListMap are changed on the main thread, right
     * before the notify runs.
     */
    public void getOperationImgList() {
        Observable<List<ImageRow>> observable = Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> e) throws Exception {
                // Reads all rows of the project on the io thread; an exception here, such as from
                // an unset project, reaches throwableConsumer, which only prints it.
                List<ImageRow> list = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
                e.onNext(list);
            }
        });
        Consumer<List<ImageRow>> consumer = new Consumer<List<ImageRow>>() {
            @Override
            public void accept(List<ImageRow> test) throws Exception {
                mList.clear();
                mList.addAll(test);
                mListMap.clear();
                // Index rebuild example: rows with ids 7, 3 and 9 give 7 to 0, 3 to 1 and 9 to 2.
                for (int i = 0; i < mList.size(); i++) {
                    KLog.d("getLocalProjectThetaData: " + mList.size() + " " + mList.get(i).getOriginalFileName());
                    mListMap.put(mList.get(i).getId(), i);
                }
                mAdapter.notifyDataSetChanged();
                // Every completed reload posts an auto-upload START event, including the reloads
                // triggered by deletes and imports.
                EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
            }
        };

        Consumer<Throwable> throwableConsumer = new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                throwable.printStackTrace();
            }
        };

        // subscribeOn applies wherever it sits in the chain, so the query runs on io even though
        // observeOn is listed first; the consumer runs on the main thread.
        this.addDispose(observable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(consumer, throwableConsumer));
    }

    /**
     * Finds the listed row by id, copies only the upload progress onto it, and rebinds that item
     * with a payload so the adapter can update just the progress display; ids without an entry are
     * logged.
     */
    public void setImageStatusUploadStart(ImageRow img) {
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(img.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadThetaStart");
        } else {
            KLog.e("img:" + img.getOriginalFileName() + " set upload start display status err! pos in mListMap is not found.");
        }
    }

    /**
     * Same lookup and copy as the start case with a different payload; a missing id is ignored
     * without logging.
     */
    public void setImageStatusUploadProgressUpdated(ImageRow img) {
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            mList.get(pos).setUploadProgress(img.getUploadProgress());
            mAdapter.notifyItemChanged(pos, "uploadThetaProgress");
        }
    }

    /**
     * On completion the listed row is replaced with a fresh read by id, so the stored values
     * replace the in-memory ones, and the item is rebound without a payload.
     */
    public void setImageStatusUploadDone(ImageRow img) {
        int pos = mListMap.get(img.getId(), -1);
        if (pos >= 0) {
            mList.set(pos, mThetaDao.getThetaById(img.getId()));
            mAdapter.notifyItemChanged(pos);
        } else {
            KLog.e("img:" + img.getOriginalFileName() + " set upload done display status err! pos in mListMap is not found.");
        }
    }

    /**
     * Picks the tapped image as the mark target. Checks run in order: device online, a base image
     * chosen, and the tapped row not being the base image by original name. Outside select-point
     * mode the tap starts a mark through the view; inside it, only get-position mode with a
     * different row retargets the flag name.
     */
    public void clickMark(int position) {
        if (getIsOpenBluetoothCheck() && !isBluetoothDeviceOnline) {
            mRootView.showMessage(mApplication.getString(R.string.bluetooth_not_connected));
            return;
        }

        if (mWorkingImg == null) {
            mRootView.showMessage(mApplication.getString(R.string.please_choose_base_map));
            return;
        }

        if (mWorkingImg.getOriginalFileName().equals(mList.get(position).getOriginalFileName())) {
            mRootView.showMessage(mApplication.getString(R.string.acquire_fail));
            return;
        }

        if (!mPictureOperationView.getIsSelectPointMode()) {
            mAttachedImg = mList.get(position);
            mRootView.mark(mAttachedImg.getOriginalFileName());
        } else if (mPictureOperationView.getIsJustForGetPosition() && !mAttachedImg.getId().equals(mList.get(position).getId())) {
            mAttachedImg = mList.get(position);
            mPictureOperationView.setFlagNameInGetPosMode(mAttachedImg.getOriginalFileName());
        }
    }

    /**
     * Starts placing a new label on the base image and reports whether it began; select-point
     * mode, no base image, or an offline device on a master project return false.
     */
    public boolean addLabel(String labelName) {
        if (mPictureOperationView.getIsSelectPointMode()) {
            return false;
        }

        // Only master projects need the device online to add labels; other types skip this check.
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() && getIsOpenBluetoothCheck() && !isBluetoothDeviceOnline) {
            mRootView.showMessage(mApplication.getString(R.string.bluetooth_not_connected));
            return false;
        }

        if (mWorkingImg == null) {
            mRootView.showMessage(mApplication.getString(R.string.please_choose_base_map));
            return false;
        }

        mPictureOperationView.addLabelStart(labelName, false);
        return true;
    }

    /**
     * Routes a tap by the id of the tapped child view; while a row is still loading, every tap on
     * it is ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }

        switch (view.getId()) {
            // Opens the full preview with the row's original name and local path.
            case R.id.btn_preview:
                ImageRow previewImg = mList.get(position);
                GLPhotoActivity.startActivity(mActivity, previewImg.getOriginalFileName(), previewImg.getFilePath());
                break;
            case R.id.btn_mark:
                clickMark(position);
                break;
            case R.id.btn_note:
                // Note editor: numeric keyboard, up to 20 characters, empty input refused, and
                // mNumFilter on the field. Confirm saves the note through ThetaDao and rebinds the
                // row.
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
                                if (dialog.getInputEditText() != null) {
                                    String note = dialog.getInputEditText().getText().toString();
                                    ImageRow img = mList.get(position);
                                    img.setNote(note);
                                    mThetaDao.updateTheta(img);
                                    mAdapter.notifyItemChanged(position);
                                }
                            }
                        })
                        .show()
                        .getInputEditText()
                        .setFilters(new InputFilter[] {mNumFilter});
                break;
            // Deleting is blocked in select-point mode; the row object is captured now, so the
            // confirmation acts on that object even if positions shift before the user answers.
            case R.id.btn_delete:
                if (mPictureOperationView.getIsSelectPointMode()) {
                    return;
                }
                final ImageRow deleteTarget = mList.get(position);
                // mRootView is cast to Activity for the dialog, so the view implementation must be
                // an Activity.
                MyAlertDialog.chooseDialog((Activity) mRootView, R.string.delete_img, mApplication.getString(R.string.delete_img_tip, mList.get(position).getOriginalFileName()),
                        new DialogListener() {
                            @Override
                            public void okListener() {
                                ImageRow img = deleteTarget;
                                deleteImg(img);
                            }
                            @Override
                            public void cancelListener() {
                                KLog.i("Cancel delete!");
                            }
                        });
                break;
            // Resumes automatic uploading only on a usable network. No network, an unknown type,
            // or a Wi-Fi link for which WifiUtils.isTheta or isFlashAir is true posts StandEvent
            // STOP and shows the no-network message instead.
            case R.id.btn_continue:
                NetworkType type = WifiUtils.getNetworkType(mActivity);
                if (type == NetworkType.NETWORK_NO || type == NetworkType.NETWORK_UNKNOWN) {
                    EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                    mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                } else if (type == NetworkType.NETWORK_WIFI) {
                    if (WifiUtils.isTheta(mActivity) || WifiUtils.isFlashAir(mActivity)) {
                        EventBus.getDefault().post(new StandEvent(StandEvent.STOP));
                        mRootView.showMessage(mApplication.getString(R.string.no_network_connection));
                    } else {
                        // Both upload services are kept running before START is posted, and the
                        // continue button hides itself.
                        ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                        ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));
                        view.setVisibility(View.GONE);
                        mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                    }
                } else {
                    // Any other network type, such as mobile data, resumes the same way as
                    // ordinary Wi-Fi.
                    ServiceUtil.checkAndKeepServiceRunning(FactoryAutoUploadService.class);
                    ServiceUtil.checkAndKeepServiceRunning(UploadService.class);
                    EventBus.getDefault().post(new StandEvent(StandEvent.START));
                    view.setVisibility(View.GONE);
                    mRootView.showMessage(mApplication.getString(R.string.upload_continue));
                }
                break;
            case R.id.tv_scene_name:
                // Commas are refused in scene names because poi.txt separates its fields with
                // commas, so a comma in a name would add a column.
                InputFilter commaFilter = new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        Pattern pattern = Pattern.compile("[,]");
                        Matcher matcher = pattern.matcher(source.toString());
                        if (matcher.find()) {
                            return "";
                        }
                        return null;
                    }
                };
                // Scene name editor, prefilled with the current name, 1 to 20 characters; confirm
                // saves through ThetaDao and rebinds the row.
                new MaterialDialog.Builder(mActivity)
                    .title(mApplication.getString(R.string.edit_scene_name))
                    .input(mApplication.getString(R.string.please_input_scene_name), mList.get(position).getSceneName(), false, new MaterialDialog.InputCallback() {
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
                                ImageRow img = mList.get(position);
                                img.setSceneName(sceneName);
                                mThetaDao.updateTheta(img);
                                mAdapter.notifyItemChanged(position);
                            }
                        }
                    })
                    .show()
                    .getInputEditText()
                    .setFilters(new InputFilter[] {commaFilter});
                break;
            // Makes the tapped row the base image unless select-point mode is on; its labels are
            // loaded from LabelDb and their ids recorded in mWorkingLabelIdSet, which onLabelAdded
            // uses to tell the new label's id apart.
            case R.id.imageView:
                if (mPictureOperationView.getIsSelectPointMode()) {
                    return;
                }
                mWorkingImg = mList.get(position);
                List<Label> labels = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
                mWorkingLabelIdSet.clear();
                if (labels != null) {
                    for (Label label : labels) {
                        mWorkingLabelIdSet.add(label.getId());
                    }
                }
                mPictureOperationView.inputOperationPicture(mWorkingImg, labels);
                mRootView.setWorkingImgName(mList.get(position).getSaveFileName());
                mRootView.hideWorkspaceTips();
                break;
            default:
                break;
        }
    }

    /**
     * Long presses clear a note or a scene name after confirmation, or on a master project's
     * thumbnail set the head image; rows still loading are ignored.
     */
    @Override
    public void onItemLongClick(View view, int position) {
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_note:
                MyAlertDialog.chooseDialog((Activity)mRootView, R.string.delete_confirmation, null,
                        new DialogListener() {
                            @Override
                            public void okListener() {
                                ImageRow img = mList.get(position);
                                img.setNote(null);
                                mThetaDao.updateTheta(img);
                                mAdapter.notifyItemChanged(position);
                            }
                            @Override
                            public void cancelListener() {
                            }
                        });
                break;
            case R.id.tv_scene_name:
                MyAlertDialog.chooseDialog((Activity)mRootView, R.string.delete_confirmation, null,
                        new DialogListener() {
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
            case R.id.imageView:
                // Only master projects choose a head image this way; for other types a thumbnail
                // long press does nothing.
                if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                    MyAlertDialog.chooseDialog((Activity)mRootView, R.string.set_head_img, mApplication.getString(R.string.current_original_point_will_be_covered),
                            new DialogListener() {
                                @Override
                                public void okListener() {
                                    String name = mList.get(position).getSaveFileName();
                                    mRootView.setHeadImgName(name);
                                    // The head image change is kept in memory here; it reaches the
                                    // database with the next saveProject of factoryProject, and
                                    // marklist.txt reads it from factoryProject.
                                    factoryProject.setHeadImgName(name);
                                    mAdapter.notifyDataSetChanged();
                                }
                        @Override
                        public void cancelListener() {
                            KLog.i("Operation cancel!");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    /**
     * Deletes an image from object storage first, and only after that succeeds cleans up locally:
     * unloads it from the canvas if it is the base image, clears marks and the head image that
     * point at it, deletes its row, re-uploads the project files without activation, flags the
     * profile for update, reloads the list and removes the local file. The loading indicator shown
     * here is hidden at the end of that upload chain or on any failure along it.
     */
    private void deleteImg(final ImageRow img) {
        mRootView.showLoading();
        OssService.getInstance().asyncDeleteFile(factoryProject.getPanoramaOriginOssUrl() + img.getSaveFileName(), new OSSDeleteCallback() {
            @Override
            public void onSuccess() {
                KLog.e("delete image:" + img.getSaveFileName() + " in oss success!");

                // Compares save names, and clears the canvas only when the deleted image is the
                // base image.
                if (mRootView != null && mWorkingImg != null && img.getSaveFileName().equals(mWorkingImg.getSaveFileName())) {
                    mWorkingImg = null;
                    mRootView.setWorkingImgName(null);
                    mPictureOperationView.inputOperationPicture(null, null);
                }

                // Every row whose mark points at the deleted image loses the mark and its position
                // values, so the rewritten marklist.txt has no line naming it.
                List<ImageRow> imgList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
                for (ImageRow row : imgList) {
                    if (row.getHasTag() && img.getSaveFileName().equals(row.getAttachImageName())) {
                        row.setHasTag(false);
                        row.setAttachImageName(null);
                        row.setHeight(null);
                        row.setHPercent(null);
                        row.setWPercent(null);
                        mThetaDao.updateTheta(row);
                    }
                }

                // The stored project is re-read to compare the head image; both the stored copy
                // and factoryProject are cleared so a later save of either keeps it null.
                FactoryProject project = new FactoryProjectDb().findProjectByUid(factoryProject.getUid());
                if (img.getSaveFileName().equals(project.getHeadImgName())) {
                    project.setHeadImgName(null);
                    factoryProject.setHeadImgName(null);
                    mFactoryProjectDb.saveProject(project);
                    if (mRootView != null) {
                        mRootView.setHeadImgName(null);
                    }
                }
                // The row is deleted before uploadMarkList so that marklist.txt and poi.txt are
                // built without it.
                mThetaDao.deleteTheta(img);
                uploadMarkList(false);

                // The profile is flagged for update and saved, then the auto-upload service is
                // told to start.
                factoryProject.setIsProfileNeedUpdate(true);
                mFactoryProjectDb.saveProject(factoryProject);
                EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));

                // Reloading refreshes mList and mListMap from the database, dropping the deleted
                // row.
                getOperationImgList();

                // Local file removal comes last; a failure only shows a message and does not
                // restore the row.
                File localFile = new File(img.getFilePath());
                if (localFile != null && localFile.exists() && localFile.isFile()) {
                    if (!localFile.delete() && mRootView != null) {
                        mRootView.showMessage(mActivity.getString(R.string.delete_local_img_fail));
                    }
                }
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

    /**
     * Stores the current mark on the base image: the attached image's save name, the position as
     * width and height percent strings, and hasTag so marklist.txt and poi.txt include it. Both
     * mWorkingImg and mAttachedImg must be set, which clickMark checks and does before marking
     * starts.
     */
    public void saveMarkMessage(String wPercent, String hPercent) {
        mWorkingImg.setAttachImageName(mAttachedImg.getSaveFileName());
        mWorkingImg.setWPercent(wPercent);
        mWorkingImg.setHPercent(hPercent);
        mWorkingImg.setHasTag(true);
        mThetaDao.updateTheta(mWorkingImg);
    }

    public boolean getIsProjectHeadImgSet() {
        return factoryProject.getHeadImgName() != null;
    }

    public void setHeadImgToAdapter(String imgName) {
        mAdapter.setHeadImg(imgName);
    }

    // 场景点付费
    public void payForNewStations() {
        // Master projects pay per site beyond those already bought: the server's traded count is
        // compared with the local image count, so 12 images against 10 traded sites opens the
        // payment dialog for 2. When paid up, or for other project types, the upload chain starts
        // with activation.
        mRootView.showLoading();
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            mDisposable = mAlpcerApi.getNumOfTradedSites(factoryProject.getUid())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // Code 0 is success; any other code hides loading and shows the server
                        // message.
                        if (response.getCode() == 0) {
                            GetTradedSitesInteractor bean = (GetTradedSitesInteractor) response.data;
                            if (response.data != null) {
                                int numOfTradedSites = 0;
                                // A missing traded count is treated as zero, so every local image
                                // counts as unpaid.
                                if (bean.numOfTradedSites != null) {
                                    numOfTradedSites = bean.numOfTradedSites;
                                }
                                List<ImageRow> list = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
                                int numOfSites = list.size();
                                if (numOfSites > numOfTradedSites) {
                                    mRootView.hideLoading();
                                    showPaymentDialog(numOfSites - numOfTradedSites);
                                } else {
                                    uploadMarkList(true);
                                }
                            }
                        } else {
                            mRootView.hideLoading();
                            mRootView.showMessage(response.getMsg());
                        }
                    }, e -> {
                        mRootView.hideLoading();
                        KLog.e(e);
                        throwableStr(mActivity, e);
                    });

            addDispose(mDisposable);
        } else {
            uploadMarkList(true);
        }
    }

    /**
     * Unit price being ordered; package-private and also written by UnitPriceConfirmCallback, and
     * reset to zero each time the payment dialog opens.
     */
    float mUnitPrices;
    /**
     * The open payment dialog, or null; activateSolver dismisses it after activation and its
     * dismiss listener clears it.
     */
    private MaterialDialog mPaymentDialog;
    /**
     * Builds the payment dialog with three panels: order form, waiting with a QR code, and paid.
     * The order request and every status poll join orderDisposables, which the dismiss listener
     * disposes, so closing the dialog stops polling.
     */
    public void showPaymentDialog(int stationCountsNeedToPay) {
        mPaymentDialog = new MaterialDialog.Builder(mActivity)
                .customView(R.layout.dialog_payment, false)
                .canceledOnTouchOutside(false)
                .cancelable(true)
                .build();
        CompositeDisposable orderDisposables = new CompositeDisposable();

        View customView = mPaymentDialog.getCustomView();
        if (customView != null) {
            // 布局
            LinearLayout llOrder = customView.findViewById(R.id.ll_order);
            LinearLayout llWaitForPay = customView.findViewById(R.id.ll_wait_for_pay);
            LinearLayout llPaySuccess = customView.findViewById(R.id.ll_pay_success);

            // US symbols keep the decimal separator a dot in any device locale, so the formatted
            // price can be parsed back with Float.valueOf.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

            // 订单信息
            TextView tvTotalPrices = customView.findViewById(R.id.tv_total_prices);
            TextView tvUnitPrice = customView.findViewById(R.id.tv_unit_price);
            TextView tvStationCount = customView.findViewById(R.id.tv_station_count);
            TextView tvMoneyNeededPay = customView.findViewById(R.id.tv_money_needed_pay);
            ImageView ivQrCode = customView.findViewById(R.id.iv_qr_code);
            Button btnFinished = customView.findViewById(R.id.btn_finished);

            // The site count is fixed for this dialog; the total starts at 0.00 until a price is
            // entered.
            tvStationCount.setText(String.valueOf(stationCountsNeedToPay));
            tvTotalPrices.setText(df.format(0));
            mUnitPrices = 0;
            // Tapping the unit price opens a number-and-decimal input of 1 to 12 characters,
            // filtered by mNumFilter.
            customView.findViewById(R.id.tv_unit_price).setOnClickListener(v -> {
                new MaterialDialog.Builder(mActivity)
                    .input(null, null, false, new MaterialDialog.InputCallback() {
                        @Override
                        public void onInput(MaterialDialog dialog, CharSequence input) {
                        }
                    })
                    .inputRange(1, 12)
                    .inputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)
                    .positiveText(mApplication.getString(R.string.dialog_positive_button))
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            if (dialog.getInputEditText() != null) {
                                // Rounds the typed value to two places before storing it, so the
                                // total is the rounded price times the count. For example, 1.005
                                // with 3 sites gives 1.00 (or 1.01), times 3. Text that does
                                // not parse as a float, such as a lone ".", is ignored.
                                String value;
                                try {
                                    value = df.format(Float.valueOf(dialog.getInputEditText().getText().toString()));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                tvUnitPrice.setText(value);
                                mUnitPrices = Float.valueOf(value);
                                tvTotalPrices.setText(df.format(mUnitPrices * stationCountsNeedToPay));
                            }
                        }
                    })
                    .negativeText(mApplication.getString(R.string.cancel))
                    .show()
                    .getInputEditText()
                    .setFilters(new InputFilter[] {mNumFilter});
            });
            // Order button: refuses prices under BOTTOM_PRICE, then requests an order with the
            // user's uid, the project uid, the price as truncated hundredths and the site count,
            // so 1.50 is sent as 150.
            customView.findViewById(R.id.btn_order_confirm).setOnClickListener(v -> {
                if (mUnitPrices < BOTTOM_PRICE) {
                    mRootView.showMessage(mApplication.getString(R.string.floor_price) + BOTTOM_PRICE);
                    return;
                }

                mRootView.showLoading();
                // This overwrites mDisposable too, but the request is tied to orderDisposables and
                // to the view lifecycle through life().
                mDisposable = mAlpcerApi.getUnifiedOrder(
                        AlpcerLoginManager.getInstance().getPersonalInfo().getUid(), factoryProject.getUid(), (int) (mUnitPrices * 100), stationCountsNeedToPay)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(mRootView.life())
                        .subscribe(response -> {
                            mRootView.hideLoading();
                            // On success the form swaps to the waiting panel with the amount; a QR
                            // code is drawn from code_url and status polling starts with the order
                            // number, while a response without code_url only logs.
                            if (response.code == 0) {
                                llWaitForPay.setVisibility(View.VISIBLE);
                                llOrder.setVisibility(View.GONE);
                                tvMoneyNeededPay.setText(df.format(mUnitPrices * stationCountsNeedToPay));
                                ManufactureUnifiedOrderInteractor order = response.data;
                                if (order != null && order.code_url != null) {
                                    // The QR code is square, sized on both sides from the dp_192
                                    // dimension resource.
                                    ivQrCode.setImageBitmap(CodeCreator.createQRCode(order.code_url,
                                            (int) mActivity.getResources().getDimension(R.dimen.dp_192),
                                            (int) mActivity.getResources().getDimension(R.dimen.dp_192), null));

                                    checkOrderStatus(order.out_trade_no, orderDisposables, llWaitForPay, llPaySuccess);
                                } else {
                                    KLog.e("acquire order fail!");
                                }
                            } else {
                                mRootView.showMessage(response.getMsg());
                            }
                        }, e -> {
                            mRootView.hideLoading();
                            KLog.e(e);
                            throwableStr(mActivity, e);
                        });

                orderDisposables.add(mDisposable);
            });

            // Finished only dismisses; the dismiss listener does the cleanup.
            btnFinished.setOnClickListener(v -> {
                mPaymentDialog.dismiss();
            });

            // Disposing orderDisposables cancels the order request and any running poll;
            // mPaymentDialog is cleared so activateSolver does not dismiss a closed dialog.
            mPaymentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!orderDisposables.isDisposed()) {
                        orderDisposables.dispose();
                    }
                    mPaymentDialog = null;
                }
            });

            mPaymentDialog.show();
            Window window = mPaymentDialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.transparent);
            }
        }
    }

    /**
     * Polls one order's payment state. SUCCESS shows the paid panel and starts the upload chain
     * with activation; REFUND shows the server's description and stops; any other state asks again
     * after 3000 ms through mMainHandler. A non-zero response code shows its message and stops
     * polling, and an error also stops it.
     */
    void checkOrderStatus(String outTradeNo, CompositeDisposable compositeDisposable, View llWaitForPay, View llPaySuccess) {
        compositeDisposable.add(mAlpcerApi.getOrderStatus(outTradeNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    if (response.code == 0) {
                        OrderStateInteractor interactor = response.data;
                        if ("SUCCESS".equals(interactor.trade_state)) {
                            llWaitForPay.setVisibility(View.GONE);
                            llPaySuccess.setVisibility(View.VISIBLE);
                            // 上传数据
                            uploadMarkList(true);
                        } else if ("REFUND".equals(interactor.trade_state)) {
                            mRootView.showMessage(interactor.trade_state_desc);
                        } else {
                            if (mMainHandler == null) {
                                mMainHandler = new Handler();
                            }
                            // The delayed rerun is not tracked by the composite; if the dialog was
                            // dismissed meanwhile, adding to the disposed composite disposes the
                            // new subscription at once, which ends the loop.
                            mMainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    checkOrderStatus(outTradeNo, compositeDisposable, llWaitForPay, llPaySuccess);
                                }
                            }, 3000);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    KLog.e(e);
                    throwableStr(mActivity, e);
                }));
    }

    /**
     * Writes the project's mark file into its local project folder and uploads it beside the
     * panoramas, then chains to uploadPoiList. Master projects rebuild marklist.txt; other types
     * upload regular.config, creating it empty if absent and otherwise sending it unchanged.
     * isNeedToActive is passed down so uploadLabelList knows whether to activate.
     */
    public void uploadMarkList(boolean isNeedToActive) {
        List<ImageRow> imgList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
        long projectUid = factoryProject.getUid();
        String remoteUrlDir = factoryProject.getPanoramaOriginOssUrl();
        // Files live under the app's external files folder, one directory per project uid, shared
        // with uploadPoiList and uploadLabelList.
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + projectUid + "/";
        File markFolder = new File(path);
        if (!markFolder.exists()) {
            markFolder.mkdirs();
        }

        // Master projects use marklist.txt, all other types regular.config; the remote file takes
        // the same name.
        String fileName = factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal() ? "marklist.txt" : "regular.config";
        path += fileName;

        File markFile = new File(path);

        // Exceptions are only printed; the upload below still runs with whatever the file holds.
        try {
            if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                // Deleting and recreating the file drops old contents; rwd mode writes content
                // through to storage on each write.
                if (markFile.exists()) {
                    markFile.delete();
                }

                markFile.createNewFile();
                RandomAccessFile rf = new RandomAccessFile(markFile, "rwd");
                rf.seek(0);
                // The first line is the head image name, written as null when none is set, since
                // string concatenation renders a null reference as null.
                rf.write((factoryProject.getHeadImgName() + "\n").getBytes());
                if (imgList != null && imgList.size() > 0) {
                    for (ImageRow img : imgList) {
                        if (img.getHasTag()) {
                            // One line per tagged image: save name, attached image, width percent,
                            // height percent, then height or null; an imported image therefore
                            // ends its line with 1500.
                            rf.write((img.getSaveFileName() + "," + img.getAttachImageName() + "," +
                                    img.getWPercent() + "," + img.getHPercent() + "," + (img.getHeight() == null ? "null" : img.getHeight()) + "\n").getBytes());
                        }
                    }
                }
                rf.close();
            } else {
                if (!markFile.exists()) {
                    markFile.createNewFile();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The remote path is the project's panorama storage URL with the file name appended.
        String remoteUrl = remoteUrlDir + fileName;
        // Success moves on to poi.txt; failure hides loading and ends the chain with a message.
        OssService.getInstance().asyncPutImageByFile(remoteUrl, path, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传marklist.txt");
            }

            @Override
            public void onProgress(long percentage, long total, int random) {

            }

            @Override
            public void onSuccess() {
                KLog.e("上传marklist.txt完成，开始生成并上传poi.txt");
                uploadPoiList(isNeedToActive);
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage("上传失败");
            }
        });

    }

    /**
     * Builds poi.txt with one line per named scene: save name, scene name, and 1 or 0 for the
     * in-scene check. For master projects only images linked into the mark graph count: the head
     * image, each tagged image and each image a tag points at. Other projects include every image
     * with a scene name.
     */
    private void uploadPoiList(boolean isNeedToActive) {
        List<ImageRow> imgList = mThetaDao.getThetasByProjectUid(factoryProject.getUid());
        long projectUid = factoryProject.getUid();
        String remoteUrlDir = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + projectUid + "/";
        File markFolder = new File(path);
        if (!markFolder.exists()) {
            markFolder.mkdirs();
        }

        path += "poi.txt";

        File markFile = new File(path);

        try {
            if (markFile.exists()) {
                markFile.delete();
            }

            markFile.createNewFile();
            RandomAccessFile rf = new RandomAccessFile(markFile, "rwd");
            rf.seek(0);
            if (imgList != null && imgList.size() > 0) {
                if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                    // Example: head 1.JPG, 2.JPG tagged to 1.JPG, and an untagged, unreferenced
                    // 3.JPG with a scene name; the set is 1.JPG and 2.JPG, so 3.JPG is left out.
                    Set<String> validImgSet = new HashSet<>();
                    for (ImageRow img : imgList) {
                        String oriName = img.getSaveFileName();
                        if (oriName.equals(factoryProject.getHeadImgName())) {
                            validImgSet.add(oriName);
                        }
                        if (img.getHasTag()) {
                            validImgSet.add(oriName);
                            validImgSet.add(img.getAttachImageName());
                        }
                    }
                    // The second pass writes only images that are in the set and have a scene
                    // name.
                    for (ImageRow img : imgList) {
                        if (img.getSceneName() != null && validImgSet.contains(img.getSaveFileName())) {
                            rf.write((img.getSaveFileName() + "," + img.getSceneName() + "," + (img.getIsCheckedInScene() ? 1 : 0) + "\n").getBytes());
                        }
                    }
                } else {
                    for (ImageRow img : imgList) {
                        if (img.getSceneName() != null) {
                            rf.write((img.getSaveFileName() + "," + img.getSceneName() + "," + (img.getIsCheckedInScene() ? 1 : 0) + "\n").getBytes());
                        }
                    }
                }

            }
            rf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String remoteUrl = remoteUrlDir + "poi.txt";
        OssService.getInstance().asyncPutImageByFile(remoteUrl, path, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传poi.txt");
            }

            @Override
            public void onProgress(long percentage, long total, int random) {

            }

            @Override
            public void onSuccess() {
                KLog.e("上传poi.txt完成，开始生成并上传label.txt");
                uploadLabelList(isNeedToActive);
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }
        });

    }

    /**
     * Asks the server to activate the project's solver. On success it records activation, closes
     * any payment dialog, marks the project completed and profile-dirty, posts an auto-upload
     * event and shows the success dialog; otherwise it shows the server message.
     */
    private void activateSolver() {
        mDisposable = mAlpcerApi.activateSolver(factoryProject.getUid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mRootView.life())
                .subscribe(response -> {
                    mRootView.hideLoading();
                    // The result is set before the code check, so any response that arrives
                    // returns RESULT_OK to the caller; only an error skips it.
                    mActivity.setResult(Activity.RESULT_OK);
                    if (response.code == 0) {
                        factoryProject.setIsActivatedSolver(true);
                        mFactoryProjectDb.saveProject(factoryProject);

                        KLog.e("项目激活成功");

                        // Dismissing also fires the dialog's listener, which disposes its order
                        // requests and clears this field.
                        if (mPaymentDialog != null) {
                            mPaymentDialog.dismiss();
                        }

                        factoryProject.setIsOperationCompleted(true);
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(6000));
                        mRootView.showActivateSuccessDialog();
                    } else {
                        KLog.e("项目激活失败");
                        mRootView.showMessage(response.getMsg());
                    }
                }, e -> {
                    KLog.e("项目激活失败");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.project_activate_fail));
                    KLog.e(e);
                    throwableStr(mApplication, e);
                });

        addDispose(mDisposable);
    }

    /**
     * Writes label.txt, one line per label of the project: image name, width percent, height
     * percent, style, description, function type, function description, with null texts written as
     * empty fields. A label with no texts and function type 0 therefore ends with its style
     * followed by ,,0, and nothing after the last comma.
     */
    private void uploadLabelList(boolean isNeedToActive) {
        long oriUid = factoryProject.getUid();
        List<Label> labels = mLabelDb.findLabelsByProjectUid(oriUid);
        String remoteUrlDir = factoryProject.getPanoramaOriginOssUrl();
        String path = MyAppclication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/AlpcerFactory/Projects/" + oriUid + "/";
        File markFolder = new File(path);
        if (!markFolder.exists()) {
            markFolder.mkdirs();
        }

        path += "label.txt";

        File markFile = new File(path);

        try {
            if (markFile.exists()) {
                markFile.delete();
            }

            markFile.createNewFile();
            RandomAccessFile rf = new RandomAccessFile(markFile, "rwd");
            rf.seek(0);
            if (labels != null && labels.size() > 0) {
                for (Label label : labels) {
                    // The description editor filters commas because this line is comma-separated.
                    rf.write((label.getImageName() + "," + label.getWidthPercent() + "," +
                            label.getHeightPercent() + "," + label.getLabelStyle() + "," +
                            (label.getDescription() != null ? label.getDescription() : "" ) + "," + label.getFunctionType() + "," + (label.getFunctionDescription() != null ? label.getFunctionDescription() : "") + "\n").getBytes());
                }
            }
            rf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        String remoteUrl = remoteUrlDir + "label.txt";
        OssService.getInstance().asyncPutImageByFile(remoteUrl, path, new OSSUploadCallback() {
            @Override
            public void onStart() {
                KLog.e("开始上传label.txt");
            }

            @Override
            public void onProgress(long percentage, long total, int random) {

            }

            @Override
            public void onSuccess() {
                // End of the chain: activation when requested, otherwise the loading indicator is
                // hidden and success is shown.
                if (isNeedToActive) {
                    KLog.e("上传label.txt完成,开始激活项目");
                    activateSolver();
                } else {
                    KLog.e("上传label.txt完成");
                    mRootView.hideLoading();
                    mRootView.showMessage(mApplication.getString(R.string.upload_success));
                }
            }

            @Override
            public void onFailure(String error) {
                mRootView.hideLoading();
                mRootView.showMessage(mApplication.getString(R.string.upload_fail));
            }
        });

    }

    /**
     * Tells the server the project is finished through modifyProjectAttr, then on success marks it
     * completed and profile-dirty locally, saves it and starts auto upload.
     */
    public void updateProjectFinishedStatus() {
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
            }, e -> {
                mRootView.hideLoading();
                KLog.e(e);
                throwableStr(mActivity, e);
            });

        addDispose(mDisposable);
    }

    /**
     * Rebinds the last row with a progress payload; addThumb appends rows, so the newest one is
     * last.
     */
    public void notifyDatas() {
        mAdapter.notifyItemChanged(mList.size() - 1, "getThetaProgress");
    }

    /**
     * Appends an incoming image and redraws the whole list; mListMap is not updated here.
     */
    public void addThumb(ImageRow img) {
        mList.add(img);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Makes the last row the base image and loads its labels onto the canvas; mList must not be
     * empty.
     */
    public void setWorkImgToNewestImg() {
        int index = mList.size() - 1;
        mWorkingImg = mList.get(index);
        List<Label> labels = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
        mPictureOperationView.inputOperationPicture(mWorkingImg, labels);
        mRootView.setWorkingImgName(mList.get(index).getOriginalFileName());
    }

    /**
     * Needs at least one known MAC. Gets the default adapter, turns it on if off, shows a
     * connecting dialog whose cancel stops discovery, then starts discovery.
     */
    public void startBluetoothSearch() {
        if (bluetoothMac == null && spareBluetoothMac == null) {
            mRootView.showMessage(mApplication.getString(R.string.none_device_info));
            return;
        }

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            mRootView.showMessage(mApplication.getString(R.string.bluetooth_unsupported));
            return;
        }

        if (!mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.enable();
        }

        DialogInterface.OnCancelListener onCancelListener = new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mBluetoothAdapter.isDiscovering()) {
                    mBluetoothAdapter.cancelDiscovery();
                }
            }
        };
        mRootView.showProgressDialog(mApplication.getString(R.string.device_connecting), 10, onCancelListener);

        mBluetoothAdapter.startDiscovery();
    }

    /**
     * Stops discovery and hides the dialog; startBluetoothSearch must have set mBluetoothAdapter
     * first.
     */
    public void cancelBluetoothSearch() {
        if (mBluetoothAdapter.isDiscovering()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        mRootView.hideProgressDialog();
    }

    /**
     * Only master projects depend on the device; other types always report online.
     */
    public boolean getIsBluetoothDeviceOnline() {
        if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
            return isBluetoothDeviceOnline;
        }
        return true;
    }

    public void setIsBluetoothDeviceOnline(boolean isOnline) {
        isBluetoothDeviceOnline = isOnline;
    }

    /**
     * True when mac equals the primary or the spare address exactly, case included; null is false.
     */
    public boolean checkBluetoothDeviceLegality(String mac) {
        return mac != null && (mac.equals(bluetoothMac) || mac.equals(spareBluetoothMac));
    }

    /**
     * Loads both stored MAC addresses used by startBluetoothSearch and
     * checkBluetoothDeviceLegality.
     */
    public void getLocalBluetoothDevice() {
        bluetoothMac = DeviceUtils.getInstance().getBluetoothDevice().mac;
        spareBluetoothMac = DeviceUtils.getInstance().getSpareBluetoothDevice().mac;
    }

    /**
     * Cancels only the request held in mDisposable, the one most recently stored there.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Points the stored device at an address and waits for a connection. With ip null it searches
     * the hotspot clients for one whose MAC matches the stored device, ignoring case, and saves
     * that address; with ip given it saves it directly. It then checks the connection state once a
     * second, up to 10 times. Emitted codes: 0 connected, 1 no matching client, 2 no connection
     * after about 10 seconds.
     */
    public void connectToTheta(String ip) {
        if (!DeviceUtils.getInstance().hasThetaDevice()) {
            mRootView.showMessage(mApplication.getString(R.string.none_device_info));
            return;
        }
        ProgressDialog progressDialog = MyAlertDialog.progressDialog((Activity) mRootView, 0, mApplication.getString(R.string.device_connecting));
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

        List<DeviceInfo> hotspotList = WiFiUtil.getHotspotInfoList();

        // With no address and no hotspot clients there is nothing to match, so it stops before
        // starting the wait.
        if (ip == null && hotspotList.isEmpty()) {
            progressDialog.dismiss();
            mRootView.showMessage(mApplication.getString(R.string.no_device_connection));
            return;
        }

        // Runs on a new thread because it sleeps; cancelling the dialog disposes it, and an
        // interrupted sleep reports through tryOnError, which drops the error once the stream is
        // disposed.
        disposableThetaConnect = Observable.create(e -> {
            boolean isValid = false;
            DeviceInfo thetaDevice = DeviceUtils.getInstance().getThetaDevice();
            if (ip == null) {
                for (DeviceInfo hotspot : hotspotList) {
                    if (hotspot.mac != null && thetaDevice.mac != null) {
                        if (hotspot.mac.toUpperCase().equals(thetaDevice.mac.toUpperCase())) {
                            thetaDevice.ip = hotspot.ip;
                            DeviceUtils.getInstance().saveThetaDevice(thetaDevice);
                            isValid = true;
                            break;
                        }
                    }
                }

                // No hotspot client matched the stored MAC: emit 1 and finish without waiting.
                if (!isValid) {
                    e.onNext(1);
                    return;
                }
            } else {
                thetaDevice.ip = ip;
                DeviceUtils.getInstance().saveThetaDevice(thetaDevice);
            }

            // Up to 10 checks one second apart; the first connected check emits 0 and ends the
            // wait.
            for (int i = 0; i < 10; i++) {
                if (DeviceStateManager.getInstance().isThetaConnected()) {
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

        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(mRootView.life()).subscribe(o -> {
            progressDialog.dismiss();
            // Code 0 only closes the dialog; codes 1 and 2 show their messages.
            if (o.equals(1)) {
                mRootView.showMessage(mApplication.getString(R.string.no_device_matched));
            } else if (o.equals(2)) {
                mRootView.showMessage(mApplication.getString(R.string.device_scan_timeout));
            }
        }, throwable -> {
            progressDialog.dismiss();
            KLog.e(throwable);
        });

        addDispose(disposableThetaConnect);
    }

    /**
     * Saves the row's in-scene check, which poi.txt writes as 1 or 0.
     */
    @Override
    public void onCheckedChanged(boolean b, int position) {
        ImageRow img = mList.get(position);
        img.setIsCheckedInScene(b);
        mThetaDao.updateTheta(img);
    }

    /**
     * True when every row has reached object storage, and also true for an empty list.
     */
    public boolean getIsImageAllUploaded() {
        for (ImageRow img : mList) {
            if (!img.getIsOssUpdate()) {
                return false;
            }
        }
        return true;
    }

    private List<PopupWindowAdapterData> mNoteDatas = new ArrayList<>();
    /**
     * Maps each entry of mNoteDatas back to its mList index: notes on rows 1 and 4 give entry 0 to
     * row 1 and entry 1 to row 4.
     */
    private List<Integer> mNoteDatasMap = new ArrayList<>();
    public List<PopupWindowAdapterData> getNoteDataList() {
        mNoteDatas.clear();
        mNoteDatasMap.clear();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getNote() != null) {
                mNoteDatas.add(new PopupWindowAdapterData(mList.get(i).getNote(), false));
                mNoteDatasMap.add(i);
            }
        }
        return mNoteDatas;
    }

    /**
     * Translates a note popup position to an mList index; valid only after getNoteDataList has
     * built the current map.
     */
    public int getPositionInImageList(int position) {
        return mNoteDatasMap.get(position);
    }

    private List<PopupWindowAdapterData> mLabelOptionDatas = new ArrayList<>();
    private Map<String, String> mLabelImagesMap = new HashMap<>();
    /**
     * Each option row is name, style id, image file name and drawable id; the popup gets drawable
     * and style id, and the map sends style id to image file name, so 3 gives label_turn_left.png.
     * Each call appends to both lists without clearing them.
     */
    public void initLabelOptionsData() {
        String[][] optionDatas = {
                {"LabelHotPoint", "1", "label_hot_point.png", String.valueOf(R.drawable.label_hot_point)},
                {"LabelForward", "2", "label_forward.png", String.valueOf(R.drawable.label_forward)},
                {"LabelTurnLeft", "3", "label_turn_left.png", String.valueOf(R.drawable.label_turn_left)},
                {"LabelTurnRight", "4", "label_turn_right.png", String.valueOf(R.drawable.label_turn_right)},
                {"LabelCircle", "5", "label_circle.png","" + R.drawable.label_circle}
                };
        for (String[] optionData : optionDatas) {
            mLabelOptionDatas.add(new PopupWindowAdapterData(optionData[3], optionData[1]));
            mLabelImagesMap.put(optionData[1], optionData[2]);
        }
    }
    public List<PopupWindowAdapterData> getLabelOptionDatas() { return mLabelOptionDatas; }
    public Map<String, String> getLabelImagesMap() { return mLabelImagesMap; }

    /**
     * Ids of labels known on the base image: refilled when a thumbnail is tapped, grown in
     * onLabelAdded, shrunk when a label is deleted.
     */
    private HashSet<Long> mWorkingLabelIdSet = new HashSet<>();

    /**
     * Saves a copy of the label's project, image, style, description and position, then finds its
     * id by reloading the base image's labels and returning the first id not yet in
     * mWorkingLabelIdSet, adding it there. The label must belong to mWorkingImg for that lookup to
     * see it.
     */
    @Override
    public long onLabelAdded(Label label) {
        Label dbLabel = new Label();
        dbLabel.setProjectUid(label.getProjectUid());
        dbLabel.setImageName(label.getImageName());
        dbLabel.setLabelStyle(label.getLabelStyle());
        dbLabel.setDescription(label.getDescription());
        dbLabel.setWidthPercent(label.getWidthPercent());
        dbLabel.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(dbLabel);

        List<Label> labels = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName());
        for (Label l : labels) {
            if (!mWorkingLabelIdSet.contains(l.getId())) {
                mWorkingLabelIdSet.add(l.getId());
                return l.getId();
            }
        }
        // the newly saved label was not found
        return Long.MAX_VALUE;
    }

    @Override
    public void onLabelDeleted(Label label) {

    }

    /**
     * Only the position is copied onto the stored label; other fields of the incoming label are
     * not saved.
     */
    @Override
    public void onLabelDataChanged(Label label) {
        Label labelLocal =  mLabelDb.findLabelById(label.getId());
        labelLocal.setWidthPercent(label.getWidthPercent());
        labelLocal.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(labelLocal);
    }

    @Override
    public void onDoubleTab(long labelId) {

    }

    @Override
    public void onTrebleTab(long labelId) {

    }

    /**
     * Values stored in a label's function type and written to label.txt; the long-press menu
     * offers the first three.
     */
    private interface FunctionType {
        int DO_NOTHING = 0;
        int SWITCH_SCENE = 1;
        int SWITCH_HOTSPOT = 2;
        int SWITCH_BGM = 3;
        int JUMP_LINK = 4;
        int POPUP_TEXT = 5;
    }

    /**
     * Shows the label menu anchored at fl_label_menu_anchor with the current function type
     * checked. Items delete, edit, move or set the function type, and choosing switch scene or
     * switch hotspot asks for the target right away.
     */
    @Override
    public void onLongPress(long labelId) {
        Label label = mLabelDb.findLabelById(labelId);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(mActivity, R.style.popupMenuStyle);
        PopupMenu popUp = new PopupMenu(wrapper, mActivity.findViewById(R.id.fl_label_menu_anchor));

        MenuInflater inflater = popUp.getMenuInflater();
        inflater.inflate(R.menu.menu_label_edit, popUp.getMenu());

        // Types 0, 1 and 2 have their own menu items; any other value falls back to checking do
        // nothing.
        switch (label.getFunctionType()) {
            case FunctionType.DO_NOTHING:
                KLog.e("0");
                popUp.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
            case FunctionType.SWITCH_SCENE:
                popUp.getMenu().findItem(R.id.function_type_switch_scene).setChecked(true);
                break;
            case FunctionType.SWITCH_HOTSPOT:
                popUp.getMenu().findItem(R.id.function_type_switch_hotspot).setChecked(true);
                break;
            default:
                KLog.e("default");
                KLog.e("0");
                popUp.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
        }

        popUp.setOnMenuItemClickListener(item -> {
            switch(item.getItemId()){
                // Delete removes the label from the canvas, the database and the known id set.
                case R.id.label_delete: {
                    new MaterialDialog.Builder(mActivity).title(mApplication.getString(R.string.delete_label)).content("Description: " + label.getDescription())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button)).negativeText(mApplication.getString(R.string.cancel)).onPositive((dialog, which) -> {
                        mPictureOperationView.deleteLabel(labelId);
                        mLabelDb.deleteLabel(label);
                        mWorkingLabelIdSet.remove(labelId);
                    }).show();
                    return true;
                }
                case R.id.label_description: {
                    // Commas are refused because label.txt is comma-separated; the description
                    // takes 1 to 30 characters and starts prefilled.
                    InputFilter commaFilter = new InputFilter() {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                            Pattern pattern = Pattern.compile("[,]");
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
                            .input(mApplication.getString(R.string.input_description_content), description, false,
                                    new MaterialDialog.InputCallback() {
                                        @Override
                                        public void onInput(MaterialDialog dialog, CharSequence input) {
                                        }})
                            .inputRange(1, 30)
                            .inputType(InputType.TYPE_CLASS_TEXT)
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((dialog, which) -> {
                                if (dialog.getInputEditText() != null) {
                                    String newDescription = dialog.getInputEditText().getText().toString();
                                    label.setDescription(newDescription);
                                    mLabelDb.saveLabel(label);
                                }
                            })
                            .show()
                            .getInputEditText()
                            .setFilters(new InputFilter[] { commaFilter });
                    return true;
                }
                case R.id.label_move: {
                    new MaterialDialog.Builder(mActivity).title(mApplication.getString(R.string.change_label_position))
                            .content("Description: " + label.getDescription())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button)).negativeText(mApplication.getString(R.string.cancel)).onPositive((dialog, which) -> {
                        // The confirm menu appears only if the canvas accepted the move.
                        if (mPictureOperationView.changeLabelPositionStart(labelId)) {
                            mRootView.showConfirmMenu(true);
                        }
                    }).show();
                    return true;
                }
                // Choosing a type saves it at once; scene and hotspot types then ask for their
                // target, so the type stays saved even if that choice is cancelled.
                case R.id.function_type_do_nothing: {
                    label.setFunctionType(FunctionType.DO_NOTHING);
                    mLabelDb.saveLabel(label);
                    return true;
                }
                case R.id.function_type_switch_scene: {
                    label.setFunctionType(FunctionType.SWITCH_SCENE);
                    mLabelDb.saveLabel(label);
                    doFunctionDescriptionClicked(label);
                    return true;
                }
                case R.id.function_type_switch_hotspot: {
                    label.setFunctionType(FunctionType.SWITCH_HOTSPOT);
                    mLabelDb.saveLabel(label);
                    doFunctionDescriptionClicked(label);
                    return true;
                }
                // Lets the target be chosen again without changing the type.
                case R.id.label_function_description: {
                    doFunctionDescriptionClicked(label);
                    return true;
                }
                default: return false;
            }
        });

        popUp.show();
    }

    /**
     * Asks for a label's target by function type. Switch scene needs a network, fetches the
     * project's scenes and stores the chosen slaveModelUid as text, preselecting the current one;
     * switch hotspot lists other images that have scene names and stores the chosen file name
     * without its extension. Other types do nothing.
     */
    private void doFunctionDescriptionClicked(Label label) {

        switch (label.getFunctionType()) {
            case FunctionType.SWITCH_SCENE:
                // Without a network nothing happens and no message is shown.
                if (Util.checkNetwork(mApplication)) {
                    mRootView.showLoading();
                    addDispose(mAlpcerApi.getModelScenes(factoryProject.getUid())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(response -> {
                                mRootView.hideLoading();
                                if (response.code == BaseResponse.SUCCESS) {
                                    List<SceneBean> datas = response.data;
                                    if (datas != null && datas.size() > 0) {
                                        long currSelectedSlaveModelUid = -1;
                                        // A description that is not a number leaves -1, which
                                        // getScenesCheckedIndex turns into no preselection unless
                                        // a scene has that uid.
                                        try {
                                            currSelectedSlaveModelUid = Long.valueOf(label.getFunctionDescription());
                                        } catch (Exception e) {
                                        }

                                        // Single choice over the scene list; picking an item saves
                                        // its uid on the label and accepts the selection by
                                        // returning true.
                                        new MaterialDialog.Builder(mActivity)
                                                .items(response.data)
                                                .itemsCallbackSingleChoice(getScenesCheckedIndex(datas, currSelectedSlaveModelUid),
                                                        (dialog, view, which, text) -> {
                                                            label.setFunctionDescription(String.valueOf(datas.get(which).getSlaveModelUid()));
                                                            mLabelDb.saveLabel(label);
                                                            return true;
                                                        })
                                                .show();
                                    } else {
                                        mRootView.showMessage("请先添加关联场景");
                                    }
                                } else {
                                    mRootView.showMessage(response.getMsg());
                                }
                            }, e -> {
                                mRootView.hideLoading();
                                throwableStr(mApplication, e);
                            }));
                }
                break;
            case FunctionType.SWITCH_HOTSPOT:
                List<String> items = new ArrayList<>();
                List<String> thetaNames = new ArrayList<>();
                int size = mList.size();
                if (size > 0) {
                    mRootView.showLoading();
                    for (ImageRow row : mList) {
                        // Skips the label's own image by original name and every image without a
                        // scene name; items and thetaNames stay index-aligned.
                        if (!row.getOriginalFileName().equals(label.getImageName()) && row.getSceneName() != null) {
                            items.add(row.getSceneName());
                            thetaNames.add(row.getOriginalFileName());
                        }
                    }
                    mRootView.hideLoading();
                }
                // No item is preselected, and the dialog opens even when no other image has a
                // scene name.
                new MaterialDialog.Builder(mActivity)
                        .items(items)
                        .itemsCallbackSingleChoice(-1,
                                (dialog, view, which, text) -> {
                                    // Stores the name up to its last dot, so 5.JPG becomes 5.
                                    label.setFunctionDescription(thetaNames.get(which).substring(0, thetaNames.get(which).lastIndexOf(".")));
                                    mLabelDb.saveLabel(label);
                                    return true;
                                })
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Index of the scene with this uid, or -1 for none.
     */
    private int getScenesCheckedIndex(List<SceneBean> datas, long slaveModelUid) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getSlaveModelUid() == slaveModelUid) {
                return i;
            }
        }
        return -1;
    }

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
     * Rejects an insertion only when it contains no digit or dot, so typed letters are refused
     * while a pasted a1 is kept whole.
     */
    private InputFilter mNumFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("[0123456789.]");
            Matcher matcher = pattern.matcher(source.toString());
            if (!matcher.find()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Downloads each URL through Glide on the io thread, blocking on get; Integer.MIN_VALUE for
     * both sizes is Glide's original-size value. Null files are skipped, and any thrown error
     * fails the whole batch. The cached file paths go to processImportedImages, which shows its
     * own loading indicator.
     */
    public void processDownloadAndImportImages(List<String> downloadUrls) {
        ToolUtils.showLoadingCanCancel(mActivity);
        addDispose(Single.just(downloadUrls)
            .map(urls -> {
                List<String> paths = new ArrayList<>();
                for (String url : urls) {
                    File file = Glide.with(mApplication)
                            .load(url)
                            .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE)
                            .get();
                    if (file != null) {
                        paths.add(file.getCanonicalPath());
                    }
                }
                return paths;
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(urls -> {
                // With nothing downloaded, loading is hidden here because processImportedImages
                // will not run.
                if (urls.size() > 0) {
                    processImportedImages(urls);
                } else {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage("没有下载成功的图片");
                }

            }, e -> {
                ToolUtils.hideLoadingCanCancel();
                KLog.e(e);
                throwableStr(mApplication, e);
            }));

    }

    /**
     * Imports local panoramas into the project on the computation scheduler. Paths already in the
     * project are skipped; the rest are checked, copied under a new sequential name into the
     * project's thetas folder, tagged with EXIF and saved as rows. The main thread then flags the
     * profile, starts auto upload, lists rejected paths and reloads.
     */
    public void processImportedImages(List<String> paths) {
        ToolUtils.showLoadingCanCancel(mActivity);
        addDispose(Observable.just(paths)
                .map(strings -> {
                    List<String> unsupported = new ArrayList<>();
                    boolean isDataChanged = false;
                    for (String path : strings) {
                        // The duplicate check is per path within this project.
                        if (!mThetaDao.isThetaFileExistInProject(factoryProject.getUid(), path)) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            // A bounds-only decode reads size and MIME type without loading
                            // pixels.
                            BitmapFactory.decodeFile(path, options);

                            // Accepts only 2:1 images by integer division: 6000x3000 gives 2 and
                            // passes, 6000x2990 also gives 2 and passes, 4000x3000 gives 1 and is
                            // rejected; a file that cannot be decoded has no MIME type and is
                            // rejected.
                            if (options.outMimeType == null || (options.outWidth > 0 && options.outHeight > 0 && options.outWidth / options.outHeight != 2)) {
                                unsupported.add(path);
                                isDataChanged = true;
                                continue;
                            }

                            ImageRow thetaImg = new ImageRow(Parcel.obtain());
                            thetaImg.setIsLoadingTheta(true);
                            // Naming advances and saves the project counter before the copy, so a
                            // failed copy still uses up a number.
                            thetaImg.setOriginalFileName(getProjectSingleOriginalName());
                            GetFileImg.createFolder(String.valueOf(factoryProject.getUid()), "thetas");
                            String savePath = GetFileImg.PROJECT_PATH + factoryProject.getUid() + "/thetas/" + thetaImg.getOriginalFileName();
                            boolean isSuccess = false;
                            // PNG is re-encoded as JPEG and JPEG is copied as is; any other MIME
                            // type leaves isSuccess false, so no row is saved and the path is not
                            // listed as unsupported.
                            if (options.outMimeType.contains("png")) {
                                if (BitmapFactory.decodeFile(path) != null) {
                                    isSuccess = PicUtils.saveBitmapToFile(BitmapFactory.decodeFile(path), savePath, Bitmap.CompressFormat.JPEG);
                                }
                            } else if (options.outMimeType.contains("jpeg")) {
                                isSuccess = Util.copyFile(path, savePath);
                            }

                            if (isSuccess) {
                                ExifInterface exifInterface = new ExifInterface(savePath);
                                exifInterface.setAttribute(ExifInterface.TAG_ARTIST, "Alpcer");
                                exifInterface.setAttribute(ExifInterface.TAG_COPYRIGHT, "AlpcerVR");
                                exifInterface.saveAttributes();

                                thetaImg.setProjectId(factoryProject.getId());
                                thetaImg.setProjectName(factoryProject.getProjectName());
                                thetaImg.setProjectUid(factoryProject.getUid());
                                // Fields that an import has no source for get fixed defaults:
                                // height 1500, zero exposure values, HDR on and capture time now.
                                thetaImg.setHeight("1500");
                                thetaImg.setUpload(false);
                                thetaImg.setCaptureDate(CustomUtils.getNowTime("yyyyMMddHHmmss"));
                                thetaImg.setCreateTime(System.currentTimeMillis());
                                thetaImg.setIso("0");
                                thetaImg.setShutter("0");
                                thetaImg.setExposure("0");
                                thetaImg.setHdr(true);
                                // 设置没有WiFi坐标点信息
                                thetaImg.setLocationId(-1L);
                                thetaImg.setFilePath(savePath);
                                thetaImg.setDngFilePath(null);
                                thetaImg.setFileName(thetaImg.getOriginalFileName());
                                thetaImg.setSaveFileName(thetaImg.getOriginalFileName());
                                thetaImg.setIsLoadingTheta(false);
                                // Simplified projects name the scene after the file without its
                                // extension, so 8.JPG gives 8 and the image appears in poi.txt.
                                if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_SIMPLIFIED.ordinal()) {
                                    thetaImg.setSceneName(thetaImg.getOriginalFileName().substring(0, thetaImg.getOriginalFileName().lastIndexOf(".")));
                                }
                                mThetaDao.saveTheta(thetaImg);
                            }

                            // Set for every new path, including unsupported ones and failed
                            // copies, so the follow-up on the main thread runs.
                            isDataChanged = true;
                        }
                    }
                    // Returns the unsupported list when anything changed, or the string unchanged
                    // otherwise; the subscriber acts only on a List.
                    return isDataChanged ? unsupported : "unchanged";
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    ToolUtils.hideLoadingCanCancel();
                    // A List means something changed; the string result skips every follow-up
                    // step, including the reload.
                    if (o instanceof  List) {
                        List<String> unsupported = (List<String>) o;
                        // The profile is flagged and saved, then the auto-upload and stand START
                        // events are posted.
                        factoryProject.setIsProfileNeedUpdate(true);
                        mFactoryProjectDb.saveProject(factoryProject);
                        EventBus.getDefault().post(new FactoryAutoUploadEvent(FactoryAutoUploadEvent.START));
                        EventBus.getDefault().post(new StandEvent(StandEvent.START));

                        // 显示不能支持的图片
                        if (unsupported.size() > 0) {
                            StringBuilder sb = new StringBuilder();
                            for (String path : unsupported) {
                                sb.append(path).append('\n');
                            }
                            new MaterialDialog.Builder((Activity) mRootView)
                                    .title(R.string.unsupported_pictures)
                                    .content(sb.toString())
                                    .positiveText(R.string.dialog_positive_button)
                                    .cancelable(true)
                                    .canceledOnTouchOutside(false)
                                    .show();
                        }

                        getOperationImgList();
                    }
                }, e -> {
                    ToolUtils.hideLoadingCanCancel();
                    mRootView.showMessage(e.getMessage());
                }));
    }

    /**
     * Increments the project's image counter and saves the project through a new FactoryProjectDb
     * before returning the name: a counter of 7 returns 8.JPG and stores 8.
     */
    private String getProjectSingleOriginalName() {
        long index = factoryProject.getImageCounter() + 1;
        String name = index + ".JPG";
        factoryProject.setImageCounter(index);
        new FactoryProjectDb().saveProject(factoryProject);
        return name;
    }

}
