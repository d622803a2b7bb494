/*
 * Response whose payload is a JSON object; parsing copies requestId and messageName out of it so
 * ResponseProcessor can route the response to its request.
 */
package com.bralelor.camera.library.connection;

import android.util.Log;

import com.bralelor.camera.library.protocol.CameraUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends BaseResponse {

    public JSONObject json;
    public JsonResponse(byte[] rawData) {
        super(rawData);
    }

    @Override
    public void parseJsonPayload(byte[] jsonByteArray) {

        String strResp = CameraUtils.toUtf8String(jsonByteArray);

        try {
            this.json = new JSONObject(strResp);
        } catch (JSONException e) {
            // On malformed JSON the object is left empty and requestId and messageName are not set
            // by this method.
            Log.e("HZJsonResponse", "Parse json payload failed.");
            this.json = new JSONObject();
            return;
        }

        // Missing keys read as "", which dispatchResponse treats as having no request to match.
        String requestId = this.json.optString("requestId", "") ;
        String messageName = this.json.optString("messageName", "") ;
        long state = this.json.optLong("status", 0);

        setRequestId(requestId);
        setMessageName(messageName);


    }

    /**
     * Builds a frame of START_MARKER, a single type byte 0 and END_MARKER; any parse error is
     * swallowed and the response is returned as is. ResponseProcessor broadcasts it as a
     * keep-alive.
     */
    public static JsonResponse createEmptyResponse() {

        byte[] typeByte = new byte[1];
        typeByte[0] = (byte) 0;
        JsonResponse response = new JsonResponse(CameraUtils.concat(CameraUtils.concat(Protocol.START_MARKER, typeByte), Protocol.END_MARKER));

        try {
            response.parse();
        } catch (ResponseParseException e) {
            // Do nothing
        }

        return response;
    }

    @Override
    void handleType6Payload(byte[] byteArray) {
        // no-op
    }

}
