// Stand-in for AMap search's Inputtips, answering from the places file.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Up to ten places from the places file (Places) whose name or address holds the typed text, reported
 * on the main thread with CODE_AMAP_SUCCESS.
 */
public class Inputtips {

    private static final int MAX_TIPS = 10;

    private final Context context;
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context;
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /** Places of the query's city first; with the city limit set, only those. */
    public void requestInputtipsAsyn() {
        // Searched on the calling thread, unlike AMap's background search; only the answer is
        // posted.
        List<Places.Place> found = new ArrayList<>(Places.search(context, query.keyword, "", query.city, null, 0));
        if (!query.cityLimit) {
            for (Places.Place p : Places.search(context, query.keyword, "", "", null, 0)) {
                if (!found.contains(p)) found.add(p);
            }
        }
        List<Tip> tips = new ArrayList<>();
        for (Places.Place p : found.subList(0, Math.min(MAX_TIPS, found.size()))) {
            tips.add(new Tip(p.name, p.address, new LatLonPoint(p.latitude, p.longitude), p.typeCode, p.adCode));
        }
        InputtipsListener l = listener;
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onGetInputtips(tips, AMapException.CODE_AMAP_SUCCESS));
    }

    public interface InputtipsListener {

        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
