// Stand-in for AMap's marker Animation: how long it runs and who hears its start and end.
package com.amap.api.maps.model.animation;

public abstract class Animation {

    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public interface AnimationListener {

        void onAnimationStart();

        void onAnimationEnd();
    }
}
