// Stands in for the old Scan server's projects (ScanApi project/*, user/getCompanyWorkers): paged lists, create, edit, delete, members and their colours.
package hosts.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The projects of the old Scan app. They have numeric ids, unique names, a creator who leads
 * them and members with a marker colour each. The old app sends no login token: the caller is
 * named in the parameters (userId, createUserId). Every account belongs to the one company the
 * stand-in keeps (id {@value #COMPANY_ID}, no name), so the company's workers are all accounts.
 * Lists are paged from page 0, newest first, with the total in totalSize.
 */
public final class ScanProjects {

    static final long COMPANY_ID = 0;
    /** The colour the app gives the creator (Color.RED). */
    static final int LEADER_COLOR = 0xFFFF0000;

    public static final class Worker {
        public long userId;
        public String name;
        public String telephone;
        public int color;
    }

    public static final class Project {
        public long projectId;
        public String projectName;
        public String companyName;
        public String scanLocation;
        public long createTime;
        public long createUserId;
        public String createUserName;
        public long projectLeaderId;
        public String projectLeaderName;
        public boolean allowPublic;
        public String remark;
        public List<Worker> workers = new ArrayList<>();
    }

    static final class State {
        long nextProjectId = 1;
        List<Project> projects = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    ScanProjects(Backend backend) {
        this.backend = backend;
        state = backend.store.load("scan_projects", State.class, State::new);
    }

    void save() {
        backend.store.save("scan_projects", state);
    }

    void routes(Router r) {
        r.open("GET", "project/getAllProjectList", c -> page(c, all(c.str("companyName"))));
        r.open("GET", "project/getProjectListByUserId", c -> page(c, ofUser(c.lng("userId"))));
        r.open("POST", "project/createProject", this::create);
        r.open("POST", "project/editProject", this::edit);
        r.open("GET", "project/deleteProjectByProjectName", this::deleteByName);
        r.open("GET", "project/deleteProjectByProjectIds", this::deleteByIds);
        r.open("GET", "user/getCompanyWorkers", this::companyWorkers);
        r.open("GET", "project/getProjectWorkersColor", this::colors);
        r.open("POST", "project/editWorkers", this::editWorkers);
        r.open("POST", "project/editWorkersColor", this::editColor);
    }

    Project find(long projectId) {
        for (Project p : state.projects) {
            if (p.projectId == projectId) {
                return p;
            }
        }
        return null;
    }

    Project byName(String name) {
        for (Project p : state.projects) {
            if (p.projectName.equals(name)) {
                return p;
            }
        }
        return null;
    }

    private List<Project> all(String companyName) {
        List<Project> list = new ArrayList<>();
        for (Project p : state.projects) {
            if (companyName == null || companyName.isEmpty() || companyName.equals(p.companyName)) {
                list.add(p);
            }
        }
        return list;
    }

    private List<Project> ofUser(Long userId) {
        List<Project> list = new ArrayList<>();
        for (Project p : state.projects) {
            if (userId != null && (p.createUserId == userId || member(p, userId) != null)) {
                list.add(p);
            }
        }
        return list;
    }

    static Worker member(Project p, long userId) {
        for (Worker w : p.workers) {
            if (w.userId == userId) {
                return w;
            }
        }
        return null;
    }

    private Reply page(Call c, List<Project> list) {
        list.sort(Comparator.comparingLong((Project p) -> p.createTime).reversed());
        int page = c.integer("page") == null ? 0 : c.integer("page");
        int size = c.integer("pageSize") == null ? list.size() : c.integer("pageSize");
        List<JsonObject> out = new ArrayList<>();
        for (int i = page * size; i < Math.min(list.size(), (page + 1) * size); i++) {
            out.add(out(list.get(i)));
        }
        return Reply.ok(out, "totalSize", list.size());
    }

    /** A project as the app's Project entity reads it, members with their company. */
    JsonObject out(Project p) {
        JsonObject o = Backend.GSON.toJsonTree(p).getAsJsonObject();
        for (JsonElement w : o.getAsJsonArray("workers")) {
            w.getAsJsonObject().addProperty("companyId", COMPANY_ID);
        }
        return o;
    }

    private Reply create(Call c) {
        Project in = c.body(Project.class);
        if (in == null || in.projectName == null || in.projectName.trim().isEmpty()) {
            return Reply.fail(1, "项目名称不能为空");
        }
        if (byName(in.projectName.trim()) != null) {
            return Reply.fail(1, "项目名称已存在");
        }
        Project p = new Project();
        p.projectId = state.nextProjectId++;
        p.projectName = in.projectName.trim();
        p.companyName = in.companyName;
        p.scanLocation = in.scanLocation;
        p.createTime = in.createTime == 0 ? backend.now() : in.createTime;
        p.createUserId = in.createUserId;
        p.createUserName = in.createUserName == null ? "" : in.createUserName;
        p.projectLeaderId = in.projectLeaderId;
        p.projectLeaderName = in.projectLeaderName;
        p.allowPublic = in.allowPublic;
        p.remark = in.remark;
        if (in.workers != null) {
            for (Worker w : in.workers) {
                addMember(p, w.userId, w.color);
            }
        }
        // The leader is a member of the project, with the creator's colour.
        if (member(p, p.projectLeaderId) == null) {
            addMember(p, p.projectLeaderId, LEADER_COLOR);
        }
        state.projects.add(p);
        save();
        return Reply.ok();
    }

    /** A project created and led by the user, as createProject makes one. */
    Project add(Accounts.User user, String projectName) {
        Project p = new Project();
        p.projectId = state.nextProjectId++;
        p.projectName = projectName;
        p.createTime = backend.now();
        p.createUserId = user.uid;
        p.createUserName = user.name;
        p.projectLeaderId = user.uid;
        p.projectLeaderName = user.name;
        addMember(p, user.uid, LEADER_COLOR);
        state.projects.add(p);
        save();
        return p;
    }

    private void addMember(Project p, long userId, int color) {
        Accounts.User user = backend.accounts.byUid(userId);
        if (user == null || member(p, userId) != null) {
            return;
        }
        Worker w = new Worker();
        w.userId = user.uid;
        w.name = user.name;
        w.telephone = user.phone;
        w.color = color;
        p.workers.add(w);
    }

    private Reply edit(Call c) {
        Project in = c.body(Project.class);
        Project p = in == null ? null : find(in.projectId);
        if (p == null) {
            return Reply.fail(1, "项目不存在");
        }
        if (in.projectName != null && !in.projectName.trim().isEmpty() && !in.projectName.trim().equals(p.projectName)) {
            if (byName(in.projectName.trim()) != null) {
                return Reply.fail(1, "项目名称已存在");
            }
            p.projectName = in.projectName.trim();
        }
        p.scanLocation = in.scanLocation;
        p.allowPublic = in.allowPublic;
        p.remark = in.remark;
        save();
        return Reply.ok();
    }

    private Reply deleteByName(Call c) {
        Project p = byName(c.str("projectName"));
        if (p == null) {
            return Reply.fail(1, "项目不存在");
        }
        drop(p);
        save();
        return Reply.ok();
    }

    /** Ids come joined by "#" (the app ends each with one), or by commas. */
    private Reply deleteByIds(Call c) {
        String ids = c.str("projectIds");
        int deleted = 0;
        for (String id : ids == null ? new String[0] : ids.split("[#,]")) {
            Project p = id.trim().matches("\\d+") ? find(Long.parseLong(id.trim())) : null;
            if (p != null) {
                drop(p);
                deleted++;
            }
        }
        if (deleted == 0) {
            return Reply.fail(1, "项目不存在");
        }
        save();
        return Reply.ok(String.valueOf(deleted));
    }

    void drop(Project p) {
        state.projects.remove(p);
        backend.scanPlans.dropProject(p.projectId);
        backend.scanStands.dropProject(p.projectId);
    }

    private Reply companyWorkers(Call c) {
        Long companyId = c.lng("companyId");
        List<Map<String, Object>> list = new ArrayList<>();
        if (companyId != null && companyId == COMPANY_ID) {
            for (Accounts.User user : backend.accounts.state.users) {
                Map<String, Object> u = new LinkedHashMap<>();
                u.put("userId", user.uid);
                u.put("name", user.name);
                u.put("telephone", user.phone);
                u.put("companyId", COMPANY_ID);
                list.add(u);
            }
        }
        return Reply.ok(list);
    }

    private Reply colors(Call c) {
        Project p = c.lng("projectId") == null ? null : find(c.lng("projectId"));
        if (p == null) {
            return Reply.fail(1, "项目不存在");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (Worker w : p.workers) {
            Map<String, Object> color = new LinkedHashMap<>();
            color.put("projectId", p.projectId);
            color.put("userId", w.userId);
            color.put("color", w.color);
            list.add(color);
        }
        return Reply.ok(list);
    }

    /** users is {"users":[{"userId":..,"color":..}]}: the whole new member list. */
    private Reply editWorkers(Call c) {
        Project p = c.lng("projectId") == null ? null : find(c.lng("projectId"));
        if (p == null) {
            return Reply.fail(1, "项目不存在");
        }
        JsonObject users = JsonParser.parseString(c.str("users")).getAsJsonObject();
        p.workers.clear();
        for (JsonElement e : users.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            addMember(p, u.get("userId").getAsLong(), u.get("color").getAsInt());
        }
        save();
        return Reply.ok();
    }

    private Reply editColor(Call c) {
        Project p = c.lng("projectId") == null ? null : find(c.lng("projectId"));
        Worker w = p == null || c.lng("userId") == null ? null : member(p, c.lng("userId"));
        if (w == null) {
            return Reply.fail(1, "成员不存在");
        }
        w.color = c.integer("color");
        save();
        return Reply.ok();
    }
}
