/*
 * Turns a type 6 frame's payload into a request id, message name, file name, camera path and file
 * bytes. handleType6Payload reads the 4-byte length, decodes that many bytes as a UTF-8 JSON
 * header and takes the rest as the file. JSON payloads are ignored.
 */
package com.bralelor.camera.library.connection;

import android.util.Log;

import com.bralelor.camera.library.protocol.CameraUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.ByteBuffer;

/**
 * A type 6 frame: a file sent by the camera (a photo or the calibration table). Its payload is
 * a 4-byte big-endian header length, a JSON header with requestId, messageName, fileName and path
 * (the photo's folder on the camera), then the file bytes.
 */
public class FileResponse extends BaseResponse {

    /**
     * These three stay null unless the header parses.
     */
    public String fileName;
    public String path;
    public byte[] data;

    public FileResponse(byte[] rawData) {
        super(rawData);
    }

    @Override
    void parseJsonPayload(byte[] jsonByteArray) {
        // no-op
    }

    /**
     * A bad header leaves id and name null, so the frame goes to the default callback.
     */
    @Override
    void handleType6Payload(byte[] byteArray) {
        if (byteArray == null || byteArray.length < 4) {
            return;
        }
        // ByteBuffer reads big-endian by default; e.g. bytes 00 00 00 20 give a 32-byte header.
        int headerLength = ByteBuffer.wrap(byteArray, 0, 4).getInt();
        // Keeps 4 + headerLength inside the array, so the file length computed below is never
        // negative.
        if (headerLength < 0 || headerLength > byteArray.length - 4) {
            Log.e("HZFileResponse", "Invalid file header.");
            return;
        }
        JSONObject header;
        try {
            header = new JSONObject(CameraUtils.toUtf8String(CameraUtils.copyRange(byteArray, 4, headerLength)));
        } catch (JSONException | NullPointerException e) {
            Log.e("HZFileResponse", "Parse file header failed.");
            return;
        }
        // Once the header parses, missing keys become empty strings rather than null.
        setRequestId(header.optString("requestId", ""));
        setMessageName(header.optString("messageName", ""));
        this.fileName = header.optString("fileName", "");
        this.path = header.optString("path", "");
        this.data = CameraUtils.copyRange(byteArray, 4 + headerLength, byteArray.length - 4 - headerLength);
    }
}
