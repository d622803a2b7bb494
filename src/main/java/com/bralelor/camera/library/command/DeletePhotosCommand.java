/*
 * Builds a command frame that names the files the camera should delete, sent as a JSON array under
 * fileName.
 */
package com.bralelor.camera.library.command;

import com.bralelor.camera.library.protocol.BaseCommand;

import org.json.JSONArray;

import java.util.ArrayList;

public class DeletePhotosCommand extends BaseCommand
{
    private ArrayList<String> photoResList;

    public DeletePhotosCommand(ArrayList<String> photoResList)
    {
        this.photoResList = photoResList;

        // The list is set before buildCommand runs, because buildCommand reads it through
        // buildParams.
        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        // ["IMG_1","IMG_2"] appends , "fileName":["IMG_1","IMG_2"].
        return ", \"fileName\":" + new JSONArray(photoResList).toString();
    }

    @Override
    public String getCommandName()
    {
        return "deletePartFile";
    }
}
