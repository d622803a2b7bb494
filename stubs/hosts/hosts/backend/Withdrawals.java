// Stands in for the app backend's withdrawals: the withdrawable balance by income kind, withdrawal to WeChat or a bank card, the withdrawal list and the bound WeChat account.
package hosts.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The withdrawable balance is the user's revenue records not yet withdrawn; canWithdrawal gives
 * their sums by kind and, per kind, their ids, which the app sends back to withdraw exactly
 * those records. A withdrawal moves them out of the balance into a withdrawal record (state 0,
 * under review) for the amount less the 1% tax; nothing pays it out here. Withdrawing to WeChat
 * needs a WeChat account bound to the user ({@link Backend#bindWx}); none is bound otherwise.
 */
public final class Withdrawals {

    /** Withdrawal tax in hundredths of a percent. */
    static final int TAX_BASIS_POINTS = 100;
    static final long MIN_CENTS = 100;
    static final String[] STATES = {"审核中", "已到账", "已驳回"};

    static final class Withdrawal {
        long uid;
        String partnerTradeNo;
        String paymentNo;
        String bizType;
        String bizTypeDesc;
        long cents;
        long actualCents;
        int state;
        String remark;
        String createTime;
        List<Long> revenueIds = new ArrayList<>();
        Map<String, String> account = new LinkedHashMap<>();
    }

    static final class Wx {
        String nickname;
        String avatarUrl;
    }

    static final class State {
        long nextNo = 1;
        List<Withdrawal> withdrawals = new ArrayList<>();
        /** uid → bound WeChat account */
        Map<Long, Wx> wx = new LinkedHashMap<>();
    }

    private final Backend backend;
    final State state;

    Withdrawals(Backend backend) {
        this.backend = backend;
        state = backend.store.load("withdrawals", State.class, State::new);
    }

    void save() {
        backend.store.save("withdrawals", state);
    }

    void routes(Router r) {
        r.login("GET", "c/my/statisticalSummary/canWithdrawal", this::canWithdrawal);
        r.login("POST", "c/commitWithdrawalWx", c -> commit(c, "wx"));
        r.login("POST", "c/commitWithdrawalBank", c -> commit(c, "bank"));
        r.login("GET", "c/withdrawalList", this::list);
        r.login("GET", "c/wx/user/info", c -> {
            Wx wx = state.wx.get(c.user.uid);
            if (wx == null) {
                return Reply.fail(1, "未绑定微信");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nickname", wx.nickname);
            data.put("avatarUrl", wx.avatarUrl);
            return Reply.ok(data);
        });
    }

    void bindWx(long uid, String nickname, String avatarUrl) {
        Wx wx = new Wx();
        wx.nickname = nickname;
        wx.avatarUrl = avatarUrl;
        state.wx.put(uid, wx);
        save();
    }

    /** WithdrawalStatisticBean: what can be withdrawn, by kind with its record ids, and what has been. */
    private Reply canWithdrawal(Call c) {
        long[] sums = new long[Incomes.KINDS.length];
        List<List<String>> ids = new ArrayList<>();
        for (int k = 0; k < Incomes.KINDS.length; k++) {
            ids.add(new ArrayList<>());
        }
        long open = 0, withdrawn = 0;
        for (Incomes.Revenue rev : backend.incomes.of(c.user.uid)) {
            if (rev.withdrawalNo == null) {
                sums[rev.kind] += rev.cents;
                ids.get(rev.kind).add(String.valueOf(rev.id));
                open += rev.cents;
            } else {
                withdrawn += rev.cents;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accumulatedRevenue", Incomes.yuan(open));
        data.put("hasWithdrawalAccumulatedRevenue", Incomes.yuan(withdrawn));
        for (int k = 0; k < Incomes.KINDS.length; k++) {
            String name = name(k);
            data.put(name, Incomes.yuan(sums[k]));
            data.put(idsName(k), String.join(",", ids.get(k)));
        }
        return Reply.ok(data);
    }

    /** The kind's name in the withdrawal beans (the enterprise one is named apart from the summary's). */
    private static String name(int kind) {
        return kind == 11 ? "enterpriseProjectTotalRevenue" : Incomes.KINDS[kind][1];
    }

    /** The field of the kind's record ids; the advertising ones are those of advertising sales. */
    private static String idsName(int kind) {
        return kind == 5 ? "adSaleFcRevenueIds" : name(kind) + "Ids";
    }

    /** Withdraws the records whose ids the form's *Ids fields list, all of them the user's and none withdrawn. */
    private Reply commit(Call c, String bizType) {
        List<Incomes.Revenue> revenues = new ArrayList<>();
        for (int k = 0; k < Incomes.KINDS.length; k++) {
            String list = c.str(idsName(k));
            if (list == null || list.trim().isEmpty()) {
                continue;
            }
            for (String id : list.split(",")) {
                Incomes.Revenue rev = backend.incomes.find(Long.parseLong(id.trim()));
                if (rev == null || rev.uid != c.user.uid || rev.kind != k || rev.withdrawalNo != null || revenues.contains(rev)) {
                    return Reply.fail(1, "收益记录已提现或不存在");
                }
                revenues.add(rev);
            }
        }
        long cents = 0;
        for (Incomes.Revenue rev : revenues) {
            cents += rev.cents;
        }
        if (cents < MIN_CENTS) {
            return Reply.fail(1, "可提现收入低于1元无法提现");
        }
        Withdrawal w = new Withdrawal();
        if (bizType.equals("wx")) {
            if (!state.wx.containsKey(c.user.uid)) {
                return Reply.fail(1, "请先绑定微信");
            }
            w.bizTypeDesc = "微信零钱";
        } else {
            for (String field : new String[]{"accountName", "bankName", "bankCardNo"}) {
                String value = c.str(field);
                if (value == null || value.trim().isEmpty()) {
                    return Reply.fail(1, "请填写完整的银行卡信息");
                }
                w.account.put(field, value.trim());
            }
            String card = w.account.get("bankCardNo");
            w.bizTypeDesc = "银行卡";
            w.remark = w.account.get("bankName") + " 尾号" + card.substring(Math.max(0, card.length() - 4));
        }
        w.uid = c.user.uid;
        w.bizType = bizType;
        w.partnerTradeNo = String.format("TX%s%06d", backend.time(backend.now()).replaceAll("\\D", ""), state.nextNo++);
        w.cents = cents;
        w.actualCents = BigDecimal.valueOf(cents).multiply(BigDecimal.valueOf(10000 - TAX_BASIS_POINTS))
                .divide(BigDecimal.valueOf(10000), 0, RoundingMode.HALF_UP).longValueExact();
        w.state = 0;
        w.createTime = backend.time(backend.now());
        for (Incomes.Revenue rev : revenues) {
            rev.withdrawalNo = w.partnerTradeNo;
            w.revenueIds.add(rev.id);
        }
        state.withdrawals.add(w);
        backend.incomes.save();
        save();
        return Reply.ok();
    }

    /** One page of the user's withdrawals, newest first, in the given states and, with q, of that time prefix. */
    private Reply list(Call c) {
        List<String> states = c.all("states");
        String q = c.str("q");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = state.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = state.withdrawals.get(i);
            if (w.uid != c.user.uid
                    || (!states.isEmpty() && !states.contains(String.valueOf(w.state)))
                    || (q != null && !q.isEmpty() && !w.createTime.startsWith(q.trim()))) {
                continue;
            }
            items.add(record(w));
        }
        return Reply.ok(Incomes.page(items, c));
    }

    /** WithdrawalRecordBean with its WithdrawalSummary (sums and counts by kind). */
    private Map<String, Object> record(Withdrawal w) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("partnerTradeNo", w.partnerTradeNo);
        item.put("paymentNo", w.paymentNo);
        item.put("bizTypeDesc", w.bizTypeDesc);
        item.put("withdrawalAmount", Incomes.yuan(w.cents));
        item.put("actualAmount", Incomes.yuan(w.actualCents));
        item.put("stateDesc", STATES[w.state]);
        item.put("remark", w.remark);
        long[] sums = new long[Incomes.KINDS.length];
        long[] counts = new long[Incomes.KINDS.length];
        for (long id : w.revenueIds) {
            Incomes.Revenue rev = backend.incomes.find(id);
            sums[rev.kind] += rev.cents;
            counts[rev.kind]++;
        }
        Map<String, Object> summary = new LinkedHashMap<>();
        summary.put("toUid", w.uid);
        summary.put("accumulatedRevenue", Incomes.yuan(w.cents));
        summary.put("accumulatedRevenueCnt", w.revenueIds.size());
        for (int k = 0; k < Incomes.KINDS.length; k++) {
            summary.put(Incomes.KINDS[k][1], Incomes.yuan(sums[k]));
            summary.put(Incomes.KINDS[k][1] + "Cnt", counts[k]);
        }
        item.put("withdrawalSummary", summary);
        return item;
    }
}
