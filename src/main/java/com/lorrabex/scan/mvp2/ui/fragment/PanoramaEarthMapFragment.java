/*
 * Shows a map of distributed VR scenes that drives and follows the scene shown by
 * PanoramaEarthActivity. On creation, init configures the map and its camera, location and cluster
 * listeners, then asks the presenter for scene distribution data, ground overlays and search
 * results. The presenter answers through the ...Ret callbacks, which fill the scene icons, heat
 * map, ground overlays and cluster list. Each time the camera stops, switchVrScene looks for the
 * nearest scene on an io thread and, within 100 m, tells the activity to switch to it and marks
 * it. Location fixes move an accuracy circle and trigger a one-time city lookup and a POI search
 * whose titles feed the carousel. Lifecycle callbacks are forwarded to the MapView and the sensor
 * helper.
 */
package com.lorrabex.scan.mvp2.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.collection.LongSparseArray;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.HeatmapTileProvider;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MultiPointItem;
import com.amap.api.maps.model.MultiPointOverlay;
import com.amap.api.maps.model.MultiPointOverlayOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.TileOverlay;
import com.amap.api.maps.model.TileOverlayOptions;
import com.amap.api.maps.model.TileProvider;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.blankj.utilcode.util.ToastUtils;
import com.lorrabex.scan.MyAppclication;
import com.lorrabex.scan.R;
import com.lorrabex.scan.mvp2.base.BaseFragment;
import com.lorrabex.scan.mvp2.contract.PanoramaEarthMapContract;
import com.lorrabex.scan.mvp2.model.entity.cluster.Cluster;
import com.lorrabex.scan.mvp2.model.entity.cluster.ClusterClickListener;
import com.lorrabex.scan.mvp2.model.entity.cluster.ClusterItem;
import com.lorrabex.scan.mvp2.model.entity.cluster.ClusterOverlay;
import com.lorrabex.scan.mvp2.model.entity.cluster.ClusterRender;
import com.lorrabex.scan.mvp2.presenter.PanoramaEarthMapPresenter;
import com.lorrabex.scan.mvp2.ui.activity.PanoramaEarthActivity;
import com.lorrabex.scan.retrofit.response.DistributeDataBean;
import com.lorrabex.scan.retrofit.response.MapOverlayBean;
import com.lorrabex.scan.retrofit.response.MapSearchBean;
import com.lorrabex.scan.utils.SensorEventHelper;
import com.lorrabex.scan.utils.ToolUtils;
import com.lorrabex.scan.widget.CarouselTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.jess.arms.utils.UiUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * MVP view for PanoramaEarthMapContract. Most public methods dereference aMap without a check, so
 * they must only be called after onActivityCreated has run init.
 */
public class PanoramaEarthMapFragment extends BaseFragment<PanoramaEarthMapContract.Presenter> implements PanoramaEarthMapContract.View {

    /**
     * Only request code handled in onActivityResult, where the result intent carries a Tip under
     * the extra "data".
     */
    private static final int REQUEST_CODE_SEARCH = 1;

    /**
     * Divisor for the cluster radius: a 1080 px wide screen gives 1080 / 5 = 216 px.
     */
    private static final int SCREEN_CLUSTER_COUNT = 5;

    /**
     * Set as the title of the own-location marker, so that marker can be told apart from the
     * others.
     */
    private static final String MARKER_FLAG_LOCATION = "my_location";
    /**
     * Blue outline of the accuracy circle at alpha 180 of 255; the fill below uses alpha 10, which
     * is almost transparent.
     */
    private static final int STROKE_COLOR = Color.argb(180, 3, 145, 255);
    private static final int FILL_COLOR = Color.argb(10, 0, 0, 180);

    // 底图样式，白天标准、夜间为夜间模式
    private int normalMapType = AMap.MAP_TYPE_NORMAL;

