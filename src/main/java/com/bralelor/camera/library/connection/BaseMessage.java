/*
 * Base for requests that carry either a byte payload or an input stream, plus a lazily generated
 * key naming the request; ResponseProcessor matches a response's requestId against this key to
 * find the request's callback.
 */
package com.bralelor.camera.library.connection;

import android.text.TextUtils;

import java.io.InputStream;

public abstract class BaseMessage implements Protocol.Request {

    private byte[] data;
    private InputStream stream;
    private String uniqueKey;

    protected void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return this.data;
    }

    /**
     * Builds the key once from the current milliseconds, an underscore and an int from 0 to 999,
     * giving a form like "<millis>_417", then reuses it on later calls.
     */
    public String getUniqueKey() {
        if (TextUtils.isEmpty(this.uniqueKey)) {
            this.uniqueKey = String.valueOf(System.currentTimeMillis()) + "_" + String.valueOf((int) (Math.random() * 1000.0d));
        }
        return this.uniqueKey;
    }

    public InputStream getStream() {
        return this.stream;
    }

    protected void setStream(InputStream stream) {
        this.stream = stream;
    }

    /**
     * getUniqueKey never returns empty, so only an empty name forces false; when names or keys
     * differ the result falls back to Object identity.
     */
    public boolean equals(Object object) {
        if (object instanceof BaseMessage) {
            BaseMessage message = (BaseMessage) object;
            if (TextUtils.isEmpty(getUniqueKey()) || TextUtils.isEmpty(message.getUniqueKey()) || TextUtils.isEmpty(getName()) || TextUtils.isEmpty(message.getName())) {
                return false;
            }
            if (getUniqueKey().equals(message.getUniqueKey()) && getName().equals(message.getName())) {
                return true;
            }
        }
        return super.equals(object);
    }
}
