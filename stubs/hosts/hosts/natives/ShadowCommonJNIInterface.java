// Stands in for the 360 camera's native stitcher (HZCamera, which HZCameraEnv loads, and native-lib) behind com.velvilix.cpdemo.CommonJNIInterface.
package hosts.natives;

import com.velvilix.cpdemo.CommonJNIInterface;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;
import javax.imageio.ImageIO;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A Robolectric shadow, listed in robolectric.properties for the start program and the tests
 * alike. Unpacking reads the camera's calibration table (littleChart.hz in the packet directory:
 * a "HZ calibration table" line, then lenses, width and height) and writes a table per resolution
 * ("table" in the target directory: lenses, width, height), counting its progress. Stitching
 * takes the table of the resolution set up and places the shots 1.jpg..N.jpg of a directory side
 * by side, at the first shot's height, into mosaic.jpg there, reporting each shot as progress.
 * Like the native code, its state is one per process.
 */
@Implements(CommonJNIInterface.class)
public class ShadowCommonJNIInterface {

    private static volatile int unpackProgress;
    private static int lenses;

    @Implementation
    protected static int MosaicSDKVersion() {
        return 1;
    }

    @Implementation
    protected static int JieYaChart8K2K(String packDir, String tableDir, String previewDir, int previewWidth,
                                       int previewHeight, int thumbnailWidth) {
        unpackProgress = 0;
        Properties table = calibration(packDir);
        if (table == null) return -1;
        int width = Integer.parseInt(table.getProperty("width"));
        int status = write(tableDir, table.getProperty("lenses"), width, width / 2);
        unpackProgress = 50;
        return status != 0 ? status : write(previewDir, table.getProperty("lenses"), previewWidth, previewHeight);
    }

    @Implementation
    protected static int JieYaChart2k3k(String packDir, String tableDir, int outputWidth) {
        Properties table = calibration(packDir);
        if (table == null) return -1;
        int status = write(tableDir, table.getProperty("lenses"), outputWidth, outputWidth / 2);
        unpackProgress = 100;
        return status;
    }

    @Implementation
    protected static int JieYaChartProgress() {
        return unpackProgress;
    }

    @Implementation
    protected static int InitStitch(String packDir, String tableDir) {
        Properties table = read(new File(tableDir, "table"));
        if (table == null) return -1;
        lenses = Integer.parseInt(table.getProperty("lenses"));
        return 0;
    }

    @Implementation
    protected static void ReleaseStitch() {
        lenses = 0;
    }

    @Implementation
    protected static int StitchAPic(String dir, int mode, int purpleEdgeRemoval, int gyroCalibrate) {
        if (lenses == 0) return -1;
        try {
            BufferedImage[] shots = new BufferedImage[lenses];
            int width = 0;
            for (int i = 0; i < lenses; i++) {
                File shot = new File(dir, (i + 1) + ".jpg");
                shots[i] = shot.isFile() ? ImageIO.read(shot) : null;
                if (shots[i] == null) return -2;
                width += shots[i].getWidth() * shots[0].getHeight() / shots[i].getHeight();
            }
            BufferedImage mosaic = new BufferedImage(width, shots[0].getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = mosaic.createGraphics();
            for (int i = 0, x = 0; i < lenses; i++) {
                int w = shots[i].getWidth() * mosaic.getHeight() / shots[i].getHeight();
                g.drawImage(shots[i], x, 0, w, mosaic.getHeight(), null);
                x += w;
                CommonJNIInterface.onUnpackProgress(100 * (i + 1) / lenses);
            }
            g.dispose();
            return ImageIO.write(mosaic, "jpg", new File(dir, "mosaic.jpg")) ? 0 : -3;
        } catch (IOException e) {
            return -3;
        }
    }

    /** The camera's table in the packet directory, or null when it is missing or not one. */
    private static Properties calibration(String packDir) {
        Properties table = read(new File(packDir, "littleChart.hz"));
        // Its first line "HZ calibration table NAME" reads as the key HZ.
        return table != null && table.getProperty("HZ", "").startsWith("calibration table") && table.getProperty("lenses", "").matches("\\d+")
                && table.getProperty("width", "").matches("\\d+") ? table : null;
    }

    private static Properties read(File file) {
        try {
            String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            Properties table = new Properties();
            table.load(new StringReader(text));
            return table;
        } catch (IOException e) {
            return null;
        }
    }

    private static int write(String dir, String lenses, int width, int height) {
        try {
            new File(dir).mkdirs();
            String table = "lenses=" + lenses + "\nwidth=" + width + "\nheight=" + height + "\n";
            Files.write(new File(dir, "table").toPath(), table.getBytes(StandardCharsets.UTF_8));
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