    @BindView(R.id.ll_tab)
    LinearLayout llTab;
    @BindView(R.id.tv_standard)
    TextView tvStandard;
    @BindView(R.id.tv_satellite)
    TextView tvSatellite;
    // 搜索条
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    // 搜索关键字
    @BindView(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    // 关闭关键字
    @BindView(R.id.tv_cancel_search)
    TextView tvCancelSearch;

    /**
     * Taken from mapView in init and null before that; moveToLocation is the only method that
     * checks it.
     */
    private AMap aMap;
    @BindView(R.id.carousel_text_view)
    CarouselTextView carouselTextView;
    @BindView(R.id.map_view)
    MapView mapView;
    /**
     * Created lazily by gpsToAMap with its source type fixed to GPS, then reused for every
     * conversion.
     */
    private CoordinateConverter coordinateConverter;

    /**
     * Created and registered in init. Markers are handed to it through addMarker, it is
     * unregistered and registered again in onPause and onResume, and it is released and nulled in
     * onDestroy.
     */
    private SensorEventHelper mSensorHelper;
    /**
     * Created together with mLocMarker on the first location fix. Both are reset to null when init
     * takes a new map, so the next fix adds them again.
     */
    private Circle mLocCircle;
    private Marker mLocMarker;

    // 搜索到的POI点
    private Marker mSearchPointMarker;
    private PanoramaEarthMapSearchFragment.SearchResultListener mSearchResultListener;
    // 推荐的POI城市
    private String mCity;
    // 是否已获取
    private boolean acquiredSuggestedPoi;

    /**
     * Marks the scene currently shown. It is replaced by showCurSceneMarker, and switchVrScene
     * compares its position to avoid switching to the same scene twice.
     */
    private Marker mCurSceneMarker;

    /**
     * The options are kept so the overlay can be added again each time the zoom returns to 16 or
     * more. The overlay fields are null while their icons are off the map.
     */
    private MultiPointOverlayOptions multiPointOverlayOptionsLandscape;
    private MultiPointOverlay multiPointOverlayLandscape;
    private MultiPointOverlayOptions multiPointOverlayOptionsSkyscape;
    private MultiPointOverlay multiPointOverlaySkyscape;
    /**
     * Heat map built from every distributed scene. It starts hidden and is shown only while the
     * last camera stop was below zoom 16.
     */
    private TileOverlay mTileOverlay;
    private ClusterOverlay mClusterOverlay;
    /**
     * At most one nearest-scene search is pending: a new camera stop disposes the previous one
     * before it can deliver.
     */
    private Disposable switchSceneDisposable;

    /**
     * Shared with the ClusterOverlay. mapSearchRet clears and refills it, and copy-on-write lets
     * any iteration in progress keep its own snapshot.
     */
    private final CopyOnWriteArrayList<MapSearchBean> mList = new CopyOnWriteArrayList<>();

    // mapView默认处于全屏的状态
    private boolean inFullscreen = true;

    /**
     * Set by getDistributeDataRet. While it is null or empty, switchVrScene does nothing.
     */
    private List<DistributeDataBean> distributeDataList;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The MapView has to receive onCreate before init calls getMap on it.
        mapView.onCreate(savedInstanceState);
        init();
    }

