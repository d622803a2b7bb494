// Stands in for the app backend's payment for project sites: native pay orders, their polling, and the count of paid sites.
package hosts.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * An order for N sites of a project at a unit price (in hundredths) gives a pay link to show as a
 * QR code and an order number to poll. Nobody pays here: an order stays NOTPAY until a test calls
 * {@link Backend#markOrderPaid(String)}, which also adds its sites to the project's paid sites.
 */
public final class Payments {

    static final class Order {
        String outTradeNo;
        long clientUid;
        long modelUid;
        long unitPrice;
        int sites;
        String tradeState = "NOTPAY";
        String createTime;
    }

    static final class State {
        long nextOrder = 1;
        List<Order> orders = new ArrayList<>();
        /** project uid → sites paid for */
        Map<Long, Integer> tradedSites = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    Payments(Backend backend) {
        this.backend = backend;
        state = backend.store.load("payments", State.class, State::new);
    }

    void save() {
        backend.store.save("payments", state);
    }

    void routes(Router r) {
        r.login("POST", "client/{clientUid}/manufacture/native/unifiedOrder", this::unifiedOrder);
        r.login("POST", "wxOrder/polling", this::polling);
        r.login("GET", "model/{uid}/numOfTradedSites", c -> {
            Projects.Project p = backend.projects.own(c);
            if (p == null) {
                return Projects.missing();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("numOfTradedSites", state.tradedSites.getOrDefault(p.uid, 0));
            return Reply.ok(data);
        });
    }

    private Reply unifiedOrder(Call c) {
        Long modelUid = c.lng("modelUid");
        Projects.Project p = modelUid == null ? null : backend.projects.find(modelUid);
        if (c.varLong("clientUid") != c.user.uid || p == null || p.clientUid != c.user.uid) {
            return Projects.missing();
        }
        Long price = c.lng("unitPriceOfTradingSites");
        Integer sites = c.integer("numOfTradingSites");
        if (price == null || price <= 0 || sites == null || sites <= 0) {
            return Reply.fail(1, "订单金额错误");
        }
        Order order = new Order();
        order.outTradeNo = String.format("ZP%s%06d", backend.time(backend.now()).replaceAll("\\D", ""), state.nextOrder++);
        order.clientUid = c.user.uid;
        order.modelUid = p.uid;
        order.unitPrice = price;
        order.sites = sites;
        order.createTime = backend.time(backend.now());
        state.orders.add(order);
        save();
        Map<String, Object> data = new LinkedHashMap<>();
        // This pay link is built here from the order number, so no payment service is asked and
        // scanning it pays nothing. In WeChat Pay, a native order's code_url is returned by that
        // service's unified-order call.
        data.put("code_url", "weixin://wxpay/bizpayurl?pr=" + order.outTradeNo);
        data.put("out_trade_no", order.outTradeNo);
        return Reply.ok(data);
    }

    private Reply polling(Call c) {
        Order order = find(c.str("out_trade_no"));
        if (order == null || order.clientUid != c.user.uid) {
            return Reply.fail(1, "订单不存在");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result_code", "SUCCESS");
        data.put("trade_state", order.tradeState);
        data.put("trade_state_desc", order.tradeState.equals("SUCCESS") ? "支付成功" : "订单未支付");
        return Reply.ok(data);
    }

    private Order find(String outTradeNo) {
        for (Order order : state.orders) {
            if (order.outTradeNo.equals(outTradeNo)) {
                return order;
            }
        }
        return null;
    }

    /** The test's payment: the order becomes SUCCESS and its sites count as paid. */
    boolean markPaid(String outTradeNo) {
        Order order = find(outTradeNo);
        if (order == null || order.tradeState.equals("SUCCESS")) {
            return false;
        }
        order.tradeState = "SUCCESS";
        state.tradedSites.merge(order.modelUid, order.sites, Integer::sum);
        save();
        return true;
    }

    /** The order numbers given out, oldest first. */
    List<String> orderNumbers() {
        List<String> list = new ArrayList<>();
        for (Order order : state.orders) {
            list.add(order.outTradeNo);
        }
        return list;
    }
}
