package com.bralelor.camera.library.connection;

/**
 * Wire format shared with the camera, both ways: START_MARKER, one type byte, the payload, then
 * END_MARKER. Type 5 carries JSON (commands, replies and events), type 6 a file, type 7 the
 * keep-alive (Connector's packet) and type 0 is the empty frame.
 */
public interface Protocol {

    /**
     * Both markers must match the camera byte for byte; changing either breaks framing in both
     * directions.
     */
    byte[] START_MARKER = new byte[] { 2, 2, 2, 2 };
    byte[] END_MARKER = new byte[] { 15, 15, 15, 15, 7, 7 };

    interface Request {

        String getName();

        byte[] getData();
    }

    interface Response {

        int getType();

        String getRequestId();

        String getMessageName();
    }
}
