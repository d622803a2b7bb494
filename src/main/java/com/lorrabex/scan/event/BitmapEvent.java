/*
 * Holds one Bitmap reference in a public field; the constructor stores it without copying.
 */
package com.lorrabex.scan.event;

import android.graphics.Bitmap;

public class BitmapEvent {
    public Bitmap bitmap;

    public BitmapEvent(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
