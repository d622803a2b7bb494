package com.jalnevo.model;

/**
 * 拍摄模式
 */
public enum MediaType {
    IMAGE_TYPE_JPEG,//jpeg单一
    /**
     * RAW_PLUS yields two files per shot, a JPEG and a DNG.
     */
    IMAGE_TYPE_RAW_PLUS,//2张图片一张为jpeg一张为DNG
    VIDEO_TYPE_MP4//mp4视频
}
