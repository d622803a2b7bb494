// Stands in for the app backend's accounts: login, sessions, profile, verification codes, registration, password reset, closing an account.
package hosts.backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users with phone and password, sessions by token (sent back in the token header on login), and
 * the six-digit codes of registration and password reset. A code comes with its expiry time and a
 * hash over phone, code and expiry that the app sends back unchanged; the code itself reaches the
 * user by "SMS", printed on standard output here and readable by tests through
 * {@link Backend#lastVerifyCode(String)}.
 */
public final class Accounts {

    /** Menu ids the app checks before offering a feature; new accounts get all of them. */
    static final List<Integer> ALL_MENUS = Arrays.asList(21, 22, 23, 24, 25, 26, 116, 118, 126, 127, 128, 129,
            130, 134, 291, 294, 309, 311, 312, 397, 404, 472, 473, 481, 482);
    static final long CODE_LIFETIME_MILLIS = 5 * 60 * 1000;

    public static final class User {
        public long uid;
        public String phone;
        public String name;
        public String salt;
        public String passwordHash;
        public String invitedCode;
        public String aliToken;
        public List<Integer> menus = new ArrayList<>(ALL_MENUS);
        public List<Integer> authIdentityIds = new ArrayList<>();
        /** Equipment time left to lease, in milliseconds (bought time; only a test's own call adds it). */
        public long timeBalanceMillis;
        public String createTime;
    }

    static final class Code {
        String purpose;
        String code;
        long expiredTime;
        long sentAt;
    }

    static final class State {
        long nextUid = 10001;
        String secret;
        List<User> users = new ArrayList<>();
        /** token → uid */
        Map<String, Long> sessions = new LinkedHashMap<>();
        /** purpose + ":" + phone → last code sent */
        Map<String, Code> codes = new LinkedHashMap<>();
    }

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    final State state;

    Accounts(Backend backend) {
        this.backend = backend;
        state = backend.store.load("accounts", State.class, State::new);
        if (state.secret == null) {
            state.secret = HexFormat.of().formatHex(bytes(16));
        }
        if (byPhone(Backend.SEED_PHONE) == null) {
            add(Backend.SEED_PHONE, Backend.SEED_PASSWORD, Backend.SEED_NAME);
        }
        save();
    }

    void save() {
        backend.store.save("accounts", state);
    }

    void routes(Router r) {
        r.open("POST", "c/login", this::login);
        r.open("POST", "c/createWorkspace", this::createWorkspace);
        r.login("GET", "c/profile", c -> Reply.ok(profile(c.user)));
        r.open("GET", "client/register/verifyCode", c -> sendCode(c, "register"));
        r.open("GET", "client/forgetPwd/verifyCode", c -> sendCode(c, "forgetPwd"));
        r.open("POST", "c/register", this::register);
        r.open("POST", "c/renewPwd", this::renewPwd);
        r.login("POST", "c/logoff", this::logoff);
    }

    User add(String phone, String password, String name) {
        User user = new User();
        user.uid = state.nextUid++;
        user.phone = phone;
        user.name = name;
        setPassword(user, password);
        user.createTime = backend.time(backend.now());
        state.users.add(user);
        save();
        return user;
    }

    User byPhone(String phone) {
        for (User user : state.users) {
            if (phone != null && phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    User byUid(long uid) {
        for (User user : state.users) {
            if (user.uid == uid) {
                return user;
            }
        }
        return null;
    }

    /** The user of a session token, or null when the token is missing or unknown. */
    User session(String token) {
        Long uid = token == null ? null : state.sessions.get(token);
        return uid == null ? null : byUid(uid);
    }

    private Reply login(Call c) {
        User user = byPhone(c.str("phone"));
        if (user == null || c.str("password") == null || !hash(user.salt, c.str("password")).equals(user.passwordHash)) {
            return Reply.fail(1, "账号或密码错误");
        }
        return startSession(user, user(user));
    }

    /** Workspace sign-in with a third-party access token: one account per token, made on first use. */
    private Reply createWorkspace(Call c) {
        String token = c.str("token");
        if (token == null || token.isEmpty()) {
            return Reply.fail(1, "授权失败");
        }
        User user = null;
        for (User u : state.users) {
            if (token.equals(u.aliToken)) {
                user = u;
            }
        }
        if (user == null) {
            String name = c.str("fullname");
            user = add(null, HexFormat.of().formatHex(bytes(8)), name == null || name.isEmpty() ? "workspace" : name);
            user.aliToken = token;
            user.invitedCode = c.str("superiorCode");
        }
        return startSession(user, null);
    }

    private Reply startSession(User user, Object data) {
        String token = HexFormat.of().formatHex(bytes(24));
        state.sessions.put(token, user.uid);
        save();
        return Reply.ok(data).header(Backend.TOKEN_HEADER, token);
    }

    /** The login data: the account in short. */
    private static Map<String, Object> user(User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", user.uid);
        data.put("phone", user.phone);
        data.put("name", user.name);
        return data;
    }

    /** ProfileBean: uid, phone, name, menus, authIdentityIds. */
    static Map<String, Object> profile(User user) {
        Map<String, Object> data = user(user);
        data.put("menus", user.menus);
        data.put("authIdentityIds", user.authIdentityIds);
        return data;
    }

    private Reply sendCode(Call c, String purpose) {
        String phone = c.str("phoneNumber");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return Reply.fail(1, "手机号格式错误");
        }
        boolean known = byPhone(phone) != null;
        if (purpose.equals("register") && known) {
            return Reply.fail(1, "该手机号已注册");
        }
        if (purpose.equals("forgetPwd") && !known) {
            return Reply.fail(1, "该手机号未注册");
        }
        Code code = new Code();
        code.purpose = purpose;
        code.code = String.format("%06d", random.nextInt(1000000));
        code.sentAt = backend.now();
        code.expiredTime = code.sentAt + CODE_LIFETIME_MILLIS;
        state.codes.put(purpose + ":" + phone, code);
        save();
        System.out.println("[backend] SMS to " + phone + ": verification code " + code.code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("expiredTime", String.valueOf(code.expiredTime));
        data.put("hash", codeHash(purpose, phone, code.code, code.expiredTime));
        return Reply.ok(data);
    }

    /** Null when the code, expiry and hash the app sent back belong together and are still valid. */
    private String checkCode(Call c, String purpose, String phone) {
        String code = c.str("verifyCode");
        String expired = c.str("expiredTime");
        String hash = c.str("hash");
        if (code == null || expired == null || hash == null) {
            return "请先获取验证码";
        }
        long expiredTime;
        try {
            expiredTime = Long.parseLong(expired.trim());
        } catch (NumberFormatException e) {
            return "验证码错误";
        }
        if (!codeHash(purpose, phone, code.trim(), expiredTime).equals(hash)) {
            return "验证码错误";
        }
        if (backend.now() > expiredTime) {
            return "验证码已过期";
        }
        return null;
    }

    private Reply register(Call c) {
        String phone = c.str("phoneNumber");
        String password = c.str("password");
        if (phone == null || byPhone(phone) != null) {
            return Reply.fail(1, phone == null ? "手机号不能为空" : "该手机号已注册");
        }
        String error = checkCode(c, "register", phone);
        if (error != null) {
            return Reply.fail(1, error);
        }
        if (password == null || password.isEmpty()) {
            return Reply.fail(1, "密码不能为空");
        }
        String name = c.str("fullName");
        User user = add(phone, password, name == null || name.isEmpty() ? phone : name);
        user.invitedCode = c.str("invitedCode");
        state.codes.remove("register:" + phone);
        save();
        return Reply.ok();
    }

    private Reply renewPwd(Call c) {
        String phone = c.str("phoneNumber");
        User user = byPhone(phone);
        if (user == null) {
            return Reply.fail(1, "该手机号未注册");
        }
        String error = checkCode(c, "forgetPwd", phone);
        if (error != null) {
            return Reply.fail(1, error);
        }
        String password = c.str("newPwd");
        if (password == null || password.isEmpty()) {
            return Reply.fail(1, "密码不能为空");
        }
        setPassword(user, password);
        state.codes.remove("forgetPwd:" + phone);
        save();
        return Reply.ok();
    }

    /** Closes (注销) the signed-in account: the user, all its sessions and its pending codes go. */
    private Reply logoff(Call c) {
        state.users.remove(c.user);
        state.sessions.values().removeIf(uid -> uid == c.user.uid);
        if (c.user.phone != null) {
            state.codes.remove("register:" + c.user.phone);
            state.codes.remove("forgetPwd:" + c.user.phone);
        }
        save();
        return Reply.ok();
    }

    /** The code last sent to the phone, for registration or password reset. */
    String lastCode(String phone) {
        Code last = null;
        for (String purpose : new String[]{"register", "forgetPwd"}) {
            Code code = state.codes.get(purpose + ":" + phone);
            if (code != null && (last == null || code.sentAt >= last.sentAt)) {
                last = code;
            }
        }
        return last == null ? null : last.code;
    }

    private void setPassword(User user, String password) {
        user.salt = HexFormat.of().formatHex(bytes(8));
        user.passwordHash = hash(user.salt, password);
    }

    private String codeHash(String purpose, String phone, String code, long expiredTime) {
        return hash(state.secret, purpose + "|" + phone + "|" + code + "|" + expiredTime);
    }

    private static String hash(String salt, String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return HexFormat.of().formatHex(digest.digest((salt + text).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] bytes(int n) {
        byte[] b = new byte[n];
        random.nextBytes(b);
        return b;
    }
}
