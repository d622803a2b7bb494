/*
 * Builds the command frame that asks the camera for its firmware information. Only the message
 * name and the request id are sent.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class GetFirmwareInfoCommand extends BaseCommand
{
    public GetFirmwareInfoCommand()
    {
        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return "";
    }

    @Override
    public String getCommandName()
    {
        return "getFirmwareInfo";
    }
}
