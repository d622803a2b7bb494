// Stands in for the app backend's map and meta scenes: publishing 360° scenes, the user's list and edits, what the panorama earth map shows (distribution, heat map, overlays, area search) and the chat room messages sent from it.
package hosts.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A meta scene is a geotagged 360° picture a user released: POST c/metaScene takes a JSON list of
 * MetaSceneBean, each naming by originalUrl a picture already uploaded to object storage (checked
 * there, so the storage must be given with {@link Backend#useObjectStorage}); all are stored or
 * none. A new scene is under review ({@value #REVIEWING}) until reviewed with
 * {@link Backend#reviewMetaScene}: published ({@value #PUBLISHED}) or rejected
 * ({@value #REJECTED}). Only published scenes are on the map. Coordinates are WGS-84, as the app
 * sends them.
 */
public final class MetaScenes {

    static final String REVIEWING = "0";
    static final String PUBLISHED = "1";
    static final String REJECTED = "2";

    public static final class MetaScene {
        public Long id;
        public long uploaderUid;
        public String originalUrl;
        public String logoUrl;
        public String shootingTime;
        public String sceneType;
        public double longitude;
        public double latitude;
        public double height;
        public String state;
        public String createTime;
    }

    /** An image laid over the map between two corners, each [longitude, latitude]. */
    public static final class Overlay {
        public long id;
        public Long uploaderUid;
        public String bizType;
        public String url;
        public double[] southWest;
        public double[] northEast;
        public boolean visible = true;
        public float zIndex;
    }

    public static final class ImMessage {
        public long id;
        public long fromUid;
        public String targetType;
        public String targetId;
        public String fromAppKey;
        public String fromPkgName;
        public String msgType;
        public String msgBody;
        public String createTime;
    }

    static final class State {
        long nextId = 1;
        List<MetaScene> scenes = new ArrayList<>();
        List<Overlay> overlays = new ArrayList<>();
        long nextMessageId = 1;
        List<ImMessage> messages = new ArrayList<>();
    }

    private final Backend backend;
    final State state;
    private String storageEndpoint;
    private String storageBucket;

    MetaScenes(Backend backend) {
        this.backend = backend;
        state = backend.store.load("metascenes", State.class, State::new);
    }

    void save() {
        backend.store.save("metascenes", state);
    }

    void routes(Router r) {
        r.login("POST", "c/metaScene", this::commit);
        r.login("GET", "c/metaSceneShowList", this::mine);
        r.login("PUT", "c/metaScene/{id}/editData", this::edit);
        r.open("GET", "open/search/distributeData", c -> Reply.ok(distribution()));
        r.open("GET", "open/search/heatmapData", this::heatmap);
        r.open("GET", "open/aMap/layerOptionsList", this::overlays);
        r.open("GET", "open/map/search", this::search);
        r.login("POST", "im/c/commitMessage", this::commitMessage);
    }

    /** Where uploaded pictures are looked up: the storage's endpoint and the bucket of keys and bound domains. */
    void useStorage(String endpoint, String bucket) {
        storageEndpoint = endpoint;
        storageBucket = bucket;
    }

    boolean review(long id, boolean pass) {
        for (MetaScene scene : state.scenes) {
            if (scene.id == id) {
                scene.state = pass ? PUBLISHED : REJECTED;
                save();
                return true;
            }
        }
        return false;
    }

    private Reply commit(Call c) {
        JsonElement body = c.json();
        if (body == null || !body.isJsonArray() || body.getAsJsonArray().size() == 0) {
            return Reply.fail(1, "没有要提交的场景");
        }
        List<MetaScene> added = new ArrayList<>();
        for (JsonElement item : body.getAsJsonArray()) {
            MetaScene scene = Backend.GSON.fromJson(item, MetaScene.class);
            String wrong = check(scene);
            if (wrong == null && (scene.originalUrl == null || scene.originalUrl.trim().isEmpty())) {
                wrong = "缺少场景图片";
            }
            if (wrong == null && !stored(scene.originalUrl)) {
                wrong = "场景图片未上传: " + scene.originalUrl;
            }
            if (wrong != null) {
                return Reply.fail(1, wrong);
            }
            added.add(scene);
        }
        List<Long> ids = new ArrayList<>();
        for (MetaScene scene : added) {
            scene.id = state.nextId++;
            scene.uploaderUid = c.user.uid;
            scene.state = REVIEWING;
            scene.createTime = backend.time(backend.now());
            state.scenes.add(scene);
            ids.add(scene.id);
        }
        save();
        return Reply.ok(ids);
    }

    /** Why a scene's type or position is not acceptable, or null. */
    private static String check(MetaScene scene) {
        // a sky project registers its aerial pictures without a scene type
        if (scene.sceneType != null && !"Landscape".equals(scene.sceneType) && !"Skyscape".equals(scene.sceneType)) {
            return "场景类型错误";
        }
        if (Math.abs(scene.latitude) > 90 || Math.abs(scene.longitude) > 180) {
            return "经纬度超出范围";
        }
        return null;
    }

    /** Where the storage serves a file named by its URL (or key): /bucket/key, or null. */
    private String locate(String url) {
        String bucket = storageBucket;
        String key = url.trim();
        try {
            URI uri = URI.create(key);
            if (uri.getHost() != null) {
                String host = uri.getHost();
                if (host.contains(".oss")) {
                    bucket = host.substring(0, host.indexOf('.'));
                }
                key = uri.getPath();
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        while (key.startsWith("/")) {
            key = key.substring(1);
        }
        StringBuilder path = new StringBuilder("/").append(bucket);
        for (String segment : key.split("/")) {
            path.append('/').append(URLEncoder.encode(segment, StandardCharsets.UTF_8).replace("+", "%20"));
        }
        return path.toString();
    }

    /** Whether the picture is in the storage: a HEAD, as a public-read bucket answers it. */
    private boolean stored(String url) {
        String path = storageEndpoint == null ? null : locate(url);
        if (path == null) {
            return false;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(storageEndpoint + path).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                return connection.getResponseCode() == 200;
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            return false;
        }
    }

    /** A scene's cover as the storage serves it by plain URL (the picture itself unless a logo was given). */
    private String cover(MetaScene scene) {
        return served(scene.logoUrl != null && !scene.logoUrl.isEmpty() ? scene.logoUrl : scene.originalUrl);
    }

    /** A file named by its URL (or key) as the storage serves it by plain URL; as given while no storage is set. */
    String served(String url) {
        String path = storageEndpoint == null ? null : locate(url);
        return path == null ? url : storageEndpoint + path;
    }

    /** MetaSceneBean with its review state and time. */
    private JsonObject out(MetaScene scene) {
        JsonObject o = Backend.GSON.toJsonTree(scene).getAsJsonObject();
        o.remove("uploaderUid");
        o.addProperty("logoUrl", cover(scene));
        return o;
    }

    private Reply mine(Call c) {
        List<String> types = list(c.str("sceneTypes"));
        List<String> states = list(c.str("states"));
        List<JsonObject> out = new ArrayList<>();
        for (int i = state.scenes.size() - 1; i >= 0; i--) {
            MetaScene scene = state.scenes.get(i);
            if (scene.uploaderUid == c.user.uid && (types.isEmpty() || types.contains(scene.sceneType))
                    && (states.isEmpty() || states.contains(scene.state))) {
                out.add(out(scene));
            }
        }
        return Reply.ok(out);
    }

    private static List<String> list(String commaSeparated) {
        List<String> values = new ArrayList<>();
        if (commaSeparated != null) {
            for (String s : commaSeparated.split(",")) {
                if (!s.trim().isEmpty()) {
                    values.add(s.trim());
                }
            }
        }
        return values;
    }

    private Reply edit(Call c) {
        String id = c.var("id");
        MetaScene scene = null;
        for (MetaScene s : state.scenes) {
            if (id.matches("\\d+") && s.id == Long.parseLong(id) && s.uploaderUid == c.user.uid) {
                scene = s;
            }
        }
        if (scene == null) {
            return Reply.fail(1, "场景不存在");
        }
        MetaScene changed = c.body(MetaScene.class);
        if (changed == null) {
            return Reply.fail(1, "缺少场景数据");
        }
        if (changed.sceneType == null) {
            changed.sceneType = scene.sceneType;
        }
        String wrong = check(changed);
        if (wrong != null) {
            return Reply.fail(1, wrong);
        }
        scene.latitude = changed.latitude;
        scene.longitude = changed.longitude;
        scene.height = changed.height;
        scene.sceneType = changed.sceneType;
        if (changed.shootingTime != null) {
            scene.shootingTime = changed.shootingTime;
        }
        save();
        return Reply.ok();
    }

    private List<MetaScene> published() {
        List<MetaScene> out = new ArrayList<>();
        for (MetaScene scene : state.scenes) {
            if (PUBLISHED.equals(scene.state)) {
                out.add(scene);
            }
        }
        return out;
    }

    /** DistributeDataBean of every published scene; user-released scenes open no shopping. */
    private List<Map<String, Object>> distribution() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (MetaScene scene : published()) {
            Accounts.User uploader = backend.accounts.byUid(scene.uploaderUid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("metaSceneId", scene.id);
            data.put("longitude", scene.longitude);
            data.put("latitude", scene.latitude);
            data.put("height", scene.height);
            data.put("uploaderUid", scene.uploaderUid);
            data.put("uploaderCode", uploader == null ? null : uploader.invitedCode);
            data.put("sceneType", scene.sceneType);
            data.put("openShopping", false);
            out.add(data);
        }
        return out;
    }

    /** One point per published scene, moved to the centre of its grid cell of scale metres. */
    private Reply heatmap(Call c) {
        Double scale = c.dbl("scale");
        double metres = scale == null || scale <= 0 ? 1000 : scale;
        List<Map<String, Object>> out = new ArrayList<>();
        for (MetaScene scene : published()) {
            double latStep = metres / 111320d;
            double lat = (Math.floor(scene.latitude / latStep) + 0.5) * latStep;
            double lngStep = metres / (111320d * Math.max(0.01, Math.cos(Math.toRadians(lat))));
            double lng = (Math.floor(scene.longitude / lngStep) + 0.5) * lngStep;
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("longitude", lng);
            point.put("latitude", lat);
            out.add(point);
        }
        return Reply.ok(out);
    }

    private Reply overlays(Call c) {
        Long uploader = c.lng("uploaderUid");
        List<String> types = list(c.str("bizTypes"));
        List<Overlay> out = new ArrayList<>();
        for (Overlay overlay : state.overlays) {
            if ((uploader == null || uploader.equals(overlay.uploaderUid)) && (types.isEmpty() || types.contains(overlay.bizType))) {
                out.add(overlay);
            }
        }
        return Reply.ok(out);
    }

    /**
     * MapSearchBean pages of published scenes, newest first, titled by their uploader: the keyword
     * matches the title; the box narrows only when all four bounds are given. Other filters (tags
     * "推荐", the recommended list, and the like) leave the list whole.
     */
    private Reply search(Call c) {
        String keyword = c.str("keyword");
        Double minLng = c.dbl("minLongitude");
        Double minLat = c.dbl("minLatitude");
        Double maxLng = c.dbl("maxLongitude");
        Double maxLat = c.dbl("maxLatitude");
        boolean box = minLng != null && minLat != null && maxLng != null && maxLat != null;
        List<MetaScene> scenes = published();
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = scenes.size() - 1; i >= 0; i--) {
            MetaScene scene = scenes.get(i);
            Accounts.User uploader = backend.accounts.byUid(scene.uploaderUid);
            String title = uploader == null ? "" : uploader.name == null || uploader.name.isEmpty() ? uploader.phone : uploader.name;
            if (keyword != null && !keyword.isEmpty() && !title.contains(keyword)) {
                continue;
            }
            if (box && (scene.longitude < minLng || scene.longitude > maxLng || scene.latitude < minLat || scene.latitude > maxLat)) {
                continue;
            }
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("uid", scene.id);
            bean.put("modelName", title);
            bean.put("coverUrl", cover(scene));
            bean.put("longitude", scene.longitude);
            bean.put("latitude", scene.latitude);
            found.add(bean);
        }
        Integer pageNum = c.integer("pageNum");
        Integer pageSize = c.integer("pageSize");
        return Reply.ok(page(found, pageNum == null ? 1 : pageNum, pageSize == null ? 100 : pageSize));
    }

    /** One page (from 1) of a list, as Pagelist. */
    static Map<String, Object> page(List<?> all, int pageNum, int pageSize) {
        int size = Math.max(1, pageSize);
        int num = Math.max(1, pageNum);
        int pages = (all.size() + size - 1) / size;
        int from = Math.min(all.size(), (num - 1) * size);
        List<?> list = all.subList(from, Math.min(all.size(), from + size));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", all.size());
        page.put("size", list.size());
        page.put("pageNum", num);
        page.put("pageSize", size);
        page.put("pages", pages);
        page.put("isLastPage", num >= pages);
        page.put("list", new ArrayList<>(list));
        return page;
    }

    /** A message into a chat room, group or to one user; a text message's body is JSON with its text. */
    private Reply commitMessage(Call c) {
        String targetType = c.str("targetType");
        String targetId = c.str("targetId");
        String msgType = c.str("msgType");
        String msgBody = c.str("msgBody");
        if (!Arrays.asList("single", "group", "chatroom").contains(targetType)) {
            return Reply.fail(1, "目标类型错误");
        }
        if (targetId == null || targetId.isEmpty() || msgType == null || msgBody == null) {
            return Reply.fail(1, "缺少消息内容");
        }
        if (msgType.equals("text")) {
            JsonElement body;
            try {
                body = com.google.gson.JsonParser.parseString(msgBody);
            } catch (com.google.gson.JsonParseException e) {
                body = null;
            }
            if (body == null || !body.isJsonObject() || !body.getAsJsonObject().has("text")
                    || body.getAsJsonObject().get("text").getAsString().trim().isEmpty()) {
                return Reply.fail(1, "消息内容为空");
            }
        }
        ImMessage message = new ImMessage();
        message.id = state.nextMessageId++;
        message.fromUid = c.user.uid;
        message.targetType = targetType;
        message.targetId = targetId;
        message.fromAppKey = c.str("fromAppKey");
        message.fromPkgName = c.str("fromPkgName");
        message.msgType = msgType;
        message.msgBody = msgBody;
        message.createTime = backend.time(backend.now());
        state.messages.add(message);
        save();
        JsonObject data = new JsonObject();
        data.addProperty("msgId", message.id);
        return Reply.ok(data);
    }
}
