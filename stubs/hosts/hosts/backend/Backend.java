// Stands in for the app backend (the AlpcerApi and ScanApi host behind BaseUrl.URL) on 127.0.0.1.
package hosts.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One HTTP server for both path families of the app (AlpcerApi: c/, model/, open/, client/, ...;
 * ScanApi: project/, file/, user/), each area of the backend in its own class, registered in the
 * constructor; a path no area serves answers HTTP 404. Replies use the
 * envelope {"code":0,"msg":"ok","message":"ok","data":...}; a route that needs login answers
 * code 401 in the body when the {@value #TOKEN_HEADER} header is missing or unknown. The state
 * lives in memory and in JSON files in the data folder, so a restart keeps it. The clock is the
 * real one, not the phone's.
 */
public final class Backend {

    /** The header that carries the login token both ways (AlpcerLoginManager.ALPCER_TOKEN_HEADER). */
    public static final String TOKEN_HEADER = "Alpcer-Token";
    /** The account every data folder starts with. */
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "123456";
    public static final String SEED_NAME = "Demo";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    final Store store;
    final Clock clock = Clock.systemDefaultZone();
    final ScanProjects scanProjects;
    final ScanPlans scanPlans;
    final ScanStands scanStands;
    final Accounts accounts;
    final Projects projects;
    final ProjectSettings projectSettings;
    final Scenes scenes;
    final Updates updates;
    final Equipment equipment;
    final Payments payments;
    final MetaScenes metaScenes;
    final Disk disk;
    final Incomes incomes;
    final Withdrawals withdrawals;
    final ShootDemands shootDemands;
    final Certification certification;
    final MusicLibrary musicLibrary;
    final Housing housing;
    final Express express;
    private final Router router = new Router();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "backend-stand-in");
        t.setDaemon(true);
        return t;
    });

    private Backend(File dataDir, int port) throws IOException {
        store = new Store(dataDir);
        scanProjects = new ScanProjects(this);
        scanPlans = new ScanPlans(this);
        scanStands = new ScanStands(this);
        accounts = new Accounts(this);
        projects = new Projects(this);
        projectSettings = new ProjectSettings(this);
        scenes = new Scenes(this);
        updates = new Updates(this);
        equipment = new Equipment(this);
        payments = new Payments(this);
        metaScenes = new MetaScenes(this);
        disk = new Disk(this);
        incomes = new Incomes(this);
        withdrawals = new Withdrawals(this);
        shootDemands = new ShootDemands(this);
        certification = new Certification(this);
        musicLibrary = new MusicLibrary(this);
        housing = new Housing(this);
        express = new Express(this);
        accounts.routes(router);
        projects.routes(router);
        projectSettings.routes(router);
        scenes.routes(router);
        updates.routes(router);
        equipment.routes(router);
        payments.routes(router);
        metaScenes.routes(router);
        disk.routes(router);
        incomes.routes(router);
        withdrawals.routes(router);
        shootDemands.routes(router);
        certification.routes(router);
        musicLibrary.routes(router);
        housing.routes(router);
        express.routes(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        scanProjects.routes(router);
        scanPlans.routes(router);
        scanStands.routes(router);
    }

    /** Starts the backend on an ephemeral port of 127.0.0.1 with its state in dataDir. */
    public static Backend start(File dataDir) throws IOException {
        return start(dataDir, 0);
    }

    public static Backend start(File dataDir, int port) throws IOException {
        Backend backend = new Backend(dataDir, port);
        backend.server.start();
        return backend;
    }

    /** The base URL, ending with "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Adds a project of the old Scan app, created and led by the account; returns its id. */
    public synchronized long addScanProject(String phone, String projectName) {
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return scanProjects.add(user, projectName).projectId;
    }

    /** The names of the old Scan app's projects, newest last. */
    public synchronized List<String> scanProjectNames() {
        List<String> names = new java.util.ArrayList<>();
        for (ScanProjects.Project p : scanProjects.state.projects) {
            names.add(p.projectName);
        }
        return names;
    }

    /** The storage keys (downloadName) of the floor plans registered for the old Scan project. */
    public synchronized List<String> scanFloorPlans(String projectName) {
        List<String> keys = new java.util.ArrayList<>();
        ScanProjects.Project project = scanProjects.byName(projectName);
        for (ScanPlans.Plan plan : scanPlans.state.plans) {
            if (project != null && plan.projectId == project.projectId) {
                keys.add(plan.downloadName);
            }
        }
        return keys;
    }

    /** The UUIDs of the lines saved for the old Scan project. */
    public synchronized List<String> scanLines(String projectName) {
        List<String> uuids = new java.util.ArrayList<>();
        ScanProjects.Project project = scanProjects.byName(projectName);
        for (ScanPlans.Line line : scanPlans.state.lines) {
            if (project != null && line.projectId == project.projectId) {
                uuids.add(line.lineUUID);
            }
        }
        return uuids;
    }

    /** Deletes the old Scan project with its plans, positions and lines, as a colleague does from another phone. */
    public synchronized void deleteScanProject(String projectName) {
        ScanProjects.Project project = scanProjects.byName(projectName);
        if (project == null) {
            throw new IllegalArgumentException("no project " + projectName);
        }
        scanProjects.drop(project);
        scanProjects.save();
    }

    /** The UUIDs of the standing positions on the floor plan stored under the key. */
    public synchronized List<String> scanStandingPositions(String floorPlanKey) {
        List<String> uuids = new java.util.ArrayList<>();
        for (ScanPlans.Plan plan : scanPlans.state.plans) {
            if (plan.downloadName.equals(floorPlanKey)) {
                for (ScanStands.Stand stand : scanStands.state.stands) {
                    if (stand.floorPlanPictureId == plan.floorPlanPictureId) {
                        uuids.add(stand.standingPositionUUID);
                    }
                }
            }
        }
        return uuids;
    }

    // ---- hooks for tests and the start program ----

    /** Adds an account that can log in at once; returns its uid. */
    public synchronized long addUser(String phone, String password, String name) {
        return accounts.add(phone, password, name).uid;
    }

    /** Adds a project to the account, as creating one in the app does; returns its uid. */
    public synchronized long addProject(String phone, String modelName) {
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return projects.add(user.uid, modelName).uid;
    }

    /** The verification code last "sent by SMS" to the phone, or null. */
    public synchronized String lastVerifyCode(String phone) {
        return accounts.lastCode(phone);
    }

    /** Gives the account equipment time to lease (bought time): only a test's own call does. */
    public synchronized void addLeaseTime(String phone, long millis) {
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        user.timeBalanceMillis += millis;
        accounts.save();
    }

    /** Pays the order: the payment a test makes in place of the customer. False if unknown or paid. */
    public synchronized boolean markOrderPaid(String outTradeNo) {
        return payments.markPaid(outTradeNo);
    }

    /** The order numbers given out so far, oldest first. */
    public synchronized List<String> orderNumbers() {
        return payments.orderNumbers();
    }

    /** Publishes a new app version for the update check. */
    public synchronized void publishApp(int versionCode, String versionName, String updateInfo, byte[] apk) {
        updates.publish(versionCode, versionName, updateInfo, apk);
    }

    /**
     * The object storage that uploaded files are looked up in (its endpoint, such as the storage
     * stand-in's, and the bucket of plain keys and bound domains). Meta scenes are refused until set;
     * the old Scan app's file/download hands out the bucket's files.
     */
    public synchronized void useObjectStorage(String endpoint, String bucket) {
        metaScenes.useStorage(endpoint, bucket);
        scanPlans.storage = endpoint + "/" + bucket + "/";
    }

    /** Adds a folder to the cloud disk of the account uid (parentId null: top level); returns its id. */
    public synchronized long addDiskFolder(long userUid, Long parentId, String name) {
        return disk.addFolder(userUid, parentId, name);
    }

    /** Adds a file (a link to a picture, type "1" for a panorama) to a disk folder; returns its id. */
    public synchronized long addDiskFile(long userUid, Long folderId, String name, String url, String type) {
        return disk.addFile(userUid, folderId, name, url, type);
    }

    /** Reviews a released meta scene: published (shown on the map) or rejected. False if unknown. */
    public synchronized boolean reviewMetaScene(long id, boolean pass) {
        return metaScenes.review(id, pass);
    }

    /** Adds a background music track to the library; returns its id. */
    public synchronized long addBgm(String songName, String fileName, byte[] audio) {
        return musicLibrary.add(songName, fileName, audio, null).uid;
    }

    /** Books income of a kind (the app's IncomeType 0..11) for the account, now; amount in yuan ("12.50"). Returns its id. */
    public synchronized long addRevenue(String phone, int kind, String amount, Map<String, Object> fields) {
        return incomes.add(user(phone).uid, kind, Incomes.cents(amount), fields).id;
    }

    /** Binds a WeChat account to the account, as the WeChat mini program does. */
    public synchronized void bindWx(String phone, String nickname, String avatarUrl) {
        withdrawals.bindWx(user(phone).uid, nickname, avatarUrl);
    }

    /** A customer publishes a shooting order with its costs in yuan; returns its id. */
    public synchronized long publishShootDemand(String demanderName, String title, String situation,
                                                String shootPrice, String synthetisePrice) {
        return shootDemands.publish(demanderName, title, situation, Incomes.cents(shootPrice), Incomes.cents(synthetisePrice));
    }

    /** The reviewer approves the account's application for the identity; false if none is pending. */
    public synchronized boolean approveIdentity(String phone, long identityId) {
        return certification.approve(user(phone), identityId);
    }

    private Accounts.User user(String phone) {
        Accounts.User user = accounts.byPhone(phone);
        if (user == null) {
            throw new IllegalArgumentException("no account " + phone);
        }
        return user;
    }

    // ---- serving ----

    long now() {
        return clock.millis();
    }

    String time(long millis) {
        return TIME.format(Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()));
    }

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange, TOKEN_HEADER);
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (NumberFormatException | com.google.gson.JsonParseException e) {
            reply = Reply.fail(400, "参数错误: " + e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.envelope(500, 500, String.valueOf(e), null);
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            exchange.getResponseHeaders().add(h.getKey(), h.getValue());
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private Reply dispatch(Call call) throws Exception {
        Router.Route route = router.find(call);
        if (route == null) {
            return Reply.envelope(404, 404, "no such path: " + call.method + " " + call.path, null);
        }
        if (route.login) {
            call.user = accounts.session(call.token);
            if (call.user == null) {
                return Reply.fail(401, "请先登录");
            }
        }
        return route.handler.handle(call);
    }
}
