// Stands in for the NTRIP caster that serves the app's RTK corrections (app.ntrip.NtripClient; rtk.ntrip.qxwz.com:8003 by default) on 127.0.0.1.
package hosts.ntrip;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;

/**
 * An NTRIP 1.0 caster with one mount point and one account. A client asks "GET /&lt;mount point&gt;"
 * with Basic authorization; a good account is answered "ICY 200 OK" and then, every
 * {@value #INTERVAL_MILLIS} ms, an RTCM 3 message 1005 (the reference station's position, in its
 * binary frame with CRC-24Q); a missing or wrong account gets 401 and is closed. Asking for the
 * root or an unknown mount point gives the source table. A GGA sentence the client sends moves the
 * reference station to the client's position, as a virtual reference station does.
 */
public final class NtripCaster implements Closeable {

    static final long INTERVAL_MILLIS = 500;
    private static final int STATION_ID = 2024;

    private final ServerSocket server;
    private final String mountPoint;
    private final String user;
    private final String password;
    private final Thread acceptor;
    /** Reference station position: latitude, longitude (degrees), ellipsoid height (m). */
    private volatile double[] station = {23.106414, 113.324553, 20.0};

    private NtripCaster(String mountPoint, String user, String password) throws IOException {
        this.mountPoint = mountPoint;
        this.user = user;
        this.password = password;
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "NtripCaster");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** A caster on a free port serving this mount point to this account. */
    public static NtripCaster start(String mountPoint, String user, String password) throws IOException {
        return new NtripCaster(mountPoint, user, password);
    }

