/*
 * Lets the user pick a place near a given point. It shows the point on a map and lists search
 * results from a point-of-interest search. Each search runs asynchronously and replaces the list
 * with its first page when it succeeds. Tapping a row sends that place back to the caller and
 * closes. The MapView is driven by hand through the activity's lifecycle callbacks.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.KeyboardUtils;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.ui.adapter.ProjectEditAddressAdapter;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.BasePresenter;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址: a map at the given point ("latLng") and the places found around it or by a search word.
 * Picking one returns it as "poiItem", with "poiName" and "address", under result code 6465.
 * In mode 2 the places around the point are listed as soon as the screen opens; the title comes
 * from "title".
 */
public class PlaceChooseActivity extends BaseActivity implements ProjectEditAddressAdapter.OnItemClickListener {

    public static final int PLACE_CHOOSE_RESULT_CODE = 6465;
    /** Places nearer than this to the point, in metres, when no search word is given. */
    private static final int NEARBY_RADIUS = 1000;
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private ProjectEditAddressAdapter mAdapter;
    private final List<PoiItem> mList = new ArrayList<>();
    private LatLng mLatLng;

    @Override
    public int getResId() {
        return R.layout.activity_placechoose;
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        // The base class restores no saved state, so the map starts afresh too.
        mapView.onCreate(null);
        String title = getIntent().getStringExtra("title");
        if (title != null) tvTitle.setText(title);
        mLatLng = getIntent().getParcelableExtra("latLng");
        if (mLatLng != null) {
            // Zoom level 16 centres the map on the point, and a single marker shows it; without a
            // point the map keeps its default view.
            mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 16));
            mapView.getMap().addMarker(new MarkerOptions().position(mLatLng));
        }

        mAdapter = new ProjectEditAddressAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideSoftInput(PlaceChooseActivity.this);
                    search(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });

        // Mode 2 lists nearby places at once; other modes wait for a search word.
        if (getIntent().getIntExtra("mode", 0) == 2) {
            search("");
        }
    }

    @Override
    public BasePresenter setPresenter() {
        return null;
    }

    /** The first page of places for the word; without one, those around the point. */
    private void search(String keyword) {
        // The query uses an empty city and category, so only the keyword and the optional bound
        // below narrow it.
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", "");
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(1);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // The bound applies only to an empty keyword with a known point; a typed word searches
        // without it.
        if (keyword.isEmpty() && mLatLng != null) {
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLatLng.latitude, mLatLng.longitude), NEARBY_RADIUS));
        }
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // AMap's success code; the list is kept as it was on any other.
                if (i == 1000) {
                    mList.clear();
                    // A success with no POIs leaves the list empty and shows the not-found
                    // message.
                    if (poiResult.getPois() != null) mList.addAll(poiResult.getPois());
                    mAdapter.notifyDataSetChanged();
                    if (mList.isEmpty()) showMsg("没有找到相关地点");
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onItemClick(int position) {
        // The position comes from the adapter built on mList, so it indexes the same list the
        // search replaces.
        PoiItem poi = mList.get(position);
        // The full address reads city, district, then street, as the address editor builds it.
        String address = (poi.getCityName() == null ? "" : poi.getCityName())
                + (poi.getAdName() == null ? "" : poi.getAdName())
                + (poi.getSnippet() == null ? "" : poi.getSnippet());
        setResult(PLACE_CHOOSE_RESULT_CODE, new Intent().putExtra("poiItem", poi)
                .putExtra("poiName", poi.getTitle()).putExtra("address", address));
        finish();
    }

    @OnClick({R.id.btn_back, R.id.iv_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Back finishes without setResult, so the caller receives no place.
                onBackPressed();
                break;
            case R.id.iv_search:
                KeyboardUtils.hideSoftInput(this);
                search(etSearch.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is not tied to the activity lifecycle by itself, so each callback is
        // forwarded: resume after the activity, pause and destroy before it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }
}
