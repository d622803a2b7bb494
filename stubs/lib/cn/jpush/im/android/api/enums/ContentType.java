// Stand-in for JMessage's ContentType: the kinds of message content.
package cn.jpush.im.android.api.enums;

/**
 * JMessage has more kinds than text.
 */
public enum ContentType {
    text
}
