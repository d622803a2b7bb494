// Stands in for the 360 camera ("XHW") that com.bralelor.camera.library drives over its Wi-Fi hotspot: its framed TCP protocol on 127.0.0.1.
package hosts.camera360;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the 360 camera (the "XHW" camera that com.bralelor.camera.library drives over
 * its Wi-Fi hotspot). Listens on 127.0.0.1 for one client at a time and speaks the library's wire
 * format: frames of START (02 02 02 02), a type byte, the payload and END (0F 0F 0F 0F 07 07);
 * type 5 is JSON carrying messageName and requestId, type 6 a file (4-byte header length, JSON
 * header, bytes), type 7 the keep-alive, answered with status 1023. It keeps what it was told and
 * what it shot: each takePhoto turns to four positions and takes one JPEG at each
 * (IMG_1.jpg..IMG_4.jpg, drawn here), kept under a photo name until deleted.
 */
public final class Camera360 implements Closeable {

    static final byte[] START = { 2, 2, 2, 2 };
    static final byte[] END = { 15, 15, 15, 15, 7, 7 };
    static final String SERIAL = "HZ360STANDIN01";
    static final String CALIBRATION = SERIAL + "_cali_1";

    private final ServerSocket server;
    private final Thread acceptor;
    private final ExecutorService motion = Executors.newSingleThreadExecutor();
    private final Map<String, List<byte[]>> photos = new LinkedHashMap<>();
    private volatile Socket client;
    private volatile boolean busy;
    private long clockOffset;
    private int keyTime = 3;
    /**
     * The white balance is only stored here; `picture()` never reads it, so it changes no picture,
     * unlike a real camera, where the white balance sets the colours of the shots it takes.
     */
    private int whiteBalance;
    private int steeringPosition;
    private int shotCount;

