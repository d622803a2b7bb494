/*
 * Lists a project's non-plan panoramic images, lets the user choose one as the base image shown in
 * a PictureOperationView, and saves the labels placed on it to the local label database. Image
 * rows are read from the database on an io thread and copied into mList on the main thread before
 * the adapter refreshes. Tapping an image makes it mWorkingImg, loads its labels and caches their
 * ids in mWorkingLabelIdSet, so that onLabelAdded can find the id of a newly saved label by
 * difference. Long-pressing a label opens a popup menu to edit, move or delete it, or to set its
 * function type; the scene and hotspot types then ask for a target, which is stored as the label's
 * function description. setActivity, setPictureOperationView, setWorkingProject and initAdapter
 * need to run before list clicks or label callbacks arrive, because those paths use the activity,
 * view, project and adapter without null checks.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.collection.LongSparseArray;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.custom.MyAlertDialog;
import com.lorrabex.scan.event.AutoUpPicEvent;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.LabelDb;
import com.lorrabex.scan.greendao.ThetaDao;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.greendao.entity.Label;
import com.lorrabex.scan.mvp.contract.PlanLabelOperationContract;
import com.lorrabex.scan.mvp.model.entity.PopupWindowAdapterData;
import com.lorrabex.scan.mvp.model.entity.ProjectType;
import com.lorrabex.scan.mvp.ui.adapter.PlanLabelOperationListAdapter;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.retrofit.response.SceneBean;
import com.lorrabex.scan.utils.Util;
import com.lorrabex.scan.widget.PictureOperationView;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;
import com.jalnevo.bean.ImageRow;
import com.jalnevo.listener.DialogListener;
import com.jalnevo.mvp.ui.activity.GLPhotoActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

import org.simple.eventbus.EventBus;

/**
 * Presenter that takes list clicks from the adapter and label callbacks from the picture operation
 * view, and turns both into database writes and view updates.
 */
