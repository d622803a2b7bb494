/*
 * Scene record with a source url, shooting time, scene type, map position, height and logo url,
 * all as public fields.
 */
package com.lorrabex.scan.mvp.model.entity;

public class MetaSceneBean {
    public Long id;
    public String originalUrl;
    public String shootingTime;
    public String sceneType;//（Landscape或Skyscape）
    public double longitude;
    public double latitude;
    public double height;
    public String logoUrl;
}
