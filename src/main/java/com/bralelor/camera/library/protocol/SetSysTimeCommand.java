/*
 * Builds a setSysTime command. The sysTime string is stored before buildCommand and is inserted
 * quoted, exactly as the caller gives it.
 */
package com.bralelor.camera.library.protocol;

public class SetSysTimeCommand extends BaseCommand
{
    private String sysTime;

    public SetSysTimeCommand(String sysTime)
    {
        this.sysTime = sysTime;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return String.format(", \"sysTime\":\"%s\"", sysTime);
    }

    @Override
    public String getCommandName()
    {
        return "setSysTime";
    }
}
