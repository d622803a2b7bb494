// Stand-in for AMap's place data: the app's assets/amap_places.tsv.
package com.amap.api.services.core;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The places the search, tips, geocoding and location stand-ins answer from, read from
 * assets/amap_places.tsv (name, type code, address, city, district, ad code, latitude, longitude),
 * matched by name, type, city and distance.
 */
public final class Places {

    private static final String FILE = "amap_places.tsv";
    private static List<Place> places;

    private Places() {
    }

    public static final class Place {
        public final String name, typeCode, address, city, district, adCode;
        public final double latitude, longitude;

        Place(String[] f) {
            name = f[0];
            typeCode = f[1];
            address = f[2];
            city = f[3];
            district = f[4];
            adCode = f[5];
            latitude = Double.parseDouble(f[6]);
            longitude = Double.parseDouble(f[7]);
        }

        public PoiItem toPoiItem() {
            return new PoiItem(name, address, new LatLonPoint(latitude, longitude), city, district, adCode);
        }

        boolean inCity(String cityOrAdCode) {
            if (cityOrAdCode == null || cityOrAdCode.isEmpty()) return true;
            return bare(city).equals(bare(cityOrAdCode)) || adCode.equals(cityOrAdCode)
                    || (adCode.length() == 6 && (adCode.substring(0, 4) + "00").equals(cityOrAdCode));
        }

        boolean ofType(String typeCodes) {
            if (typeCodes == null || typeCodes.isEmpty()) return true;
            for (String code : typeCodes.split("\\|")) {
                String prefix = code.trim();
                while (prefix.endsWith("00")) prefix = prefix.substring(0, prefix.length() - 2);
                if (typeCode.startsWith(prefix)) return true;
            }
            return false;
        }

        boolean named(String keyword) {
            return keyword == null || keyword.isEmpty() || name.toLowerCase().contains(keyword.toLowerCase())
                    || address.toLowerCase().contains(keyword.toLowerCase());
        }

        private static String bare(String city) {
            return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
        }
    }

    /** All places; an unreadable file gives none this time and is tried again on the next call. */
    private static synchronized List<Place> all(Context context) {
        if (places != null) return places;
        List<Place> read = new ArrayList<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open(FILE), StandardCharsets.UTF_8))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] fields = line.split("\t");
                if (line.startsWith("#") || fields.length < 8) continue;
                read.add(new Place(fields));
            }
        } catch (IOException | RuntimeException e) {
            Log.w("Places", "cannot read assets/" + FILE, e);
            return Collections.emptyList();
        }
        places = Collections.unmodifiableList(read);
        return places;
    }

    /**
     * The places matching keyword (in name or address), type codes ("110000" takes the whole 11 group)
     * and city (name or ad code); within radius metres of center when one is given, nearest first,
     * else names starting with the keyword first.
     */
    public static List<Place> search(Context context, String keyword, String typeCodes, String city,
                                     LatLonPoint center, int radius) {
        List<Place> found = new ArrayList<>();
        for (Place p : all(context)) {
            if (!p.named(keyword) || !p.ofType(typeCodes) || !p.inCity(city)) continue;
            if (center != null && distance(center.getLatitude(), center.getLongitude(), p.latitude, p.longitude) > radius) continue;
            found.add(p);
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(p -> distance(center.getLatitude(), center.getLongitude(), p.latitude, p.longitude)));
        } else if (keyword != null && !keyword.isEmpty()) {
            found.sort(Comparator.comparing(p -> !p.name.startsWith(keyword)));
        }
        return found;
    }

    /** The place nearest to the point within maxMetres, or null. */
    public static Place nearest(Context context, double latitude, double longitude, double maxMetres) {
        Place best = null;
        double bestDistance = maxMetres;
        for (Place p : all(context)) {
            double d = distance(latitude, longitude, p.latitude, p.longitude);
            if (d <= bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        return best;
    }

    private static float distance(double lat1, double lon1, double lat2, double lon2) {
        float[] result = new float[1];
        Location.distanceBetween(lat1, lon1, lat2, lon2, result);
        return result[0];
    }
}
