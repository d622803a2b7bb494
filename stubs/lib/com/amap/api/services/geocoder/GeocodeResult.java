// Stand-in for AMap search's GeocodeResult: an address-to-position answer (the app asks for none).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
