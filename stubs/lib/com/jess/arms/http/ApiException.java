// Stand-in for the MVPArms framework's ApiException (com.jess.arms), written from this app's callers.
package com.jess.arms.http;

/** A response whose code reports failure; the message is the server's text. */
public class ApiException extends RuntimeException {

    public ApiException(int code, String msg) {
        super(msg);
    }
}
