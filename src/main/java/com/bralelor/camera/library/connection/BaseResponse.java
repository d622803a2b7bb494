/*
 * Holds one raw frame from the camera and splits it into a type, a payload and, through
 * subclasses, a request id and message name. parse must run before the getters mean anything;
 * until then type is 0 and both strings are null. parse finds the start marker, reads the type
 * byte with readType, cuts the payload up to the end marker and hands it to parseJsonPayload or
 * handleType6Payload. Those two are implemented by subclasses and are the only code here that
 * fills in the id and name through the protected setters.
 */
package com.bralelor.camera.library.connection;

import com.bralelor.camera.library.protocol.CameraUtils;

public abstract class BaseResponse implements Protocol.Response {

    /**
     * Shortest frame the parser accepts: the start marker plus one type byte.
     */
    public static int headerLength = Protocol.START_MARKER.length + 1;
    private int type;
    private String requestId;
    private String messageName;

    private byte[] rawData;
    /**
     * Set by parse to the bytes between the type byte and the end marker; null before parse.
     */
    private byte[] payload;

    public BaseResponse(byte[] rawData) {
        this.rawData = rawData;
    }

    protected void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    protected void setMessageName(String messageName) {
        this.messageName = messageName;
    }

    public String getMessageName() {
        return this.messageName;
    }

    /**
     * Frame layout is start marker, one type byte, payload, then an optional end marker. Type 5
     * payloads are parsed as JSON, type 6 as binary; other types keep only the payload.
     */
    public void parse() throws ResponseParseException {

        byte[] originRawData = this.rawData;

        if (originRawData.length < headerLength) {
            throw new ResponseParseException("Invalid response byte array.");
        } else {

            int startMarkerIndex = CameraUtils.indexOfBytes(Protocol.START_MARKER, originRawData);
            // Rejects frames with no start marker or with nothing after it, so the type byte read
            // below always exists.
            if (startMarkerIndex < 0 || startMarkerIndex + Protocol.START_MARKER.length >= originRawData.length) {
                throw new ResponseParseException("Invalid response byte array.");
            }

            // readType searches the whole array again and finds the same marker. Because the check
            // above passed, it cannot return -1 here.
            this.type = readType(originRawData);

            // Skips the marker and the single type byte; e.g. a 2-byte marker at index 0 puts the
            // payload start at 3.
            int payloadStartIndex = startMarkerIndex + Protocol.START_MARKER.length + 1;
            // The end marker is searched from the start of the whole array, not from the payload
            // start.
            int i = CameraUtils.indexOfBytes(Protocol.END_MARKER, this.rawData);

            if (i == -1) {
                // Without an end marker the payload runs to the end of the array.
                i = this.rawData.length;
            }

            // An end marker found before the payload start, e.g. one inside leading junk, makes
            // the frame invalid.
            if (i < payloadStartIndex) {
                throw new ResponseParseException("Invalid response byte array.");
            }

            // With the marker at index 0 and the end marker at index 10, the payload is bytes from
            // marker length plus 1 up to index 9.
            this.payload = CameraUtils.copyRange(this.rawData, payloadStartIndex, i - payloadStartIndex);

            // The subclass parser runs last, after payload is set, so it can rely on the field as
            // well as on its argument.
            if (this.type == 5) {
                this.parseJsonPayload(this.payload);
            } else if (this.type == 6) {
                this.handleType6Payload(this.payload);
            }

        }

    }

    /**
     * Returns the byte after the first start marker, or -1 for null input, a missing marker or a
     * truncated frame. The byte is signed, so values above 127 come back negative.
     */
    public static int readType(byte[] bytes) {
        if (bytes == null) {
            return -1;
        }
        int startMarkerIndex = CameraUtils.indexOfBytes(Protocol.START_MARKER, bytes);
        if (startMarkerIndex < 0) {
            return -1;
        }
        // e.g. a marker of length 2 found at index 4 puts the type byte at index 6.
        int typeIndex = Protocol.START_MARKER.length + startMarkerIndex;
        if (typeIndex >= bytes.length) {
            return -1;
        }
        return bytes[typeIndex];
    }

    public int getType() {
        return this.type;
    }

    public String getRequestId() {
        return this.requestId;
    }

    /**
     * parse calls this for type 5 frames with the cut payload.
     */
    abstract void parseJsonPayload(byte[] jsonByteArray);

    /**
     * parse calls this for type 6 frames with the cut payload.
     */
    abstract void handleType6Payload(byte[] byteArray);
}
