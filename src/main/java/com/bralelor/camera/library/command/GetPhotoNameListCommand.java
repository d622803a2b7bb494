/*
 * Builds the command frame that asks the camera for the list of its stored file names. It has no
 * further parameters.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class GetPhotoNameListCommand extends BaseCommand
{
    public GetPhotoNameListCommand()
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
        return "getFileNameList";
    }
}
