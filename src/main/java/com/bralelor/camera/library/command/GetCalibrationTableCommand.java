/*
 * Builds the command frame that asks the camera for its calibration table and names a version.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

public class GetCalibrationTableCommand extends BaseCommand
{
    private String version;

    public GetCalibrationTableCommand(String version)
    {
        // Set before buildCommand, which reads it.
        this.version = version;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        // Version "2" gives , "version":"2".
        return String.format(", \"version\":\"%s\"", version);
    }

    @Override
    public String getCommandName()
    {
        return "getCalibrationTable";
    }
}
