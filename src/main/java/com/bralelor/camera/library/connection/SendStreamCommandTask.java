/*
 * Only narrows the callback type to DeviceConnector.StreamCallback; all the sending behaviour
 * comes from SendCommandTask.
 */
package com.bralelor.camera.library.connection;

import com.bralelor.camera.library.protocol.BaseCommand;

class SendStreamCommandTask extends SendCommandTask {

    SendStreamCommandTask(DeviceConnector connector, BaseCommand request, DeviceConnector.StreamCallback callback) {
        super(connector, request, callback);
    }
}
