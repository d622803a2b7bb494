/*
 * Creates a StringBuilder that already holds the given starting text.
 */
package com.bralelor.camera.library.common;

public class StringBuilders {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }
}