    private Camera360(int port) throws IOException {
        server = new ServerSocket(port, 5, InetAddress.getLoopbackAddress());
        acceptor = new Thread(this::accept, "Camera360");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts on the given port, 0 for any free one. */
    public static Camera360 start(int port) throws IOException {
        return new Camera360(port);
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The names of the photos on the camera, oldest first. */
    public synchronized List<String> photoNames() {
        return new ArrayList<>(photos.keySet());
    }

    @Override
    public void close() throws IOException {
        server.close();
        try {
            // The port stops listening only once the thread blocked in accept() has left it.
            acceptor.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        motion.shutdownNow();
        Socket socket = client;
        if (socket != null) {
            socket.close();
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket socket = server.accept();
                if (client != null) {
                    // A second phone is told the camera is in use, then dropped.
                    send(socket, 5, json(null, "client_more_than_one", 1021).toString().getBytes(StandardCharsets.UTF_8));
                    socket.close();
                    continue;
                }
                client = socket;
                Thread reader = new Thread(() -> serve(socket), "Camera360-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException | JSONException e) {
                // closed, or the second phone went away
            }
        }
    }

    private void serve(Socket socket) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        try (InputStream in = socket.getInputStream()) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                pending.write(buffer, 0, read);
                byte[] bytes = pending.toByteArray();
                int from = 0;
                while (true) {
                    int start = indexOf(bytes, START, from);
                    int end = start < 0 ? -1 : indexOf(bytes, END, start + START.length + 1);
                    if (end < 0) {
                        break;
                    }
                    int type = bytes[start + START.length];
                    byte[] payload = Arrays.copyOfRange(bytes, start + START.length + 1, end);
                    from = end + END.length;
                    onFrame(socket, type, payload);
                }
                pending.reset();
                pending.write(bytes, from, bytes.length - from);
            }
        } catch (IOException | JSONException e) {
            // the phone went away
        } finally {
            client = null;
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    private void onFrame(Socket socket, int type, byte[] payload) throws IOException, JSONException {
        if (type == 7) {
            send(socket, 5, json(null, null, 1023).toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (type != 5) {
            return;
        }
        JSONObject command;
        try {
            command = new JSONObject(new String(payload, StandardCharsets.UTF_8));
        } catch (JSONException e) {
            reply(socket, json(null, null, 1000));
            return;
        }
        String id = command.optString("requestId");
        String name = command.optString("messageName");
        synchronized (this) {
            switch (name) {
                case "setSysTime":
                    try {
                        Date time = new SimpleDateFormat("yyyyMMddHHmmss").parse(command.optString("sysTime"));
                        clockOffset = time.getTime() - System.currentTimeMillis();
                        reply(socket, json(id, name, 200));
                    } catch (ParseException e) {
                        reply(socket, json(id, name, 1031));
                    }
                    return;
                case "getFirmwareInfo":
                    // This stub reports the same fixed firmware, hardware and serial values on
                    // every run, and a calibration name built from that serial, whereas each real
                    // camera reports its own serial number.
                    reply(socket, json(id, name, 200).put("FirmwareVersion", "1.0.0").put("hardwareVersion", "H1")
                            .put("SNnum", SERIAL)
                            .put("calibration", new JSONArray().put(new JSONObject().put("House", CALIBRATION))));
                    return;
                case "getCameraState":
                    reply(socket, json(id, name, 200).put("keyTime", keyTime));
                    return;
                case "setDelayTimeHardware":
                    keyTime = command.optInt("keyTime", keyTime);
                    reply(socket, json(id, name, 200));
                    return;
                case "setWhiteBalance":
                    whiteBalance = command.optInt("wbValue");
                    reply(socket, json(id, name, 200));
                    return;
                case "sendInfoCmd":
                    long stored = 0;
                    for (List<byte[]> pictures : photos.values()) {
                        for (byte[] picture : pictures) {
                            stored += picture.length;
                        }
                    }
                    reply(socket, json(id, name, 200).put("batteryLevel", Math.max(5, 100 - shotCount))
                            .put("availableSpace", 32000 - stored / 1000000).put("photoCount", photos.size()));
                    return;
                case "getFileNameList":
                    reply(socket, json(id, name, 200).put("fileName", new JSONArray(photos.keySet())));
                    return;
                case "getOnePicture":
                    List<byte[]> pictures = photos.get(command.optString("fileName"));
                    int number = pictureNumber(command.optString("pictureName"));
                    if (pictures == null || number < 1 || number > pictures.size()) {
                        reply(socket, json(id, name, 1001));
                    } else {
                        sendFile(socket, id, name, "IMG_" + number + ".jpg", command.optString("fileName"), pictures.get(number - 1));
                    }
                    return;
                case "deletePartFile":
                    JSONArray names = command.optJSONArray("fileName");
                    boolean allFound = names != null;
                    for (int i = 0; names != null && i < names.length(); i++) {
                        allFound &= photos.remove(names.optString(i)) != null;
                    }
                    reply(socket, json(id, name, allFound ? 200 : 1008));
                    return;
                case "deleteAllFile":
                    photos.clear();
                    reply(socket, json(id, name, 200));
                    return;
                case "getCalibrationTable":
                    String table = "HZ calibration table " + CALIBRATION + "\nlenses=4\nwidth=8000\nheight=4000\n";
                    sendFile(socket, id, name, "littleChart.hz", "", table.getBytes(StandardCharsets.UTF_8));
                    return;
                case "setSteeringPosition":
                case "takePhoto":
                    if (busy) {
                        reply(socket, json(id, name, 1002));
                        return;
                    }
                    busy = true;
                    motion.execute(() -> {
                        try {
                            if (name.equals("takePhoto")) {
                                shoot(socket, id, command.optInt("delayTime", keyTime));
                            } else {
                                turn(socket, id, command.optInt("steeringPosition"), command.optInt("actionTime"));
                            }
                        } catch (IOException | InterruptedException | JSONException e) {
                            // the phone went away
                        } finally {
                            busy = false;
                        }
                    });
                    return;
                default:
                    reply(socket, json(id, name, 1003));
            }
        }
    }

    /** Answers 1028 when it starts turning and 200 once it stands at the position. */
    private void turn(Socket socket, String id, int position, int actionTime)
            throws IOException, InterruptedException, JSONException {
        reply(socket, json(id, "setSteeringPosition", 1028));
        // No motor turns in this stub: the request only waits `actionTime` milliseconds and then
        // records the new position.
        Thread.sleep(actionTime);
        synchronized (this) {
            steeringPosition = position;
        }
        reply(socket, json(id, "setSteeringPosition", 200));
    }

    /**
     * Counts down, then at each of the four positions reports the turn and the picture taken,
     * under the takePhoto request's id; the photo is listed from its first picture on.
     */
    private void shoot(Socket socket, String id, int delaySeconds)
            throws IOException, InterruptedException, JSONException {
        String photoName;
        int shot;
        List<byte[]> pictures = new ArrayList<>();
        synchronized (this) {
            shot = ++shotCount;
            String time = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis() + clockOffset));
            photoName = String.format("%s_%03d", time, shot);
        }
        reply(socket, json(id, "takePhoto", 200).put("tagPhoto", 1028));
        Thread.sleep(delaySeconds * 1000L);
        for (int position = 0; position < 4; position++) {
            synchronized (this) {
                steeringPosition = position;
            }
            reply(socket, json(id, "setSteeringInfo", 200).put("turnPosition", position));
            byte[] picture = picture(shot, position);
            synchronized (this) {
                pictures.add(picture);
                photos.put(photoName, pictures);
            }
            reply(socket, json(id, "setPictureStatus", 200).put("pictureAddress", photoName)
                    .put("pictureName", "IMG_" + (position + 1) + ".jpg").put("pictureStatus", true));
            Thread.sleep(100);
        }
        reply(socket, json(id, "takePhoto", 200).put("tagPhoto", 1038));
    }

    /**
     * One lens's picture: a gradient in a colour per position. Drawn again with a shifted
     * gradient while the bytes hold a frame marker, which the wire format cannot carry.
     */
    private static byte[] picture(int shot, int position) throws IOException {
        Color[] colours = { Color.RED, Color.GREEN, Color.BLUE, Color.ORANGE };
        for (int shift = 0; ; shift++) {
            BufferedImage image = new BufferedImage(160, 80, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setPaint(new GradientPaint(shift, 0, colours[position], 160, 80, new Color(shot * 37 % 256, 40, 90)));
            g.fillRect(0, 0, 160, 80);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "jpg", out);
            byte[] bytes = out.toByteArray();
            if (indexOf(bytes, START, 0) < 0 && indexOf(bytes, END, 0) < 0) {
                return bytes;
            }
        }
    }

    private void sendFile(Socket socket, String id, String name, String fileName, String path, byte[] data)
            throws IOException, JSONException {
        StringBuilder header = new StringBuilder(new JSONObject().put("requestId", id).put("messageName", name)
                .put("fileName", fileName).put("path", path).toString());
        // The phone reads in 2048-byte chunks and loses a frame whose end marker is split over
        // two of them; padding the header with spaces keeps the marker whole.
        int length = START.length + 1 + 4 + header.length() + data.length + END.length;
        for (; length % 2048 > 0 && length % 2048 < END.length; length++) {
            header.append(' ');
        }
        byte[] headerBytes = header.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer payload = ByteBuffer.allocate(4 + headerBytes.length + data.length);
        payload.putInt(headerBytes.length).put(headerBytes).put(data);
        send(socket, 6, payload.array());
    }

    private static void reply(Socket socket, JSONObject json) throws IOException {
        send(socket, 5, json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(Socket socket, int type, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(START);
        frame.write(type);
        frame.write(payload);
        frame.write(END);
        OutputStream out = socket.getOutputStream();
        synchronized (socket) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static JSONObject json(String requestId, String messageName, int status) throws JSONException {
        JSONObject json = new JSONObject();
        if (requestId != null) {
            json.put("requestId", requestId);
        }
        if (messageName != null) {
            json.put("messageName", messageName);
        }
        return json.put("status", status);
    }

    private static int pictureNumber(String pictureName) {
        String digits = pictureName.replaceAll("^IMG_(\\d+).*$", "$1");
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int indexOf(byte[] bytes, byte[] marker, int from) {
        for (int i = Math.max(0, from); i <= bytes.length - marker.length; i++) {
            int j = 0;
            while (j < marker.length && bytes[i + j] == marker[j]) {
                j++;
            }
            if (j == marker.length) {
                return i;
            }
        }
        return -1;
    }
}
