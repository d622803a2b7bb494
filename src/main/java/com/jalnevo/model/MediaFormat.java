/*
 * Pairs a capture mode with a resolution; both fields are public and mutable.
 */
package com.jalnevo.model;

/**
 * 媒体信息
 */
public class MediaFormat {
    public MediaType type;
    public MediaSize size;

    public MediaFormat(MediaType type, MediaSize size) {
        this.type = type;
        this.size = size;
    }
}
