// Stands in for the on-site processing PC ("Windows server" on the scanner's router) that takes Faro scans, zips them, builds PLY and point clouds and uploads them: its HTTP API under /server/file/ on port 8080.
package hosts.winserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import hosts.backend.Call;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server's job table, keyed by standing-position UUID, in memory. A job is running until it is
 * done, or stopped by an error with a commonErrorCode 1..7 (the step that failed: zipping, upload
 * to storage, PLY, point cloud, PLY and point cloud, point cloud upload, colour point cloud); the
 * retry route of that step (retryZipping ... retryProduceColorPointCloud) clears the error and runs
 * the job again, any other retry route is refused. Every job is in the history list; deleting
 * forgets it. A finished job has a PLY file. The server also keeps the Theta picture sent for a
 * job that asks for one, the Wi-Fi it was told to join, whether the scanner is connected, and
 * whether it was rebooted or shut down. Replies: {"code":0|1,"message":...,"data":...}.
 */
public final class ProcessingServer {

    /** The port in the app's URLs (http://{BaseUrl.wifiIp}:8080/server/...). */
    public static final int PORT = 8080;

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final String[] RETRIES = {"retryZipping", "retryUploadToOSS", "retryPly", "retryPointCloud",
            "retryProducePlyAndPointCloud", "retryPointCloudToOss", "retryProduceColorPointCloud"};
    private static final String[] STEPS = {"压缩", "上传OSS", "生成PLY", "生成点云", "生成PLY和点云", "点云上传OSS", "生成彩色点云"};

    /** One scan the server handles. */
    public static final class Job {
        public int id;
        public int faroInfoId;
        public String standingPositionUUID;
        public String originalFileName;
        public String saveFileName;
        public String projectName;
        public int projectId;
        public int floorPlanPictureId;
        public int uploaderId;
        public String uploaderName;
        public long createTime;
        public String scanProgress = "0%";
        public boolean zipping;
        public boolean uploading;
        public boolean plyProducing;
        public boolean pointCloudProducing;
        public boolean done;
        public int commonErrorCode;
        public String commonErrorMsg;
        public String osspath;
        public String pointCloudOssPath;
        public int retries;
        public boolean needTheta;
        public String thetaFileName;
        /** The step the job is at, as the Running tab shows it. */
        public String eventMsg;
        transient byte[] theta;
    }

