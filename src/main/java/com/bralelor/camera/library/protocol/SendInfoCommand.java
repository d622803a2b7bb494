/*
 * Builds a sendInfoCmd command whose only parameter, wbValue, is always the quoted string "start".
 */
package com.bralelor.camera.library.protocol;

public class SendInfoCommand extends BaseCommand
{
    private String wbValue = "start";

    public SendInfoCommand()
    {
        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return String.format(", \"wbValue\":\"%s\"", wbValue);
    }

    @Override
    public String getCommandName()
    {
        return "sendInfoCmd";
    }
}
