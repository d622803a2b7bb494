/*
 * Builds a setWhiteBalance command. The integer wbValue is stored before buildCommand and is
 * written unquoted, unlike the string wbValue of sendInfoCmd.
 */
package com.bralelor.camera.library.protocol;

public class SetWhiteBalanceCommand extends BaseCommand
{
    private int wbValue;

    public SetWhiteBalanceCommand(int wbValue)
    {
        this.wbValue = wbValue;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return String.format(", \"wbValue\":%d", wbValue);
    }

    @Override
    public String getCommandName()
    {
        return "setWhiteBalance";
    }
}
