package com.bralelor.camera.library.protocol;

import com.bralelor.camera.library.connection.BaseMessage;
import com.bralelor.camera.library.connection.Protocol;

import java.io.InputStream;

/**
 * A command to the camera: one type 5 frame holding
 * {"messageName":"<name>", "requestId":"<key>"<params>}; the camera answers with the same
 * requestId. A stream command also carries a stream that is sent right after the frame.
 */
public abstract class BaseCommand extends BaseMessage {

    private long streamLength = 0;

    /**
     * Subclasses call this at the end of their constructor, once buildParams can read their
     * fields.
     */
    protected void buildCommand() {
        // Name getCameraState with empty params gives {"messageName":"getCameraState",
        // "requestId":"<key>"}; any params must start with a comma.
        String json = String.format("{\"messageName\":\"%s\", \"requestId\":\"%s\"%s}", getCommandName(), getUniqueKey(), buildParams());
        byte[] head = CameraUtils.concat(Protocol.START_MARKER, new byte[] { 5 });
        setData(CameraUtils.concat(CameraUtils.concat(head, CameraUtils.toUtf8Bytes(json)), Protocol.END_MARKER));
    }

    protected void setStream(InputStream stream, long length) {
        setStream(stream);
        // The length is kept apart from the stream because the frame must announce it before any
        // stream bytes go out.
        this.streamLength = length;
    }

    public long getStreamLength() {
        return this.streamLength;
    }

    @Override
    public String getName() {
        return getCommandName();
    }

    protected abstract String buildParams();

    public abstract String getCommandName();
}
