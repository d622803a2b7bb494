/*
 * Builds the command frame that asks the camera to delete every stored file. It sends only the
 * message name and the request id.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class DeleteAllPhotosCommand extends BaseCommand
{
    public DeleteAllPhotosCommand()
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
        return "deleteAllFile";
    }
}
