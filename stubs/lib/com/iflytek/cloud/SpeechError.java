// Stand-in for iFlytek MSC's SpeechError: why a synthesis failed.
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
    }

    public String getPlainDescription(boolean withCode) {
        return withCode ? getMessage() + " (error " + errorCode + ")" : getMessage();
    }
}
