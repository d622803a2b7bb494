// Stand-in for okgo 3.x's Progress: what a download listener is told (task tag, url, fraction done 0..1).
package com.lzy.okgo.model;

/**
 * Only tag, url and fraction exist here; okgo's Progress also carries sizes, speed, status and
 * file path.
 */
public class Progress {

    public String tag;
    public String url;
    public float fraction;
}
