// Stands in for the app backend's shooting orders ("shoot demands"): open orders photographers grab, their orders in progress and those completed.
package hosts.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A customer's order to have a place shot, with its costs (shooting and synthesis). Published
 * orders are open to every photographer; one who grabs an order has it among their unfinished
 * orders until they cancel it (it opens again) or complete it. Completing books the order's
 * total as the photographer's receipt-sale income. Orders are published by
 * {@link Backend#publishShootDemand}, the customer's side being out of the app.
 */
public final class ShootDemands {

    static final int OPEN = 0;
    static final int ALLOCATED = 1;
    static final int COMPLETED = 2;
    static final String[] STATUS = {"待接单", "拍摄中", "已完成"};

    static final class Demand {
        long id;
        String demanderName;
        String title;
        String situation;
        long shootCents;
        long synthetiseCents;
        int status;
        Long photographerUid;
        String createTime;
        String completedTime;
    }

    static final class State {
        long nextId = 1;
        List<Demand> demands = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    ShootDemands(Backend backend) {
        this.backend = backend;
        state = backend.store.load("shootDemands", State.class, State::new);
    }

    void save() {
        backend.store.save("shootDemands", state);
    }

    void routes(Router r) {
        r.login("GET", "c/unassignedShootDemands", c -> list(c, OPEN));
        r.login("GET", "c/uncompletedShootDemands", c -> list(c, ALLOCATED));
        r.login("GET", "c/completedShootDemands", c -> list(c, COMPLETED));
        r.login("GET", "c/unassignedShootDemand/{demandId}/detail", c -> {
            Demand d = find(c.varLong("demandId"));
            if (d == null || d.status != OPEN) {
                return Reply.fail(1, "订单不存在或已被接单");
            }
            Map<String, Object> data = detail(d);
            data.put("canGrab", true);
            return Reply.ok(data);
        });
        r.login("GET", "c/allocatedShootDemand/{id}/detail", c -> {
            Demand d = mine(c, c.varLong("id"));
            if (d == null) {
                return Reply.fail(1, "订单不存在");
            }
            Map<String, Object> data = detail(d);
            data.put("canEdit", d.status == ALLOCATED);
            Map<String, Object> works = new LinkedHashMap<>();
            works.put("worksNum", 0);
            works.put("siteTotal", 0);
            data.put("worksSummary", works);
            return Reply.ok(data);
        });
        r.login("POST", "c/grabShootDemand/{demandId}/grab", c -> {
            Demand d = find(c.varLong("demandId"));
            if (d == null || d.status != OPEN) {
                return Reply.fail(1, "订单已被接单");
            }
            d.status = ALLOCATED;
            d.photographerUid = c.user.uid;
            save();
            return Reply.ok();
        });
        r.login("POST", "c/allocatedShootDemand/{demandId}/status", c -> {
            Demand d = mine(c, c.varLong("demandId"));
            if (d == null || d.status != ALLOCATED) {
                return Reply.fail(1, "订单不可取消");
            }
            if (!"cancel".equals(c.str("action"))) {
                return Reply.fail(1, "不支持的操作");
            }
            d.status = OPEN;
            d.photographerUid = null;
            save();
            return Reply.ok();
        });
        r.login("POST", "c/allocatedShootDemand/{id}/completed", c -> {
            Demand d = mine(c, c.varLong("id"));
            if (d == null || d.status != ALLOCATED) {
                return Reply.fail(1, "订单不可完成");
            }
            d.status = COMPLETED;
            d.completedTime = backend.time(backend.now());
            save();
            Map<String, Object> fields = new LinkedHashMap<>();
            fields.put("demanderName", d.demanderName);
            fields.put("goodsNames", d.title);
            fields.put("outTradeNo", "SD" + d.id);
            fields.put("shootVersionDetail", "拍摄费");
            fields.put("shootVersionTotal", Double.valueOf(Incomes.yuan(d.shootCents)));
            fields.put("shootSynthetiseDetail", "合成费");
            fields.put("shootSynthetiseTotal", Double.valueOf(Incomes.yuan(d.synthetiseCents)));
            fields.put("tradeFee", Double.valueOf(Incomes.yuan(d.shootCents + d.synthetiseCents)));
            fields.put("sellerName", c.user.name);
            backend.incomes.add(c.user.uid, Incomes.RECEIPT, d.shootCents + d.synthetiseCents, fields);
            return Reply.ok();
        });
    }

    long publish(String demanderName, String title, String situation, long shootCents, long synthetiseCents) {
        Demand d = new Demand();
        d.id = state.nextId++;
        d.demanderName = demanderName;
        d.title = title;
        d.situation = situation;
        d.shootCents = shootCents;
        d.synthetiseCents = synthetiseCents;
        d.status = OPEN;
        d.createTime = backend.time(backend.now());
        state.demands.add(d);
        save();
        return d.id;
    }

    private Demand find(long id) {
        for (Demand d : state.demands) {
            if (d.id == id) {
                return d;
            }
        }
        return null;
    }

    /** The order if it is the caller's (grabbed by them). */
    private Demand mine(Call c, long id) {
        Demand d = find(id);
        return d == null || d.photographerUid == null || d.photographerUid != c.user.uid ? null : d;
    }

    /** The open orders, or the caller's orders in the status; q matches title or customer. */
    private Reply list(Call c, int status) {
        String q = c.str("q");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = state.demands.size() - 1; i >= 0; i--) {
            Demand d = state.demands.get(i);
            if (d.status != status || (status != OPEN && (d.photographerUid == null || d.photographerUid != c.user.uid))) {
                continue;
            }
            if (q != null && !q.isEmpty() && !d.title.contains(q) && !d.demanderName.contains(q)) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", d.id);
            item.put("title", d.title);
            item.put("demanderName", d.demanderName);
            item.put("currentStatus", STATUS[d.status]);
            item.put("createTime", d.createTime);
            items.add(item);
        }
        return Reply.ok(Incomes.page(items, c));
    }

    /** What both detail beans share: the situation, status, costs and the customer's summary. */
    private Map<String, Object> detail(Demand d) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", d.id);
        data.put("demandSituation", d.situation);
        data.put("currentStatus", STATUS[d.status]);
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("title", d.title);
        summary.put("demanderName", d.demanderName);
        summary.put("createTime", d.createTime);
        data.put("demandSummary", summary);
        List<Map<String, Object>> costs = new ArrayList<>();
        costs.add(cost("拍摄费", d.shootCents));
        costs.add(cost("合成费", d.synthetiseCents));
        data.put("costList", costs);
        return data;
    }

    private static Map<String, Object> cost(String name, long cents) {
        Map<String, Object> cost = new LinkedHashMap<>();
        cost.put("costName", name);
        cost.put("costTotalPrice", Double.valueOf(Incomes.yuan(cents)));
        cost.put("costTotalPriceTag", "原价：" + Incomes.yuan(cents) + "元（提现时扣1%税费）");
        cost.put("costDesc", name);
        return cost;
    }
}
