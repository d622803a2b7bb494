/*
 * Holds one string named file, assigned by the constructor.
 */
package com.lorrabex.scan.event;

public class ImgFileEvent {
    public String file;
    public ImgFileEvent(String file) {
        this.file = file;
    }
}
