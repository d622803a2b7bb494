// Stand-in for AMap's Marker.
package com.amap.api.maps.model;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.animation.Animation;

/**
 * A point on the map with its icon, title, rotation and attached object; an animation's start and end
 * are reported together on the main thread.
 */
public final class Marker {

    private volatile LatLng position;
    private volatile String title;
    private final String snippet;
    private volatile BitmapDescriptor icon;
    private final float anchorU, anchorV;
    private final boolean flat;
    private volatile float rotateAngle;
    private volatile Object object;
    private volatile boolean removed;
    private volatile boolean infoWindowShown;
    private volatile Animation animation;
    private volatile Animation.AnimationListener animationListener;

    public Marker(MarkerOptions options) {
        position = options.position;
        title = options.title;
        snippet = options.snippet;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        flat = options.flat;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public Object getObject() {
        return object;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    /**
     * Only flags the marker as removed. In AMap it also leaves the map; here nothing is drawn.
     */
    public void remove() {
        removed = true;
        infoWindowShown = false;
    }

    public void destroy() {
        remove();
        object = null;
    }

    public boolean isRemoved() {
        return removed;
    }

    public void setAnimation(Animation animation) {
        this.animation = animation;
    }

    public void setAnimationListener(Animation.AnimationListener listener) {
        this.animationListener = listener;
    }

    /** Nothing is drawn, so an animation ends as soon as it starts; both are reported on the main thread. */
    public void startAnimation() {
        Animation.AnimationListener l = animationListener;
        if (animation == null || l == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onAnimationStart();
            l.onAnimationEnd();
        });
    }
}
