/*
 * Builds a getOnePicture command that names the file and the picture. Both fields are set before
 * buildCommand runs in the constructor, because buildParams reads them. Both values go in as
 * quoted strings inside a fragment that starts with a comma.
 */
package com.bralelor.camera.library.protocol;

public class GetOnePictureCommand extends BaseCommand
{
    private String fileName;
    private String pictureName;

    public GetOnePictureCommand(String fileName, String pictureName)
    {
        this.fileName = fileName;
        this.pictureName = pictureName;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        return String.format(", \"fileName\":\"%s\", \"pictureName\":\"%s\"", fileName, pictureName);
    }

    @Override
    public String getCommandName()
    {
        return "getOnePicture";
    }
}
