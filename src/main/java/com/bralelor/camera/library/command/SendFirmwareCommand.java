package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

import java.io.InputStream;

public class SendFirmwareCommand extends BaseCommand
{
    public SendFirmwareCommand(InputStream firmwareStream, long length)
    {
        // The camera reads fileSize bytes of firmware right after this command's frame.
        setStream(firmwareStream, length);

        // Must follow setStream, because buildParams writes the stream length into fileSize.
        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        // A length of 1048576 gives , "fileSize":1048576.
        return String.format(", \"fileSize\":%d", getStreamLength());
    }

    @Override
    public String getCommandName()
    {
        return "sendFirmware";
    }
}
