// Stands in for the app backend's certification: identity applications with a business licence, the signed join agreement and its platform parameters, and the files uploaded for them.
package hosts.backend;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An identity application (photographer, merchant, ...) waits for review; approving it
 * ({@link Backend#approveIdentity}, the reviewer's side being out of the app) gives the user the
 * identity, which the profile then lists in authIdentityIds. The join agreement the user signs is
 * an image uploaded per business type; the latest one is the user's agreement of that type. The
 * parameters the agreement quotes are kept here as the platform's settings. Uploaded files are
 * served back under open/files/.
 */
public final class Certification {

    static final class Application {
        long uid;
        long identityId;
        String jsonExtras;
        boolean approved;
        String createTime;
    }

    static final class Agreement {
        long protocolId;
        long uid;
        String picUrl;
        String signTime;
        String bizType;
        String bizTypeDesc;
    }

    static final class Param {
        String name;
        String value;

        Param(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    static final class State {
        long nextId = 1;
        List<Application> applications = new ArrayList<>();
        List<Agreement> agreements = new ArrayList<>();
        List<Param> params = new ArrayList<>();
        /** file name → content, Base64 */
        Map<String, String> files = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    Certification(Backend backend) {
        this.backend = backend;
        state = backend.store.load("certification", State.class, State::new);
        if (state.params.isEmpty()) {
            state.params.add(new Param("甲方", "影像平台运营方"));
            state.params.add(new Param("服务期限", "一年"));
            state.params.add(new Param("结算周期", "按月结算"));
            save();
        }
    }

    void save() {
        backend.store.save("certification", state);
    }

    void routes(Router r) {
        r.login("POST", "c/applyIdentity/{identityId}", this::apply);
        r.login("POST", "c/uploadBusinessLicense", c -> {
            String url = keep(c, "license");
            if (url == null) {
                return Reply.fail(1, "请选择文件");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("url", url);
            return Reply.ok(data);
        });
        r.login("GET", "c/checkInProtocol", c -> {
            Agreement latest = null;
            for (Agreement a : state.agreements) {
                if (a.uid == c.user.uid && a.bizType.equals(c.str("bizType"))) {
                    latest = a;
                }
            }
            return Reply.ok(latest);
        });
        r.login("POST", "c/checkInProtocol", this::sign);
        r.login("GET", "c/retainedParamList", c -> Reply.ok(state.params));
        r.open("GET", "open/files/{name}", c -> {
            String content = state.files.get(c.var("name"));
            return content == null ? Reply.fail(1, "文件不存在") : Reply.file("image/jpeg", Base64.getDecoder().decode(content));
        });
    }

    /** Keeps the request's uploaded file; its URL, or null when there is none. */
    private String keep(Call c, String prefix) {
        Call.Part part = c.file("file");
        if (part == null || part.bytes.length == 0) {
            return null;
        }
        String name = prefix + "-" + state.nextId++ + ".jpg";
        state.files.put(name, Base64.getEncoder().encodeToString(part.bytes));
        save();
        return backend.url() + "open/files/" + name;
    }

    private Reply apply(Call c) {
        long identityId = c.varLong("identityId");
        if (c.user.authIdentityIds.contains((int) identityId)) {
            return Reply.fail(1, "您已认证");
        }
        Application a = new Application();
        a.uid = c.user.uid;
        a.identityId = identityId;
        a.jsonExtras = c.str("jsonExtras");
        a.createTime = backend.time(backend.now());
        state.applications.add(a);
        save();
        return Reply.ok();
    }

    private Reply sign(Call c) {
        String bizType = c.str("bizType");
        if (bizType == null || bizType.isEmpty()) {
            return Reply.fail(1, "参数错误");
        }
        String url = keep(c, "joinAgreement");
        if (url == null) {
            return Reply.fail(1, "请上传签署的协议");
        }
        Agreement a = new Agreement();
        a.protocolId = state.nextId++;
        a.uid = c.user.uid;
        a.picUrl = url;
        a.signTime = backend.time(backend.now());
        a.bizType = bizType;
        a.bizTypeDesc = "电子进驻协议";
        state.agreements.add(a);
        save();
        return Reply.ok();
    }

    /** The reviewer approves the user's pending application for the identity; false if there is none. */
    boolean approve(Accounts.User user, long identityId) {
        for (Application a : state.applications) {
            if (a.uid == user.uid && a.identityId == identityId && !a.approved) {
                a.approved = true;
                user.authIdentityIds.add((int) identityId);
                backend.accounts.save();
                save();
                return true;
            }
        }
        return false;
    }
}
