/*
 * Runs one project's picture screen: two pager tabs, an album of pictures whose complete flag is
 * false and a merge tab of complete ones, under a toolbar and a floating action menu. The field
 * menuType decides which toolbar and menu controls are visible. Data requests go through the
 * injected presenter, which calls back into setList, deleteLocalSuccess, hideProgress and the
 * loading methods. refreshType is set just before each request and decides which fragment those
 * callbacks update. Event-bus subscribers, activity results and fragment callbacks all trigger
 * reloads through the same presenter methods, and ChangeMenu is the only method that assigns
 * menuType.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.folderselector.FileChooserDialog;
import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.custom.CustomViewPager;
import com.lorrabex.scan.di.component.DaggerProjectComponent;
import com.lorrabex.scan.di.module.ProjectModule;
import com.lorrabex.scan.event.RefreshImgEvent;
import com.lorrabex.scan.event.RefreshPicDataEvent;
import com.lorrabex.scan.greendao.entity.FloorPlanPicture;
import com.lorrabex.scan.listen.ProjectListener;
import com.lorrabex.scan.mvp.contract.ProjectContract;
import com.lorrabex.scan.mvp.presenter.ProjectPresenter;
import com.lorrabex.scan.mvp.ui.adapter.AtlasAdapter;
import com.lorrabex.scan.mvp.ui.fragment.AlbumFragment;
import com.lorrabex.scan.mvp.ui.fragment.MergeFragment;
import com.lorrabex.scan.utils.WiFiUtil;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.tabs.TabLayout;
import com.jess.arms.base.AdapterViewPager;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.KLog;
import com.jalnevo.utils.GetFileImg;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.zhihu.matisse.Matisse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class ProjectActivity extends BaseActivity<ProjectPresenter> implements ProjectContract.View, SwipeRefreshLayout.OnRefreshListener, ProjectListener,
       FileChooserDialog.FileCallback {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Read from the launching intent in initToolBar, then passed to both fragments and to every
     * presenter list request.
     */
    private String projectName;
    private long projectId;
    /**
     * Index of the last selected tab (0 album, 1 merge); decides which normal menu is restored
     * when a selection mode ends.
     */
    private int fragmentPosition;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewPager)
    CustomViewPager mViewPager;
    @BindView(R.id.fab_menu)
    FloatingActionMenu mFloatingActionMenu;
    @BindView(R.id.delete_img)
    ImageView deleteImg;
    @BindView(R.id.plan_img)
    ImageView planImg;

    /**
     * Kept so the activity can call the fragments directly, since presenter callbacks arrive here
     * rather than in the fragments.
     */
    private AlbumFragment mAlbumFragment;
    private MergeFragment mMergeFragment;
    /**
     * Cleared and refilled by setList on every load, so the fragments always receive these same
     * two list objects.
     */
    private List<FloorPlanPicture> mAlbumList = new ArrayList<>();
    private List<FloorPlanPicture> mMergeList = new ArrayList<>();
    /**
     * One of "all", "album" or "merge"; setList treats any value other than "album" and "merge"
     * like "all" and updates both fragments.
     */
    private String refreshType = "all";
    /**
     * Request code for the drag screen; the result codes below are only acted on when they come
     * back with this code.
     */
    public static int OPEN_REQUEST = 10;
    public static final int DRAW_XY_OK = 20;
    public static final int MERGE_OK = 30;
    public static final int MERGE_LOCAL_OK = 35;
    /**
     * Menu states: COMMON_ADD_MENU shows the floating menu (album tab), COMMON_MENU hides all
     * controls (merge tab), ALBUM_MENU shows delete and plan, MERGE_MENU shows delete.
     */
    public static final String COMMON_ADD_MENU = "COMMON_ADD_MENU";
    public static final String COMMON_MENU = "COMMON_MENU";
    public static final String ALBUM_MENU = "ALBUM_MENU";
    public static final String MERGE_MENU = "MERGE_MENU";
    /**
     * Starts in the album tab's normal menu because the pager opens at index 0.
     */
    private String menuType = COMMON_ADD_MENU;
    /**
     * Shown while a delete runs and dismissed by hideProgress when the presenter finishes.
     */
    private ProgressDialog mProgressDialog;

    /**
     * Builds the Dagger component with this activity as the contract view and injects mPresenter
     * through the members injector.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerProjectComponent
                .builder()
                .appComponent(appComponent)
                .projectModule(new ProjectModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // The views bound by the @BindView ids must exist in this layout.
        return R.layout.activity_project;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // BaseUrl.changeNet runs before any request is made whenever BaseUrl.APP_STATUS is not 1.
        if (BaseUrl.APP_STATUS != 1) {
            BaseUrl.changeNet(this);
        }
        // Order matters: initToolBar reads projectName and projectId, which initData and
        // initViewPager use, and initViewPager creates the fragments that later callbacks call.
        initToolBar();
        initData();
        initViewPager();
        initFab();
        // In a normal menu the navigation icon closes the screen; in a selection menu it only
        // returns to the normal menu of the current tab.
        mToolbar.setNavigationOnClickListener(view -> {
            if (menuType.equals(COMMON_MENU) || menuType.equals(COMMON_ADD_MENU)) {
                finish();
            } else {
                if (fragmentPosition == 0) {
                    ChangeMenu(COMMON_ADD_MENU);
                } else {
                    ChangeMenu(COMMON_MENU);
                }
            }
        });
        mPresenter.setContext(this);
    }

    /**
     * A REFRESH event reloads everything, so both fragments show loading and refreshType "all"
     * makes setList fill both tabs.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshPicDataEvent event) {
        if (event.type == RefreshPicDataEvent.REFRESH) {
            mAlbumFragment.showLoading();
            mMergeFragment.showLoading();
            refreshType = "all";
            mPresenter.getAllDbDatas(projectName, projectId);
        }
    }

    /**
     * Reloads only the album pictures; refreshType "album" keeps the merge tab untouched.
     */
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(RefreshImgEvent event) {
        refreshType = "album";
        mPresenter.getAlbumPicData();
    }

    /**
     * Runs while refreshType still holds its initial "all", so the first setList fills both
     * fragments.
     */
    private void initData() {
        mPresenter.getList(projectName, projectId);
        mPresenter.getProjectWorkersColor(projectId);
    }

    private void initToolBar() {
        setSupportActionBar(mToolbar);
        projectName = getIntent().getStringExtra("projectName");
        // Falls back to 0 when the launching intent has no projectId extra.
        projectId = getIntent().getLongExtra("projectId", 0);
        setTitle(projectName);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
    }

    private void initFab() {
        mFloatingActionMenu.setClosedOnTouchOutside(true);
        // Built-in icon animation is off, so the listener below alone swaps between the close icon
        // and the input icon.
        mFloatingActionMenu.setIconAnimated(false);
        mFloatingActionMenu
                .setOnMenuToggleListener(opened -> mFloatingActionMenu.getMenuIconView().setImageResource(mFloatingActionMenu.isOpened()
                        ? R.drawable.ic_close_white_24dp : R.drawable.ic_input_img));
    }

    @Override
    public void onBackPressed() {
        if (menuType.equals(COMMON_MENU) && menuType.equals(COMMON_ADD_MENU)) {
            super.onBackPressed();
        } else {
            // Restores the normal menu that matches the current tab.
            if (fragmentPosition == 0) {
                ChangeMenu(COMMON_ADD_MENU);
            } else {
                ChangeMenu(COMMON_MENU);
            }
        }
        if (menuType.equals(COMMON_MENU) || menuType.equals(COMMON_ADD_MENU)) {
            finish();
        }
    }

    /**
     * Fragment order is fixed: index 0 is the album and index 1 the merge tab, and every
     * fragmentPosition check relies on this.
     */
    private void initViewPager() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        mAlbumFragment = AlbumFragment.newInstance(projectName, projectId);
        mMergeFragment = MergeFragment.newInstance(projectName, projectId);
        fragments.add(mAlbumFragment);
        fragments.add(mMergeFragment);
        String[] titles = {getString(R.string.album), getString(R.string.plane_graph)};
        AdapterViewPager adapterViewPager = new AdapterViewPager(getSupportFragmentManager(), fragments, titles);
        mViewPager.setAdapter(adapterViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Keeps both pages attached so direct calls on either fragment reach a created fragment
        // whichever tab is showing.
        mViewPager.setOffscreenPageLimit(2);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (menuType.equals(COMMON_MENU) && menuType.equals(COMMON_ADD_MENU)) {

                } else {
                    // Switching tabs records the new position and resets to that tab's normal
                    // menu, which also ends any selection mode.
                    fragmentPosition = tab.getPosition();
                    if (tab.getPosition() == 0) {
                        ChangeMenu(COMMON_ADD_MENU);
                    } else {
                        ChangeMenu(COMMON_MENU);
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void intentPhoto() {

    }

    /**
     * One handler serves the floating-menu items and the delete and plan images; mBitmaps is the
     * album fragment's current long-click selection, read before the switch.
     */
    @OnClick({R.id.fab_lad, R.id.delete_img, R.id.plan_img, R.id.fab_tango, R.id.fab_ply, R.id.fab_pic})
    public void onClick(View view) {
        List<FloorPlanPicture> mBitmaps = mAlbumFragment.getLongClicks();
        switch (view.getId()) {
            case R.id.fab_pic:
                mAlbumFragment.intentPhoto();
                // Closes the floating menu without animation after launching the chosen action.
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.fab_lad:
                // On yes the presenter starts the lidar scan; a Wi-Fi message is shown first
                // depending on WiFiUtil.checkWifi.
                new AlertDialog.Builder(this).setMessage(getString(R.string.is_lidar_scan)).setPositiveButton(R.string.yes,
                        (dialog, which) -> {
                            if (WiFiUtil.checkWifi(getApplicationContext()) != 15) {
                                showMessage(getString(R.string.connect_slam_wifi));
                            }
                            mPresenter.startLidarScan();
                        }).setNegativeButton(R.string.no, null).setCancelable(false).show();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.fab_tango:
                mAlbumFragment.intoRtabmap();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.fab_ply:
                mAlbumFragment.showFileChooseDialog();
                mFloatingActionMenu.toggle(false);
                break;
            case R.id.delete_img:
                // What delete removes depends on the menu: the album selection in ALBUM_MENU, the
                // merge selection in MERGE_MENU.
                if (menuType.equals(ALBUM_MENU)) {
                    if (mBitmaps.size() > 0) {
                        new AlertDialog.Builder(this).setMessage(R.string.delete_dialog_message).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    mProgressDialog = ProgressDialog.show(this, "", getString(R.string.delete_ing), true, false);
                                    refreshType = "album";
                                    List<Long> serverIds = new ArrayList<>();
                                    List<Long> localIds = new ArrayList<>();
                                    List<String> delFileNames = new ArrayList<>();
                                    // Local pictures are deleted by id only; server pictures also
                                    // add a file path, e.g. projectName "A" and save name "p.jpg"
                                    // give GetFileImg.PROJECT_PATH + "A/album/p.jpg".
                                    for (int i = 0; i < mBitmaps.size(); i++) {
                                        if (mBitmaps.get(i).isLocal) {
                                            localIds.add(mBitmaps.get(i).getFloorPlanPictureId());
                                        } else {
                                            serverIds.add(mBitmaps.get(i).getFloorPlanPictureId());
                                            delFileNames.add(GetFileImg.PROJECT_PATH + projectName + "/album/" + mBitmaps.get(i).getSaveFileName());
                                        }
                                    }
                                    // The passed refreshType comes back in deleteLocalSuccess,
                                    // which then refreshes the album fragment.
                                    mPresenter.deletePlanPic(serverIds, localIds, delFileNames, refreshType);
                                }).setNegativeButton(R.string.no, null).show();
                    } else {
                        UiUtils.snackbarText("mBitmaps size = 0");
                    }
                } else if (menuType.equals(MERGE_MENU)) {
                    // The merge fragment supplies server ids, local ids and file paths; deletion
                    // proceeds if either id list is non-empty.
                    List<Long> picIds = mMergeFragment.getPicIds();
                    List<Long> localIds = mMergeFragment.getLocalPicIds();
                    if (picIds.size() > 0 || localIds.size() > 0) {
                        new AlertDialog.Builder(this).setMessage(R.string.delete_dialog_message).setPositiveButton(R.string.yes,
                                (dialog, which) -> {
                                    refreshType = "merge";
                                    mProgressDialog = ProgressDialog.show(this, "", getString(R.string.delete_ing), true, false);
                                    mPresenter.deletePlanPic(picIds, localIds, mMergeFragment.getSelectFilePaths(), refreshType);
                                }).setNegativeButton(R.string.no, null).show();
                    } else {
                        UiUtils.snackbarText("pic size = 0");
                    }
                }
                break;
            case R.id.plan_img:
                // Needs at least one selected album picture; the cast requires getLongClicks to
                // return an ArrayList of Parcelable pictures.
                if (mBitmaps.size() > 0) {
                    Intent intent = new Intent(this, DragActivity.class);
                    intent.putExtra("projectName", projectName);
                    intent.putExtra("projectId", projectId);
                    intent.putParcelableArrayListExtra("bitmaps", (ArrayList<? extends Parcelable>) mBitmaps);
                    startActivityForResult(intent, OPEN_REQUEST);
                    // The menu resets right after launch, so the selection mode ends before the
                    // drag screen returns.
                    if (fragmentPosition == 0) {
                        ChangeMenu(COMMON_ADD_MENU);
                    } else {
                        ChangeMenu(COMMON_MENU);
                    }
                } else {
                    UiUtils.snackbarText("mBitmaps size = 0");
                }
                break;
            default:
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        KLog.e("onActivityResult  requestCode；" + requestCode + "  resultCode:" + resultCode);
        // Results come back under OPEN_REQUEST: RESULT_OK hands the first Matisse path to the
        // album fragment, DRAW_XY_OK reloads the album, MERGE_OK reloads everything and
        // MERGE_LOCAL_OK reloads local merge data.
        if (requestCode == OPEN_REQUEST && resultCode == RESULT_OK) {
            //原图加载
            List<String> pathList = Matisse.obtainPathResult(data);
            mAlbumFragment.onFileSelection(null, new File(pathList.get(0)));
        } else if (requestCode == OPEN_REQUEST && resultCode == DRAW_XY_OK) {
            refreshType = "album";
            mPresenter.getAlbumPicData();
        } else if (requestCode == OPEN_REQUEST && resultCode == MERGE_OK) {
            refreshType = "all";
            mPresenter.getList(projectName, projectId);
        } else if (requestCode == OPEN_REQUEST && resultCode == MERGE_LOCAL_OK) {
            KLog.e("resultCode == MERGE_LOCAL_OK");
            mMergeFragment.showLoading();
            refreshType = "merge";
            mPresenter.getMergeLocalData();
        }
    }

    @Override
    public void setAdapter(AtlasAdapter adapter) {

    }

    @Override
    public void showLoading() {
        // Shows nothing when WifiUtils.isSpecialWifi is true, and nothing for "all", because the
        // callers of full reloads show both spinners themselves.
        if (!WifiUtils.isSpecialWifi(getApplicationContext())) {
            if (refreshType.equals("album")) {
                mAlbumFragment.showLoading();
            } else if (refreshType.equals("merge")) {
                mMergeFragment.showLoading();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Hides both spinners whatever refreshType is, so one presenter callback clears any
        // loading state.
        mAlbumFragment.hideLoading();
        mMergeFragment.hideLoading();
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Throws if the message is null instead of showing an empty snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);
    }

    @Override
    public void showDialog(String tips) {

    }

    @Override
    public void launchActivity(@NonNull Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }

    /**
     * Splits by complete flag: for pictures flagged false, true, false the album gets two and the
     * merge tab one. refreshType then picks the fragment to update, and the final menu reset makes
     * any reload end a selection mode.
     */
    @Override
    public void setList(List<FloorPlanPicture> list) {
        mAlbumList.clear();
        mMergeList.clear();
        for (int i = 0; i < list.size(); i++) {
            if (!list.get(i).getComplete()) {
                mAlbumList.add(list.get(i));
            } else {
                mMergeList.add(list.get(i));
            }
        }
        if (refreshType.equals("album")) {
            mAlbumFragment.setAlbumList(mAlbumList);
        } else if (refreshType.equals("merge")) {
            mMergeFragment.setMergeList(mMergeList);
        } else {
            mAlbumFragment.setAlbumList(mAlbumList);
            mMergeFragment.setMergeList(mMergeList);
        }
        if (fragmentPosition == 0) {
            ChangeMenu(COMMON_ADD_MENU);
        } else {
            ChangeMenu(COMMON_MENU);
        }
    }

    @Override
    public void showFileChooseDialog() {
        // Opens at the project root and lists only .ply files; the chosen file arrives in
        // onFileSelection, which forwards it to the album fragment.
        new FileChooserDialog.Builder(this).initialPath(GetFileImg.PROJECT_PATH)
                .mimeType("*/*") // Optional MIME type filter
                .extensionsFilter(".ply") // Optional extension filter
                .tag("optional-identifier").show();
    }

    @Override
    public void showProgressDialog() {

    }

    @Override
    public void hideProgress() {
        // Does nothing when no delete dialog was created or it is already closed.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    @NonNull
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter bind its Rx streams to this activity's lifecycle so they end with it.
        return bindToLifecycle();
    }


    @Override
    public void deleteLocalSuccess(String type, boolean b) {
        // "album" refreshes the album fragment and any other type the merge fragment; b decides
        // whether the menu also returns to normal.
        if (type.equals("album")) {
            mAlbumFragment.refreshLocal();
        } else {
            mMergeFragment.refreshLocal();
        }
        KLog.e("changeMenu:" + b);
        if (b) {
            if (fragmentPosition == 0) {
                ChangeMenu(COMMON_ADD_MENU);
            } else {
                ChangeMenu(COMMON_MENU);
            }
        }
    }

    @Override
    public void getFlsSuccess(File file) {
        // A file produced by the presenter takes the same path as a user selection, with no dialog
        // attached.
        mAlbumFragment.onFileSelection(null, file);
    }

    @Override
    public void onFileSelection(@NonNull FileChooserDialog dialog, @NonNull File file) {
        mAlbumFragment.onFileSelection(dialog, file);
    }

    @Override
    public void onFileChooserDismissed(@NonNull FileChooserDialog dialog) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void albumMenu(boolean show) {

    }

    @Override
    public void bottomShow(boolean show) {

    }

    @Override
    public void refresh() {

    }

    /**
     * Called by the fragments: shows the matching spinner, then reloads the full list, and setList
     * uses the stored type to choose which fragment to update.
     */
    @Override
    public void FragmentRefresh(String type) {
        refreshType = type;
        if (refreshType.equals("merge")) {
            mMergeFragment.showLoading();
        } else if (refreshType.equals("album")) {
            mAlbumFragment.showLoading();

        } else {
            mAlbumFragment.showLoading();
            mMergeFragment.showLoading();
        }
        mPresenter.getList(projectName, projectId);
    }

    @Override
    public void ChangeMenu(String menu) {
        // Selection menus show a close icon and lock paging so the user can't swipe away during a
        // selection; normal menus restore the arrow, clear both fragments' check boxes and unlock
        // paging.
        menuType = menu;
        if (menuType.equals(ALBUM_MENU) || menuType.equals(MERGE_MENU)) {
            mToolbar.setNavigationIcon(R.drawable.ic_close_black_24dp);
            mViewPager.setTouchEnabled(false);
        } else {
            mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
            mAlbumFragment.hideCheckView();
            mMergeFragment.hideCheckView();
            mViewPager.setTouchEnabled(true);
        }
        hideImgs();
    }

    /**
     * Applies the visibility table for the current menuType; any value other than the three named
     * ones hides delete, plan and the floating menu.
     */
    private void hideImgs() {
        if (menuType.equals(ALBUM_MENU)) {
            deleteImg.setVisibility(View.VISIBLE);
            planImg.setVisibility(View.VISIBLE);
            mFloatingActionMenu.setVisibility(View.GONE);
        } else if (menuType.equals(MERGE_MENU)) {
            deleteImg.setVisibility(View.VISIBLE);
            mFloatingActionMenu.setVisibility(View.GONE);
        } else if (menuType.equals(COMMON_ADD_MENU)) {
            deleteImg.setVisibility(View.GONE);
            planImg.setVisibility(View.GONE);
            mFloatingActionMenu.setVisibility(View.VISIBLE);
        } else {
            deleteImg.setVisibility(View.GONE);
            planImg.setVisibility(View.GONE);
            mFloatingActionMenu.setVisibility(View.GONE);
        }
    }


}
