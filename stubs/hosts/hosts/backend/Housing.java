// Stands in for the app backend's house details of a project: the renting and the second-hand listing.
package hosts.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One renting detail (RentingDetailBean) and one second-hand detail (SecondHandDetailBean) per
 * project, addressed by the project's uid, which is also the detail's uid. Reading a detail that
 * was never saved gives an empty one with that uid, so the form can be filled in; saving replaces
 * every field with the form's; deleting removes it. houseType is made from the room counts.
 */
public final class Housing {

    public static final class Renting {
        public long uid;
        public Float rentalPrice;
        public Float area;
        public String rentalMode;
        public Integer roomNum;
        public Integer hallNum;
        public Integer bathroomNum;
        public String orientation;
        public String renovation;
        public String houseType;
    }

    public static final class SecondHand {
        public long uid;
        public Float totalPrice;
        public Float area;
        public String houseType;
        public Integer roomNum;
        public Integer hallNum;
        public Integer bathroomNum;
        public String orientation;
        public String renovation;
        public Integer floor;
        public String propertyRight;
        public String propertyType;
        public Integer propertyAge;
    }

    static final class State {
        Map<Long, Renting> renting = new LinkedHashMap<>();
        Map<Long, SecondHand> secondHand = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    Housing(Backend backend) {
        this.backend = backend;
        state = backend.store.load("housing", State.class, State::new);
    }

    void save() {
        backend.store.save("housing", state);
    }

    void routes(Router r) {
        r.login("GET", "model/{worksUid}/rentingDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            Renting renting = state.renting.get(p.uid);
            if (renting == null) {
                renting = new Renting();
                renting.uid = p.uid;
            }
            return Reply.ok(renting);
        });
        r.login("POST", "model/{worksUid}/rentingDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            Renting renting = new Renting();
            renting.uid = p.uid;
            renting.rentalPrice = number(c.str("rentalPrice"));
            renting.area = number(c.str("area"));
            renting.rentalMode = c.str("rentalMode");
            renting.roomNum = c.integer("roomNum");
            renting.hallNum = c.integer("hallNum");
            renting.bathroomNum = c.integer("bathroomNum");
            renting.orientation = c.str("orientation");
            renting.renovation = c.str("renovation");
            renting.houseType = houseType(renting.roomNum, renting.hallNum, renting.bathroomNum);
            state.renting.put(p.uid, renting);
            save();
            return Reply.ok();
        });
        r.login("DELETE", "model/{worksUid}/rentingDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            state.renting.remove(p.uid);
            save();
            return Reply.ok();
        });
        r.login("GET", "model/{worksUid}/secondHandDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            SecondHand detail = state.secondHand.get(p.uid);
            if (detail == null) {
                detail = new SecondHand();
                detail.uid = p.uid;
            }
            return Reply.ok(detail);
        });
        r.login("POST", "model/{worksUid}/secondHandDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            SecondHand detail = new SecondHand();
            detail.uid = p.uid;
            detail.totalPrice = number(c.str("totalPrice"));
            detail.area = number(c.str("area"));
            detail.roomNum = c.integer("roomNum");
            detail.hallNum = c.integer("hallNum");
            detail.bathroomNum = c.integer("bathroomNum");
            detail.orientation = c.str("orientation");
            detail.renovation = c.str("renovation");
            detail.floor = c.integer("floor");
            detail.propertyRight = c.str("propertyRight");
            detail.propertyType = c.str("propertyType");
            detail.propertyAge = c.integer("propertyAge");
            detail.houseType = houseType(detail.roomNum, detail.hallNum, detail.bathroomNum);
            state.secondHand.put(p.uid, detail);
            save();
            return Reply.ok();
        });
        r.login("DELETE", "model/{worksUid}/secondHandDetail", c -> {
            Projects.Project p = own(c);
            if (p == null) return Projects.missing();
            state.secondHand.remove(p.uid);
            save();
            return Reply.ok();
        });
    }

    /** The project of the path's worksUid when the caller owns it. */
    private Projects.Project own(Call c) {
        return backend.projects.own(c, "worksUid");
    }

    private static Float number(String s) {
        return s == null || s.trim().isEmpty() ? null : Float.valueOf(s.trim());
    }

    private static String houseType(Integer rooms, Integer halls, Integer baths) {
        return rooms == null || halls == null || baths == null ? null : rooms + "室" + halls + "厅" + baths + "卫";
    }
}
