/*
 * Builds the command frame that sets the camera's delay before it takes a photo.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class SetTakePhotoDelayCommand extends BaseCommand
{
    private int keyTime;

    public SetTakePhotoDelayCommand(int keyTime)
    {
        // Set before buildCommand, which reads it through buildParams.
        this.keyTime = keyTime;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        // keyTime 3 gives , "keyTime":3.
        return String.format(", \"keyTime\":%d", keyTime);
    }

    @Override
    public String getCommandName()
    {
        return "setDelayTimeHardware";
    }
}
