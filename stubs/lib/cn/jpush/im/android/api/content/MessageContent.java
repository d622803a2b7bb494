// Stand-in for JMessage's MessageContent: a message's content with its number extras.
package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageContent {

    private final Map<String, Number> numberExtras = new HashMap<>();

    public abstract ContentType getContentType();

    public void setNumberValue(String key, Number value) {
        numberExtras.put(key, value);
    }

    public Number getNumberExtra(String key) {
        return numberExtras.get(key);
    }
}
