// Stand-in for AMap search's PoiResult: one page of places, and the cities where the keyword would match.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

public class PoiResult {

    private final ArrayList<PoiItem> pois;
    private final List<String> suggestionCities;

    PoiResult(ArrayList<PoiItem> pois, List<String> suggestionCities) {
        this.pois = pois;
        this.suggestionCities = suggestionCities;
    }

    public ArrayList<PoiItem> getPois() {
        return pois;
    }

    public List<String> getSearchSuggestionCitys() {
        return suggestionCities;
    }
}
