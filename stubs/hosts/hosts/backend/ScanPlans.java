// Stands in for the old Scan server's floor plans and lines (ScanApi file/*FloorPlanPictureToOSS, project/getProjectById, getFloorPlanPicture, deleteFloorPlanPictureByIds, saveLine, deleteLine) and its file download.
package hosts.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Floor plans are registered after the app has put the picture into object storage under its
 * downloadName (OSSPath). A plan is loose, or complete: a composite of loose plans placed by a
 * matrix each. Lines join two standing positions of a project by their UUIDs. file/download/NAME
 * hands out the object NAME of the storage the backend is given ({@link Backend#useObjectStorage}).
 */
public final class ScanPlans {

    /** A part's place in a composite, with the part's picture as the app looks it up (its key, file name, project). */
    public static final class Matrix {
        public long pictureMatrixId;
        public long compositePictureId;
        public long floorPlanPictureId;
        public String leftTopMatrix;
        public String downloadName;
        public String saveFileName;
        public String projectName;
    }

    public static final class Plan {
        public long floorPlanPictureId;
        public long projectId;
        public long uploaderId;
        public String uploaderName;
        public long uploadTime;
        public String downloadName;
        public boolean complete;
        public String pxEachMeter;
        public String originalFileName;
        public String saveFileName;
        public long fileSize;
        public float width;
        public float height;
        public List<Matrix> pictureMatrixList = new ArrayList<>();
    }

    public static final class Line {
        public long lineId;
        public String lineUUID;
        public long createTime;
        public long projectId;
        public long floorPlanPictureId;
        public String fromUUID;
        public String toUUID;
    }

    static final class State {
        long nextPlanId = 1;
        long nextMatrixId = 1;
        long nextLineId = 1;
        List<Plan> plans = new ArrayList<>();
        List<Line> lines = new ArrayList<>();
    }

    private final Backend backend;
    final State state;
    /** The bucket's base URL (endpoint/bucket/), or null while the backend has no storage. */
    String storage;

    ScanPlans(Backend backend) {
        this.backend = backend;
        state = backend.store.load("scan_plans", State.class, State::new);
    }

    void save() {
        backend.store.save("scan_plans", state);
    }

    void routes(Router r) {
        r.open("GET", "project/getProjectById", this::atlas);
        r.open("POST", "file/uploadFloorPlanPictureToOSS", c -> register(c, null));
        r.open("POST", "file/updateFloorPlanPictureToOSS", c -> {
            Plan p = c.lng("floorPlanPictureId") == null ? null : find(c.lng("floorPlanPictureId"));
            return p == null ? Reply.fail(1, "平面图不存在") : register(c, p);
        });
        r.open("GET", "project/getFloorPlanPicture", this::plan);
        r.open("POST", "project/deleteFloorPlanPictureByIds", this::delete);
        r.open("POST", "project/saveLine", this::saveLine);
        r.open("POST", "project/deleteLine", this::deleteLine);
        // The name is a storage key and may hold slashes ("project/plan.png").
        for (String pattern : new String[]{"{a}", "{a}/{b}", "{a}/{b}/{c}", "{a}/{b}/{c}/{d}"}) {
            r.open("GET", "file/download/" + pattern, this::download);
        }
    }

    Plan find(long id) {
        for (Plan p : state.plans) {
            if (p.floorPlanPictureId == id) {
                return p;
            }
        }
        return null;
    }

    /** getProjectById: AtlasResponse, the project with its plans and its members. */
    private Reply atlas(Call c) {
        ScanProjects.Project project = c.lng("projectId") == null ? null : backend.scanProjects.find(c.lng("projectId"));
        if (project == null) {
            return Reply.fail(1, "项目不存在");
        }
        List<JsonObject> plans = new ArrayList<>();
        for (Plan p : state.plans) {
            if (p.projectId == project.projectId) {
                plans.add(Backend.GSON.toJsonTree(p).getAsJsonObject());
            }
        }
        List<Map<String, Object>> workers = new ArrayList<>();
        for (ScanProjects.Worker w : project.workers) {
            Map<String, Object> worker = new LinkedHashMap<>();
            worker.put("userId", w.userId);
            worker.put("name", w.name);
            worker.put("telephone", w.telephone);
            worker.put("color", w.color);
            Map<String, Object> company = new LinkedHashMap<>();
            company.put("companyId", ScanProjects.COMPANY_ID);
            worker.put("company", company);
            workers.add(worker);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("projectId", project.projectId);
        data.put("floorPlanPictures", plans);
        data.put("workers", workers);
        return Reply.ok(data);
    }

    /**
     * Registers a new plan (plan null) or updates one; a complete plan brings its parts as
     * matrixList, [{"floorPlanPictureId":..,"leftTopMatrix":".."}].
     */
    private Reply register(Call c, Plan plan) {
        ScanProjects.Project project = c.lng("projectId") == null ? null : backend.scanProjects.find(c.lng("projectId"));
        if (project == null) {
            return Reply.fail(1, "项目不存在");
        }
        if (c.str("OSSPath") == null || c.str("OSSPath").isEmpty()) {
            return Reply.fail(1, "文件路径不能为空");
        }
        boolean complete = Boolean.TRUE.equals(c.bool("complete"));
        if (plan == null) {
            plan = new Plan();
            plan.floorPlanPictureId = state.nextPlanId++;
            plan.projectId = project.projectId;
            state.plans.add(plan);
        }
        plan.complete = complete;
        plan.uploaderId = c.lng("uploaderId") == null ? 0 : c.lng("uploaderId");
        plan.uploaderName = c.str("uploaderName");
        plan.uploadTime = c.lng("uploadTime") == null ? backend.now() : c.lng("uploadTime");
        plan.downloadName = c.str("OSSPath");
        plan.pxEachMeter = c.str("pxEachMeter");
        plan.originalFileName = c.str("originalFileName");
        plan.saveFileName = c.str("saveFileName");
        plan.fileSize = c.lng("fileSize") == null ? 0 : c.lng("fileSize");
        plan.width = c.dbl("width") == null ? 0 : c.dbl("width").floatValue();
        plan.height = c.dbl("height") == null ? 0 : c.dbl("height").floatValue();
        plan.pictureMatrixList.clear();
        if (complete && c.str("matrixList") != null) {
            for (JsonElement e : JsonParser.parseString(c.str("matrixList")).getAsJsonArray()) {
                JsonObject m = e.getAsJsonObject();
                Matrix matrix = new Matrix();
                matrix.pictureMatrixId = state.nextMatrixId++;
                matrix.compositePictureId = plan.floorPlanPictureId;
                matrix.floorPlanPictureId = m.get("floorPlanPictureId").getAsLong();
                matrix.leftTopMatrix = m.has("leftTopMatrix") ? m.get("leftTopMatrix").getAsString() : null;
                Plan part = find(matrix.floorPlanPictureId);
                if (part != null) {
                    matrix.downloadName = part.downloadName;
                    matrix.saveFileName = part.saveFileName;
                }
                matrix.projectName = project.projectName;
                plan.pictureMatrixList.add(matrix);
            }
        }
        save();
        return Reply.ok(out(plan, project, false));
    }

    /** A plan as the app's FloorPlanPicture reads it; with parts, its part plans and positions. */
    private JsonObject out(Plan plan, ScanProjects.Project project, boolean withParts) {
        JsonObject o = Backend.GSON.toJsonTree(plan).getAsJsonObject();
        o.addProperty("projectName", project.projectName);
        o.add("standingPositions", backend.scanStands.ofPlan(plan.floorPlanPictureId));
        JsonArray parts = new JsonArray();
        if (withParts) {
            for (Matrix m : plan.pictureMatrixList) {
                Plan part = find(m.floorPlanPictureId);
                if (part != null) {
                    parts.add(out(part, project, false));
                }
            }
        }
        o.add("floorPlanPictureList", parts);
        return o;
    }

    /** getFloorPlanPicture: the plan in data, the project's lines in extra. */
    private Reply plan(Call c) {
        Plan plan = c.lng("floorPlanPictureId") == null ? null : find(c.lng("floorPlanPictureId"));
        if (plan == null) {
            return Reply.fail(1, "平面图不存在");
        }
        ScanProjects.Project project = backend.scanProjects.find(plan.projectId);
        List<Line> lines = new ArrayList<>();
        for (Line line : state.lines) {
            if (line.projectId == plan.projectId) {
                lines.add(line);
            }
        }
        return Reply.ok(out(plan, project, true), "extra", lines);
    }

    /** Ids come joined by "#" (the app ends each with one), or by commas. */
    private Reply delete(Call c) {
        String ids = c.str("floorPlanPictureIds");
        int deleted = 0;
        for (String id : ids == null ? new String[0] : ids.split("[#,]")) {
            Plan p = id.trim().matches("\\d+") ? find(Long.parseLong(id.trim())) : null;
            if (p != null) {
                state.plans.remove(p);
                backend.scanStands.dropPlan(p.floorPlanPictureId);
                deleted++;
            }
        }
        if (deleted == 0) {
            return Reply.fail(1, "平面图不存在");
        }
        save();
        return Reply.ok();
    }

    void dropProject(long projectId) {
        state.plans.removeIf(p -> p.projectId == projectId);
        state.lines.removeIf(l -> l.projectId == projectId);
        save();
    }

    /** Saves the line under its UUID (a second save of the UUID updates it); its project must exist. */
    private Reply saveLine(Call c) {
        Line in = c.body(Line.class);
        if (in == null || in.lineUUID == null || in.fromUUID == null || in.toUUID == null) {
            return Reply.fail(1, "连线不完整");
        }
        if (backend.scanProjects.find(in.projectId) == null) {
            return Reply.fail(1, "项目不存在");
        }
        Line line = null;
        for (Line l : state.lines) {
            if (l.lineUUID.equals(in.lineUUID)) {
                line = l;
            }
        }
        if (line == null) {
            line = new Line();
            line.lineId = state.nextLineId++;
            line.lineUUID = in.lineUUID;
            line.createTime = backend.now();
            state.lines.add(line);
        }
        line.projectId = in.projectId;
        line.floorPlanPictureId = in.floorPlanPictureId;
        line.fromUUID = in.fromUUID;
        line.toUUID = in.toUUID;
        save();
        return Reply.ok(line);
    }

    private Reply deleteLine(Call c) {
        String uuid = c.str("lineUUID");
        if (uuid == null || !state.lines.removeIf(l -> l.lineUUID.equals(uuid))) {
            return Reply.fail(1, "连线不存在");
        }
        save();
        return Reply.ok();
    }

    private Reply download(Call c) throws IOException {
        if (storage == null) {
            return Reply.fail(1, "文件不存在");
        }
        String name = c.path.substring("file/download/".length());
        HttpURLConnection conn = (HttpURLConnection) new URL(storage + name).openConnection();
        try {
            if (conn.getResponseCode() != 200) {
                return Reply.fail(1, "文件不存在");
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                String type = conn.getContentType();
                return Reply.file(type == null ? "application/octet-stream" : type, out.toByteArray());
            }
        } finally {
            conn.disconnect();
        }
    }
}
