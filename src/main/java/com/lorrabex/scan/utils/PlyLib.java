/*
 * Loads the native ply-lib library when the class initializes and exposes its readPly entry point.
 */
package com.lorrabex.scan.utils;

public class PlyLib {

    static {
        System.loadLibrary("ply-lib");
    }

    public static native float[] readPly(String args,
                                         float[] vertex,
                                         float[] normal,
                                         int[] num);
}
