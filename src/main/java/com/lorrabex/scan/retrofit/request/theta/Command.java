/*
 * Builds named commands whose name and nested parameters fields form a camera request body.
 * createForTakePicture hands back one shared constant, while createForSetGps builds a fresh
 * GpsInfo, wraps it in Options and then Parameters, and returns it as a camera.setOptions command.
 */
package com.lorrabex.scan.retrofit.request.theta;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Command {
    /**
     * Every caller of createForTakePicture gets this one instance, so assigning its public fields
     * changes the command for all of them.
     */
    public static final Command TAKE_PICTURE = new Command("camera.takePicture");
    public String name;
    public Parameters parameters;

    public Command() {
        //no-op
    }

    public Command(String name) {
        this.name = name;
    }

    public Command(String name, Parameters parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    public static Command createForTakePicture() {
        return TAKE_PICTURE;
    }

    /**
     * @param latitude  latitude 纬度
     * @param longitude longitude 经度
     * @param altitude  altitude 海拔
     * @return a cmd to set Gps
     */
    public static Command createForSetGps(double altitude, double latitude, double longitude) {
        // Arguments arrive as altitude, latitude, longitude, which is not the Javadoc order, so
        // callers must pass altitude first.
        Parameters.Options.GpsInfo gpsInfo = new Parameters.Options.GpsInfo();
        gpsInfo._altitude = altitude;
        gpsInfo.lat = latitude;
        gpsInfo.lng = longitude;

        // A fixed locale keeps the output independent of the device locale, and the trailing zone
        // letters append the device's current offset to the timestamp.
        SimpleDateFormat gpsDateFormat = new SimpleDateFormat("yyyy:MM:dd HH:mm:ssZZZZZ", Locale.CHINA);
        gpsInfo._dateTimeZone = gpsDateFormat.format(new Date());

        Parameters.Options options = new Parameters.Options();
        options.gpsInfo = gpsInfo;

        Parameters parameters = new Parameters();
        parameters.options = options;

        return new Command("camera.setOptions", parameters);
    }

    private static class Parameters {
        public Options options;

        public static class Options {
            public GpsInfo gpsInfo;

            public static class GpsInfo {
                public String _datum = "WGS84";
                public Double _altitude;
                public Double lat;
                public Double lng;
                public String _dateTimeZone;
            }
        }
    }
}
