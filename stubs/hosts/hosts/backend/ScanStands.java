// Stands in for the old Scan server's standing positions (ScanApi project/*StandingPosition*, changeStandAddId, deleteCameras) and the file records registered after an upload to storage (file/upload*FileInfo*, getFaroPlyPicInfo).
package hosts.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A standing position is a place on a floor plan, known by the UUID the app gives it; the server
 * numbers it (standingPositionId). Adding a UUID again answers the stored position. The Theta,
 * camera and Faro files of a position, and the Faro scans drawn on a plan (PLY pictures), are
 * records of the parts the app sends, each with its own id; a position lists its Theta, camera
 * and Faro records.
 */
public final class ScanStands {

    public static final class Stand {
        public long standingPositionId;
        public String standingPositionUUID;
        public Long projectId;
        public String projectName;
        public long floorPlanPictureId;
        public long uploaderId;
        public String uploaderName;
        public long createTime;
        public long standingPositionCreateTime;
        public long editTime;
        public float picX;
        public float picY;
        public float pointX;
        public float pointY;
        public int standAddIdNum;
        public int userSetViewId;
        public String albumUUID;
    }

    static final class State {
        long nextStandId = 1;
        long nextRecordId = 1;
        List<Stand> stands = new ArrayList<>();
        /** kind ("theta", "camera", "faro", "ply") → records, each the parts sent plus its id */
        Map<String, List<Map<String, Object>>> records = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    ScanStands(Backend backend) {
        this.backend = backend;
        state = backend.store.load("scan_stands", State.class, State::new);
    }

    void save() {
        backend.store.save("scan_stands", state);
    }

    void routes(Router r) {
        r.open("POST", "project/addStandingPosition", this::add);
        r.open("POST", "project/updateStandingPosition", this::update);
        r.open("GET", "project/deleteStandingPosition", this::delete);
        r.open("GET", "project/getStandingPositionByUUID", this::files);
        r.open("POST", "project/changeStandAddId", this::changeNumber);
        r.open("POST", "project/deleteCameras", c -> {
            records("camera").removeIf(m -> String.valueOf(c.str("standingPositionUUID")).equals(m.get("standingPositionUUID")));
            save();
            return Reply.ok();
        });
        r.open("POST", "file/uploadThetaFileInfoWithOSS", c -> record(c, "theta", "thetaInfoId") == null
                ? Reply.fail(1, "站点不存在") : Reply.ok());
        r.open("POST", "file/uploadCameraFileInfoWithOSS", c -> recordReply(record(c, "camera", "cameraId")));
        r.open("POST", "file/uploadFaroFileInfoWithOSS", c -> recordReply(record(c, "faro", "faroInfoId")));
        r.open("POST", "file/uploadFaroFileInfo", this::faroInfo);
        r.open("POST", "file/uploadFaroPlyFileInfoWithOSS", this::plyPicture);
        r.open("GET", "file/getFaroPlyPicInfo", this::plyPictures);
    }

    Stand byUUID(String uuid) {
        for (Stand s : state.stands) {
            if (s.standingPositionUUID.equals(uuid)) {
                return s;
            }
        }
        return null;
    }

    private List<Map<String, Object>> records(String kind) {
        return state.records.computeIfAbsent(kind, k -> new ArrayList<>());
    }

    private Reply add(Call c) {
        Stand in = c.body(Stand.class);
        if (in == null || in.standingPositionUUID == null) {
            return Reply.fail(1, "站点不完整");
        }
        if (backend.scanPlans.find(in.floorPlanPictureId) == null) {
            return Reply.fail(1, "平面图不存在");
        }
        Stand stand = byUUID(in.standingPositionUUID);
        if (stand == null) {
            stand = in;
            stand.standingPositionId = state.nextStandId++;
            stand.createTime = backend.now();
            stand.editTime = stand.createTime;
            state.stands.add(stand);
            save();
        }
        return Reply.ok(out(stand));
    }

