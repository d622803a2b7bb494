// Stands in for the Ricoh Theta camera's image making: equirectangular JPEGs with the GPano XMP pose, the EXIF GPS position it was given, thumbnails and live preview frames.
package hosts.theta;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Locale;

import javax.imageio.ImageIO;

/**
 * Small real images made with javax.imageio: a picture is a 2:1 equirectangular scene (sky, ground,
 * a marker that moves with each shot) with an XMP segment that carries the camera's pitch and roll
 * as GPano pose angles, as the camera writes them. A camera given a GPS position (the gpsInfo
 * option) also writes an EXIF segment with it: the GPS IFD (latitude, longitude, altitude, datum) and
 * the time the position was given as DateTime.
 */
final class Pictures {

    static final int WIDTH = 640;
    static final int HEIGHT = 320;
    private static final byte[][] FRAMES = new byte[12][];

    private Pictures() {
    }

    /**
     * The picture of shot number n; gps is latitude, longitude, altitude (WGS84) or null, dateTime
     * "yyyy:MM:dd HH:mm:ss" (a zone after it is dropped).
     */
    static byte[] picture(int n, double pitch, double roll, double[] gps, String dateTime) {
        BufferedImage image = scene(WIDTH, HEIGHT, (n * 37) % 360);
        byte[] jpeg = withXmp(jpeg(image), xmp(pitch, roll));
        return gps == null ? jpeg : withSegment(jpeg, exif(gps, dateTime));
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
        byte[] segment = new byte[header.length + packet.length];
        System.arraycopy(header, 0, segment, 0, header.length);
        System.arraycopy(packet, 0, segment, header.length, packet.length);
        return withSegment(jpeg, segment);
    }

    /** Puts an APP1 segment with this content right after the start-of-image marker. */
    private static byte[] withSegment(byte[] jpeg, byte[] content) {
        int length = 2 + content.length;
        ByteArrayOutputStream out = new ByteArrayOutputStream(jpeg.length + length + 2);
        out.write(jpeg, 0, 2);
        out.write(0xFF);
        out.write(0xE1);
        out.write(length >> 8);
        out.write(length & 0xFF);
        out.write(content, 0, content.length);
        out.write(jpeg, 2, jpeg.length - 2);
        return out.toByteArray();
    }

    /**
     * The EXIF APP1 content: "Exif\0\0" and a big-endian TIFF structure whose IFD0 holds DateTime
     * and the pointer to the GPS IFD.
     */
    private static byte[] exif(double[] gps, String dateTime) {
        final int byteType = 1, ascii = 2, longType = 4, rational = 5;
        ByteBuffer t = ByteBuffer.allocate(256).order(ByteOrder.BIG_ENDIAN);
        t.put((byte) 'M').put((byte) 'M').putShort((short) 42).putInt(8);
        // IFD0: DateTime, GPS IFD pointer
        int dateOffset = 8 + 2 + 2 * 12 + 4;
        int gpsIfd = dateOffset + 20;
        t.putShort((short) 2);
        entry(t, 0x0132, ascii, 20, dateOffset);
        entry(t, 0x8825, longType, 1, gpsIfd);
        t.putInt(0);
        byte[] date = Arrays.copyOf((dateTime + "                   ").substring(0, 19).getBytes(StandardCharsets.US_ASCII), 20);
        t.put(date);
        // GPS IFD, then the values that do not fit in an entry
        int entries = 8;
        int latOffset = gpsIfd + 2 + entries * 12 + 4;
        int lngOffset = latOffset + 24;
        int altOffset = lngOffset + 24;
        int datumOffset = altOffset + 8;
        t.putShort((short) entries);
        t.putShort((short) 0x0000).putShort((short) byteType).putInt(4).put(new byte[]{2, 3, 0, 0});
        t.putShort((short) 0x0001).putShort((short) ascii).putInt(2).put(new byte[]{(byte) (gps[0] < 0 ? 'S' : 'N'), 0, 0, 0});
        entry(t, 0x0002, rational, 3, latOffset);
        t.putShort((short) 0x0003).putShort((short) ascii).putInt(2).put(new byte[]{(byte) (gps[1] < 0 ? 'W' : 'E'), 0, 0, 0});
        entry(t, 0x0004, rational, 3, lngOffset);
        t.putShort((short) 0x0005).putShort((short) byteType).putInt(1).put(new byte[]{(byte) (gps[2] < 0 ? 1 : 0), 0, 0, 0});
        entry(t, 0x0006, rational, 1, altOffset);
        entry(t, 0x0012, ascii, 7, datumOffset);
        t.putInt(0);
        degreesMinutesSeconds(t, Math.abs(gps[0]));
        degreesMinutesSeconds(t, Math.abs(gps[1]));
        t.putInt((int) Math.round(Math.abs(gps[2]) * 1000)).putInt(1000);
        t.put("WGS-84\0".getBytes(StandardCharsets.US_ASCII));
        byte[] out = new byte[6 + t.position()];
        System.arraycopy("Exif\0\0".getBytes(StandardCharsets.US_ASCII), 0, out, 0, 6);
        System.arraycopy(t.array(), 0, out, 6, t.position());
        return out;
    }

    private static void entry(ByteBuffer t, int tag, int type, int count, int valueOrOffset) {
        t.putShort((short) tag).putShort((short) type).putInt(count).putInt(valueOrOffset);
    }

    /** Three rationals: whole degrees, whole minutes, seconds in ten-thousandths. */
    private static void degreesMinutesSeconds(ByteBuffer t, double value) {
        int degrees = (int) value;
        double minutesExact = (value - degrees) * 60;
        int minutes = (int) minutesExact;
        long seconds = Math.round((minutesExact - minutes) * 60 * 10000);
        t.putInt(degrees).putInt(1).putInt(minutes).putInt(1).putInt((int) seconds).putInt(10000);
    }
}
