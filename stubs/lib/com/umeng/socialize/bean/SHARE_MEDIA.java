// Stand-in for Umeng share's SHARE_MEDIA: the platforms the app shares to.
package com.umeng.socialize.bean;

/**
 * Only two platforms; the real enum has many more.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
