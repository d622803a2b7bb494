/*
 * The activity shows the project list as a two-column swipe-menu grid and hands loading, paging,
 * searching, filtering and deleting to the injected MainPresenter, which reports back through the
 * MainContract.View methods. initData sets up the toolbar and search dialog, asks for the first
 * page and starts the background services that onDestroy stops again. Two modes are kept in step
 * across methods: a multi-select check mode held by the presenter, entered by long-press and left
 * through restoreMain, and a search mode held in searchEd, entered by OnSearchClick and left
 * through resetSearch. The floating button and the search icon change image and meaning with these
 * modes.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorrabex.scan.R;
import com.lorrabex.scan.base.BaseUrl;
import com.lorrabex.scan.broadcast.NetStateChangeReceiver;
import com.lorrabex.scan.di.component.DaggerMainComponent;
import com.lorrabex.scan.di.module.MainModule;
import com.lorrabex.scan.event.DownApkEvent;
import com.lorrabex.scan.mvp.contract.MainContract;
import com.lorrabex.scan.mvp.presenter.MainPresenter;
import com.lorrabex.scan.service.AutoUpPictureService;
import com.lorrabex.scan.service.AutoUploadService;
import com.lorrabex.scan.service.DownLoadCameraService;
import com.lorrabex.scan.service.DownLoadFaroService;
import com.lorrabex.scan.service.DownloadFlsService;
import com.lorrabex.scan.service.StandPostService;
import com.lorrabex.scan.widget.ScrollAwareFABBehavior;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.base.DefaultAdapter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.SpaceItemDecoration;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.utils.WifiUtils;
import com.socks.library.LogcatHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wyt.searchbox.SearchFragment;
import com.wyt.searchbox.custom.IOnSearchClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * One instance serves as the click, pull-to-refresh, load-more and search-submit listener, so each
 * of those callbacks below runs on the main activity instance.
 */