@ActivityScope
public class PlanLabelOperationPresenter extends BasePresenter<PlanLabelOperationContract.Model, PlanLabelOperationContract.View> implements PlanLabelOperationListAdapter.OnItemClickListener, PlanLabelOperationListAdapter.OnItemLongClickListener, PictureOperationView.OnLabelChangedListener, PictureOperationView.OnLabelClickedListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;
    private AlpcerApi mAlpcerApi;

    /**
     * The three database helpers are created with no-argument constructors in the presenter's
     * constructor, not injected.
     */
    private ThetaDao mThetaDao;
    private LabelDb mLabelDb;
    private FactoryProjectDb mFactoryProjectDb;

    /**
     * Rows shown by the adapter. getOperationImgList refills this list in place instead of
     * reassigning it, and the note and hotspot lookups below index into it.
     */
    private List<ImageRow> mList = new ArrayList<>();
    /**
     * Maps an image row id to its index in mList. It is rebuilt each time mList is reloaded.
     */
    private LongSparseArray<Integer> mListMap = new LongSparseArray<>();
    /**
     * Image picked with the mark button to be linked to the working image. saveMarkMessage reads
     * its save file name.
     */
    private ImageRow mAttachedImg = null;
    /**
     * Base image currently shown in the picture operation view. It stays null until an image is
     * tapped, and clickMark and addLabel check for that.
     */
    private ImageRow mWorkingImg = null;
    private FactoryProject factoryProject = null;
    /**
     * Parallel to mNoteDatasMap: note entry k came from the mList row at index
     * mNoteDatasMap.get(k).
     */
    private List<PopupWindowAdapterData> mNoteDatas = new ArrayList<>();
    private List<Integer> mNoteDatasMap = new ArrayList<>();
    /**
     * Filled by initLabelOptionsData: popup option entries, plus a map from label style code to
     * label image file name.
     */
    private List<PopupWindowAdapterData> mLabelOptionDatas = new ArrayList<>();
    private Map<String, String> mLabelImagesMap = new HashMap<>();

    private PictureOperationView mPictureOperationView;
    /**
     * Ids of the working image's labels that are already in the database. It is used to find the
     * id of a newly inserted label.
     */
    private HashSet<Long> mWorkingLabelIdSet = new HashSet<>();

    private Disposable mDisposable;

    private Activity mActivity;
    private PlanLabelOperationListAdapter mAdapter;

    /**
     * Rejects a whole typed or pasted chunk if it contains any listed ASCII or full-width
     * punctuation. Returning "" drops the chunk and returning null keeps it, so pasting "ab!"
     * inserts nothing while "abc" is kept.
     */
    private InputFilter mTextFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The pattern is compiled again on every filter call, which means once per edit.
            Pattern pattern = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.find()) {
                return "";
            }
            return null;
        }
    };

    @Inject
    public PlanLabelOperationPresenter(PlanLabelOperationContract.Model model, PlanLabelOperationContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager, AlpcerApi alpcerApi
    ) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;
        mThetaDao = new ThetaDao();
        mLabelDb = new LabelDb();
        mFactoryProjectDb = new FactoryProjectDb();
    }

    public void setPictureOperationView(PictureOperationView pictureOperationView) {
        mPictureOperationView = pictureOperationView;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void onDestroy() {
        // The base class disposes whatever was registered through addDispose. mDisposable is
        // handled separately here. mAdapter is dereferenced unconditionally, so initAdapter must
        // have run before destruction.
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

    /**
     * Creates the adapter only once and hands it to the view; later calls do nothing. The adapter
     * gets factoryProject as it is at that moment, so setWorkingProject should be called first.
     */
    public void initAdapter() {
        if (mAdapter == null) {
            mAdapter = new PlanLabelOperationListAdapter(mApplication, mList, factoryProject, mImageLoader);
            mAdapter.setOnItemClickListener(this);
            mAdapter.setOnItemLongClickListener(this);
            mRootView.setAdapter(mAdapter);
        }
    }

    public void setWorkingProject(FactoryProject factoryProject) {
        this.factoryProject = factoryProject;
    }

    public FactoryProject getWorkingProject() {
        return this.factoryProject;
    }

    public void getOperationImgList() {
        // Emits a single list and never completes. An exception from the DAO reaches the error
        // consumer.
        Observable<List<ImageRow>> getImgInDB = Observable.create(new ObservableOnSubscribe<List<ImageRow>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ImageRow>> emitter) throws Exception {
                // Only the database read runs on the io thread; mList and mListMap are rewritten
                // in the consumer on the main thread, just before notifyDataSetChanged.
                List<ImageRow> imgs = mThetaDao.getThetasByProjectUidExceptPlan(factoryProject.getUid());
                emitter.onNext(imgs);
            }
        });

        // subscribeOn(io) still moves the database read to the io thread even though it is written
        // after observeOn. observeOn switches only the consumers to the main thread.
        addDispose(getImgInDB
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<ImageRow>>() {
                    @Override
                    public void accept(List<ImageRow> list) throws Exception {
                        mList.clear();
                        mList.addAll(list);
                        mListMap.clear();
                        // Rebuilds the id-to-index map. For example, rows with ids 7 and 3 give
                        // 7→0 and 3→1.
                        for (int i = 0; i < mList.size(); i++) {
                            KLog.d("getLocalProjectThetaData: " + mList.size() + " " + mList.get(i).getOriginalFileName());
                            mListMap.put(mList.get(i).getId(), i);
                        }
                        mAdapter.notifyDataSetChanged();
                        // The auto-upload start event is posted only after a successful load and
                        // refresh.
                        EventBus.getDefault().post(new AutoUpPicEvent(AutoUpPicEvent.START));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Load failures are only printed, and the list keeps its previous
                        // contents.
                        throwable.printStackTrace();
                    }
                }));
    }

    /**
     * Handles the mark button on a list row. With no base image, or with the base image's own row,
     * it shows a message and stops. Outside select-point mode it records the row as the attached
     * image and asks the view to mark it. In select-point mode it acts only when the view is just
     * getting a position, and then switches the attached image if the row differs.
     */
    public void clickMark(int position) {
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
        } else {
            if (mPictureOperationView.getIsJustForGetPosition()) {
                // mAttachedImg is expected to be set here already, by an earlier click made
                // outside select-point mode.
                if (!mAttachedImg.getId().equals(mList.get(position).getId())) {
                    mAttachedImg = mList.get(position);
                    mPictureOperationView.setFlagNameInGetPosMode(mAttachedImg.getOriginalFileName());
                }
            }
        }
    }

    /**
     * Returns true only when not in select-point mode and a base image is chosen. In select-point
     * mode it returns false without a message.
     */
    public boolean addLabel(String labelType) {
        if (mPictureOperationView.getIsSelectPointMode()) {
            //do nothing
        } else {
            if (mWorkingImg == null) {
                mRootView.showMessage(mApplication.getString(R.string.please_choose_base_map));
                return false;
            } else {
                mPictureOperationView.addLabelStart(labelType, false);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onItemClick(View view, final int position) {
        // Clicks on a row whose panorama is still loading are ignored, whichever child view was
        // clicked.
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
        } else {
            switch (view.getId()) {
                case R.id.btn_preview:
                    ImageRow imageRow = mList.get(position);
                    GLPhotoActivity.startActivity(mActivity, imageRow.getOriginalFileName(), imageRow.getFilePath());
                    break;
                case R.id.imageView:
                    if (mPictureOperationView.getIsSelectPointMode()) {
                        //do nothing
                    } else {
                        // Choosing a base image is blocked while the view is in select-point mode.
                        mWorkingImg = mList.get(position);
                        List<Label> labels = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName(), false);
                        // The id cache is cleared before refilling so that ids from the previous
                        // base image cannot hide labels of this one.
                        mWorkingLabelIdSet.clear();
                        if (labels != null) {
                            for (Label label : labels) {
                                mWorkingLabelIdSet.add(label.getId());
                            }
                        }
                        mPictureOperationView.inputOperationPicture(mWorkingImg, labels);
                        mRootView.setWorkingImgName(mList.get(position).getSaveFileName());
                    }
                    break;
                case R.id.btn_mark:
                    clickMark(position);
                    break;
            }
        }

    }

    @Override
    public void onItemLongClick(View view, final int position) {
        // Only the image itself reacts to a long click, and only in master projects. After
        // confirmation, the head image name is updated in the view, in the in-memory
        // factoryProject and in the list. This method writes nothing to the database.
        if (mList.get(position).getIsLoadingTheta()) {
            KLog.e("item is loading, please wait for finished!");
        } else {
            switch (view.getId()) {
                case R.id.imageView:
                    if (factoryProject.getProjectType() == ProjectType.PROJECT_TYPE_MASTER.ordinal()) {
                        // mRootView is cast to Activity, so the view implementation must be an
                        // Activity.
                        MyAlertDialog.chooseDialog((Activity) mRootView, R.string.set_head_img, mApplication.getString(R.string.current_original_point_will_be_covered), new DialogListener() {
                            @Override
                            public void okListener() {
                                String headImg = mList.get(position).getSaveFileName();

                                mRootView.setHeadImgName(headImg);
                                factoryProject.setHeadImgName(headImg);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void cancelListener() {
                                KLog.i("Operation cancel!");
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Requires both mWorkingImg and mAttachedImg to be set. It links the base image to the
     * attached image at a position given as width and height percentage strings, flags the base
     * image as tagged, and writes it through the theta DAO.
     */
    public void saveMarkMessage(String wPercent, String hPercent) {
        mWorkingImg.setAttachImageName(mAttachedImg.getSaveFileName());
        mWorkingImg.setWPercent(wPercent);
        mWorkingImg.setHPercent(hPercent);
        mWorkingImg.setHasTag(true);
        mThetaDao.updateTheta(mWorkingImg);
    }

    public void setHeadImgToAdapter(String headImg) {
        mAdapter.setHeadImg(headImg);
    }

    /**
     * Refreshes only the last row, with the payload "getThetaProgress" so that the adapter can do
     * a partial bind. With 5 rows, item 4 is refreshed.
     */
    public void notifyDatas() {
        mAdapter.notifyItemChanged(mList.size() - 1, "getThetaProgress");
    }

    /**
     * Disposes and forgets mDisposable if it is set. Calling it again does nothing.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    /**
     * Rebuilds the note list and its index map on each call. Notes [null, "a", null, "b"] give
     * entries ["a", "b"] and map [1, 3].
     */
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
     * notePosition must be within the list from the latest getNoteDataList call. With the example
     * above, 1 gives mList index 3.
     */
    public int getPositionInImageList(int notePosition) {
        return mNoteDatasMap.get(notePosition);
    }

    public void initLabelOptionsData() {
        // Each row holds a name, a style code, a label image file name and a drawable resource id
        // as a string. Only the drawable id and the code become the option entry, and the code
        // maps to the file name.
        String[][] labelOptionsData = {
                {"LabelHotPoint", "1", "label_hot_point.png", String.valueOf(R.drawable.label_hot_point)},
                {"LabelForward", "2", "label_forward.png", String.valueOf(R.drawable.label_forward)},
                {"LabelTurnLeft", "3", "label_turn_left.png", String.valueOf(R.drawable.label_turn_left)},
                {"LabelTurnRight", "4", "label_turn_right.png", String.valueOf(R.drawable.label_turn_right)},
                {"LabelCircle", "5", "label_circle.png", String.valueOf(R.drawable.label_circle)},
        };

        // Appends without clearing, so a second call duplicates the option entries while the map
        // just overwrites the same keys.
        for (String[] optionData : labelOptionsData) {
            mLabelOptionDatas.add(new PopupWindowAdapterData(optionData[3], optionData[1]));
            mLabelImagesMap.put(optionData[1], optionData[2]);
        }
    }

    public List<PopupWindowAdapterData> getLabelOptionDatas() {
        return mLabelOptionDatas;
    }

    public Map<String, String> getLabelImagesMap() {
        return mLabelImagesMap;
    }

    @Override
    public long onLabelAdded(Label label) {
        Label newLabel = new Label();
        newLabel.setProjectUid(label.getProjectUid());
        newLabel.setImageName(label.getImageName());
        newLabel.setLabelStyle(label.getLabelStyle());
        newLabel.setDescription(label.getDescription());
        newLabel.setWidthPercent(label.getWidthPercent());
        newLabel.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(newLabel);

        // The lookup uses mWorkingImg, not the label's own project and image, so the added label
        // must belong to the current base image.
        List<Label> labels = mLabelDb.findLabelsByProjectUidAndImageName(mWorkingImg.getProjectUid(), mWorkingImg.getSaveFileName(), false);

        for (Label t : labels) {
            if (!mWorkingLabelIdSet.contains(t.getId())) {
                mWorkingLabelIdSet.add(t.getId());
                return t.getId();
            }
        }
        return Long.MAX_VALUE;
    }

    @Override
    public void onLabelDataChanged(Label label) {
        // Only the position is copied from the view's label onto the stored record, so the stored
        // description and function fields are kept.
        Label labelInDb = mLabelDb.findLabelById(label.getId());
        labelInDb.setWidthPercent(label.getWidthPercent());
        labelInDb.setHeightPercent(label.getHeightPercent());
        mLabelDb.saveLabel(labelInDb);
    }


    /**
     * The double-tap, triple-tap and view-side delete callbacks do nothing. Label deletion is
     * saved by the delete entry of the long-press menu.
     */
    @Override
    public void onDoubleTab(long id) {

    }

    @Override
    public void onLabelDeleted(Label label) {

    }

    @Override
    public void onTrebleTab(long id) {

    }

    @Override
    public void onLongPress(long id) {
        // Loads the label fresh from the database by id. The menu lambdas below capture this
        // instance and save it back after each edit.
        final Label label = mLabelDb.findLabelById(id);
        final ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(mActivity, R.style.popupMenuStyle);
        // The popup uses a themed context and is anchored to a fixed anchor view in the activity,
        // not to the label itself.
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, mActivity.findViewById(R.id.fl_label_menu_anchor));
        popupMenu.inflate(R.menu.menu_label_edit);

        //根据功能类型设置弹出菜单的勾选项
        switch (label.getFunctionType()) {
            case FunctionType.SWITCH_HOTSPOT:
                popupMenu.getMenu().findItem(R.id.function_type_switch_hotspot).setChecked(true);
                break;
            case FunctionType.SWITCH_SCENE:
                popupMenu.getMenu().findItem(R.id.function_type_switch_scene).setChecked(true);
                break;
            case FunctionType.DO_NOTHING:
                KLog.e("0");
                popupMenu.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
            // Any other stored code, including 3, 4 and 5, shows the "do nothing" item as checked.
            default:
                KLog.e("default");
                KLog.e("0");
                popupMenu.getMenu().findItem(R.id.function_type_do_nothing).setChecked(true);
                break;
        }
        popupMenu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case R.id.function_type_do_nothing: //仅发出提示
                    // Choosing a function type saves it at once. The scene and hotspot types then
                    // open the target picker.
                    label.setFunctionType(FunctionType.DO_NOTHING);
                    mLabelDb.saveLabel(label);
                    return true;
                case R.id.function_type_switch_scene: //切换场景(全景跳转)
                    label.setFunctionType(FunctionType.SWITCH_SCENE);
                    mLabelDb.saveLabel(label);
                    doFunctionDescriptionClicked(label);
                    return true;
                case R.id.function_type_switch_hotspot: //切换热点(点位跳转)
                    label.setFunctionType(FunctionType.SWITCH_HOTSPOT);
                    mLabelDb.saveLabel(label);
                    doFunctionDescriptionClicked(label);
                    return true;
                case R.id.label_delete:
                    MaterialDialog dialog = new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.delete_label))
                            .content("Description: " + label.getDescription())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((materialDialog, action) -> {
                                // Removes the label from the view, the database and the id cache,
                                // so the cache keeps matching the database for the next
                                // onLabelAdded.
                                mPictureOperationView.deleteLabel(id);
                                mLabelDb.deleteLabel(label);
                                mWorkingLabelIdSet.remove(id);
                            }).show();
                    return true;
                case R.id.label_description:
                    // Rejects any typed chunk that contains a comma.
                    InputFilter filter = new InputFilter() {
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

                    String inputContent = label.getDescription();
                    // The input dialog limits the description to 1–30 characters and prefills it
                    // with the current description. The description is saved only from the
                    // positive button.
                    dialog = new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.label_description))
                            .input(mApplication.getString(R.string.input_description_content), inputContent, false, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                }
                            }).inputRange(1, 30).inputType(InputType.TYPE_CLASS_TEXT)
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((materialDialog, action) -> {
                                if (materialDialog.getInputEditText() != null) {
                                    label.setDescription(materialDialog.getInputEditText().getText().toString());
                                    mLabelDb.saveLabel(label);
                                }
                            }).show();
                    // The comma filter is installed after show(). setFilters replaces the input
                    // field's existing filter array.
                    dialog.getInputEditText().setFilters(new InputFilter[]{filter});
                    return true;
                case R.id.label_function_description:
                    doFunctionDescriptionClicked(label);
                    return true;
                case R.id.label_move:
                    dialog = new MaterialDialog.Builder(mActivity)
                            .title(mApplication.getString(R.string.change_label_position))
                            .content("Description: " + label.getDescription())
                            .positiveText(mApplication.getString(R.string.dialog_positive_button))
                            .negativeText(mApplication.getString(R.string.cancel))
                            .onPositive((materialDialog, action) -> {
                                // The confirm menu is shown only if the view accepted the
                                // position-change request for this id.
                                boolean result = mPictureOperationView.changeLabelPositionStart(id);
                                if (result) {
                                    mRootView.showConfirmMenu(true);
                                }
                            }).show();
                    return true;
            }
            // Menu items not handled above are reported as not consumed.
            return false;
        });
        popupMenu.show();
    }

    /**
     * 点击了功能描述后的效果
     *
     * @param label point flag entity
     */
    private void doFunctionDescriptionClicked(final Label label) {
        // Only the scene and hotspot types do anything here. The other codes fall through with no
        // action.
        switch (label.getFunctionType()) {
            case FunctionType.SWITCH_SCENE:
                // Returns without a message when Util.checkNetwork reports false.
                if (!Util.checkNetwork(mApplication)) {
                    return;
                }
                mRootView.showLoading();
                // Fetches the project's scenes, keyed by factoryProject's uid. hideLoading runs
                // first in both the success and the error path.
                addDispose(mAlpcerApi.getModelScenes(factoryProject.getUid())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(listNetResponse -> {
                                    mRootView.hideLoading();
                                    if (listNetResponse.code == BaseResponse.SUCCESS) { //获取成功，若标签已匹配成功，则选中标签对应场景，然后显示所有场景
                                        List<SceneBean> scenes = listNetResponse.data;
                                        if (scenes != null && scenes.size() > 0) {
                                            // A description that is not a number leaves -1.
                                            // getScenesCheckedIndex then finds no match, unless a
                                            // scene uid is -1, and nothing is preselected.
                                            long slaveModelUid = -1;
                                            try {
                                                slaveModelUid = Long.valueOf(label.getFunctionDescription());
                                            } catch (Exception e) {
                                            }
                                            // Picking a scene stores its slave model uid as the
                                            // description. With description "42" and scene uids
                                            // [10, 42], index 1 is preselected.
                                            new MaterialDialog.Builder(mActivity)
                                                    .items(listNetResponse.data)
                                                    .itemsCallbackSingleChoice(getScenesCheckedIndex(scenes, slaveModelUid), (dialog, itemView, which, text) -> {
                                                        //设置功能描述
                                                        label.setFunctionDescription(String.valueOf(scenes.get(which).getSlaveModelUid()));
                                                        mLabelDb.saveLabel(label);
                                                        return true;
                                                    }).show();
                                        } else { //没有添加关联场景
                                            mRootView.showMessage("请先添加关联场景");
                                        }
                                    } else {
                                        mRootView.showMessage(listNetResponse.getMsg());
                                    }
                                },
                                throwable -> {
                                    mRootView.hideLoading();
                                    throwableStr(mApplication, throwable);
                                }));
                break;
            case FunctionType.SWITCH_HOTSPOT:
                // Builds parallel lists of scene names and original file names, skipping the
                // label's own image and rows that have no scene name.
                List<String> availableOptions = new ArrayList<>();
                List<String> availableOptionsCode = new ArrayList<>();
                if (mList.size() > 0) {
                    mRootView.showLoading();
                    for (ImageRow theta : mList) {
                        //不加入关联自身的可选项
                        if (!theta.getOriginalFileName().equals(label.getImageName())) {
                            if (theta.getSceneName() == null) {
                                continue;
                            }
                            availableOptions.add(theta.getSceneName());
                            availableOptionsCode.add(theta.getOriginalFileName());
                        }
                    }
                    mRootView.hideLoading();
                }

                // The picker starts with nothing selected, and an empty option list gives a dialog
                // with no items. The stored description is the original file name without its last
                // extension, so "P001.jpg" becomes "P001".
                new MaterialDialog.Builder(mActivity)
                        .items(availableOptions)
                        .itemsCallbackSingleChoice(-1, (dialog, itemView, which, text) -> {
                            //设置功能描述
                            label.setFunctionDescription(availableOptionsCode.get(which).substring(0, availableOptionsCode.get(which).lastIndexOf(".")));
                            mLabelDb.saveLabel(label);
                            return true;
                        }).show();
                break;
            case FunctionType.SWITCH_BGM:
                break;
            case FunctionType.JUMP_LINK:
                break;
        }
    }

    /**
     * Returns the index of the first scene whose slave model uid matches, or -1 when none does.
     * Passed as the selected index, -1 leaves no item checked.
     */
    private int getScenesCheckedIndex(List<SceneBean> scenes, long slaveModelUid) {
        for (int i = 0; i < scenes.size(); i++) {
            if (scenes.get(i).getSlaveModelUid() == slaveModelUid) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Integer codes stored as a label's function type. The long-press menu covers 0, 1 and 2, and
     * doFunctionDescriptionClicked reacts only to 1 and 2.
     */
    private interface FunctionType {
        /**
         * 无事发生。仅发出提示。
         */
        int DO_NOTHING = 0;
        /**
         * 切换场景。（全景跳转）
         */
        int SWITCH_SCENE = 1;
        /**
         * 切换热点。（点位跳转）
         */
        int SWITCH_HOTSPOT = 2;
        /**
         * 切换bgm。（背景音乐切换）
         */
        int SWITCH_BGM = 3;
        /**
         * 跳转链接。（跳转自定义链接）
         */
        int JUMP_LINK = 4;
        /**
         * 弹窗显示文本
         */
        int POPUP_TEXT = 5;
    }
}
