// Stands in for the Ricoh Theta camera's image making: equirectangular JPEGs with the GPano XMP pose, thumbnails and live preview frames.
package hosts.theta;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Small real images made with javax.imageio: a picture is a 2:1 equirectangular scene (sky, ground,
 * a marker that moves with each shot) with an XMP segment that carries the camera's pitch and roll
 * as GPano pose angles, as the camera writes them.
 */
final class Pictures {

    static final int WIDTH = 640;
    static final int HEIGHT = 320;
    private static final byte[][] FRAMES = new byte[12][];

    private Pictures() {
    }

    /** The picture of shot number n. */
    static byte[] picture(int n, double pitch, double roll) {
        BufferedImage image = scene(WIDTH, HEIGHT, (n * 37) % 360);
        return withXmp(jpeg(image), xmp(pitch, roll));
    }

    /** A raw companion file (TIFF, the container DNG uses) of shot number n. */
    static byte[] raw(int n) {
        return write(scene(WIDTH, HEIGHT, (n * 37) % 360), "tiff");
    }

    /** The thumbnail of a picture. */
    static byte[] thumbnail(byte[] jpeg) {
        try {
            BufferedImage full = ImageIO.read(new java.io.ByteArrayInputStream(jpeg));
            BufferedImage small = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = small.createGraphics();
            g.drawImage(full, 0, 0, 160, 80, null);
            g.dispose();
            return jpeg(small);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Live preview frame i (the frames go round); 320x160, the marker moves a little each frame. */
    static synchronized byte[] frame(int i) {
        int k = Math.floorMod(i, FRAMES.length);
        if (FRAMES[k] == null) {
            FRAMES[k] = jpeg(scene(320, 160, k * 360 / FRAMES.length));
        }
        return FRAMES[k];
    }

    private static BufferedImage scene(int w, int h, int markerDegrees) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(70, 130, 220), 0, h / 2f, new Color(200, 225, 255)));
        g.fillRect(0, 0, w, h / 2);
        g.setPaint(new GradientPaint(0, h / 2f, new Color(120, 110, 90), 0, h, new Color(60, 55, 45)));
        g.fillRect(0, h / 2, w, h - h / 2);
        // walls every 90 degrees, so turning the view shows where it looks
        Color[] walls = {new Color(220, 80, 60), new Color(240, 200, 60), new Color(80, 180, 90), new Color(150, 90, 200)};
        for (int i = 0; i < 4; i++) {
            g.setColor(walls[i]);
            g.fillRect(i * w / 4 + w / 16, h / 3, w / 8, h / 3);
        }
        g.setColor(Color.WHITE);
        int x = markerDegrees * w / 360;
        g.fillOval(x - h / 16, h / 2 - h / 16, h / 8, h / 8);
        g.dispose();
        return image;
    }

    private static byte[] jpeg(BufferedImage image) {
        return write(image, "jpg");
    }

    private static byte[] write(BufferedImage image, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            if (!ImageIO.write(image, format, out)) {
                throw new IOException("no writer for " + format);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static String xmp(double pitch, double roll) {
        return String.format(Locale.ROOT, "<?xpacket begin=\"\uFEFF\" id=\"W5M0MpCehiHzreSzNTczkc9d\"?>"
                + "<x:xmpmeta xmlns:x=\"adobe:ns:meta/\"><rdf:RDF xmlns:rdf=\"http://www.w3.org/1999/02/22-rdf-syntax-ns#\">"
                + "<rdf:Description rdf:about=\"\" xmlns:GPano=\"http://ns.google.com/photos/1.0/panorama/\">"
                + "<GPano:ProjectionType>equirectangular</GPano:ProjectionType>"
                + "<GPano:UsePanoramaViewer>True</GPano:UsePanoramaViewer>"
                + "<GPano:FullPanoWidthPixels>%d</GPano:FullPanoWidthPixels>"
                + "<GPano:FullPanoHeightPixels>%d</GPano:FullPanoHeightPixels>"
                + "<GPano:PoseHeadingDegrees>0.0</GPano:PoseHeadingDegrees>"
                + "<GPano:PosePitchDegrees>%s</GPano:PosePitchDegrees>"
                + "<GPano:PoseRollDegrees>%s</GPano:PoseRollDegrees>"
                + "</rdf:Description></rdf:RDF></x:xmpmeta><?xpacket end=\"w\"?>",
                WIDTH, HEIGHT, Double.toString(pitch), Double.toString(roll));
    }

    /** Puts an APP1 XMP segment right after the start-of-image marker. */
    private static byte[] withXmp(byte[] jpeg, String xmp) {
        byte[] header = "http://ns.adobe.com/xap/1.0/\0".getBytes(StandardCharsets.ISO_8859_1);
        byte[] packet = xmp.getBytes(StandardCharsets.UTF_8);
        int length = 2 + header.length + packet.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(jpeg.length + length + 2);
        out.write(jpeg, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(header, 0, header.length);
        out.write(packet, 0, packet.length);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }
}