    /** Moves a position: pointX, pointY and floorPlanPictureId by its UUID. */
    private Reply update(Call c) {
        Stand in = c.body(Stand.class);
        Stand stand = in == null || in.standingPositionUUID == null ? null : byUUID(in.standingPositionUUID);
        if (stand == null) {
            return Reply.fail(1, "站点不存在");
        }
        stand.pointX = in.pointX;
        stand.pointY = in.pointY;
        stand.floorPlanPictureId = in.floorPlanPictureId;
        stand.editTime = backend.now();
        save();
        return Reply.ok(out(stand));
    }

    private Reply delete(Call c) {
        Stand stand = byUUID(String.valueOf(c.str("standingPositionUUID")));
        if (stand == null) {
            return Reply.fail(1, "站点不存在");
        }
        drop(stand.standingPositionUUID);
        state.stands.remove(stand);
        save();
        return Reply.ok(stand.standingPositionUUID);
    }

    /** StandThetaResponse: the position's Theta pictures, camera photos and Faro scans. */
    private Reply files(Call c) {
        Stand stand = byUUID(String.valueOf(c.str("standingPositionUUID")));
        if (stand == null) {
            return Reply.fail(1, "站点不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("thetas", of("theta", stand.standingPositionUUID));
        data.put("cameras", of("camera", stand.standingPositionUUID));
        data.put("faros", of("faro", stand.standingPositionUUID));
        return Reply.ok(data);
    }

    /** The number the user gave the position: the offset to its own number and the number itself. */
    private Reply changeNumber(Call c) {
        Stand stand = byUUID(String.valueOf(c.str("standUUID")));
        if (stand == null || c.integer("addNum") == null || c.integer("userSetViewId") == null) {
            return Reply.fail(1, "站点不存在");
        }
        stand.standAddIdNum = c.integer("addNum");
        stand.userSetViewId = c.integer("userSetViewId");
        stand.editTime = backend.now();
        save();
        return Reply.ok();
    }

    private void drop(String uuid) {
        for (List<Map<String, Object>> list : state.records.values()) {
            list.removeIf(m -> uuid.equals(m.get("standingPositionUUID")) || uuid.equals(m.get("standUuid")));
        }
    }

    void dropPlan(long floorPlanPictureId) {
        for (Stand s : new ArrayList<>(state.stands)) {
            if (s.floorPlanPictureId == floorPlanPictureId) {
                drop(s.standingPositionUUID);
                state.stands.remove(s);
            }
        }
        save();
    }

    void dropProject(long projectId) {
        for (Stand s : new ArrayList<>(state.stands)) {
            if (s.projectId != null && s.projectId == projectId) {
                drop(s.standingPositionUUID);
                state.stands.remove(s);
            }
        }
        save();
    }

    /** The positions of a plan as StandingPosition reads them, each with its file records. */
    JsonArray ofPlan(long floorPlanPictureId) {
        JsonArray list = new JsonArray();
        for (Stand s : state.stands) {
            if (s.floorPlanPictureId == floorPlanPictureId) {
                list.add(out(s));
            }
        }
        return list;
    }

    private JsonObject out(Stand s) {
        JsonObject o = Backend.GSON.toJsonTree(s).getAsJsonObject();
        o.add("thetaInfos", of("theta", s.standingPositionUUID));
        o.add("cameraInfos", of("camera", s.standingPositionUUID));
        o.add("faroInfos", of("faro", s.standingPositionUUID));
        return o;
    }

    private JsonArray of(String kind, String uuid) {
        JsonArray list = new JsonArray();
        for (Map<String, Object> m : records(kind)) {
            if (uuid.equals(m.get("standingPositionUUID"))) {
                list.add(Backend.GSON.toJsonTree(m));
            }
        }
        return list;
    }

    /**
     * A record of the parts sent for a file of a known position: the record the sent id names takes
     * the parts, or without an id the position's record of the same file name; a new file goes under
     * a new id; null if the position is unknown.
     */
    private Map<String, Object> record(Call c, String kind, String idName) {
        if (c.str("standingPositionUUID") == null || byUUID(c.str("standingPositionUUID")) == null) {
            return null;
        }
        Long id = c.lng(idName);
        Map<String, Object> fields = new LinkedHashMap<>(c.params());
        // The storage path is sent as OSSPath and read back as the entities' osspath.
        if (fields.containsKey("OSSPath")) {
            fields.put("osspath", fields.get("OSSPath"));
        }
        boolean byName = id == null || id == 0;
        for (Map<String, Object> m : records(kind)) {
            if (byName ? String.valueOf(fields.get("standingPositionUUID")).equals(String.valueOf(m.get("standingPositionUUID")))
                    && String.valueOf(fields.get("originalFileName")).equals(String.valueOf(m.get("originalFileName")))
                    : m.get(idName) instanceof Number && ((Number) m.get(idName)).longValue() == id) {
                id = ((Number) m.get(idName)).longValue();
                m.putAll(fields);
                m.put(idName, id);
                save();
                return m;
            }
        }
        return store(kind, idName, fields);
    }

    private Map<String, Object> store(String kind, String idName, Map<String, Object> fields) {
        Map<String, Object> m = new LinkedHashMap<>(fields);
        m.put(idName, state.nextRecordId++);
        m.put("createTime", backend.now());
        records(kind).add(m);
        save();
        return m;
    }

    private static Reply recordReply(Map<String, Object> record) {
        return record == null ? Reply.fail(1, "站点不存在") : Reply.ok(record);
    }

    /** FaroEntity as JSON: the scan of a position, named after the file it came from. */
    private Reply faroInfo(Call c) {
        JsonObject in = c.json() == null ? null : c.json().getAsJsonObject();
        if (in == null || !in.has("standingPositionUUID") || byUUID(in.get("standingPositionUUID").getAsString()) == null) {
            return Reply.fail(1, "站点不存在");
        }
        Map<String, Object> fields = Backend.GSON.fromJson(in, LinkedHashMap.class);
        String original = in.has("originalFileName") ? in.get("originalFileName").getAsString() : "";
        String dir = original.replaceAll("\\.fls$", "");
        fields.put("fileDirName", dir);
        fields.put("saveFileName", dir + "_" + in.get("standingPositionUUID").getAsString() + ".zip");
        return Reply.ok(store("faro", "faroInfoId", fields));
    }

    /** A Faro scan drawn on a plan: FaroPlyPicEntity, placed by leftTopMatrix and picMoveInfo. */
    private Reply plyPicture(Call c) {
        if (c.lng("floorPlanPictureId") == null || backend.scanPlans.find(c.lng("floorPlanPictureId")) == null) {
            return Reply.fail(1, "平面图不存在");
        }
        Map<String, Object> fields = c.params();
        fields.put("floorPlanPicId", c.str("floorPlanPictureId"));
        if (c.str("picMoveInfo") != null) {
            JsonObject move = Backend.GSON.fromJson(c.str("picMoveInfo"), JsonObject.class).getAsJsonObject("picMoveInfo");
            if (move != null) {
                fields.put("moveX", move.get("moveX").getAsString());
                fields.put("moveY", move.get("moveY").getAsString());
            }
        }
        // One picture a position: a new upload replaces the old record.
        records("ply").removeIf(m -> String.valueOf(c.str("standUuid")).equals(m.get("standUuid")));
        return Reply.ok(store("ply", "faroPlyPicId", fields));
    }

    private Reply plyPictures(Call c) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : records("ply")) {
            if ((c.str("projectId") == null || c.str("projectId").equals(m.get("projectId")))
                    && (c.str("floorPicId") == null || c.str("floorPicId").equals(m.get("floorPlanPicId")))) {
                list.add(m);
            }
        }
        return Reply.ok(list);
    }
}
