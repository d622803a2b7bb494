/*
 * Groups map points into clusters by on-screen distance and keeps one marker per cluster on an
 * AMap. Clustering runs on a background HandlerThread through SignClusterHandler, which reads the
 * item list and writes mClusters and mAddedItems. Results go as messages to a second thread,
 * MarkerHandler, which adds, fades out or re-icons markers. A camera stop at a new zoom triggers a
 * full rebuild and any other stop triggers an incremental pass. A volatile cancel flag lets a
 * newer request abort a running pass, and onDestroy stops both threads and removes the markers.
 */
package com.lorrabex.scan.mvp2.model.entity.cluster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.LongSparseArray;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.animation.AlphaAnimation;
import com.amap.api.maps.model.animation.Animation;
import com.lorrabex.scan.R;
import com.lorrabex.scan.utils.ToolUtils;

import java.util.ArrayList;
import java.util.List;

public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {

    /**
     * 已添加的聚合元素
     * key--> clusterHashCode
     * value--> isAdded
     */
    private LongSparseArray<Boolean> mAddedItems;
    /**
     * Meters per screen pixel at the current zoom, read from the map and refreshed only when the
     * zoom changes.
     */
    private float mPXInMeters;
    /**
     * Merge radius in meters: clusterSize pixels times meters per pixel, so 50 px at 2 m/px gives
     * 100 m.
     */
    private double mClusterDistance;
    private AMap mAMap;
    /**
     * Items to cluster; the list passed in is stored by reference and iterated on the calculation
     * thread.
     */
    private List<? extends ClusterItem> mClusterItems;
    /**
     * Clusters from the latest full pass plus any added since; it is written only on the
     * calculation thread.
     */
    private List<Cluster> mClusters;
    private int mClusterSize;
    private ClusterRender mClusterRender;
    /**
     * Markers currently shown; the marker thread adds and removes them, and onDestroy clears them.
     */
    private List<Marker> mAddMarkers = new ArrayList<Marker>();
    private Handler mMarkerHandler;
    /**
     * Zoom at the last camera stop; onCameraChangeFinish compares against it to choose a full or
     * an incremental pass.
     */
    private float mCurZoom;

    private ClusterClickListener mClusterClickListener;
    private Context mContext;
    /**
     * Two worker threads, one that posts marker changes and one that computes clusters;
     * initThreadHandler starts both and onDestroy quits them.
     */
    private final HandlerThread mMarkerHandlerThread = new HandlerThread("addMarker");
    private final HandlerThread mSignClusterThread = new HandlerThread("calculateCluster");
    private Handler mSignClusterHandler;

    /**
     * Set to true to stop a running clustering loop at its next item; each pass resets it to false
     * when it starts.
     */
    private volatile boolean mIsCanceled = false;
    private volatile boolean mIsDestroyed = false;
    /**
     * Top padding of 6 dp in pixels, which pushes a single item's title down inside its icon.
     */
    private int mTextPaddingTop;

    /**
     * Icon cache of at most 200 entries: a single-item icon is stored under its item's cluster
     * hash code, a multi-item icon under the item count.
     */
    private final LruCache<Long, BitmapDescriptor> mLruCache =
        new LruCache<Long, BitmapDescriptor>(200) {
            protected void entryRemoved(boolean evicted, Integer key,
                                        BitmapDescriptor oldValue, BitmapDescriptor newValue) {
                recycleBitmap(oldValue.getBitmap());
            }
        };

    /**
     * 构造函数
     *
     * @param amap
     * @param clusterSize 聚合范围的大小（指点像素单位距离内的点会聚合到一个点显示）
     * @param context
     */
    public ClusterOverlay(AMap amap, int clusterSize, Context context) {
        this(amap, null, clusterSize, context);
    }


    /**
     * 构造函数,批量添加聚合元素时,调用此构造函数
     *
     * @param amap
     * @param clusterItems 聚合元素最后存储的List
     * @param clusterSize  聚合范围的大小
     */
    public ClusterOverlay(AMap amap, List<? extends ClusterItem> clusterItems,
                          int clusterSize, Context context) {
        if (clusterItems != null) {
            mClusterItems = clusterItems;
        } else {
            mClusterItems = new ArrayList<ClusterItem>();
        }
        mContext = context;
        mTextPaddingTop = ToolUtils.dp2px(mContext, 6);
        mClusters = new ArrayList<Cluster>();
        mAMap = amap;
        mAddedItems = new LongSparseArray<Boolean>();
        mClusterSize = clusterSize;
        // Derives the merge radius from the current map scale before the first pass.
        mPXInMeters = mAMap.getScalePerPixel();
        mClusterDistance = mPXInMeters * mClusterSize;
        mAMap.addOnCameraChangeListener(this);
        mAMap.addOnMarkerClickListener(this);
        // The handlers must exist before reassignClusters posts to the calculation handler below.
        initThreadHandler();
        mCurZoom = mAMap.getCameraPosition().zoom;
        // Queues the first full pass on the calculation thread instead of clustering inline.
        reassignClusters();
    }

    /**
     * 如果设备版本在10以前就回收bitmap
     * @param bitmap
     */
    private void recycleBitmap(Bitmap bitmap) {
        if (bitmap == null) return;
        // Recycles explicitly only on API level 10 and lower; otherwise the bitmap is left
        // untouched.
        if (Build.VERSION.SDK_INT <= 10) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        mClusterClickListener = clusterClickListener;
    }

    /**
     * Clusters one new item on the calculation thread; the item is not appended to mClusterItems
     * here.
     */
    public void addClusterItem(ClusterItem clusterItem) {
        Message message = Message.obtain();
        message.what = SignClusterHandler.CALCULATE_SINGLE_CLUSTER;
        message.obj = clusterItem;
        mSignClusterHandler.sendMessage(message);
    }


    /**
     * Public full rebuild: cancels a running pass, drops any queued full pass and queues one fresh
     * pass, so repeated calls collapse into one.
     */
    public void updateClusters() {
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
    }

    /**
     * 设置聚合元素的渲染样式
     *
     * @param clusterRender
     */
    public void setClusterRenderer(ClusterRender clusterRender) {
        mClusterRender = clusterRender;
    }

    public void onDestroy() {
        // The flags are set first, so loops already running stop at their next check before the
        // queues are cleared and the threads quit.
        mIsCanceled = true;
        mIsDestroyed = true;

        mSignClusterHandler.removeCallbacksAndMessages(null);
        mMarkerHandler.removeCallbacksAndMessages(null);
        mSignClusterThread.quit();
        mMarkerHandlerThread.quit();

        for (Marker marker : mAddMarkers) {
            marker.remove();
        }
        mAddMarkers.clear();
        mLruCache.evictAll();
    }


    private void initThreadHandler() {
        mMarkerHandlerThread.start();
        mSignClusterThread.start();

        // Each handler is bound to its thread's looper, so its handleMessage runs on that thread.
        mMarkerHandler = new MarkerHandler(mMarkerHandlerThread.getLooper());
        mSignClusterHandler = new SignClusterHandler(mSignClusterThread.getLooper());
    }


    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // A zoom change alters meters per pixel, so the radius is recomputed and all clusters are
        // rebuilt; a pure pan keeps the clusters and only adds newly visible items.
        if (cameraPosition.zoom != mCurZoom) {
            mPXInMeters = mAMap.getScalePerPixel();
            mClusterDistance = mPXInMeters * mClusterSize;
            reassignClusters();
        } else {
            IncreaseClusters();
        }
        mCurZoom = cameraPosition.zoom;
    }

    /**
     * 点击事件
     *
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        // With no listener set, every marker tap is consumed, including taps on markers this
        // overlay did not create.
        if (mClusterClickListener == null) {
            return true;
        }
        // Cluster markers carry their Cluster as the marker object; other markers yield null and
        // return false so the map handles them.
        Cluster cluster = (Cluster)marker.getObject();
        if (cluster != null) {
            mClusterClickListener.onClick(marker,
                cluster.getClusterItems());
            return true;
        }
        return false;
    }

    /**
     * 添加到图上
     */
    private void addClusterToMap(List<Cluster> clusters) {
        ArrayList<Marker> removeMarkers = new ArrayList<Marker>(mAddMarkers);
        // One 200 ms fade-out is shared by every old marker, and each marker removes itself from
        // the map when its fade ends.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);

        alphaAnimation.setDuration(200);
        for (Marker marker : removeMarkers) {
            if (mIsDestroyed) {
                break;
            }
            marker.setAnimation(alphaAnimation);
            marker.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    marker.remove();
                }
            });
            marker.startAnimation();
            // Dropped from tracking at once, although the marker stays visible until its animation
            // ends.
            mAddMarkers.remove(marker);
        }

        for (Cluster cluster : clusters) {
            if (mIsDestroyed) {
                break;
            }
            addSingleClusterToMap(cluster);
        }
    }

    /**
     * 添加单个
     *
     * @param cluster
     */
    private void addSingleClusterToMap(Cluster cluster) {
        //option--> location + icon
        LatLng latlng = cluster.getCenterLatLng();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f)
            .icon(getBitmapDes(cluster)).position(latlng);
        Marker marker = mAMap.addMarker(markerOptions);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(200);
        marker.setAnimation(alphaAnimation);
        // The attached cluster lets onMarkerClick recover its items, and the stored marker lets
        // updateCluster change its icon later.
        marker.setObject(cluster);
        marker.startAnimation();
        cluster.setMarker(marker);

        mAddMarkers.add(marker);
    }

    /**
     * 对marker进行聚合
     */
    private void calculateClusters() {
        // Rebuilds from scratch using only items inside the visible bounds; off-screen items get
        // no cluster and no added flag.
        mIsCanceled = false;
        mClusters.clear();
        mAddedItems.clear();
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem item : mClusterItems) {
            // A newer request has arrived, so the pass restarts instead of finishing with stale
            // data.
            if (mIsCanceled) {
                restartCancelledClusters();
                return;
            }

            LatLng coordinate = item.getClusterPosition();
            if (visibleBounds.contains(coordinate)) {
                // Greedy grouping: an item joins the first cluster within range or starts a new
                // one at its own coordinate, so the result depends on list order.
                Cluster cluster = getCluster(coordinate, mClusters);
                if (cluster == null) {
                    cluster = new Cluster(coordinate);
                    mClusters.add(cluster);
                }
                cluster.addClusterItem(item);

                mAddedItems.put(item.getClusterHashCode(), true);
            }
        }

        // Sends a copy of the list, so the marker thread does not see later changes to mClusters.
        List<Cluster> clusterList = new ArrayList<Cluster>(mClusters);
        Message message = Message.obtain();
        message.what = MarkerHandler.ADD_CLUSTER_LIST;
        message.obj = clusterList;
        // Checked again because a request may arrive after the loop ends; a stale list is then not
        // posted.
        if (mIsCanceled) {
            restartCancelledClusters();
            return;
        }
        mMarkerHandler.sendMessage(message);
    }

    private void reassignClusters() {
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER);
    }


    private void restartCancelledClusters() {
        // Posts a full pass at the front of the queue, unless the overlay is destroyed or a full
        // pass is already queued.
        if (!mIsDestroyed && !mSignClusterHandler.hasMessages(SignClusterHandler.CALCULATE_CLUSTER)) {
            mSignClusterHandler.sendMessageAtFrontOfQueue(
                mSignClusterHandler.obtainMessage(SignClusterHandler.CALCULATE_CLUSTER));
        }
    }

    private void IncreaseClusters() {
        mIsCanceled = true;
        mSignClusterHandler.removeMessages(SignClusterHandler.CALCULATE_CLUSTER_INCREMENTALLY);
        mSignClusterHandler.sendEmptyMessage(SignClusterHandler.CALCULATE_CLUSTER_INCREMENTALLY);
    }

    /**
     * 聚合增量计算，存在的聚合点不再重新生成
     */
    private void calculateClusterIncrementally() {
        // Keeps existing clusters and markers and places only visible items not yet flagged in
        // mAddedItems; when cancelled, it returns without restarting.
        mIsCanceled = false;
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        for (ClusterItem item : mClusterItems) {
            if (mIsCanceled) {
                return;
            }
            LatLng coordinate = item.getClusterPosition();
            if (visibleBounds.contains(coordinate)
                && !mAddedItems.get(item.getClusterHashCode(), false)) {
                Cluster cluster = getCluster(coordinate, mClusters);
                // An item that joins an existing cluster only re-icons that cluster's marker; a
                // new cluster gets its own marker.
                if (cluster != null) {
                    cluster.addClusterItem(item);
                    Message message = Message.obtain();
                    message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
                    message.obj = cluster;

                    // Replaces any pending update with this one after 5 ms, so a burst of joins
                    // ends in a single icon refresh.
                    mMarkerHandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER);
                    mMarkerHandler.sendMessageDelayed(message, 5);
                } else {
                    cluster = new Cluster(coordinate);
                    mClusters.add(cluster);
                    cluster.addClusterItem(item);
                    Message message = Message.obtain();
                    message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
                    message.obj = cluster;
                    mMarkerHandler.sendMessage(message);
                }
                mAddedItems.put(item.getClusterHashCode(), true);
            }
        }
    }

    private void calculateSingleCluster(ClusterItem item) {
        // Places one item without a full pass; items outside the visible region are ignored.
        LatLngBounds visibleBounds = mAMap.getProjection().getVisibleRegion().latLngBounds;
        LatLng coordinate = item.getClusterPosition();
        if (!visibleBounds.contains(coordinate)) {
            return;
        }
        Cluster cluster = getCluster(coordinate, mClusters); //获取该点所在的聚合点
        if (cluster != null) {
            cluster.addClusterItem(item);
            Message message = Message.obtain();

            message.what = MarkerHandler.UPDATE_SINGLE_CLUSTER;
            message.obj = cluster;

            mMarkerHandler.removeMessages(MarkerHandler.UPDATE_SINGLE_CLUSTER);
            mMarkerHandler.sendMessageDelayed(message, 5);
        } else {
            cluster = new Cluster(coordinate);
            mClusters.add(cluster);
            cluster.addClusterItem(item);
            Message message = Message.obtain();
            message.what = MarkerHandler.ADD_SINGLE_CLUSTER;
            message.obj = cluster;

            mMarkerHandler.sendMessage(message);
        }

    }

    /**
     * 根据一个点获取是否可以依附的聚合点，不能则返回null
     *
     * @param clusterItem 聚合元素
     * @param clusters    聚合点
     * @return 聚合点
     */
    private Cluster getCluster(LatLng clusterItem, List<Cluster> clusters) {
        // Scans the clusters in order and returns the first whose center lies within
        // mClusterDistance meters.
        for (Cluster cluster : clusters) {
            LatLng clusterCenterPoint = cluster.getCenterLatLng();
            double distance = AMapUtils.calculateLineDistance(clusterItem, clusterCenterPoint);
            CameraPosition position = mAMap.getCameraPosition();
            // At zoom 18 or above nothing merges, so each visible item gets its own cluster.
            if (distance < mClusterDistance && position.zoom < 18) {
                return cluster;
            }
        }
        return null;
    }

    /**
     * 获取每个聚合点的绘制样式
     */
    private BitmapDescriptor getBitmapDes(Cluster cluster) {
        // The cache key depends on size: one item uses its hash code because the icon shows its
        // title, and several items use the count because the icon shows only the number.
        long num = cluster.getClusterCount();
        BitmapDescriptor bitmapDescriptor = null;
        if (num == 1) {
            //如果是单点，就显示里边的具体信息
            bitmapDescriptor = mLruCache.get(cluster.getClusterItems().get(0).getClusterHashCode());
        } else {
            bitmapDescriptor = mLruCache.get(num);
        }
        if (bitmapDescriptor == null) {
            View view = null;
            // A custom renderer's view is used first; when none is set or it returns null, a white
            // 12 sp TextView on a cluster or item background is built.
            if (mClusterRender != null && (view = mClusterRender.getRenderedView(mContext, cluster))
                != null) {
            } else {
                TextView textView = new TextView(mContext);
                view = textView;
                if (num > 1) {
                    textView.setText(String.valueOf(num));
                    textView.setGravity(Gravity.CENTER);
                    textView.setBackgroundResource(R.mipmap.icon_cluster);
                } else if (num == 1) {
                    textView.setText(cluster.getClusterItems().get(0).getClusterTitle());
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setPadding(0, mTextPaddingTop, 0, 0);
                    textView.setBackgroundResource(R.mipmap.icon_cluster_item);
                }
                textView.setTextColor(Color.WHITE);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
            // The view becomes a bitmap descriptor once, and later clusters with the same key
            // reuse it from the cache.
            bitmapDescriptor = BitmapDescriptorFactory.fromView(view);
            if (num == 1) {
                mLruCache.put(cluster.getClusterItems().get(0).getClusterHashCode(),
                    bitmapDescriptor);
            } else {
                mLruCache.put(num, bitmapDescriptor);
            }
        }
        return bitmapDescriptor;
    }


    /**
     * Refreshes the icon after the item count changes; it does nothing if the cluster has no
     * marker yet.
     */
    private void updateCluster(Cluster cluster) {
        Marker marker = cluster.getMarker();
        if (marker != null) {
            marker.setIcon(getBitmapDes(cluster));
        }
    }

    //动画的监听器
    class MyAnimationListener implements Animation.AnimationListener {

        private List<Marker> mRemoveMarkers;

        MyAnimationListener(List<Marker> removeMarkers) {
            mRemoveMarkers = removeMarkers;
        }

        @Override
        public void onAnimationStart() {
        }

        @Override
        public void onAnimationEnd() {
            for (Marker marker : mRemoveMarkers) {
                marker.remove();
            }
            mRemoveMarkers.clear();
        }
    }

    /**
     * marker操作
     * ADD_CLUSTER_LIST   添加图标
     * ADD_SINGLE_CLUSTER 添加单个图标
     * UPDATE_SINGLE_CLUSTER   更新图标
     */
    class MarkerHandler extends Handler {

        /**
         * Message codes for the marker thread; the values overlap SignClusterHandler's, but each
         * handler reads only its own queue.
         */
        static final int ADD_CLUSTER_LIST = 0;
        static final int ADD_SINGLE_CLUSTER = 1;
        static final int UPDATE_SINGLE_CLUSTER = 2;

        MarkerHandler(Looper looper) {
            super(looper);
        }

        public void handleMessage(Message message) {
            switch (message.what) {
                case ADD_CLUSTER_LIST:
                    List<Cluster> clusterList = (List<Cluster>)message.obj;
                    addClusterToMap(clusterList);
                    break;
                case ADD_SINGLE_CLUSTER:
                    Cluster cluster = (Cluster)message.obj;
                    addSingleClusterToMap(cluster);
                    break;
                case UPDATE_SINGLE_CLUSTER:
                    cluster = (Cluster)message.obj;
                    updateCluster(cluster);
                    break;
                default:
                    break;
            }
        }
    }

    class SignClusterHandler extends Handler {

        /**
         * Message codes for the calculation thread; its single looper runs the three passes one at
         * a time, never together.
         */
        static final int CALCULATE_CLUSTER = 0;
        static final int CALCULATE_SINGLE_CLUSTER = 1;
        static final int CALCULATE_CLUSTER_INCREMENTALLY = 2;

        SignClusterHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case CALCULATE_CLUSTER:
                    calculateClusters();
                    break;
                case CALCULATE_CLUSTER_INCREMENTALLY:
                    calculateClusterIncrementally();
                    break;
                case CALCULATE_SINGLE_CLUSTER:
                    calculateSingleCluster((ClusterItem)message.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