    private final Map<String, Job> jobs = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "processing-server-stand-in");
        t.setDaemon(true);
        return t;
    });
    private int nextId = 1;
    private boolean faroConnected = true;
    private String wifiName;
    private String wifiPassword;
    private boolean shutDown;

    private ProcessingServer(String host, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), port), 0);
        server.createContext("/server/file/", this::handle);
        server.setExecutor(executor);
    }

    /** Starts on host (the address BaseUrl.wifiIp names, e.g. 127.0.0.1) at port 8080. */
    public static ProcessingServer start(String host) throws IOException {
        return start(host, PORT);
    }

    public static ProcessingServer start(String host, int port) throws IOException {
        ProcessingServer s = new ProcessingServer(host, port);
        s.server.start();
        return s;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    // ---- hooks for tests and the start program ----

    /** A scan arrives from the scanner and starts processing. */
    public synchronized Job addScan(String uuid, String fileName, String projectName, int projectId, int floorPlanPictureId) {
        Job job = new Job();
        job.id = nextId;
        job.faroInfoId = nextId++;
        job.standingPositionUUID = uuid;
        job.originalFileName = fileName;
        job.saveFileName = fileName.replace(".fls", "") + "_" + job.id + ".fls";
        job.projectName = projectName;
        job.projectId = projectId;
        job.floorPlanPictureId = floorPlanPictureId;
        job.createTime = System.currentTimeMillis();
        job.zipping = true;
        job.eventMsg = STEPS[0];
        jobs.put(uuid, job);
        return job;
    }

    /** The job's step errorCode (1..7) fails with this message. */
    public synchronized void fail(String uuid, int errorCode, String message) {
        Job job = jobs.get(uuid);
        job.commonErrorCode = errorCode;
        job.commonErrorMsg = message;
        job.zipping = job.uploading = job.plyProducing = job.pointCloudProducing = false;
    }

    /** The job is processed to the end: uploaded, with its point cloud. */
    public synchronized void finish(String uuid) {
        Job job = jobs.get(uuid);
        job.done = true;
        job.scanProgress = "100%";
        job.zipping = job.uploading = job.plyProducing = job.pointCloudProducing = false;
        job.osspath = "fieldFiles/" + job.projectName + "/faro/" + job.originalFileName.replace(".fls", ".zip");
        job.pointCloudOssPath = "pointCloudFiles/" + job.saveFileName.replace(".fls", "") + "/cloud.js";
    }

    public synchronized Job job(String uuid) {
        return jobs.get(uuid);
    }

    /** The Wi-Fi the app told the server to join ("name/password"), or null. */
    public synchronized String joinedWifi() {
        return wifiName == null ? null : wifiName + "/" + wifiPassword;
    }

    // ---- serving ----

    private void handle(HttpExchange exchange) throws IOException {
        byte[] bytes;
        String type = "application/json;charset=utf-8";
        try {
            Call call = new Call(exchange, "Cookie");
            String name = exchange.getRequestURI().getPath().substring("/server/file/".length());
            Object reply;
            synchronized (this) {
                reply = route(name, call);
            }
            if (reply instanceof byte[]) {
                bytes = (byte[]) reply;
                type = "application/octet-stream";
            } else if (reply == null) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            } else {
                bytes = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            bytes = GSON.toJson(envelope(1, String.valueOf(e), null)).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String name, Call c) {
        for (int i = 0; i < RETRIES.length; i++) {
            if (RETRIES[i].equals(name)) {
                return retry(c.str("standingPositionUUID"), i + 1);
            }
        }
        Job job = c.has("standingPositionUUID") ? jobs.get(c.str("standingPositionUUID")) : null;
        switch (name) {
            case "getAllProcessingFile":
                return list(j -> !j.done && j.commonErrorCode == 0);
            case "getAllFaroInfoList":
                return list(j -> true);
            case "getErrorList":
                return list(j -> j.commonErrorCode != 0);
            case "getShoudUploadThetaList":
                return list(j -> j.needTheta && j.theta == null);
            case "deleteFaroInfo":
                if (job == null) {
                    return envelope(1, "记录不存在", null);
                }
                jobs.remove(job.standingPositionUUID);
                return envelope(0, "删除成功", null);
            case "editFaroInfo":
                return edit(c.body(JsonObject.class));
            case "getFaroInfo":
                return job == null ? envelope(1, "记录不存在", null) : envelope(0, "ok", entity(job));
            case "getPly":
                return job == null || !job.done ? null : ply(job);
            case "uploadTheta": {
                Call.Part file = c.file("file");
                if (job == null || file == null) {
                    return envelope(1, "上传失败", null);
                }
                job.theta = file.bytes;
                job.thetaFileName = c.has("fileName") ? c.str("fileName") : file.fileName;
                return envelope(0, "上传成功", null);
            }
            case "getFaroState":
                return faroConnected ? envelope(0, "扫描仪已连接", null) : envelope(1, "扫描仪未连接", null);
            case "getProcessingFile":
                return envelope(0, processing(), null);
            case "connectToWifi":
                wifiName = c.str("wifiName");
                wifiPassword = c.str("password");
                return envelope(0, "已连接" + wifiName, null);
            case "rebootMachine":
                return envelope(0, "正在重启", null);
            case "shutdownMachine":
                shutDown = Boolean.parseBoolean(c.str("isShutdown"));
                return envelope(0, shutDown ? "正在关机" : "已取消关机", null);
            default:
                return null;
        }
    }

    private JsonObject retry(String uuid, int step) {
        Job job = jobs.get(uuid);
        if (job == null) {
            return envelope(1, "记录不存在", null);
        }
        if (job.commonErrorCode != step) {
            return envelope(1, "该步骤无需重试", null);
        }
        job.commonErrorCode = 0;
        job.commonErrorMsg = null;
        job.retries++;
        job.eventMsg = STEPS[step - 1];
        job.zipping = step == 1;
        job.uploading = step == 2 || step == 6;
        job.plyProducing = step == 3 || step == 5;
        job.pointCloudProducing = step == 4 || step == 5 || step == 7;
        return envelope(0, "重新" + STEPS[step - 1] + ": " + job.originalFileName, null);
    }

    private JsonObject edit(JsonObject in) {
        Job job = in == null || !in.has("standingPositionUUID") ? null : jobs.get(in.get("standingPositionUUID").getAsString());
        if (job == null) {
            return envelope(1, "记录不存在", null);
        }
        if (in.has("originalFileName") && !in.get("originalFileName").isJsonNull()) {
            job.originalFileName = in.get("originalFileName").getAsString();
        }
        if (in.has("projectName") && !in.get("projectName").isJsonNull()) {
            job.projectName = in.get("projectName").getAsString();
        }
        if (in.has("projectId")) {
            job.projectId = in.get("projectId").getAsInt();
        }
        if (in.has("floorPlanPictureId")) {
            job.floorPlanPictureId = in.get("floorPlanPictureId").getAsInt();
        }
        return envelope(0, "修改成功", entity(job));
    }

    private String processing() {
        for (Job job : jobs.values()) {
            if (!job.done && job.commonErrorCode == 0) {
                return "正在处理" + job.originalFileName + " " + job.scanProgress;
            }
        }
        return "空闲";
    }

    private interface Filter {
        boolean take(Job job);
    }

    private JsonObject list(Filter filter) {
        List<Job> out = new ArrayList<>();
        for (Job job : jobs.values()) {
            if (filter.take(job)) {
                out.add(job);
            }
        }
        return envelope(0, "ok", GSON.toJsonTree(out));
    }

    /** The job as the app's FaroEntity reads it. */
    private static JsonObject entity(Job job) {
        JsonObject e = new JsonObject();
        e.addProperty("standingPositionUUID", job.standingPositionUUID);
        e.addProperty("originalFileName", job.originalFileName);
        e.addProperty("fileDirName", job.originalFileName);
        e.addProperty("projectName", job.projectName);
        e.addProperty("floorPlanPictureId", job.floorPlanPictureId);
        e.addProperty("osspath", job.osspath);
        e.addProperty("pointCloudOssPath", job.pointCloudOssPath);
        return e;
    }

    /** A small ASCII PLY: one point per processing step done. */
    private static byte[] ply(Job job) {
        StringBuilder s = new StringBuilder("ply\nformat ascii 1.0\ncomment ").append(job.originalFileName)
                .append("\nelement vertex 3\nproperty float x\nproperty float y\nproperty float z\nend_header\n");
        s.append("0 0 0\n1 0 0\n0 1 0\n");
        return s.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.add("data", data == null ? null : data instanceof JsonObject ? (JsonObject) data : GSON.toJsonTree(data));
        return o;
    }
}
