/*
 * Builds a setSteeringPosition command from a steering position and an action time. Both fields
 * are stored before buildCommand, because buildParams formats them as unquoted integers in a
 * fragment that starts with a comma.
 */
package com.bralelor.camera.library.protocol;

public class SetSteeringPositionCommand extends BaseCommand
{
    private int steeringPosition;
    private int actionTime;

    public SetSteeringPositionCommand(int steeringPosition, int actionTime)
    {
        this.steeringPosition = steeringPosition;
        this.actionTime = actionTime;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return String.format(", \"steeringPosition\":%d, \"actionTime\":%d", steeringPosition, actionTime);
    }

    @Override
    public String getCommandName()
    {
        return "setSteeringPosition";
    }
}
