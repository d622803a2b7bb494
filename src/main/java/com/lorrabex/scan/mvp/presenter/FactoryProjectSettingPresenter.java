/*
 * Drives a project settings screen. Edits to the phone number, description, opened flag, online
 * flag and chosen background music are sent through AlpcerApi. Only on a success response is the
 * change copied into the working FactoryProject and saved with FactoryProjectDb. The presenter
 * also pages a background music list into a list it shares with the adapter, and previews tracks
 * through the AudioPlayer singleton. Before any network method runs, setWorkingProject must have
 * been called, and getAdapter too for the music methods, because both fields are used without null
 * checks.
 */
package com.lorrabex.scan.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.greendao.FactoryProjectDb;
import com.lorrabex.scan.greendao.entity.FactoryProject;
import com.lorrabex.scan.mvp.contract.FactoryProjectSettingContract;
import com.lorrabex.scan.mvp.model.entity.BackgroundMusicEntity;
import com.lorrabex.scan.mvp.ui.adapter.BackgroundMusicListAdapter;
import com.lorrabex.scan.retrofit.AlpcerApi;
import com.lorrabex.scan.retrofit.response.BaseResponse;
import com.lorrabex.scan.utils.MediaPlayUtils.AudioPlayer;
import com.lorrabex.scan.utils.MediaPlayUtils.ManagedMediaPlayer;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.socks.library.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Registers itself with the adapter as both the load-more listener and the item-click listener, so
 * the adapter's scroll and tap events come back into onLoadMore and onItemClick here.
 */
@ActivityScope
public class FactoryProjectSettingPresenter extends BasePresenter<FactoryProjectSettingContract.Model, FactoryProjectSettingContract.View> implements BackgroundMusicListAdapter.OnLoadMoreListener, BackgroundMusicListAdapter.OnItemClickListener {
    private RxErrorHandler mErrorHandler;
    private Application mApplication;
    private ImageLoader mImageLoader;
    private AppManager mAppManager;

    private AlpcerApi mAlpcerApi;

    /**
     * The in-memory project that success handlers mutate and persist; it stays null until
     * setWorkingProject is called.
     */
    private FactoryProject factoryProject;
    /**
     * Given to the adapter when it is created. This presenter clears and appends to the list and
     * then notifies the adapter, so positions in it match adapter positions.
     */
    private List<BackgroundMusicEntity> mBgmList = new ArrayList<>();
    private BackgroundMusicListAdapter mAdapter;

    private String mSearchSongName;

    /**
     * Both values come from the last successful page response. onLoadMore asks for another page
     * only while total pages exceed the current page; for example, pages=3 and pageNum=1 lead to a
     * request for page 2.
     */
    private int mTotalPages = 0;
    private int mCurrentPage = 0;
    private static final int BGM_PAGE_SIZE = 20;

    /**
     * The adapter position of the track being previewed, or -1 when nothing has been started since
     * the last clear.
     */
    private int mNowPlayingPos = -1;

    /**
     * Holds the most recent request from several methods and is overwritten by each new one, so
     * terminateRunningTask stops only the latest. The phone and description requests are not
     * passed to addDispose.
     */
    private Disposable mDisposable;

    private FactoryProjectDb mFactoryProjectDb;

