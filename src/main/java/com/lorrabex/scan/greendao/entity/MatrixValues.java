/*
 * Holds six matrix components as strings, one per scale, skew and translation slot on the x and y
 * axes, and prints them all in toString.
 */
package com.lorrabex.scan.greendao.entity;

public class MatrixValues {
    /**
     * Values are stored as text and are never parsed or checked here.
     */
    public String MSCALE_X;
    public String MSKEW_X;
    public String MTRANS_X;
    public String MSKEW_Y;
    public String MSCALE_Y;
    public String MTRANS_Y;

    @Override
    public String toString() {
        return "MatrixValues{" +
                "MSCALE_X=" + MSCALE_X +
                ", MSKEW_X=" + MSKEW_X +
                ", MTRANS_X=" + MTRANS_X +
                ", MSKEW_Y=" + MSKEW_Y +
                ", MSCALE_Y=" + MSCALE_Y +
                ", MTRANS_Y=" + MTRANS_Y +
                '}';
    }
}
