// Part of the store backend stand-in: the store profile, home, services, config and chart endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToDoubleFunction;

import static server.Server.*;

/** /stores and /common: the store's profile, home figures, services, config and charts. */
class StoreApi {
    /** Orders that count as business (not unpaid, cancelled or refunded). */
    static final Set<Integer> NOT_BUSINESS = new HashSet<>(Arrays.asList(0, 1, 2, 8, 9, 10));

    static void routes(Map<String, Api> r) {
        r.put("/stores/loadStore", q -> new JSONObject().fluentPut("store", q.db.storeView(q.store())));
        r.put("/stores/index", StoreApi::index);
        r.put("/stores/services", q -> new JSONObject().fluentPut("services", q.ownStore("id").getJSONArray("services")));
        r.put("/stores/editService", StoreApi::editService);
        r.put("/stores/serviceDetail", q -> new JSONObject().fluentPut("service", service(q)));
        r.put("/stores/list", StoreApi::list);
        r.put("/common/config", StoreApi::config);
        r.put("/common/count", StoreApi::count);
    }

    /** The newest order and the newest review of the user's store. */
    static Object index(Req q) {
        String id = q.store().getString("id");
        JSONObject order = q.db.where("orders", o -> id.equals(o.getString("storeId")) && !Arrays.asList(1, 2).contains(o.getIntValue("state")))
                .stream().max(Comparator.comparingLong(o -> o.getLongValue("date"))).orElse(null);
        JSONObject topic = q.db.where("topics", t -> t.getIntValue("type") == 4 && id.equals(t.getString("storeId")))
                .stream().max(Comparator.comparingLong(t -> t.getLongValue("date"))).orElse(null);
        return new JSONObject().fluentPut("order", order == null ? null : q.db.orderView(order))
                .fluentPut("topic", topic == null ? null : q.db.topicView(topic, q.str("userId")));
    }

    static JSONObject service(Req q) {
        int type = q.num("type", -1);
        JSONObject s = q.ownStore("id").getJSONArray("services").stream().map(o -> (JSONObject) o)
                .filter(o -> o.getIntValue("type") == type).findFirst().orElse(null);
        if (s == null) throw new Fail(NOT_FOUND, "服务不存在");
        return s;
    }

    /** Turns one service of the store on (state 1) or off (state 0). */
    static Object editService(Req q) {
        JSONObject s = service(q);
        String state = q.need("state");
        if (!state.equals("0") && !state.equals("1")) throw new Fail(BAD_PARAM, "状态只能是 0 或 1");
        s.put("state", state.equals("1"));
        return new JSONObject().fluentPut("service", s);
    }

    /** Stores by name (key), nearest first when a location is sent with sort=1. */
    static Object list(Req q) {
        String key = q.str("key");
        JSONObject loc = q.str("loc") == null ? null : JSON.parseObject(q.str("loc"));
        List<JSONObject> stores = new ArrayList<>();
        for (JSONObject s : q.page(q.db.where("stores", s -> key == null || s.getString("name").contains(key)))) {
            JSONObject v = q.db.storeView(s);
            JSONObject at = s.getJSONObject("loc");
            if (loc != null && at != null) {
                double km = distance(loc.getDoubleValue("lat"), loc.getDoubleValue("lon"), at.getDoubleValue("lat"), at.getDoubleValue("lon"));
                v.put("km", km);
                v.put("distance", String.format("%.1fkm", km));
            }
            stores.add(v);
        }
        if (loc != null && "1".equals(q.str("sort"))) stores.sort(Comparator.comparingDouble(v -> v.getDoubleValue("km")));
        return new JSONObject().fluentPut("stores", stores);
    }

    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** The app's config with the red point: the store's orders waiting to be accepted. */
    static Object config(Req q) {
        JSONObject c = Store.copy(q.db.config());
        c.remove("androidMinVersionStore");
        JSONObject u = q.db.user(q.str("userId"));
        String store = u == null ? null : u.getString("store");
        c.put("orderNum", store == null ? 0 : q.db.where("orders", o -> store.equals(o.getString("storeId")) && o.getIntValue("state") == 3).size());
        return c;
    }

    /**
     * The store's charts for this week (time 1, x = weekday 1-7), month (2, x = day) or year (3, x =
     * month) from its orders: type 1 business (orders, income to the store), type 2 consumption
     * (customers, amount paid by them).
     */
    static Object count(Req q) {
        String id = q.ownStore("id").getString("id");
        int time = q.num("time", 1), type = q.num("type", 1);
        if (time < 1 || time > 3 || type < 1 || type > 2) throw new Fail(BAD_PARAM, "type 或 time 不正确");
        LocalDate today = LocalDate.now();
        LocalDate start = time == 1 ? today.minusDays(today.getDayOfWeek().getValue() - 1) : time == 2 ? today.withDayOfMonth(1) : today.withDayOfYear(1);
        int n = time == 1 ? 7 : time == 2 ? today.lengthOfMonth() : 12;
        String period = time == 1 ? "本周" : time == 2 ? "本月" : "本年";
        List<List<JSONObject>> buckets = new ArrayList<>();
        for (int i = 0; i <= n; i++) buckets.add(new ArrayList<>());
        for (JSONObject o : q.db.where("orders", o -> id.equals(o.getString("storeId")) && !NOT_BUSINESS.contains(o.getIntValue("state")))) {
            LocalDate d = Instant.ofEpochMilli(o.getLongValue("date")).atZone(ZoneId.systemDefault()).toLocalDate();
            if (d.isBefore(start) || d.isAfter(today)) continue;
            buckets.get(time == 1 ? d.getDayOfWeek().getValue() : time == 2 ? d.getDayOfMonth() : d.getMonthValue()).add(o);
        }
        JSONArray charts = new JSONArray();
        if (type == 1) {
            charts.add(chart(buckets, "订单量", period + "共 %d 单", l -> l.size()));
            charts.add(chart(buckets, "营业收入", period + "收入 ¥%d", l -> l.stream().mapToDouble(o -> o.getDoubleValue("costToStore")).sum()));
        } else {
            charts.add(chart(buckets, "消费人数", period + "共 %d 人次", l -> l.stream().map(o -> o.getString("uid")).distinct().count()));
            charts.add(chart(buckets, "消费金额", period + "消费 ¥%d", l -> l.stream().mapToDouble(o -> o.getDoubleValue("costByUser")).sum()));
        }
        return new JSONObject().fluentPut("datas", charts);
    }

    private static JSONObject chart(List<List<JSONObject>> buckets, String title, String label, ToDoubleFunction<List<JSONObject>> f) {
        List<int[]> points = new ArrayList<>();
        int total = 0;
        for (int x = 1; x < buckets.size(); x++) {
            int y = (int) Math.round(f.applyAsDouble(buckets.get(x)));
            points.add(new int[]{x, y});
            total += y;
        }
        return new JSONObject().fluentPut("title", title).fluentPut("lablel", String.format(label, total)).fluentPut("datas", points);
    }
}
