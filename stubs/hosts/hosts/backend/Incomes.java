// Stands in for the app backend's income ledger: revenue records of twelve kinds, their summaries by date range and their paged lists.
package hosts.backend;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every revenue record belongs to one user and one kind (the app's IncomeType 0..11) and holds an
 * amount in hundredths, its time and the display fields of its kind's list item. Completing a
 * shooting order books a receipt-sale record (kind 4) for the photographer; the other kinds come
 * from sales the app does not make itself and are booked by {@link Backend#addRevenue}. A record
 * that has gone into a withdrawal keeps its withdrawal number.
 */
public final class Incomes {

    /** Per kind: the list path, the summary field, the amount field of the list item, the time field. */
    static final String[][] KINDS = {
            {"c/fcRevenues", "projectRevenue", "returnAmount", "tradeTime"},
            {"c/projectTgRevenues", "projectPromotionRevenue", "returnAmount", "tradeTime"},
            {"c/flowTgRevenues", "flowPromotionRevenue", "returnAmount", "tradeTime"},
            {"c/my/middleSaleRevenues", "middleSaleRevenue", "returnAmount", "tradeTime"},
            {"c/my/receiptSaleRevenues", "receiptSaleRevenue", "shootTotal", "tradeTime"},
            {"c/adTotalRevenues", "adTotalRevenue", "returnAmount", "tradeTime"},
            {"c/my/scanTgRevenues", "scanTgRevenue", "recvTaskScanFee", "taskEndTime"},
            {"c/ministore/productSaleRevenues", "businessmanTotalRevenue", "return_amount", "pay_time"},
            {"c/ministore/businessmanTgRevenues", "businessmanSuperiorTotalRevenue", null, "pay_time"},
            {"c/ministore/consumerTgRevenues", "consumerSuperiorTotalRevenue", null, "pay_time"},
            {"c/ministore/union/consumerTgRevenues", "unionConsumerSuperiorTotalRevenue", null, "pay_time"},
            {"c/enterpriseProjectRevenues", "enterpriseProjectSalesmanSuperiorTotalRevenue", "payment", "payTime"},
    };
    static final int RECEIPT = 4;

    static final class Revenue {
        long id;
        long uid;
        int kind;
        long cents;
        long time;
        /** The withdrawal it went into, or null while it can still be withdrawn. */
        String withdrawalNo;
        Map<String, Object> fields = new LinkedHashMap<>();
    }

    static final class State {
        long nextId = 1;
        List<Revenue> revenues = new ArrayList<>();
    }

    private final Backend backend;
    final State state;

    Incomes(Backend backend) {
        this.backend = backend;
        state = backend.store.load("incomes", State.class, State::new);
    }

    void save() {
        backend.store.save("incomes", state);
    }

    void routes(Router r) {
        r.login("GET", "c/my/statisticalSummary", this::statistic);
        r.login("GET", "c/my/cumulativeSummary", this::cumulative);
        for (int kind = 0; kind < KINDS.length; kind++) {
            final int k = kind;
            r.login("GET", KINDS[kind][0], c -> list(c, k));
        }
    }

    /** Books a record of the kind for the user, now; the fields are those of the kind's list item. */
    Revenue add(long uid, int kind, long cents, Map<String, Object> fields) {
        if (kind < 0 || kind >= KINDS.length) {
            throw new IllegalArgumentException("no income kind " + kind);
        }
        Revenue rev = new Revenue();
        rev.id = state.nextId++;
        rev.uid = uid;
        rev.kind = kind;
        rev.cents = cents;
        rev.time = backend.now();
        if (fields != null) {
            rev.fields.putAll(fields);
        }
        state.revenues.add(rev);
        save();
        return rev;
    }

    List<Revenue> of(long uid) {
        List<Revenue> list = new ArrayList<>();
        for (Revenue rev : state.revenues) {
            if (rev.uid == uid) {
                list.add(rev);
            }
        }
        return list;
    }

    Revenue find(long id) {
        for (Revenue rev : state.revenues) {
            if (rev.id == id) {
                return rev;
            }
        }
        return null;
    }

    static String yuan(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    static long cents(String yuan) {
        return new BigDecimal(yuan.trim()).movePointRight(2).longValueExact();
    }

    private LocalDate date(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /** The dates [first, last] that a trade_date names: today, yesterday, current_month, last_month, yyyy-MM or yyyy-MM-dd. */
    private LocalDate[] range(String tradeDate) {
        LocalDate today = date(backend.now());
        String key = tradeDate == null ? "today" : tradeDate.trim();
        switch (key) {
            case "today":
                return new LocalDate[]{today, today};
            case "yesterday":
                return new LocalDate[]{today.minusDays(1), today.minusDays(1)};
            case "current_month":
                return new LocalDate[]{today.withDayOfMonth(1), YearMonth.from(today).atEndOfMonth()};
            case "last_month": {
                YearMonth last = YearMonth.from(today).minusMonths(1);
                return new LocalDate[]{last.atDay(1), last.atEndOfMonth()};
            }
            default:
                if (key.length() == 7) {
                    YearMonth month = YearMonth.parse(key);
                    return new LocalDate[]{month.atDay(1), month.atEndOfMonth()};
                }
                LocalDate day = LocalDate.parse(key);
                return new LocalDate[]{day, day};
        }
    }

    private boolean within(Revenue rev, LocalDate first, LocalDate last) {
        LocalDate d = date(rev.time);
        return (first == null || !d.isBefore(first)) && (last == null || !d.isAfter(last));
    }

    /** IncomeStatisticBean: the sum of each kind over the dates trade_date names. */
    private Reply statistic(Call c) {
        LocalDate[] range;
        try {
            range = range(c.str("trade_date"));
        } catch (RuntimeException e) {
            return Reply.fail(1, "日期格式错误");
        }
        long[] sums = new long[KINDS.length];
        for (Revenue rev : of(c.user.uid)) {
            if (within(rev, range[0], range[1])) {
                sums[rev.kind] += rev.cents;
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        for (int kind = 0; kind < KINDS.length; kind++) {
            data.put(KINDS[kind][1], yuan(sums[kind]));
        }
        return Reply.ok(data);
    }

    /** IncomeCumulationBean: all income so far, and that of this month and the last. */
    private Reply cumulative(Call c) {
        LocalDate[] current = range("current_month");
        LocalDate[] last = range("last_month");
        long all = 0, thisMonth = 0, lastMonth = 0;
        for (Revenue rev : of(c.user.uid)) {
            all += rev.cents;
            if (within(rev, current[0], current[1])) thisMonth += rev.cents;
            if (within(rev, last[0], last[1])) lastMonth += rev.cents;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("accumulatedRevenue", yuan(all));
        data.put("lastMonthRevenue", yuan(lastMonth));
        data.put("currentMonthRevenue", yuan(thisMonth));
        return Reply.ok(data);
    }

    /** One page of the kind's records between startTime and endTime (dates, both included), newest first. */
    private Reply list(Call c, int kind) {
        LocalDate first, last;
        try {
            first = c.str("startTime") == null || c.str("startTime").isEmpty() ? null : LocalDate.parse(c.str("startTime").trim().substring(0, 10));
            last = c.str("endTime") == null || c.str("endTime").isEmpty() ? null : LocalDate.parse(c.str("endTime").trim().substring(0, 10));
        } catch (RuntimeException e) {
            return Reply.fail(1, "日期格式错误");
        }
        List<Map<String, Object>> items = new ArrayList<>();
        List<Revenue> mine = of(c.user.uid);
        for (int i = mine.size() - 1; i >= 0; i--) {
            Revenue rev = mine.get(i);
            if (rev.kind == kind && within(rev, first, last)) {
                items.add(item(rev));
            }
        }
        return Reply.ok(page(items, c));
    }

    /** The list item: the record's own fields, its id, time and amount under the kind's names. */
    private Map<String, Object> item(Revenue rev) {
        Map<String, Object> item = new LinkedHashMap<>(rev.fields);
        String[] kind = KINDS[rev.kind];
        String time = backend.time(rev.time);
        item.put(kind[3], time);
        if (rev.kind <= 6) {
            item.put("id", rev.id);
            item.put("returnAmount", Double.valueOf(yuan(rev.cents)));
            item.put("returnAmountDesc", "+" + yuan(rev.cents) + "元");
        } else if (rev.kind <= 10) {
            item.put("order_id", rev.id);
        } else {
            item.put("recordId", rev.id);
        }
        if (rev.kind == RECEIPT) {
            item.put(kind[2], Double.valueOf(yuan(rev.cents)));
        } else if (kind[2] != null && !kind[2].equals("returnAmount")) {
            item.put(kind[2], yuan(rev.cents));
        }
        return item;
    }

    /** Pagelist over the items: pageNum from 1, pageSize rows. */
    static <T> Map<String, Object> page(List<T> items, Call c) {
        int pageNum = c.integer("pageNum") == null ? 1 : Math.max(1, c.integer("pageNum"));
        int pageSize = c.integer("pageSize") == null ? 10 : Math.max(1, c.integer("pageSize"));
        int from = Math.min(items.size(), (pageNum - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        int pages = (items.size() + pageSize - 1) / pageSize;
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("total", items.size());
        page.put("size", to - from);
        page.put("pageNum", pageNum);
        page.put("pageSize", pageSize);
        page.put("pages", pages);
        page.put("isLastPage", pageNum >= pages);
        page.put("list", new ArrayList<>(items.subList(from, to)));
        return page;
    }
}
