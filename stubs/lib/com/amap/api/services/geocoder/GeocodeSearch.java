// Stand-in for AMap search's GeocodeSearch, answering from the places file.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.Places;

/**
 * The city at a position is that of the nearest place of the places file (Places) within 50 km,
 * reported on the main thread with CODE_AMAP_SUCCESS.
 */
public class GeocodeSearch {

    public static final String AMAP = "autonavi";
    private static final double CITY_REACH_METRES = 50_000;

    private final Context context;
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        // Searched on the calling thread, unlike AMap's background search; only the answer is
        // posted.
        Places.Place place = Places.nearest(context, query.point.getLatitude(), query.point.getLongitude(), CITY_REACH_METRES);
        RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(place != null ? place.city : null));
        OnGeocodeSearchListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onRegeocodeSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