public class MainActivity extends BaseActivity<MainPresenter> implements MainContract.View, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, SwipeMenuRecyclerView.LoadMoreListener, IOnSearchClickListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_all_project)
    TextView tvAllProject;
    @BindView(R.id.recyclerView)
    SwipeMenuRecyclerView mRecyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.search_text)
    TextView tvSearch;
    @BindView(R.id.add_fab)
    FloatingActionButton addFab;
    @BindView(R.id.user_name_text)
    TextView userNameText;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    @BindView(R.id.search_img)
    ImageView searchImg;
    /**
     * The filter popup from the latest tv_all_project click; onClick closes it before handling any
     * click, so picking an option also closes it.
     */
    PopupWindow popWindow;
    /**
     * Request and result codes checked in onActivityResult: MAIN_REQUEST with CREATE_OK reloads
     * the list from page 0, SETTING with SETTING_CHANGE recreates the activity.
     */
    public static final   int        MAIN_REQUEST              = 10;
    public static final   int        CREATE_OK                 = 30;
    public static final   int        GET_UNKNOWN_APP_SOURCES   = 35;
    public static final   int        SETTING                   = 40;
    public static final   int        SETTING_CHANGE            = 41;
    /**
     * True while a non-empty keyword search is shown; the search icon then clears the search
     * instead of opening the dialog.
     */
    private               boolean    searchEd                  = false;
    /**
     * Created once in initData and shown again each time search is opened; this activity receives
     * its submitted keywords.
     */
    private               SearchFragment searchFragment        = null;
    /**
     * Created lazily by showDialog and reused afterwards; hideLoading dismisses it only once it
     * exists.
     */
    private               ProgressDialog progressDialog        = null;

    /**
     * Builds the Dagger component from the app component and a MainModule bound to this view, then
     * injects this activity; mPresenter must be set here before initData uses it.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    /**
     * Only logs connect and disconnect; the same object must be passed to unbindService in
     * onDestroy, so it is kept as a field.
     */
    private ServiceConnection downloadFlsServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            Log.e(TAG, "onServiceConnected: " + componentName);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.e(TAG, "onServiceDisconnected: " + componentName);
        }
    };

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.app_bar_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        // Network settings are changed through BaseUrl unless APP_STATUS is 1.
        if(BaseUrl.APP_STATUS != 1){
            BaseUrl.changeNet(this);
        }

        setSupportActionBar(mToolbar);
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);

        this.setTitle("");
        // The first page uses the ALL filter.
        mPresenter.getProjectList(MainPresenter.ALL);
        mPresenter.setActivity(this);


        mPresenter.checkNotify();
        mPresenter.getAppVersion();

        // This intent is kept so the DownloadFlsService started here is also the one bound at the
        // end of initData.
        Intent intent = new Intent(this, DownloadFlsService.class);
        startService(intent);

        startService(new Intent(this,StandPostService.class));
        startService(new Intent(this, AutoUploadService.class));
        startService(new Intent(this,DownLoadFaroService.class));
        startService(new Intent(this, AutoUpPictureService.class));
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_TIME_TICK);

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        NetStateChangeReceiver.registerReceiver(this);

        // BIND_AUTO_CREATE keeps the service created for as long as this binding exists.
        bindService(intent, downloadFlsServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    public void showLoading() {

        // The refresh spinner is shown only when WifiUtils reports the device is not on the
        // special Wi-Fi network.
        if(!WifiUtils.isSpecialWifi(getApplicationContext()))
        {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    @Override
    public void hideLoading() {
            //关闭下拉刷新的圆圈
            mSwipeRefreshLayout.setRefreshing(false);
            // Also ends any pending load-more, so a later scroll can request the next page.
            mRecyclerView.loadMoreFinish(true, true);

            if(null !=progressDialog){
                progressDialog.dismiss();
            }
    }

    @Override
    public void showMessage(String message) {
        // A null message fails here instead of reaching the snackbar.
        Preconditions.checkNotNull(message);
        UiUtils.snackbarText(message);

    }

    @Override
    public void launchActivity(Intent intent) {
        Preconditions.checkNotNull(intent);
        UiUtils.startActivity(intent);
    }




    @Override
    public void killMyself() {
        finish();
    }

    @OnClick({R.id.tv_all_project, R.id.search_text, R.id.add_fab, R.id.search_img, R.id.seetting_img, R.id.logout_img})
    @Override
    public void onClick(View view) {
        // Text of the clicked view when it is a TextView; only the popup option cases use it,
        // copying the chosen label into tvAllProject.
        CharSequence title = "";
        //判断是否点击的是项目列表中的切换按钮
        if(view instanceof TextView){
             title = ((TextView)view).getText();
        }
        if (popWindow != null && popWindow.isShowing()) {
            popWindow.dismiss();
        }
        switch (view.getId()) {
            case R.id.search_text:
                //跳转到搜索页面
                searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                break;
            case R.id.search_img:
                // With a search shown, the icon clears it and reloads via search(""); in check
                // mode it acts as cancel and leaves multi-select; otherwise it opens the search
                // dialog.
                if (searchEd) {
                    resetSearch();
                    mPresenter.search("");
                } else {
                    if(mPresenter.getCheckMode()){
                        restoreMain();
                    }else{
                        searchFragment.show(getSupportFragmentManager(), "SearchFragment");
                    }
                }
                break;

            case R.id.seetting_img:
               startActivity(new Intent(this, SettingsActivity.class));

                break;

            case R.id.logout_img:
                    // The login screen is opened and this activity finished, so back does not
                    // return here.
                    Intent intent =new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    killMyself();
                break;
            case R.id.add_fab:
                // Outside check mode the button creates a project, whose result returns through
                // MAIN_REQUEST; in check mode it deletes the selected projects after confirmation.
                if(!mPresenter.getCheckMode()){
                    Intent mainIntent = new Intent(this, CreateProjectActivity.class);
                    final Bundle bundle = new Bundle();
                    bundle.putString("type","create");
                    mainIntent.putExtra("bundle",bundle);
                    startActivityForResult(mainIntent, MAIN_REQUEST);
                }else{
                    //删除项目
                    showConfirmDialog();
                }
                break;
            case R.id.tv_all_project:
                initPopWindow(view);
                break;
           // These ids belong to the popup rows built in initPopWindow; they reach onClick through
           // the listeners set there, not through the view bindings.
           case R.id.tv_option_all:
                tvAllProject.setText(title);
                mPresenter.getProjectList(MainPresenter.ALL);
               break;
            case R.id.tv_option_my:
                tvAllProject.setText(title);
                mPresenter.getProjectList(MainPresenter.MY);
                break;
            case R.id.tv_option_public:
                tvAllProject.setText(title);
                mPresenter.getProjectList(MainPresenter.PUBLIC);
                break;

        }
    }

    private void showConfirmDialog(){
        // The dialog appears only when the presenter's isDelete() is true; the selected count from
        // getCheckNum is formatted into the message.
        if(mPresenter.isDelete()) {
            new AlertDialog.Builder(this).setTitle(R.string.tip)
                    .setMessage(getString(R.string.is_sure_delete_prohect, String.valueOf(mPresenter.getCheckNum())))
                    .setPositiveButton(R.string.define, ((dialog, which) -> {
                        //删除所有选中的项目
                        showDialog(getString(R.string.check_net));
                        // On confirm, a progress dialog shows first; then on a new thread Wi-Fi is
                        // switched off if on the special network, with a 1.5 s wait, and deletion
                        // runs on the main thread; bindToLifecycle drops the result if the
                        // activity ends first.
                        Flowable.fromCallable(() -> {
                            if(WifiUtils.isSpecialWifi(getApplicationContext()))
                            {
                                WifiUtils.toggleWiFi(getApplicationContext(), false);
                                SystemClock.sleep(1500);
                            }

                            return "";
                        }).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(bindToLifecycle())
                                .subscribe(s -> {
                                    mPresenter.deleteSelectedProjects();
                                });
                    }))
                    .setNegativeButton(R.string.cancel, null).show();


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a project is created the list restarts at page 0, the same as a pull-to-refresh.
        if (requestCode == MAIN_REQUEST && resultCode == CREATE_OK) {
            mPresenter.setPage(0);
            mPresenter.getProjectList(true);

        }else if(requestCode==GET_UNKNOWN_APP_SOURCES){
            // Reached on return from the unknown-sources settings screen whatever the result code,
            // so the presenter checks again.
            mPresenter.checkOreo();
        }else if(requestCode == SETTING && resultCode == SETTING_CHANGE){
            // Recreating rebuilds the screen so changed settings take effect.
            MainActivity.this.recreate();
        }
    }


    /**
     * Builds a new popup on each call with the all, my and public options wired to onClick; the
     * touch interceptor returns false so the popup's own outside-touch dismissal still works.
     */
    private void initPopWindow(View view) {
        //初始化
        View popupWindowView = LayoutInflater.from(this).inflate(R.layout.item_popup_project_option, null, false);
        TextView textViewAll = popupWindowView.findViewById(R.id.tv_option_all);
        TextView textViewMy = popupWindowView.findViewById(R.id.tv_option_my);
        TextView textViewPublic = popupWindowView.findViewById(R.id.tv_option_public);
        textViewAll.setOnClickListener(this);
        textViewMy.setOnClickListener(this);
        textViewPublic.setOnClickListener(this);
        popWindow = new PopupWindow(popupWindowView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popWindow.setTouchable(true);
        popWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        //设置透明背景为了点击外部能够消失
        popWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Shown directly below the clicked label with no offset.
        popWindow.showAsDropDown(view,0,0);

    }

    @Override
    public void setAdapter(DefaultAdapter adapter) {
        // The recycler view is set up before the adapter is attached.
        initRecyclerView();
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void setLoadMore(boolean enable) {
        // Toggles automatic load-more and leaves check and search modes, so a freshly loaded list
        // is shown in normal mode.
        mRecyclerView.setAutoLoadMore(enable);
        if(mPresenter.getCheckMode()){
            restoreMain();
        }
        if(searchEd) {
            resetSearch();
        }
    }

    @Override
    public void showDialog(String text) {
        // Three cases: no dialog yet creates and shows one that is indeterminate and not
        // cancelable; a showing one only gets new text; a hidden one gets new text and is shown
        // again.
        if(progressDialog==null) {
            progressDialog = ProgressDialog.show(this, "", text, true, false, null);
        }else if(progressDialog.isShowing()){
            progressDialog.setMessage(text);
        }else if(null!=progressDialog&&!progressDialog.isShowing()){
            progressDialog.setMessage(text);
            progressDialog.show();
        }
    }

    @Override
    public void setSelectNums(String nums) {

    }

    @Override
    public void batchGone() {

        restoreMain();
    }

    @Override
    public <T> LifecycleTransformer<T> life() {
        // Lets the presenter bind its streams to this activity's lifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showMyInfo(String name, String imgUrl) {
        userNameText.setText(name);
    }

    /**
     * Leaves check mode: the presenter flag is cleared and the search icon, add icon and FAB
     * scroll behaviour are restored; a visible keyword is also cleared through OnSearchClick(""),
     * which resets the search.
     */
    private void restoreMain() {
        mPresenter.setCheckMode(false);
        searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.search_img));
        if(mPresenter.getCheckMode()){
            tvAllProject.setVisibility(View.GONE);
            mSwipeRefreshLayout.setEnabled(false);

        }else{
            addFab.setImageResource(R.drawable.ic_add_icon);
            // Static flag shared with ScrollAwareFABBehavior; false lets the button react to
            // scrolling again, true is set on entering check mode.
            ScrollAwareFABBehavior.offDrag = false;
            if(!tvSearch.getText().toString().isEmpty()){
                OnSearchClick("");
            }
        }
    }

    private void initRecyclerView() {

        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorAccent, R.color.colorPrimary, R.color.colorPrimaryDark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Two columns with spacing between items.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(2, 6, false));
        mRecyclerView.setLoadMoreListener(this);
        mRecyclerView.setAutoLoadMore(false);
        // Load-more requests run through this lambda: auto load-more is turned on and the next
        // page fetched with false, the same call onLoadMore makes.
        mRecyclerView.setLoadMoreListener(() -> {
            mRecyclerView.setAutoLoadMore(true);
            mPresenter.getProjectList(false);
        });
        // A tap passes the position to the presenter, which decides between opening and toggling
        // the item.
        mRecyclerView.setSwipeItemClickListener((itemView, position) -> mPresenter.onItemClick(position));
        //长按item进入多选模式
        mRecyclerView.setSwipeItemLongClickListener((itemView, position) -> {
            // Entering check mode swaps the button and search icons, stops the button from hiding
            // on scroll, marks the pressed item, animates the button back to translationY 0 if it
            // was hidden, and clears any search.
            if(!mPresenter.getCheckMode()){
                addFab.setImageResource(R.drawable.ic_delete_white);
                ScrollAwareFABBehavior.offDrag = true;
                searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_img));
                mPresenter.setCheckMode(true);
                mPresenter.setItemCheck(position);
                if(addFab.getVisibility() == View.INVISIBLE) {
                    addFab.setVisibility(View.VISIBLE);
                    ViewCompat.animate(addFab).translationY(0).setInterpolator(new FastOutSlowInInterpolator()).withLayer().setListener(null).start();
                }
                if(!tvSearch.getText().toString().isEmpty()){
                    OnSearchClick("");
                }
            }
        });
        // 创建菜单：
        SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            //渲染ITEM
            SwipeMenuItem deleteItem = new SwipeMenuItem(MainActivity.this)
                    .setImage(R.drawable.delete_black)
                    .setBackground(R.drawable.main_item_click)
                    .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem);
        };

        // 设置菜单创建器。
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);

        // 设置菜单Item点击监听。
        mRecyclerView.setSwipeMenuItemClickListener(menuBridge -> {
            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 这个Item在Adapter中的position。
            int adapterPosition = menuBridge.getAdapterPosition();
            // The swiped item's adapter position is handed to the presenter for deletion.
            mPresenter.deleteProject(adapterPosition);
        });
    }

    @Override
    public void onLoadMoreComplete() {
        mRecyclerView.loadMoreFinish(true, true);
    }

    @Override
    public void onLoadMoreError() {
        // Shows the list's load-more error state with code 0.
        mRecyclerView.loadMoreError(0, "error");
    }

    @Override
    public void onLoadMoreEnd() {
        // Called at the last page: automatic load-more stops and the search label is emptied.
        mRecyclerView.loadMoreFinish(true, true);
        mRecyclerView.setAutoLoadMore(false);
        tvSearch.setText("");
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts paging at page 0 and turns auto load-more off until the next
        // load-more request.
        mPresenter.setPage(0);
        mPresenter.getProjectList(true);
        mRecyclerView.setAutoLoadMore(false);
    }


    @Override
    protected void onDestroy() {
        DefaultAdapter.releaseAllHolder(mRecyclerView);//super.onDestroy()之后会unbind,所有view被置为null,所以必须在之前调用
        //服务在UI退出之时销毁
        stopService(new Intent(MainActivity.this, DownloadFlsService.class));
        stopService(new Intent(MainActivity.this, StandPostService.class));

        stopService(new Intent(MainActivity.this, AutoUploadService.class));
        stopService(new Intent(MainActivity.this, DownLoadFaroService.class));
        stopService(new Intent(this, DownLoadCameraService.class));
        stopService(new Intent(this, AutoUpPictureService.class));
        NetStateChangeReceiver.unregisterReceiver(this);
        // Uses the same connection object that bindService received in initData.
        unbindService(downloadFlsServiceConnection);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves check mode; otherwise the task moves to the background instead of
        // finishing, so onDestroy and its service stops are not reached.
        if (mPresenter.getCheckMode()) {
            restoreMain();
        } else {
            this.moveTaskToBack(true);
        }
    }

    @Override
    public void onLoadMore() {
        mPresenter.getProjectList(false);
    }

    @Override
    public void OnSearchClick(String keyword) {
        // An empty keyword leaves search mode; a non-empty one hides the user name and head, shows
        // the keyword and turns the icon into cancel. The keyword goes to the presenter in both
        // cases.
        if (keyword.isEmpty()) {
            resetSearch();
        } else {
            searchEd = true;
            userNameText.setVisibility(View.GONE);
            userHeadImg.setVisibility(View.GONE);
            tvSearch.setVisibility(View.VISIBLE);
            searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.cancel_img));
        }
        tvSearch.setText(keyword);
        //调用搜索方法
        mPresenter.search(keyword);
    }

    private void resetSearch() {
        searchEd = false;
        userNameText.setVisibility(View.VISIBLE);
        userHeadImg.setVisibility(View.VISIBLE);
        tvSearch.setVisibility(View.GONE);
        searchImg.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.search_img));
    }

    //收到DownApkEvent时通知presenter更新
    @Subscriber(mode = ThreadMode.MAIN)
    public void onReceive(DownApkEvent downApkEvent) {
        // Runs on the main thread as the event bus mode requires.
        mPresenter.toIntentServiceUpdate();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Log capture is started again on every resume.
        LogcatHelper.getInstance(this).start();
    }

}
