/*
 * Source-retained annotation that holds the two scene type strings, Skyscape and Landscape, as
 * constants.
 */
package com.lorrabex.scan.mvp.model.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <pre>
 *     desc   : 列车推送 场景类型
 * </pre>
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneType {
    String SKYSCAPE = "Skyscape";
    String LANDSCAPE = "Landscape";
}
