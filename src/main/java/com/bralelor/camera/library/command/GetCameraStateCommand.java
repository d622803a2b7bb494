/*
 * Builds the command frame that asks the camera for its state. It carries no parameters beyond the
 * name and the request id.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class GetCameraStateCommand extends BaseCommand
{
    public GetCameraStateCommand()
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
        return "getCameraState";
    }
}
