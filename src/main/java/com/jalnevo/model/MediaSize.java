/*
 * Two still-image and two video resolutions, named width by height in pixels.
 */
package com.jalnevo.model;

/**
 * 图片和视频分辨率大小
 */
public enum MediaSize {
    IMAGE_SIZE_6720x3360,
    IMAGE_SIZE_5376x2688,
    VIDEO_SIZE_3840x1920,
    VIDEO_SIZE_1920x960
}
