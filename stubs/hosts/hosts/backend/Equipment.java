// Stands in for the app backend's photographic equipment records and the timed equipment lease (billing by time).
package hosts.backend;

import java.util.ArrayList;
import java.util.List;

/**
 * One equipment record per owner (phone, Bluetooth handles, camera), and leases: a user starts
 * timing on an owner's equipment from one phone and is billed against their time balance until
 * the lease ends or the balance runs out. Codes: -3 no open lease, -2 a lease is already open
 * (with it), -1 the lease has already ended.
 */
public final class Equipment {

    /** PhotographicEquipmentBean / PhotographicEquipmentInteractor. */
    public static final class Device {
        public Long uid;
        public String cameraMac;
        public String cameraSerialNumber;
        public Long clientUid;
        public String equipmentMac;
        public String spareEquipmentMac;
        public String equipmentName;
        public String imei;
        public boolean disabled;
    }

    /** LeaseOrderInteractor; times in milliseconds are kept beside the text the app shows. */
    public static final class Lease {
        public Long uid;
        public Long equipmentUserUid;
        public Long equipmentOwnerUid;
        public Long remainingTimeMillis;
        public String startTime;
        public String endTime;
        public String maxEndTime;
        public boolean timingEndSign;
        public String mobileDeviceUuid;
        long startMillis;
        long maxEndMillis;
    }

    static final class State {
        long nextDeviceUid = 1;
        long nextLeaseUid = 1;
        List<Device> devices = new ArrayList<>();
        List<Lease> leases = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Equipment(Backend backend) {
        this.backend = backend;
        state = backend.store.load("equipment", State.class, State::new);
    }

    void save() {
        backend.store.save("equipment", state);
    }

    void routes(Router r) {
        r.login("GET", "c/photographicEquipment", c -> Reply.ok(ofOwner(c.user.uid)));
        r.login("POST", "c/photographicEquipment/save", this::saveMine);
        r.login("GET", "owner/{phoneNumber}/photographicEquipment", c -> {
            Accounts.User owner = backend.accounts.byPhone(c.var("phoneNumber"));
            return owner == null ? Reply.fail(1, "该手机号未注册") : Reply.ok(ofOwner(owner.uid));
        });
        r.login("GET", "client/{clientUid}/photographicEquipment", c -> Reply.ok(ofOwner(c.varLong("clientUid"))));
        r.login("POST", "photographicEquipment", this::add);
        r.login("PATCH", "photographicEquipment", this::update);
        r.login("GET", "client/{clientUid}/lease", this::lease);
        r.login("POST", "lease/start/{ownerUid}/{userUid}", this::start);
        r.login("POST", "lease/end/{userUid}/{leaseDetailUid}", this::end);
    }

    Device ofOwner(long clientUid) {
        for (Device d : state.devices) {
            if (d.clientUid != null && d.clientUid == clientUid) {
                return d;
            }
        }
        return null;
    }

    private Reply saveMine(Call c) {
        Device d = ofOwner(c.user.uid);
        if (d == null) {
            d = new Device();
            d.uid = state.nextDeviceUid++;
            d.clientUid = c.user.uid;
            state.devices.add(d);
        }
        if (c.has("equipmentName")) d.equipmentName = c.str("equipmentName");
        if (c.has("imei")) d.imei = c.str("imei");
        if (c.has("cameraMac")) d.cameraMac = c.str("cameraMac");
        if (c.has("cameraSerialNumber")) d.cameraSerialNumber = c.str("cameraSerialNumber");
        if (c.has("equipmentMac")) d.equipmentMac = c.str("equipmentMac");
        if (c.has("spareEquipmentMac")) d.spareEquipmentMac = c.str("spareEquipmentMac");
        save();
        return Reply.ok(d);
    }

    /** Registers a device; a device whose IMEI is already registered gives code 0 without data. */
    private Reply add(Call c) {
        Device in = c.body(Device.class);
        if (in == null) {
            return Reply.fail(1, "参数错误");
        }
        for (Device d : state.devices) {
            if (in.imei != null && in.imei.equals(d.imei)) {
                return Reply.ok();
            }
        }
        in.uid = state.nextDeviceUid++;
        if (in.clientUid == null) in.clientUid = c.user.uid;
        state.devices.add(in);
        save();
        return Reply.ok(in);
    }

    private Reply update(Call c) {
        Device in = c.body(Device.class);
        for (int i = 0; in != null && in.uid != null && i < state.devices.size(); i++) {
            Device d = state.devices.get(i);
            if (d.uid.equals(in.uid)) {
                if (in.clientUid == null) in.clientUid = d.clientUid;
                state.devices.set(i, in);
                save();
                return Reply.ok(in);
            }
        }
        return Reply.fail(1, "设备不存在");
    }

    /** The open lease of the user, brought up to date; one whose time has run out is closed. */
    private Lease open(long userUid) {
        for (Lease lease : state.leases) {
            if (lease.equipmentUserUid == userUid && !lease.timingEndSign) {
                long now = backend.now();
                lease.remainingTimeMillis = Math.max(0, lease.maxEndMillis - now);
                if (lease.remainingTimeMillis == 0) {
                    close(lease, lease.maxEndMillis);
                    return null;
                }
                return lease;
            }
        }
        return null;
    }

    private void close(Lease lease, long at) {
        Accounts.User user = backend.accounts.byUid(lease.equipmentUserUid);
        if (user != null) {
            user.timeBalanceMillis = Math.max(0, user.timeBalanceMillis - (at - lease.startMillis));
            backend.accounts.save();
        }
        lease.timingEndSign = true;
        lease.remainingTimeMillis = 0L;
        lease.endTime = backend.time(at);
        save();
    }

    private Reply lease(Call c) {
        Lease lease = open(c.varLong("clientUid"));
        return lease == null ? Reply.fail(-3, "没有进行中的租赁") : Reply.ok(lease);
    }

    private Reply start(Call c) {
        long userUid = c.varLong("userUid");
        if (userUid != c.user.uid) {
            return Reply.fail(1, "用户不匹配");
        }
        Device device = ofOwner(c.varLong("ownerUid"));
        if (device == null || device.disabled) {
            return Reply.fail(1, "设备不存在");
        }
        Lease open = open(userUid);
        if (open != null) {
            return Reply.fail(-2, "设备已在租赁中", open);
        }
        long now = backend.now();
        Lease lease = new Lease();
        lease.equipmentUserUid = userUid;
        lease.equipmentOwnerUid = device.clientUid;
        lease.mobileDeviceUuid = c.str("mobileDeviceUuid");
        lease.startMillis = now;
        lease.maxEndMillis = now + c.user.timeBalanceMillis;
        lease.startTime = backend.time(now);
        lease.maxEndTime = backend.time(lease.maxEndMillis);
        lease.remainingTimeMillis = c.user.timeBalanceMillis;
        // Without time left nothing is opened: the app reads the zero and reports the balance short.
        if (c.user.timeBalanceMillis <= 0) {
            lease.timingEndSign = true;
            return Reply.ok(lease);
        }
        lease.uid = state.nextLeaseUid++;
        state.leases.add(lease);
        save();
        return Reply.ok(lease);
    }

    private Reply end(Call c) {
        long userUid = c.varLong("userUid");
        Lease lease = open(userUid);
        if (userUid != c.user.uid || lease == null || lease.uid != c.varLong("leaseDetailUid")) {
            return Reply.fail(-1, "租赁已结束");
        }
        close(lease, backend.now());
        return Reply.ok();
    }
}