    private InputFilter mTextFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Rejects the whole inserted chunk if it contains any listed ASCII or full-width
            // punctuation character. Returning "" drops the input, while null keeps it unchanged;
            // pasting "ab#c", for instance, inserts nothing.
            Pattern p = Pattern.compile("[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]");
            Matcher m = p.matcher(source.toString());
            if (m.find()) return "";//特殊字符无法输入
            return null;
        }
    };

    @Inject
    public FactoryProjectSettingPresenter(FactoryProjectSettingContract.Model model, FactoryProjectSettingContract.View rootView
            , RxErrorHandler handler, Application application, ImageLoader imageLoader, AppManager appManager,
                                     AlpcerApi alpcerApi) {
        super(model, rootView);
        this.mErrorHandler = handler;
        this.mApplication = application;
        this.mImageLoader = imageLoader;
        this.mAppManager = appManager;
        this.mAlpcerApi = alpcerApi;

        // Each presenter has its own database helper, which every success handler uses to save the
        // project.
        mFactoryProjectDb = new FactoryProjectDb();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        this.mAppManager = null;
        this.mImageLoader = null;
        this.mApplication = null;
        // Stops and frees the shared player so a preview does not keep playing after the screen is
        // gone.
        AudioPlayer.getInstance().release();
    }

    /**
     * Disposing stops further callbacks, so the loading indicator and the local state are left as
     * they were when this ran.
     */
    public void terminateRunningTask() {
        if (mDisposable != null) {
            KLog.e("running task is terminated!");
            mDisposable.dispose();
            mDisposable = null;
        }
    }

    public void setWorkingProject(FactoryProject factoryProject) {
        this.factoryProject = factoryProject;
    }

    public FactoryProject getWorkingProject() {
        return factoryProject;
    }

    /**
     * The adapter is created lazily on first use. getBgmListFirstPage, clearBgmList and
     * onItemClick use mAdapter directly, so this must have run before any of them.
     */
    public BackgroundMusicListAdapter getAdapter() {
        if(mAdapter == null){
            mAdapter = new BackgroundMusicListAdapter(mBgmList, this);
            mAdapter.setOnItemClickListener(this);
        }
        return mAdapter;
    }

    public void setPhoneNum(String phoneNum) {
        // An empty string is treated as "no number". If both the new and the stored number are
        // null, nothing changes and no request is sent; for example, "" with a stored null returns
        // at once.
        if (TextUtils.isEmpty(phoneNum)) {
            phoneNum = null;
        }
        if (phoneNum == null && factoryProject.getPhoneNum() == null) {
            return;
        }
        mRootView.showLoading();
        // phoneNum is reassigned above, so it is not effectively final; the lambda needs this
        // copy.
        final String finalPhoneNum = phoneNum;
        mDisposable = mAlpcerApi.modifyProjectOssAttr(factoryProject.getUid(), phoneNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        // The local project and the database are updated only after the server
                        // accepts the change, so a failure leaves both untouched.
                        factoryProject.setPhoneNum(finalPhoneNum);
                        mFactoryProjectDb.saveProject(factoryProject);
                        mRootView.setProjectPhoneNum();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    // This cast requires the view to be an Activity, and the same holds in every
                    // error handler below.
                    throwableStr(((Activity)mRootView), e);
                });
    }

    public void setProjectDescription(String description) {
        mRootView.showLoading();
        // Only the description argument is filled in; the other attribute slots are passed as
        // null.
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()), null, description, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        mRootView.setProjectDescription(description);
                        factoryProject.setProjectDescription(description);
                        mFactoryProjectDb.saveProject(factoryProject);
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                });
    }

    public void getBgmListFirstPage(String songName) {
        KLog.e("jordan test getBgmListFirstPage");
        mRootView.showLoading();

        // The old results are cleared and the current selection is marked before the request. The
        // search term is kept so that later pages repeat the same query.
        mBgmList.clear();
        mAdapter.setSelectedSongUid(factoryProject.getBgmUid());
        mSearchSongName = songName;
        mDisposable = mAlpcerApi.getBgms(songName, 1, BGM_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == 0) {
                        mTotalPages = response.data.pages;
                        mCurrentPage = response.data.pageNum;
                        // With pages=1 and pageNum=1, the footer switches to NO_MORE; with pages=4
                        // and pageNum=1, it stays NORMAL and can trigger a further load.
                        mAdapter.updateLoadMoreState(mTotalPages > mCurrentPage ? BackgroundMusicListAdapter.LoadingState.LOADING_STATE_NORMAL
                                : BackgroundMusicListAdapter.LoadingState.LOADING_STATE_NO_MORE);
                        mBgmList.addAll(response.data.list);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                });
        addDispose(mDisposable);
    }

    public void getBgmListByPageNum(int nextPage) {
        // Later pages show no loading dialog; progress is reported only through the adapter's
        // footer state.
        addDispose(mAlpcerApi.getBgms(mSearchSongName, nextPage, BGM_PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    if (response.code == 0) {
                        // A missing or empty page changes nothing, including the footer state and
                        // the page counters.
                        if (response.data != null && response.data.list != null && response.data.list.size() > 0) {
                            mTotalPages = response.data.pages;
                            mCurrentPage = response.data.pageNum;
                            mAdapter.updateLoadMoreState(mTotalPages > mCurrentPage ? BackgroundMusicListAdapter.LoadingState.LOADING_STATE_NORMAL
                                    : BackgroundMusicListAdapter.LoadingState.LOADING_STATE_NO_MORE);
                            mBgmList.addAll(response.data.list);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                        // A failed page puts the footer into an error state instead of leaving it
                        // loading.
                        mAdapter.updateLoadMoreState(BackgroundMusicListAdapter.LoadingState.LOADING_STATE_ERROR);
                        mAdapter.notifyDataSetChanged();
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    mAdapter.updateLoadMoreState(BackgroundMusicListAdapter.LoadingState.LOADING_STATE_ERROR);
                    mAdapter.notifyDataSetChanged();
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                }));
    }

    /**
     * Resets everything a new search depends on: the preview player, the query, the playing
     * position and the list.
     */
    public void clearBgmList() {
        AudioPlayer.getInstance().release();

        mSearchSongName = null;

        mNowPlayingPos = -1;
        mBgmList.clear();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore() {
        int totalPages = mTotalPages;
        int currentPage = mCurrentPage;
        if (totalPages > currentPage) {
            int nextPage = currentPage + 1;
            getBgmListByPageNum(nextPage);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        switch (view.getId()) {
            case R.id.rl_body:
                // Tapping the row already being previewed toggles it: STARTED pauses and PAUSED
                // resumes. INITIALIZED means the previous track is still preparing, so only a
                // message is shown. Any other status falls through and restarts playback.
                if (position == mNowPlayingPos) {
                    ManagedMediaPlayer.Status curStatus = AudioPlayer.getInstance().getStatus();
                    if (curStatus == ManagedMediaPlayer.Status.STARTED) {
                        AudioPlayer.getInstance().pause();
                        mAdapter.notifyItemChanged(mNowPlayingPos, "pause");
                        return;
                    } else if (curStatus == ManagedMediaPlayer.Status.PAUSED) {
                        AudioPlayer.getInstance().resume();
                        mAdapter.notifyItemChanged(mNowPlayingPos, "play");
                        return;
                    } else if (curStatus == ManagedMediaPlayer.Status.INITIALIZED) {
                        mRootView.showMessage("正在准备上一个资源，请稍候");
                        return;
                    }
                }
                // The previous row's play indicator is cleared before a different or restarted
                // track begins.
                if (mNowPlayingPos >= 0) {
                    mAdapter.notifyItemChanged(mNowPlayingPos, "stop");
                }
                //第一次播放
                AudioPlayer.getInstance().play(mBgmList.get(position).bgmResourceUrl);
                mNowPlayingPos = position;
                // The payload strings let the adapter update just the play state of a row, without
                // a full rebind.
                mAdapter.notifyItemChanged(position, "play");
                break;
            case R.id.iv_check:
                // Rebinds the row, then asks for confirmation before linking the track to the
                // project.
                mAdapter.notifyItemChanged(position);
                MaterialDialog dialog = new MaterialDialog.Builder(((Activity)mRootView))
                        .customView(R.layout.dialog_bgm_select, false)
                        .build();
                View dialogView = dialog.getCustomView();
                if (dialogView != null) {
                    ((TextView) dialogView.findViewById(R.id.name)).setText(mBgmList.get(position).bgmSongName);
                    dialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> {
                        dialog.dismiss();
                    });
                    dialogView.findViewById(R.id.btn_comfirm).setOnClickListener(v -> {
                        mRootView.showLoading();
                        // position is captured by the lambda, so the list must still hold the same
                        // entry at that index when the response arrives.
                        Disposable disposable = mAlpcerApi.correlateModelBgm(factoryProject.getUid(), mBgmList.get(position).uid)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe((response) -> {
                                    mRootView.hideLoading();
                                    if (response.code == 0) {
                                        // All five music fields are copied from the list entry and
                                        // saved, and then the screen is closed with a back press.
                                        factoryProject.setBgmUid(mBgmList.get(position).uid);
                                        factoryProject.setBgmSongName(mBgmList.get(position).bgmSongName);
                                        factoryProject.setBgmFileName(mBgmList.get(position).bgmFileName);
                                        factoryProject.setBgmResourceUrl(mBgmList.get(position).bgmResourceUrl);
                                        factoryProject.setBgmMd5(mBgmList.get(position).bgmMd5);
                                        mFactoryProjectDb.saveProject(factoryProject);
                                        mAdapter.setSelectedSongUid(factoryProject.getBgmUid());
                                        dialog.dismiss();
                                        ((Activity) mRootView).onBackPressed();
                                    } else {
                                        mRootView.showMessage(response.getMsg());
                                    }
                                }, (e) -> {
                                    mRootView.hideLoading();
                                    KLog.e(e);
                                    throwableStr(((Activity)mRootView), e);
                                });
                        // Dismissing the dialog disposes the request, so cancelling while it runs
                        // also drops the response. The dismiss on success happens after the work
                        // is already done.
                        dialog.setOnDismissListener((di) -> {
                            disposable.dispose();
                        });
                        addDispose(disposable);
                    });
                }
                dialog.show();
                break;
        }
    }

    /**
     * Asks the server for the project's tags; the view is called only when the list is non-empty,
     * and an empty result is silently ignored.
     */
    public void initProjectTags() {
        mRootView.showLoading();
        mDisposable = mAlpcerApi.getAllProjectTags(String.valueOf(factoryProject.getUid()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        if (response.data != null && response.data.size() > 0) {
                            mRootView.getProjectTagsRet(response.data);
                        }
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                });
        addDispose(mDisposable);
    }

    public InputFilter getTextFilter() {
        return mTextFilter;
    }

    /**
     * The switch has presumably already flipped in the view. On any failure it is set back to !b
     * without re-firing, and the project keeps its old value.
     */
    public void setProjectOpened(boolean b) {
        mRootView.showLoading();
        mDisposable = mAlpcerApi.modifyProjectAttr(String.valueOf(factoryProject.getUid()), null, null, b, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        factoryProject.setIsOpened(b);
                        mFactoryProjectDb.saveProject(factoryProject);
                    } else {
                        mRootView.setProjectOpenedViewStatusOnly(!b);
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    mRootView.setProjectOpenedViewStatusOnly(!b);
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                });
        addDispose(mDisposable);
    }

    /**
     * Works like setProjectOpened, but a success also sets RESULT_OK on the Activity, so the
     * screen that opened it can tell the online status changed.
     */
    public void setProjectOnline(boolean b) {
        mRootView.showLoading();
        mDisposable = mAlpcerApi.setProjectOnlineStatus(String.valueOf(factoryProject.getUid()), b)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((response) -> {
                    mRootView.hideLoading();
                    if (response.code == BaseResponse.SUCCESS) {
                        factoryProject.setIsOnline(b);
                        mFactoryProjectDb.saveProject(factoryProject);
                        ((Activity)mRootView).setResult(Activity.RESULT_OK);
                    } else {
                        mRootView.setProjectOnlineViewStatusOnly(!b);
                        mRootView.showMessage(response.getMsg());
                    }
                }, (e) -> {
                    mRootView.hideLoading();
                    mRootView.setProjectOnlineViewStatusOnly(!b);
                    KLog.e(e);
                    throwableStr(((Activity)mRootView), e);
                });
        addDispose(mDisposable);
    }
}