    public int port() {
        return server.getLocalPort();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                Thread client = new Thread(() -> serve(socket), "NtripCaster-client");
                client.setDaemon(true);
                client.start();
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = s.getOutputStream();
            String requestLine = in.readLine();
            String authorization = null;
            for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
                int colon = line.indexOf(':');
                if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("Authorization")) {
                    authorization = line.substring(colon + 1).trim();
                }
            }
            String[] parts = requestLine == null ? new String[0] : requestLine.split(" ");
            if (parts.length < 2 || !parts[0].equals("GET")) {
                write(out, "HTTP/1.0 400 Bad Request\r\n\r\n");
                return;
            }
            String asked = parts[1].startsWith("/") ? parts[1].substring(1) : parts[1];
            if (!asked.equals(mountPoint)) {
                write(out, sourceTable());
                return;
            }
            if (!accepts(authorization)) {
                write(out, "HTTP/1.0 401 Unauthorized\r\nServer: NTRIP Caster\r\n"
                        + "WWW-Authenticate: Basic realm=\"/" + mountPoint + "\"\r\nContent-Length: 0\r\n\r\n");
                return;
            }
            // This always answers in NTRIP 1.0 form. A real caster answers a request with an
            // Ntrip/2.0 version header as HTTP/1.1 with chunked data.
            write(out, "ICY 200 OK\r\n\r\n");
            Thread sender = new Thread(() -> stream(s, out), "NtripCaster-stream");
            sender.setDaemon(true);
            sender.start();
            // The client may send its position as GGA at any time; it hangs up by closing.
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                double[] position = gga(line.trim());
                if (position != null) {
                    station = position;
                }
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private void stream(Socket socket, OutputStream out) {
        try {
            while (!socket.isClosed() && !server.isClosed()) {
                Thread.sleep(INTERVAL_MILLIS);
                synchronized (out) {
                    // Only message 1005 is sent, so a client gets a station position but no
                    // observations. A caster feeding RTK corrections also streams observation
                    // messages, such as the MSM types, built for that position.
                    out.write(frame(message1005(station)));
                    out.flush();
                }
            }
        } catch (IOException | InterruptedException e) {
            // the client went away
        }
    }

    private boolean accepts(String authorization) {
        if (authorization == null || !authorization.regionMatches(true, 0, "Basic ", 0, 6)) {
            return false;
        }
        try {
            String decoded = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
            return decoded.equals(user + ":" + password);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    private String sourceTable() {
        String str = String.format(Locale.ROOT, "STR;%s;%s;RTCM 3.2;1005(10);2;GPS+GLO+GAL+BDS;SNIP;CHN;%.2f;%.2f;1;1;NTRIP Caster;none;B;N;0;\r\n",
                mountPoint, mountPoint, station[0], station[1]);
        String body = str + "ENDSOURCETABLE\r\n";
        return "SOURCETABLE 200 OK\r\nServer: NTRIP Caster\r\nContent-Type: text/plain\r\nContent-Length: "
                + body.length() + "\r\n\r\n" + body;
    }

    private static void write(OutputStream out, String text) throws IOException {
        synchronized (out) {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        }
    }

    /**
     * Latitude, longitude and height of a GGA sentence ($GPGGA or $GNGGA, checksum checked when
     * present; height is altitude plus geoid separation), or null for any other line or no fix.
     */
    static double[] gga(String line) {
        if (!line.startsWith("$") || line.length() < 7 || !line.substring(3, 6).equals("GGA")) {
            return null;
        }
        int star = line.indexOf('*');
        String body = star < 0 ? line.substring(1) : line.substring(1, star);
        if (star >= 0) {
            int sum = 0;
            for (char c : body.toCharArray()) {
                sum ^= c;
            }
            if (!line.substring(star + 1).trim().equalsIgnoreCase(String.format(Locale.ROOT, "%02X", sum))) {
                return null;
            }
        }
        String[] f = body.split(",", -1);
        try {
            if (f.length < 12 || f[6].isEmpty() || f[6].equals("0")) {
                return null;
            }
            double lat = degrees(f[2], 2) * (f[3].equals("S") ? -1 : 1);
            double lon = degrees(f[4], 3) * (f[5].equals("W") ? -1 : 1);
            double height = (f[9].isEmpty() ? 0 : Double.parseDouble(f[9])) + (f[11].isEmpty() ? 0 : Double.parseDouble(f[11]));
            return new double[]{lat, lon, height};
        } catch (NumberFormatException | StringIndexOutOfBoundsException e) {
            return null;
        }
    }

    /** NMEA ddmm.mmmm (or dddmm.mmmm) to degrees. */
    private static double degrees(String value, int degreeDigits) {
        return Integer.parseInt(value.substring(0, degreeDigits)) + Double.parseDouble(value.substring(degreeDigits)) / 60;
    }

    /** RTCM 3 message 1005: the station's antenna reference point as ECEF X, Y, Z in 0.1 mm. */
    static byte[] message1005(double[] position) {
        double[] ecef = ecef(position[0], position[1], position[2]);
        Bits bits = new Bits(19);
        bits.put(1005, 12);
        bits.put(STATION_ID, 12);
        bits.put(0, 6);          // ITRF realization year
        bits.put(0b1110, 4);     // GPS, GLONASS, Galileo; a physical station
        bits.put(Math.round(ecef[0] * 10000), 38);
        bits.put(0, 2);          // single receiver oscillator, reserved
        bits.put(Math.round(ecef[1] * 10000), 38);
        bits.put(0, 2);          // quarter cycle indicator
        bits.put(Math.round(ecef[2] * 10000), 38);
        return bits.bytes;
    }

    /** The RTCM 3 transport frame: preamble 0xD3, 10-bit length, the message, CRC-24Q. */
    static byte[] frame(byte[] message) {
        byte[] frame = new byte[message.length + 6];
        frame[0] = (byte) 0xD3;
        frame[1] = (byte) ((message.length >> 8) & 0x03);
        frame[2] = (byte) message.length;
        System.arraycopy(message, 0, frame, 3, message.length);
        int crc = crc24q(frame, message.length + 3);
        frame[frame.length - 3] = (byte) (crc >> 16);
        frame[frame.length - 2] = (byte) (crc >> 8);
        frame[frame.length - 1] = (byte) crc;
        return frame;
    }

    static int crc24q(byte[] data, int length) {
        int crc = 0;
        for (int i = 0; i < length; i++) {
            crc ^= (data[i] & 0xFF) << 16;
            for (int b = 0; b < 8; b++) {
                crc <<= 1;
                if ((crc & 0x1000000) != 0) {
                    crc ^= 0x1864CFB;
                }
            }
        }
        return crc & 0xFFFFFF;
    }

    /** WGS84 geodetic to earth-centred earth-fixed coordinates (m). */
    private static double[] ecef(double latDegrees, double lonDegrees, double height) {
        double a = 6378137.0;
        double f = 1 / 298.257223563;
        double e2 = f * (2 - f);
        double lat = Math.toRadians(latDegrees);
        double lon = Math.toRadians(lonDegrees);
        double n = a / Math.sqrt(1 - e2 * Math.sin(lat) * Math.sin(lat));
        return new double[]{
                (n + height) * Math.cos(lat) * Math.cos(lon),
                (n + height) * Math.cos(lat) * Math.sin(lon),
                (n * (1 - e2) + height) * Math.sin(lat)};
    }

    /** Big-endian bit packing, values in two's complement of the given width. */
    private static final class Bits {
        final byte[] bytes;
        int position;

        Bits(int size) {
            bytes = new byte[size];
        }

        void put(long value, int width) {
            for (int i = width - 1; i >= 0; i--) {
                if (((value >> i) & 1) != 0) {
                    bytes[position / 8] |= (byte) (0x80 >> (position % 8));
                }
                position++;
            }
        }
    }
}
