// Stands in for the native point-cloud reader ply-lib that com.lorrabex.scan.utils.PlyLib loads.
package hosts.natives;

import com.lorrabex.scan.utils.PlyLib;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * A Robolectric shadow, listed in robolectric.properties for the start program and the tests
 * alike: reads an ASCII PLY file (x y z red green blue a vertex) into the caller's arrays and
 * answers the bounds {maxX, minX, maxY, minY}, as DrawXyNewPresenter reads them.
 */
@Implements(PlyLib.class)
public class ShadowPlyLib {

    @Implementation
    protected static float[] readPly(String path, float[] x, float[] y, int[] rgb) {
        float[] bounds = {-Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, Float.MAX_VALUE};
        try (BufferedReader in = new BufferedReader(new FileReader(path))) {
            String line;
            while ((line = in.readLine()) != null && !line.equals("end_header")) {
            }
            for (int i = 0; i < x.length && (line = in.readLine()) != null; i++) {
                String[] v = line.trim().split("\\s+");
                x[i] = Float.parseFloat(v[0]);
                y[i] = Float.parseFloat(v[1]);
                for (int k = 0; k < 3; k++) {
                    rgb[3 * i + k] = Integer.parseInt(v[3 + k]);
                }
                bounds[0] = Math.max(bounds[0], x[i]);
                bounds[1] = Math.min(bounds[1], x[i]);
                bounds[2] = Math.max(bounds[2], y[i]);
                bounds[3] = Math.min(bounds[3], y[i]);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return bounds;
    }
}
