/*
 * Lets the user pick an address from AMap POI search results, paging through them in a list with
 * load-more. A location lookup at start runs an empty-keyword search near that location, and
 * typing or the search key starts a new search through doSearch, which resets the page and raises
 * mSearchSeq. Replies go through getPoisByPage, which falls back to a city-scoped query when AMap
 * only suggests cities, and end in setPois, which replaces or appends to mList. Depending on
 * mMode, tapping an item either returns it to the caller or opens ProjectEditAddressCusActivity,
 * whose result is passed back.
 */
package com.lorrabex.scan.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.lorrabex.scan.R;
import com.lorrabex.scan.di.component.DaggerProjectEditAddressComponent;
import com.lorrabex.scan.di.module.ProjectEditAddressModule;
import com.lorrabex.scan.mvp.contract.ProjectEditAddressContract;
import com.lorrabex.scan.mvp.presenter.ProjectEditAddressPresenter;
import com.lorrabex.scan.mvp.ui.adapter.ProjectEditAddressAdapter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.utils.LocationHelperV2;
import com.lorrabex.scan.utils.WiFiUtil;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.Preconditions;
import com.jess.arms.utils.UiUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class ProjectEditAddressActivity extends BaseActivity<ProjectEditAddressPresenter> implements ProjectEditAddressContract.View, ProjectEditAddressAdapter.OnItemClickListener {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_emptynotice)
    TextView tvEmptynotice;
    @BindView(R.id.rl_empty)
    LinearLayout rlEmpty;
    @BindView(R.id.tv_wifi)
    TextView tvWifi;
    @BindView(R.id.ll_wifi)
    LinearLayout llWifi;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_search_delete)
    ImageView btnSearchDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    /**
     * Built once over mList, so changes are made to mList and then announced to this adapter.
     */
    private ProjectEditAddressAdapter mAdapter;

    /**
     * Results requested per page; pages are counted from 1.
     */
    private static final int PAGE_SIZE = 16;
    /**
     * Page of the latest request. It is raised before a load-more request and stepped back by
     * onSearchFailed if that request fails.
     */
    private int currPage = 1;
    private int mMode;//功能模式
    private String mSearchKeyword;//搜索关键词
    private List<PoiItem> mList = new ArrayList<>();
    private AMapLocation mLocation;
    /**
     * Set when a keyword search returned no POIs but did suggest cities, so later pages of the
     * same search go straight to getPoisByPageWithCity. It is cleared whenever page 1 is
     * requested.
     */
    private boolean needCityInfo;
    /**
     * Raised by every new search. Replies carrying an older value are dropped.
     */
    private int mSearchSeq;

    /**
     * Request code for ProjectEditAddressCusActivity, and the result code this screen returns with
     * the chosen or edited address in the poiItem extra.
     */
    public static final int ADDRESS_EDIT_REQUEST_CODE = 1061;
    public static final int ADDRESS_EDIT_RESULT_CODE = 106;

    /**
     * Values of the mode intent extra, read in initData and acted on in onItemClick.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_CHANGE_POS = 1;
    public static final int MODE_EDIT_TEXT = 2;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerProjectEditAddressComponent.builder()
                .appComponent(appComponent)
                .projectEditAddressModule(new ProjectEditAddressModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_project_edit_address;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a mode extra the activity behaves as MODE_EDIT_TEXT, so item taps open the
        // custom edit screen.
        mMode = getIntent().getIntExtra("mode", MODE_EDIT_TEXT);
        tvCancel.setOnClickListener(v -> {
            KeyboardUtils.hideSoftInput(this);
            onBackPressed();
        });
        initRefreshLayout();
        initRecyclerview();
        initSearch();
        // Runs last because its callback calls doSearch, which needs refreshLayout, llWifi and the
        // adapter already set up.
        getLocation();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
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

    private void initRefreshLayout() {
        // Only load-more is used. Pull-to-refresh is off, and load-more does not fire while the
        // list is shorter than the screen.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableScrollContentWhenLoaded(true);
        refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (WiFiUtil.isOpenNetwork(ProjectEditAddressActivity.this)) {
                    // currPage is raised before the request so the reply's page matches currPage
                    // in the stale check. For example, from page 1 this asks for page 2.
                    getPoisByPage(++currPage);
                    llWifi.setVisibility(View.GONE);
                } else {
                    // Ends the load-more animation as failed. currPage was not raised, so a later
                    // load-more asks for the same next page.
                    refreshlayout.finishLoadMore(false);
                    showMessage("网络连接超时");
                }
            }
        });

        tvWifi.setOnClickListener(v -> {
            if (WiFiUtil.isOpenNetwork(this)) {
                // Retries the current page without raising it, which after an offline doSearch is
                // page 1.
                getPoisByPage(currPage);
                llWifi.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else {
                showMessage("网络连接超时");
            }
        });
    }

    private void getPoisByPage(int page) {
        // Page 1 starts a search fresh, so the plain keyword query is always tried before any city
        // fallback.
        if(page == 1){
            needCityInfo = false;
        }
        if(needCityInfo){//搜索关键词没有相应内容
            getPoisByPageWithCity(page);
        } else {
            // Captures the search generation at request time; the callback compares it with
            // mSearchSeq, which any newer doSearch has raised.
            final int seq = mSearchSeq;
            PoiSearch.Query query = new PoiSearch.Query(mSearchKeyword, "", "");
            query.setPageSize(PAGE_SIZE);
            query.setPageNum(page);
            PoiSearch poiSearch = new PoiSearch(this, query);
            // With no keyword, results are limited to a radius of 1000 around the last location.
            // If no location is known yet, the query has neither a keyword nor a bound.
            if (TextUtils.isEmpty(mSearchKeyword) && mLocation != null) {
                poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLocation.getLatitude(), mLocation.getLongitude()), 1000));
            }

            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int i) {
                    // Replies for an older search or page are dropped. Codes other than AMap's
                    // success code 1000 end a pending load-more and step the page back.
                    if (seq != mSearchSeq || page != currPage) {
                        return;
                    }
                    if (i != 1000) {
                        onSearchFailed(page);
                    }
                    if (i == 1000) {
                        if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                            setPois(poiResult.getPois(), false);
                        } else if(poiResult.getSearchSuggestionCitys() != null && poiResult.getSearchSuggestionCitys().size() > 0){
                            // No POIs but suggested cities: later pages of this search switch to
                            // city-scoped queries, and the same page is asked for again with the
                            // city.
                            needCityInfo = true;
                            getPoisByPageWithCity(page);
                        } else {
                            // Neither POIs nor suggested cities: setPois gets no items and marks
                            // the list as having no more data.
                            setPois(null, true);
                        }
                    }
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int i) {

                }
            });

            poiSearch.searchPOIAsyn();
        }
    }

    private void getPoisByPageWithCity(int page) {
        // Scopes the query to the located city, or to a fixed city name when no location has
        // arrived.
        String city = mLocation != null ? mLocation.getCity() : "广州";
        final int seq = mSearchSeq;
        PoiSearch.Query query = new PoiSearch.Query(mSearchKeyword, "", city);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(page);
        PoiSearch poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Same staleness check as in getPoisByPage; no further fallback is tried after a
                // city-scoped query.
                if (seq != mSearchSeq || page != currPage) {
                    return;
                }
                if (i != 1000) {
                    onSearchFailed(page);
                }
                if (i == 1000) {
                    if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                        setPois(poiResult.getPois(), false);
                    } else {
                        setPois(null, true);
                    }
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    /**
     * Only load-more failures are rolled back. A failed page 3 sets currPage back to 2, so the
     * next load-more asks for page 3 again. A failed page 1 changes nothing and leaves the list as
     * it was.
     */
    private void onSearchFailed(int page) {
        if (page > 1) {
            currPage--;
            refreshLayout.finishLoadMore(false);
        }
    }

    private void initRecyclerview() {
        if (mAdapter == null) {
            mAdapter = new ProjectEditAddressAdapter(mList);
            mAdapter.setOnItemClickListener(this);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void initSearch() {
        btnSearchDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged, which also hides this button and runs
                // an empty-keyword search near the location.
                etSearch.setText("");
                btnSearchDelete.setVisibility(View.GONE);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false lets other editor actions
                // keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String keyword = etSearch.getText().toString().trim();
                    if (keyword.isEmpty()) {
                        showMessage("请输入地址名称");
                    } else {
                        KeyboardUtils.hideSoftInput(ProjectEditAddressActivity.this);
                        doSearch(keyword);
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = etSearch.getText().toString().trim();
                if (keyword.length() > 0) {
                    btnSearchDelete.setVisibility(View.VISIBLE);
                } else {
                    btnSearchDelete.setVisibility(View.GONE);
                }
                // Each edit starts a new search, including one that empties the field, so the list
                // follows the text as it is typed. The search key reruns the same keyword.
                doSearch(keyword);
            }
        });
    }

    private void doSearch(String keyword) {
        // The keyword and page are reset, then mSearchSeq is raised, so any reply still in flight
        // for the previous search is dropped.
        mSearchKeyword = keyword;
        currPage = 1;
        mSearchSeq++;
        if (WiFiUtil.isOpenNetwork(this)) {
            // Clears a no-more-data state left by the previous search so load-more works again.
            refreshLayout.setNoMoreData(false);
            getPoisByPage(currPage);
            llWifi.setVisibility(View.GONE);
        } else {
            // When offline, the retry strip is shown and the list keeps its old content. Tapping
            // tvWifi then requests page 1.
            llWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Decides between append and replace using currPage rather than the reply's page; the callers'
     * stale check makes them equal.
     */
    public void setPois(List<PoiItem> pois, boolean noMoreData) {
        if (noMoreData) {
            refreshLayout.setNoMoreData(true);
        }
        // Load-more reply: the load is finished as a success, then only the inserted range is
        // appended and announced. For example, 16 new items after 16 existing ones are inserted at
        // index 16 with a count of 16.
        if (currPage > 1) {//上拉加载
            refreshLayout.finishLoadMore(true);
            if (pois == null || pois.size() == 0) {
                showMessage("没有数据啦");
                return;
            }
            int index = mList.size();
            mList.addAll(pois);
            mAdapter.notifyItemRangeInserted(index, pois.size());
            return;
        }
        //第一页：搜索结果
        if (pois == null || pois.size() <= 0) {
            return;
        }
        mList.clear();
        // Scrolls to the top before the new list is shown, so a new search does not open mid-list.
        mRecyclerView.scrollToPosition(0);
        mList.addAll(pois);
        rlEmpty.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(int position) {
        // MODE_NONE returns the tapped PoiItem at once, MODE_CHANGE_POS ignores taps, and any
        // other mode opens ProjectEditAddressCusActivity for that item.
        switch (mMode) {
            case MODE_NONE:
                KeyboardUtils.hideSoftInput(this);
                setResult(ADDRESS_EDIT_RESULT_CODE, new Intent().putExtra("poiItem", mList.get(position)));
                finish();
                break;
            case MODE_CHANGE_POS:
                break;
            default:
                startActivityForResult(new Intent(this, ProjectEditAddressCusActivity.class).putExtra("poiItem", mList.get(position)), ADDRESS_EDIT_REQUEST_CODE);
                break;
        }
    }

    private void getLocation() {
        // When the location arrives it is stored and an empty-keyword search starts. That doSearch
        // also discards any search the user started before it.
        LocationHelperV2.getInstance().getLocation(true, true, true, aMapLocation -> {
            mLocation = aMapLocation;
            doSearch("");
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADDRESS_EDIT_REQUEST_CODE://地址编辑返回
                // Only the custom screen's success code closes this screen, passing its data on
                // unchanged as this screen's result; any other result leaves the user here.
                if (resultCode == ProjectEditAddressCusActivity.ADDRESS_CUSTOM_EDIT_RESULT_CODE) {
                    setResult(ADDRESS_EDIT_RESULT_CODE,data);
                    finish();
                }
                break;
        }
    }

}
