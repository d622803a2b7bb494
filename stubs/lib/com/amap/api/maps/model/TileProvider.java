// Stand-in for AMap's TileProvider: a source of map tiles (the stand-in map draws none).
package com.amap.api.maps.model;

/**
 * Declares no getTile, getTileWidth or getTileHeight, unlike AMap's TileProvider.
 */
public interface TileProvider {
}