    private void init() {
        // On a repeated init with the same map, the map is kept and cleared; a new map view's map
        // is fetched and configured.
        if (aMap == null || aMap != mapView.getMap()) {
            aMap = mapView.getMap();
            mLocCircle = null;
            mLocMarker = null;
            mCurSceneMarker = null;
            initLocationPoint();
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            aMap.getUiSettings().setRotateGesturesEnabled(false);
            aMap.getUiSettings().setMyLocationButtonEnabled(true);//设置默认定位按钮是否显示
        } else {
            aMap.clear();
        }

        // A new helper is created and registered on every init, including a repeated init on the
        // same map.
        mSensorHelper = new SensorEventHelper(getContext());
        mSensorHelper.registerSensorListener();

        // Calendar.getInstance uses the device's default time zone; the locale does not change the
        // hour. Hours 6 through 19 give the standard style, so 6:00 is day and both 20:00 and 5:59
        // are night.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        int hour = calendar.get (Calendar.HOUR_OF_DAY);
        if (hour >= 6 && hour < 20) {
            normalMapType = AMap.MAP_TYPE_NORMAL;
        } else {
            normalMapType = AMap.MAP_TYPE_NIGHT;
        }
        // Stored because the standard tab restores this day or night style rather than the plain
        // normal type.
        aMap.setMapType(normalMapType);

        aMap.addOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Runs on every camera stop, including the ones caused by this fragment's own
                // animateCamera calls. Those are stopped by the same-marker check inside
                // switchVrScene.
                switchVrScene(cameraPosition.target);
                // Zoom 16 is the switch point. At zoom 17 the scene icons show and the heat map
                // hides; at 15.5 the icons are removed and the heat map shows.
                if (cameraPosition.zoom >= 16f) {
                    //vr图标显示
                    if (mTileOverlay != null) {
                        mTileOverlay.setVisible(false);
                    }
                    // Re-added only from stored options, so nothing appears before
                    // importDistributeData has run, and an overlay already on the map is not added
                    // twice.
                    if (multiPointOverlayLandscape == null && multiPointOverlayOptionsLandscape != null) {
                        multiPointOverlayLandscape = aMap.addMultiPointOverlay(multiPointOverlayOptionsLandscape);
                    }
                    if (multiPointOverlaySkyscape == null && multiPointOverlayOptionsSkyscape != null) {
                        multiPointOverlaySkyscape = aMap.addMultiPointOverlay(multiPointOverlayOptionsSkyscape);
                    }
                } else {
                    //vr图标隐藏
                    if (mTileOverlay != null) {
                        mTileOverlay.setVisible(true);
                    }
                    // Removed and nulled, so the next zoom to 16 or more adds it again from its
                    // options.
                    if (multiPointOverlayLandscape != null) {
                        multiPointOverlayLandscape.remove();
                        multiPointOverlayLandscape = null;
                    }
                    if (multiPointOverlaySkyscape != null) {
                        multiPointOverlaySkyscape.remove();
                        multiPointOverlaySkyscape = null;
                    }
                }
            }
        });

        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // The fixed GPS point is converted to map coordinates first. Zoom 17 is above the
                // icon threshold, so the first view shows scene icons.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(gpsToAMap(new LatLng(23.148206, 113.343833)), 17f));
            }
        });

        // Built after aMap is set, so the cluster overlay is bound to the current map.
        initClusterOverlay();

        // Without a network at init, none of the three requests is made, and the overlays and
        // clusters stay empty until init runs again.
        if (ToolUtils.checkNetwork(getContext())) {
            // 获取vr分布信息
            presenter.getDistributeData();
            // 获取地图叠加物
            presenter.getMapOverlays();
            // 获取地图叠加聚合物
            presenter.mapSearch(null, null, null, null);
        }
    }

    @Override
    public PanoramaEarthMapContract.Presenter setPresenter() {
        return new PanoramaEarthMapPresenter(this);
    }

    @Override
    public void initDate() {

    }

    /**
     * Location updates arrive every 2000 ms. showMyLocation(false) hides the SDK's own location
     * dot, so this fragment draws its own circle and marker in the change listener.
     */
    private void initLocationPoint() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(7);
        myLocationStyle.interval(2000);
        myLocationStyle.showMyLocation(false);

        aMap.setMyLocationStyle(myLocationStyle);
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        aMap.setOnMyLocationChangeListener(new AMap.OnMyLocationChangeListener() {
            // These flags keep a second geocode or POI request from starting while one is pending.
            // Each is reset inside its own callback.
            private boolean searchingCity;
            private boolean searchingPoi;

            @Override
            public void onMyLocationChange(Location location) {
                if (location != null) {
                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());

                    // On the first fix the circle and marker are created. Later fixes only move
                    // them, and the circle radius follows the reported accuracy in metres.
                    if (mLocCircle == null) {
                        addLocCircle(latLng, location.getAccuracy());
                        addLocMarker(latLng);
                        mSensorHelper.addMarker(mLocMarker);
                    } else {
                        mLocCircle.setCenter(latLng);
                        mLocCircle.setRadius(location.getAccuracy());
                        mLocMarker.setPosition(latLng);
                    }

                    // Reverse geocodes the fix within 1000 m to learn the city. After the first
                    // answer mCity is never null again, so this runs at most once per successful
                    // callback chain.
                    if (mCity == null && !searchingCity) {
                        searchingCity = true;
                        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(location.getLatitude(), location.getLongitude()), 1000f, GeocodeSearch.AMAP);
                        GeocodeSearch geocodeSearch = new GeocodeSearch(getContext());
                        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                            @Override
                            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                                searchingCity = false;
                                if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                                    if (result != null) {
                                        mCity = result.getRegeocodeAddress().getCity();
                                    }
                                }
                                // The fallback makes sure mCity is set even when the lookup fails
                                // or returns nothing, so the POI search can always start.
                                if (mCity == null) {
                                    mCity = "广州";
                                }
                                searchSuggestedPoi();
                            }

                            @Override
                            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

                            }
                        });
                        geocodeSearch.getFromLocationAsyn(query);
                    } else if (mCity != null && !acquiredSuggestedPoi && !searchingPoi) {
                        searchSuggestedPoi();
                    }
                }
            }

            // Searches with an empty keyword, a fixed type code and the current city, and asks for
            // the first page of 10 items. The titles of the results replace the carousel text
            // list.
            private void searchSuggestedPoi() {
                searchingPoi = true;
                PoiSearch.Query query = new PoiSearch.Query("", "110000", mCity);
                query.setPageSize(10);
                query.setPageNum(1);
                PoiSearch poiSearch = new PoiSearch(getContext(), query);
                poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                    @Override
                    public void onPoiSearched(PoiResult poiResult, int rCode) {
                        // Reset before the result is checked, so a failed or empty search lets the
                        // next location fix try again.
                        searchingPoi = false;
                        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                            if (poiResult.getPois() != null && poiResult.getPois().size() > 0) {
                                acquiredSuggestedPoi = true;
                                List<String> list = new ArrayList<>();
                                for (PoiItem poiItem : poiResult.getPois()) {
                                    list.add(poiItem.getTitle());
                                }
                                if (list.size() > 0) {
                                    carouselTextView.setTextList(list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onPoiItemSearched(PoiItem poiItem, int i) {

                    }
                });
                poiSearch.searchPOIAsyn();
            }
        });
    }

    /**
     * 添加定位精度圆
     */
    private void addLocCircle(LatLng latlng, double radius) {
        CircleOptions options = new CircleOptions();
        options.strokeWidth(1f);
        options.fillColor(FILL_COLOR);
        options.strokeColor(STROKE_COLOR);
        options.center(latlng);
        options.radius(radius);
        mLocCircle = aMap.addCircle(options);
    }

    /**
     * 添加定位图标
     */
    private void addLocMarker(LatLng latlng) {
        // Keeps a single location marker across fixes.
        if (mLocMarker != null) {
            return;
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_map_gps_locked)));
        options.anchor(0.5f, 0.5f);
        options.position(latlng);
        // A flat marker lies on the map plane instead of facing the screen.
        options.setFlat(true);

        mLocMarker = aMap.addMarker(options);
        mLocMarker.setTitle(MARKER_FLAG_LOCATION);
    }

    /**
     * Returns early when the existing marker is still on the map at the same position. Otherwise
     * it detaches the old marker from the sensor helper, destroys it, and adds a new one with the
     * same icon as the location marker.
     */
    public void showCurSceneMarker(LatLng latLng) {
        if (mCurSceneMarker != null) {
            if (!mCurSceneMarker.isRemoved() && mCurSceneMarker.getPosition().equals(latLng)) {
                return;
            }
            mSensorHelper.removeMarker(mCurSceneMarker);
            mCurSceneMarker.destroy();
        }

        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.navi_map_gps_locked)));
        options.anchor(0.5f, 0.5f);
        options.position(latLng);
        options.setFlat(true);

        mCurSceneMarker = aMap.addMarker(options);
        mSensorHelper.addMarker(mCurSceneMarker);
    }

    /**
     * Keeps the reference after destroying the marker. Later checks use isRemoved to treat it as
     * gone.
     */
    public void hideCurSceneMarker() {
        if (mCurSceneMarker != null && !mCurSceneMarker.isRemoved()) {
            mCurSceneMarker.destroy();
        }
    }

    private void initClusterOverlay() {
        int clusterRadius = UiUtils.getScreenWidth(getContext()) / SCREEN_CLUSTER_COUNT;
        mClusterOverlay = new ClusterOverlay(aMap, mList, clusterRadius, getContext().getApplicationContext());
        mClusterOverlay.setClusterRenderer(new ClusterRender() {
            @Override
            public View getRenderedView(Context context, Cluster cluster) {
                // Stays null when the cluster count is 0.
                View clusterView = null;
                int itemsSize = cluster.getClusterCount();
                // A cluster of two or more items shows its count as white 12 sp text on a 35 dp
                // square cluster background.
                if (itemsSize > 1) {
                    TextView textView = new TextView(context);
                    String str = String.valueOf(itemsSize);
                    textView.setText(str);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    textView.setBackgroundResource(R.mipmap.icon_cluster2);
                    int len = ToolUtils.dp2px(getContext(), 35f);
                    textView.setWidth(len);
                    textView.setHeight(len);
                    textView.setTextColor(0xFFFFFFFF);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
                    clusterView = textView;
                } else if (itemsSize == 1) {
                    // A single item shows its title and a cover image from its own layout.
                    clusterView = getLayoutInflater().inflate(R.layout.layout_map_search_cluster_single, null, false);
                    TextView textView = clusterView.findViewById(R.id.tv_title);
                    textView.setText(cluster.getClusterItems().get(0).getClusterTitle());
                    ImageView ivCover = clusterView.findViewById(R.id.iv_cover);
                    // The cast holds because mList, the source of all cluster items, contains only
                    // MapSearchBean.
                    String coverUrl = ((MapSearchBean)cluster.getClusterItems().get(0)).getCoverUrl();
                    if (coverUrl != null) {
                        try {
                            // A fixed query string is appended to the cover URL. get() waits until
                            // the bitmap is loaded, so the cover is already set when the view is
                            // returned. A failure is only printed, and the view keeps no cover.
                            Bitmap icon = Glide.with(MyAppclication.getInstance()).load(coverUrl + "?x-oss-process=image/resize,w_105/quality,q_80").asBitmap().into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
                            ivCover.setImageBitmap(icon);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                return clusterView;
            }
        });
        mClusterOverlay.setOnClusterClickListener(new ClusterClickListener()   {
            @Override
            public void onClick(Marker marker, List<ClusterItem> clusterItems) {
                // Tapping a multi-item cluster zooms to the bounds of its items with no padding.
                // Tapping a single item does nothing here.
                if (clusterItems.size() != 1) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    for (ClusterItem item : clusterItems) {
                        builder.include(item.getClusterPosition());
                    }
                    LatLngBounds latLngBounds = builder.build();
                    aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0));
                }
            }
        });
    }

    @OnClick({R.id.tv_standard, R.id.tv_satellite, R.id.ll_search, R.id.tv_cancel_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_search:
                // The search dialog is opened with the current keyword only while a keyword is on
                // screen, otherwise with null.
                // Kept here: the search dialog holds its listener only weakly.
                mSearchResultListener = new PanoramaEarthMapSearchFragment.SearchResultListener() {
                    @Override
                    public void onResult(Tip tip) {
                        if (tip != null) {
                            tvSearchKeyword.setText(tip.getName());
                            tvSearchKeyword.setVisibility(View.VISIBLE);
                            tvCancelSearch.setVisibility(View.VISIBLE);
                            carouselTextView.setVisibility(View.GONE);
                            focusSearchPoint(tip);
                        }
                    }
                };
                // mCity may still be null here if no reverse geocode has answered yet.
                PanoramaEarthMapSearchFragment.newInstance(mCity, tvSearchKeyword.getVisibility() == View.VISIBLE ? tvSearchKeyword.getText().toString().trim() : null, mSearchResultListener)
                        .show(getActivity().getSupportFragmentManager(), "search");
                break;
            case R.id.tv_cancel_search:
                // Removes the search marker and brings back the suggestion carousel in place of
                // the keyword.
                if (mSearchPointMarker != null) {
                    mSearchPointMarker.destroy();
                }
                carouselTextView.setVisibility(View.VISIBLE);
                tvSearchKeyword.setVisibility(View.GONE);
                tvCancelSearch.setVisibility(View.GONE);
                break;
            // Restores the day or night style chosen in init. Each tab disables itself so that
            // only the other tab can be tapped.
            case R.id.tv_standard:
                tvStandard.setEnabled(false);
                tvSatellite.setEnabled(true);
                aMap.setMapType(normalMapType);
                break;
            case R.id.tv_satellite:
                tvStandard.setEnabled(true);
                tvSatellite.setEnabled(false);
                aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
                break;
            default:
                break;
        }
    }

    public boolean isInFullscreen() {
        return inFullscreen;
    }

    /**
     * Stores the flag, then shows or hides the map controls to match it.
     */
    public void setInFullscreen(boolean inFullscreen) {
        this.inFullscreen = inFullscreen;
        enableUI(isInFullscreen());
    }

    /**
     * Toggles the location button, the scale bar, the tab bar and the search bar together.
     */
    public void enableUI(boolean enable) {
        aMap.getUiSettings().setMyLocationButtonEnabled(enable);//设置默认定位按钮是否显示
        aMap.getUiSettings().setScaleControlsEnabled(enable);
        if (enable) {
            llTab.setVisibility(View.VISIBLE);
            llSearch.setVisibility(View.VISIBLE);
        } else {
            llTab.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 切换VR场景
     */
    private void switchVrScene(LatLng latLng) {
        if (distributeDataList != null && distributeDataList.size() > 0) {
            if (switchSceneDisposable != null && !switchSceneDisposable.isDisposed()) {
                switchSceneDisposable.dispose();
            }
            switchSceneDisposable = Single.create(emitter -> {
                DistributeDataBean bestSceneData = null;
                float distance = Float.MAX_VALUE;
                for (DistributeDataBean item : distributeDataList) {
                    float d = AMapUtils.calculateLineDistance(latLng, item.aMapLatLng);
                    // The null test makes sure the first item is always taken as the starting
                    // candidate.
                    if (bestSceneData == null || d < distance) {
                        bestSceneData = item;
                        distance = d;
                    }
                }
                if (distance < 100f) {//最近场景在100米内才切换
                    emitter.onSuccess(bestSceneData);
                } else {
                    emitter.onSuccess(false);
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(entity -> {
                        if (entity instanceof DistributeDataBean) {
                            DistributeDataBean bestSceneData = (DistributeDataBean)entity;
                            // Stops a repeat switch when the scene is already marked. Without it,
                            // the camera animation below would stop, run this search again and
                            // switch to the same scene again.
                            if (mCurSceneMarker != null && !mCurSceneMarker.isRemoved() && mCurSceneMarker.getPosition().equals(bestSceneData.aMapLatLng)) {
                                return;
                            }
                            // When the fragment is detached, the activity switch and the marker
                            // are skipped, but the camera still animates.
                            PanoramaEarthActivity activity = (PanoramaEarthActivity) getActivity();
                            if (activity != null) {
                                activity.switchScene(bestSceneData.getLatitude(), bestSceneData.getLongitude(), bestSceneData.getMetaSceneId(), true);
                                showCurSceneMarker(bestSceneData.aMapLatLng);
                            }
                            // 地图自动移到当前空间
                            aMap.animateCamera(CameraUpdateFactory.newLatLng(bestSceneData.aMapLatLng), 500, new AMap.CancelableCallback() {
                                @Override
                                public void onFinish() {

                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }, e -> {
                        e.printStackTrace();
                        ToastUtils.showShort(e.getMessage());
                    });
        }
    }

    @Override
    public void getHeatmapDataRet(List<LatLng> latLngList) {
    }

    @Override
    public void getDistributeDataRet(List<DistributeDataBean> distributeDataList) {
        // Replaces the list used by switchVrScene. The old scene icon overlays are removed before
        // new ones are built.
        this.distributeDataList = distributeDataList;
        if (multiPointOverlayLandscape != null) {
            multiPointOverlayLandscape.remove();
            multiPointOverlayLandscape = null;
        }
        if (multiPointOverlaySkyscape != null) {
            multiPointOverlaySkyscape.remove();
            multiPointOverlaySkyscape = null;
        }
        // A null list leaves the icons removed and switchVrScene idle.
        if (distributeDataList != null) {
            importDistributeData(distributeDataList);
        }
    }

    /**
     * Image beans are fetched without memory or disk cache and placed as ground overlays. The
     * corner arrays are read as {lng, lat}, so a southWest of {x, y} becomes LatLng(y, x).
     */
    @Override
    public void getMapOverlaysRet(List<MapOverlayBean> list) {
        if (list != null && list.size() > 0) {
            for (final MapOverlayBean bean : list) {
                // The try covers only the setup of each request. The bounds and the overlay are
                // built later, in onResourceReady, outside this block.
                try {
                    if ("image".equals(bean.getBizType())) {
                        Glide.with(this)
                                .load(bean.getUrl())
                                .asBitmap()
                                .skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                        if (resource != null) {
                                            GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions()
                                                    .positionFromBounds(new LatLngBounds(new LatLng(bean.getSouthWest()[1], bean.getSouthWest()[0]), new LatLng(bean.getNorthEast()[1], bean.getNorthEast()[0])))
                                                    .image(BitmapDescriptorFactory.fromBitmap(resource))
                                                    .visible(bean.isVisible())
                                                    .zIndex(bean.getzIndex());
                                            aMap.addGroundOverlay(groundOverlayOptions);
                                        }
                                    }
                                });
                    } else if ("video".equals(bean.getBizType())) {
                        // todo 视频
                    }
                } catch (Exception e) {
                    Log.d(getClass().getSimpleName(), "draw overlay fail, id:" + bean.getId());
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The list must not be null, because CopyOnWriteArrayList.addAll throws NullPointerException
     * on null. The clusters are recomputed from the new contents.
     */
    @Override
    public void mapSearchRet(List<MapSearchBean> list) {
        mList.clear();
        mList.addAll(list);
        mClusterOverlay.updateClusters();
    }

    /**
     * Splits scenes into Landscape (red) and Skyscape (blue) icons. Scenes of any other type get
     * no icon but still count in the heat map and in the shopping array. The shopping array is
     * keyed by metaSceneId, so a duplicate id keeps the later bean. The cast requires the fragment
     * to be attached to PanoramaEarthActivity.
     */
    private void importDistributeData(List<DistributeDataBean> list) {
        List<MultiPointItem> itemLandscapeList = new ArrayList<>();
        List<MultiPointItem> itemSkyscapeList = new ArrayList<>();
        LongSparseArray<DistributeDataBean> shoppingDatabeanLongSparseArray = new LongSparseArray<>(); // 含购物点的item数组
        for (DistributeDataBean bean : list) {
            MultiPointItem item = new MultiPointItem(bean.aMapLatLng);
            if ("Landscape".equals(bean.getSceneType())) {
                itemLandscapeList.add(item);
            } else if ("Skyscape".equals(bean.getSceneType())) {
                itemSkyscapeList.add(item);
            }
            // 过滤出包含购物点的item
            if (bean.isOpenShopping()) {
                shoppingDatabeanLongSparseArray.put(bean.getMetaSceneId(), bean);
            }
        }
        ((PanoramaEarthActivity)getActivity()).setShoppingData(shoppingDatabeanLongSparseArray);

        // Both overlays are added at once whatever the zoom. The next camera stop below 16 removes
        // them.
        multiPointOverlayOptionsLandscape = new MultiPointOverlayOptions();
        multiPointOverlayOptionsLandscape.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_multipoint_red)).anchor(0.5f, 0.5f).setMultiPointItems(itemLandscapeList);
        multiPointOverlayLandscape = aMap.addMultiPointOverlay(multiPointOverlayOptionsLandscape);

        multiPointOverlayOptionsSkyscape = new MultiPointOverlayOptions();
        multiPointOverlayOptionsSkyscape.icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_multipoint_blue)).anchor(0.5f, 0.5f).setMultiPointItems(itemSkyscapeList);
        multiPointOverlaySkyscape = aMap.addMultiPointOverlay(multiPointOverlayOptionsSkyscape);

        // distributeDataList 数据进行热点标识
        List<LatLng> latLngList = new ArrayList<>();
        for (DistributeDataBean data : list) {
            latLngList.add(data.aMapLatLng);
        }
        // Built hidden. onCameraChangeFinish shows it below zoom 16.
        TileProvider tileProvider = new HeatmapTileProvider.Builder().data(latLngList).build();
        TileOverlayOptions tileOverlayOptions = new TileOverlayOptions();
        tileOverlayOptions.tileProvider(tileProvider).visible(false);
        mTileOverlay = aMap.addTileOverlay(tileOverlayOptions);
    }

    /**
     * Takes GPS coordinates, converts them, marks the point as the current scene and moves the
     * camera there without animation.
     */
    public void moveToLocation(double latitude,double longitude) {
        if(aMap!=null){
            LatLng latLng = gpsToAMap(new LatLng(latitude,longitude));
            showCurSceneMarker(latLng);
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    /**
     * GPS坐标系转换为高德坐标系
     * @param sourceLatLng GPS坐标系的LatLng
     * @return 高德坐标系的LatLng
     */
    private LatLng gpsToAMap(LatLng sourceLatLng) {
        if (coordinateConverter == null) {
            coordinateConverter = new CoordinateConverter(getContext());
            coordinateConverter.from(CoordinateConverter.CoordType.GPS);
        }
        // 设置需要转换的坐标
        coordinateConverter.coord(sourceLatLng);
        // 执行转换操作
        return coordinateConverter.convert();
    }

    /**
     * 焦点POI
     */
    private void focusSearchPoint(Tip tip) {
        // A tip without a point does nothing, although the caller has already shown its keyword.
        if (tip.getPoint() != null) {
            LatLng latLngPoi = new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude());
            if (mSearchPointMarker != null) {
                mSearchPointMarker.destroy();
            }
            // This marker is not flat. Its info window shows the tip name as title and its address
            // as snippet, and it is opened right away.
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_red)))
                    .anchor(0.5f, 0.5f)
                    .position(latLngPoi)
                    .setFlat(false)
                    .title(tip.getName())
                    .snippet(tip.getAddress());
            mSearchPointMarker = aMap.addMarker(options);
            mSearchPointMarker.showInfoWindow();
            aMap.animateCamera(CameraUpdateFactory.newLatLng(latLngPoi));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SEARCH:
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        Tip tip = data.getParcelableExtra("data");
                        if(tip != null) {
                            tvSearchKeyword.setText(tip.getName());
                            tvSearchKeyword.setVisibility(View.VISIBLE);
                            tvCancelSearch.setVisibility(View.VISIBLE);
                            carouselTextView.setVisibility(View.GONE);
                            focusSearchPoint(tip);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // mSensorHelper is null before init and after onDestroy, hence the check.
        mapView.onResume();
        if (mSensorHelper != null) {
            mSensorHelper.registerSensorListener();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Runs in the reverse order of onResume: the sensors stop before the map pauses.
        if (mSensorHelper != null) {
            mSensorHelper.unRegisterSensorListener();
        }
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onDestroy() {
        // Markers and overlays are released and the pending scene search is disposed so no
        // callback touches the map afterwards. mapView.onDestroy runs only after all of them have
        // been removed.
        if (mSensorHelper != null) {
            mSensorHelper.releaseMarkers();
            mSensorHelper = null;
        }
        if (mLocMarker != null) {
            mLocMarker.destroy();
        }
        if (switchSceneDisposable != null) {
            switchSceneDisposable.dispose();
            switchSceneDisposable = null;
        }
        if (multiPointOverlayLandscape != null) {
            multiPointOverlayLandscape.remove();
            multiPointOverlayLandscape = null;
        }
        if (multiPointOverlaySkyscape != null) {
            multiPointOverlaySkyscape.remove();
            multiPointOverlaySkyscape = null;
        }
        if (mTileOverlay != null) {
            mTileOverlay.remove();
            mTileOverlay = null;
        }
        if (mClusterOverlay != null) {
            mClusterOverlay.onDestroy();
            mClusterOverlay = null;
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_panoramaearthmap;
    }
}
