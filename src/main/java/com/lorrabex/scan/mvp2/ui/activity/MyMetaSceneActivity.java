/*
 * Keeps one MetaScenePicsFragment per scene state and marks the visible list's scenes on the map.
 * The fragments call requestMarkToMap when their data arrives, and calls from any list but the
 * current one are ignored. editMarker, also used by the marker listener, opens the edit panel.
 * saveEdit checks the typed values, writes them into the same bean, hands it to the fragment and
 * redraws the markers. The MapView is driven through the activity's lifecycle overrides at the
 * end.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp.model.entity.MetaSceneBean;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.ui.fragment.MetaScenePicsFragment;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 我的元场景：按状态分列表，当前列表的场景标在地图上，可修改位置与高程，可发布新场景
 */
public class MyMetaSceneActivity extends BaseActivity<IPresenter> {

    // 列表筛选的状态
    public static final String STATE_REVIEWING = "0";
    /**
     * These values are passed to MetaScenePicsFragment.newInstance and also used as each
     * fragment's tag.
     */
    public static final String STATE_PUBLISHED = "1";
    public static final String STATE_REJECTED = "2";

    /**
     * Any result for this request, even a cancel, rebuilds the lists.
     */
    private static final int REQUEST_CODE_RELEASE = 1;

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.tv_state_published)
    TextView tvStatePublished;
    @BindView(R.id.tv_state_reviewing)
    TextView tvStateReviewing;
    @BindView(R.id.tv_state_rejected)
    TextView tvStateRejected;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.et_altitude)
    EditText etAltitude;

    private AMap aMap;
    private CoordinateConverter coordinateConverter;
    /**
     * Markers now on the map, each carrying its MetaSceneBean as its object. Every
     * requestMarkToMap clears and redraws them.
     */
    private final List<Marker> markers = new ArrayList<>();

    private final List<MetaScenePicsFragment> fragments = new ArrayList<>();
    private MetaScenePicsFragment curFragment;
    /**
     * The scene open in the edit panel, or null while the panel is closed.
     */
    private MetaSceneBean editingBean;

    @Override
    public int getResId() {
        return R.layout.activity_mymetascene;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView keeps its own saved state, restored here and written in onSaveInstanceState.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // Returning true consumes taps on scene markers. Other markers fall through to the map's
        // default handling.
        aMap.addOnMarkerClickListener(marker -> {
            if (marker.getObject() instanceof MetaSceneBean) {
                editMarker((MetaSceneBean) marker.getObject());
                return true;
            }
            return false;
        });
        initFragments();
    }

    /**
     * 每个状态一个列表，只显示当前选中的那个
     */
    private void initFragments() {
        // Old fragments are removed first, so a rebuild after releasing does not add a second set
        // under the same tags.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (MetaScenePicsFragment fragment : fragments) {
            transaction.remove(fragment);
        }
        fragments.clear();
        // The order of this array fixes the tab indexes: 0 published, 1 reviewing, 2 rejected.
        for (String state : new String[]{STATE_PUBLISHED, STATE_REVIEWING, STATE_REJECTED}) {
            MetaScenePicsFragment fragment = MetaScenePicsFragment.newInstance(state);
            fragments.add(fragment);
            transaction.add(R.id.fl_container, fragment, state);
            transaction.hide(fragment);
        }
        curFragment = fragments.get(0);
        transaction.show(curFragment);
        transaction.commit();
        // curFragment already equals the first fragment here, so this only sets the tab
        // highlights. The markers come once the fragment calls requestMarkToMap.
        selectTab(0);
    }

    private void selectTab(int index) {
        tvStatePublished.setSelected(index == 0);
        tvStateReviewing.setSelected(index == 1);
        tvStateRejected.setSelected(index == 2);
        // Reselecting the current tab changes nothing. Switching hides the edit panel and redraws
        // the markers for the new list.
        if (fragments.get(index) != curFragment) {
            getSupportFragmentManager().beginTransaction().hide(curFragment).show(fragments.get(index)).commit();
            curFragment = fragments.get(index);
            llEdit.setVisibility(View.GONE);
            requestMarkToMap(curFragment);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_release, R.id.tv_state_published, R.id.tv_state_reviewing, R.id.tv_state_rejected, R.id.tv_save, R.id.tv_cancel_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_release:
                startActivityForResult(new Intent(this, ReleaseMetaSceneActivity.class), REQUEST_CODE_RELEASE);
                break;
            case R.id.tv_state_published:
                selectTab(0);
                break;
            case R.id.tv_state_reviewing:
                selectTab(1);
                break;
            case R.id.tv_state_rejected:
                selectTab(2);
                break;
            case R.id.tv_save:
                saveEdit();
                break;
            case R.id.tv_cancel_edit:
                editingBean = null;
                llEdit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 列表数据到达后把该列表的场景标到地图上（只标当前显示的列表）
     */
    public void requestMarkToMap(MetaScenePicsFragment fragment) {
        // Lists loading in the background also call this, and only the visible one may redraw.
        if (fragment != curFragment) {
            return;
        }
        for (Marker marker : markers) {
            // Old markers are destroyed before the new set is drawn, so switching lists leaves
            // none behind.
            marker.destroy();
        }
        markers.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MetaSceneBean bean : fragment.getData()) {
            LatLng latLng = gpsToAMap(bean.latitude, bean.longitude);
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_red))
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title(bean.shootingTime));
            marker.setObject(bean);
            markers.add(marker);
            builder.include(latLng);
        }
        // With no markers the camera stays where it was. Otherwise it fits all markers with a 48
        // dp margin.
        if (!markers.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ToolUtils.dp2px(this, 48f)));
        }
    }

    /**
     * 点击列表项或地图标记：定位到该场景并编辑其位置与高程
     */
    public void editMarker(MetaSceneBean bean) {
        editingBean = bean;
        // Locale.CHINA writes a dot as the decimal sign, which Double.parseDouble in saveEdit can
        // read back. Latitude and longitude get 8 decimals and altitude gets 2.
        etLatitude.setText(String.format(Locale.CHINA, "%.8f", bean.latitude));
        etLongitude.setText(String.format(Locale.CHINA, "%.8f", bean.longitude));
        etAltitude.setText(String.format(Locale.CHINA, "%.2f", bean.height));
        llEdit.setVisibility(View.VISIBLE);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gpsToAMap(bean.latitude, bean.longitude), 17f));
    }

    private void saveEdit() {
        if (editingBean == null) {
            return;
        }
        try {
            double latitude = Double.parseDouble(etLatitude.getText().toString().trim());
            double longitude = Double.parseDouble(etLongitude.getText().toString().trim());
            double height = Double.parseDouble(etAltitude.getText().toString().trim());
            // Only the ranges -90 to 90 and -180 to 180 are checked, and altitude may be any
            // number. Nothing is written to the bean before this check passes.
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                showMsg("经纬度超出范围");
                return;
            }
            // The bean is changed in place, and it is the same object that was stored on the
            // marker.
            editingBean.latitude = latitude;
            editingBean.longitude = longitude;
            editingBean.height = height;
        } catch (NumberFormatException e) {
            showMsg("请输入正确的数值");
            return;
        }
        // The visible list gets the changed bean, and the markers are then redrawn at the new
        // spot.
        curFragment.editMetaScene(editingBean);
        editingBean = null;
        llEdit.setVisibility(View.GONE);
        requestMarkToMap(curFragment);
    }

    private LatLng gpsToAMap(double latitude, double longitude) {
        // The converter is built once and reused, set to take GPS coordinates.
        if (coordinateConverter == null) {
            coordinateConverter = new CoordinateConverter(this);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        }
        // Beans keep raw GPS values and are converted to the map's coordinates before every marker
        // or camera move.
        coordinateConverter.coord(new LatLng(latitude, longitude));
        return coordinateConverter.convert();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_RELEASE) {
            // 发布页返回后重新加载各列表
            llEdit.setVisibility(View.GONE);
            initFragments();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before the activity, the reverse of the order in onResume.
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
        // The map is destroyed before super.onDestroy.
        mapView.onDestroy();
        super.onDestroy();
    }
}
