/*
 * Builds a takePhoto command with a delay and optional GPS data. Both constructors set every field
 * before buildCommand, because buildParams chooses its form based on those fields.
 */
package com.bralelor.camera.library.protocol;

import android.text.TextUtils;

public class TakePhotoCommand extends BaseCommand
{
    private int delayTime = 0;

    private String gpsLatitude = "";
    private String gpsLongitude = "";
    private int gpsAltitude = 0;

    public TakePhotoCommand(int delayTime)
    {
        this.delayTime = delayTime;

        buildCommand();
    }

    public TakePhotoCommand(int delayTime, String gpsLatitude, String gpsLongitude, int gpsAltitude)
    {

        this.delayTime = delayTime;

        this.gpsLatitude = gpsLatitude;
        this.gpsLongitude = gpsLongitude;
        this.gpsAltitude = gpsAltitude;

        buildCommand();
    }

    @Override
    protected String buildParams()
    {
        // Only the latitude decides whether GPS data is sent. If it is null or empty, longitude
        // and altitude are dropped. For example, delay 3 with no latitude gives just ",
        // \"delayTime\":3". Latitude and longitude are quoted strings, while delay and altitude
        // are integers.
        if (TextUtils.isEmpty(gpsLatitude))
        {
            return String.format(", \"delayTime\":%d", delayTime);
        }
        else
        {
            return String.format(", \"delayTime\":%d, \"au32GPSLatitude\":\"%s\", \"au32GPSLongitude\":\"%s\", \"au32GPSAltitude\":%d",
                    delayTime,
                    gpsLatitude,
                    gpsLongitude,
                    gpsAltitude);
        }
    }

    @Override
    public String getCommandName()
    {
        return "takePhoto";
    }
}
