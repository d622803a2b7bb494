/*
 * Puts this device's scenes that are waiting for upload on an AMap map and lets one scene's
 * latitude, longitude and altitude be edited. The scene list lives in MetaScenePicsLocalFragment,
 * which calls markPicsToMap after each load and editMarker to begin an edit. Saving writes the
 * picture to the local database and asks the fragment to reload, and the reload marks the map
 * again. Stored positions are GPS coordinates and are converted before they are drawn. The MapView
 * gets every lifecycle call of the activity, as AMap requires.
 */
package com.lorrabex.scan.mvp2.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.lorrabex.scan.greendao.PanoramaEarthPictureDb;
import com.lorrabex.scan.greendao.entity.PanoramaEarthPicture;
import com.lorrabex.scan.mvp2.base.BaseActivity;
import com.lorrabex.scan.mvp2.base.IPresenter;
import com.lorrabex.scan.mvp2.ui.fragment.MetaScenePicsLocalFragment;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 发布元场景：本机待上传的场景（拍摄或导入）标在地图上，可修改位置与高程，逐个上传并提交
 */
public class ReleaseMetaSceneActivity extends BaseActivity<IPresenter> {

    @BindView(R.id.map_view)
    MapView mapView;
    @BindView(R.id.ll_edit)
    LinearLayout llEdit;
    @BindView(R.id.et_latitude)
    EditText etLatitude;
    @BindView(R.id.et_longitude)
    EditText etLongitude;
    @BindView(R.id.et_altitude)
    EditText etAltitude;

    private AMap aMap;
    /**
     * Created on the first conversion and reused, because its source type only has to be set once.
     */
    private CoordinateConverter coordinateConverter;
    /**
     * The markers drawn for the current list, kept so the next list can remove them first.
     */
    private final List<Marker> markers = new ArrayList<>();

    private MetaScenePicsLocalFragment localFragment;
    /**
     * The scene being edited, or null when the edit panel is hidden; saveEdit does nothing while
     * it is null.
     */
    private PanoramaEarthPicture editingPicture;

    @Override
    public int getResId() {
        return R.layout.activity_releasemetascene;
    }

    @Override
    public IPresenter setPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs onCreate with the saved state before the map is used in initFragment.
        mapView.onCreate(savedInstanceState);
    }

    @Override
    public void initFragment() {
        ToolUtils.statusBarColor(this);
        aMap = mapView.getMap();
        aMap.getUiSettings().setZoomControlsEnabled(false);
        localFragment = MetaScenePicsLocalFragment.newInstance();
        // The fragment loads the local scenes and calls back into markPicsToMap and editMarker.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, localFragment).commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_save, R.id.tv_cancel_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                saveEdit();
                break;
            case R.id.tv_cancel_edit:
                // Cancelling drops the typed values; nothing has been written to the scene yet.
                editingPicture = null;
                llEdit.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 本机场景列表加载后标到地图上
     */
    public void markPicsToMap(List<PanoramaEarthPicture> list) {
        // Old markers are destroyed first so a reload does not draw each scene twice.
        for (Marker marker : markers) {
            marker.destroy();
        }
        markers.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (PanoramaEarthPicture picture : list) {
            // Scenes store GPS coordinates, which must be converted to the map's coordinate system
            // to line up with it.
            LatLng latLng = gpsToAMap(picture.getLatitude(), picture.getLongitude());
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource("Skyscape".equals(picture.getSceneType()) ? R.mipmap.icon_multipoint_blue : R.mipmap.icon_multipoint_red))
                    .anchor(0.5f, 0.5f)
                    .position(latLng)
                    .title(String.valueOf(picture.index)));
            // The marker carries its picture, so the scene can be reached from the marker itself.
            marker.setObject(picture);
            markers.add(marker);
            builder.include(latLng);
        }
        // Runs only when there are markers, because the bounds of no points cannot be built; the
        // 48 dp padding keeps edge markers in view.
        if (!markers.isEmpty()) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), ToolUtils.dp2px(this, 48f)));
        }
    }

    /**
     * 编辑一个尚未上传的场景的位置与高程
     */
    public void editMarker(PanoramaEarthPicture picture) {
        editingPicture = picture;
        // Locale.CHINA writes '.' as the decimal mark, so Double.parseDouble in saveEdit reads the
        // text back unchanged.
        etLatitude.setText(String.format(Locale.CHINA, "%.8f", picture.getLatitude()));
        etLongitude.setText(String.format(Locale.CHINA, "%.8f", picture.getLongitude()));
        etAltitude.setText(String.format(Locale.CHINA, "%.2f", picture.getAltitude()));
        llEdit.setVisibility(View.VISIBLE);
        // Zoom 17 centres close on the converted position of the scene being edited.
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gpsToAMap(picture.getLatitude(), picture.getLongitude()), 17f));
    }

    private void saveEdit() {
        if (editingPicture == null) {
            return;
        }
        // All three fields must parse before any is set, so a bad value leaves the scene
        // unchanged.
        try {
            double latitude = Double.parseDouble(etLatitude.getText().toString().trim());
            double longitude = Double.parseDouble(etLongitude.getText().toString().trim());
            double altitude = Double.parseDouble(etAltitude.getText().toString().trim());
            // Example: latitude 91 or longitude -181 is refused; altitude has no range check.
            if (Math.abs(latitude) > 90 || Math.abs(longitude) > 180) {
                showMsg("经纬度超出范围");
                return;
            }
            editingPicture.setLatitude(latitude);
            editingPicture.setLongitude(longitude);
            editingPicture.setAltitude(altitude);
        } catch (NumberFormatException e) {
            showMsg("请输入正确的数值");
            return;
        }
        // The edited values are kept as GPS coordinates, the same form markPicsToMap converts.
        new PanoramaEarthPictureDb().savePanoramaEarthPicture(editingPicture);
        editingPicture = null;
        llEdit.setVisibility(View.GONE);
        // 重新加载列表，同时重新标注地图
        localFragment.getLocalPics();
    }

    private LatLng gpsToAMap(double latitude, double longitude) {
        if (coordinateConverter == null) {
            coordinateConverter = new CoordinateConverter(this);
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        }
        // The converter holds one point at a time, so each call sets the point and then converts
        // it.
        coordinateConverter.coord(new LatLng(latitude, longitude));
        return coordinateConverter.convert();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super and resumed after super, so it runs only while the
        // activity is active.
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
        // Releases the map before the activity itself is torn down.
        mapView.onDestroy();
        super.onDestroy();
    }
}
