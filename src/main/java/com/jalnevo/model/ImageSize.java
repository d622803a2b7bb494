/*
 * Two still-image resolutions, named width by height in pixels.
 */
package com.jalnevo.model;

/**
 * 图片分辨率大小
 */
public enum ImageSize {
    IMAGE_SIZE_2048x1024,
    IMAGE_SIZE_5376x2688
}
