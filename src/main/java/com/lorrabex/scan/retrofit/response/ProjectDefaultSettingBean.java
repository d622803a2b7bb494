/*
 * Carries five independent boolean switches, each read and written through a plain getter and
 * setter with no checks and no state derived between them.
 */
package com.lorrabex.scan.retrofit.response;

public class ProjectDefaultSettingBean {

    /**
     * Every flag is a primitive boolean, so a new instance has all five off until a setter runs or
     * the fields are filled in from outside.
     */
    private boolean autoMoveEnabled;
    private boolean autoRotateEnabled;
    private boolean gyEnabled;
    private boolean thumbEnabled;
    private boolean moved;

    public boolean isAutoMoveEnabled() {
        return autoMoveEnabled;
    }

    public void setAutoMoveEnabled(boolean autoMoveEnabled) {
        this.autoMoveEnabled = autoMoveEnabled;
    }

    public boolean isAutoRotateEnabled() {
        return autoRotateEnabled;
    }

    public void setAutoRotateEnabled(boolean autoRotateEnabled) {
        this.autoRotateEnabled = autoRotateEnabled;
    }

    public boolean isGyEnabled() {
        return gyEnabled;
    }

    public void setGyEnabled(boolean gyEnabled) {
        this.gyEnabled = gyEnabled;
    }

    public boolean isThumbEnabled() {
        return thumbEnabled;
    }

    public void setThumbEnabled(boolean thumbEnabled) {
        this.thumbEnabled = thumbEnabled;
    }

    public boolean isMoved() {
        return moved;
    }

    public void setMoved(boolean moved) {
        this.moved = moved;
    }
}
