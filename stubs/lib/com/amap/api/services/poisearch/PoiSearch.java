// Stand-in for AMap search's PoiSearch, answering from the places file.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Pages of places from the places file (Places), reported on the main thread with CODE_AMAP_SUCCESS.
 */
public class PoiSearch {

    private final Context context;
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.context = context;
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /** Page pageNum (from 1) of pageSize places; when the city has none, the cities that have some. */
    public void searchPOIAsyn() {
        List<Places.Place> found = Places.search(context, query.keyword, query.category, query.city,
                bound != null ? bound.center : null, bound != null ? bound.radius : 0);
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        for (int i = from; i < found.size() && i < from + query.pageSize; i++) page.add(found.get(i).toPoiItem());
        Set<String> cities = new LinkedHashSet<>();
        if (found.isEmpty() && !query.city.isEmpty()) {
            for (Places.Place p : Places.search(context, query.keyword, query.category, "", null, 0)) cities.add(p.city);
        }
        // The suggested cities are plain city names here, whereas AMap's PoiResult gives
        // SuggestionCity objects.
        PoiResult result = new PoiResult(page, new ArrayList<>(cities));
        OnPoiSearchListener l = listener;
        // Every search reports CODE_AMAP_SUCCESS here, even when nothing matches, whereas the AMap
        // service reports an error code when a request fails.
        if (l != null) new Handler(Looper.getMainLooper()).post(() -> l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {

        private final String keyword;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String keyword, String category, String city) {
            this.keyword = keyword == null ? "" : keyword;
            this.category = category == null ? "" : category;
            this.city = city == null ? "" : city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {

        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }
}
