// Part of the store backend stand-in: the order, repair item and product endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Server.*;

/**
 * /orders, /repairs and /upkeep: the store's orders and their way through bean/OrderStatus
 * (3 wait store -accept-> 4 -scan-> 5 servicing (orderType 2: 12 checking -check done-> 13)
 * -complete-> 6), the repair items of an order and the store's products.
 */
class OrderApi {
    /** Order list tabs: 1 pending (the store has to act), 2 handled, 3 refunds. */
    static final Map<Integer, List<Integer>> TABS = new HashMap<>();

    static {
        TABS.put(1, Arrays.asList(3, 4, 5, 12));
        TABS.put(2, Arrays.asList(0, 6, 7, 8, 13, 14, 15, 16));
        TABS.put(3, Arrays.asList(9, 10, 11));
    }

    static void routes(Map<String, Api> r) {
        r.put("/orders/storeOrderList", OrderApi::list);
        r.put("/orders/detail", q -> orderResp(q, q.ownOrder("id")));
        r.put("/orders/edit", OrderApi::edit);
        r.put("/orders/checkQRCode", OrderApi::checkQRCode);
        r.put("/orders/completeCheck", OrderApi::completeCheck);
        r.put("/orders/orderState", q -> new JSONObject().fluentPut("id", q.need("id")).fluentPut("state", q.ownOrder("id").getIntValue("state")));
        r.put("/repairs/completeOrderByStore", OrderApi::complete);
        r.put("/repairs/loadOrdersRepairItems", q -> new JSONObject().fluentPut("repairItems", items(q.ownOrder("id"))));
        r.put("/repairs/editRepairItem", OrderApi::editItem);
        r.put("/repairs/deleteOrdersRepairItemById", OrderApi::deleteItem);
        r.put("/repairs/loadProductsPage", OrderApi::products);
        r.put("/upkeep/list", OrderApi::upkeep);
    }

    static JSONObject orderResp(Req q, JSONObject o) {
        return new JSONObject().fluentPut("order", q.db.orderView(o)).fluentPut("orderId", o.getString("id"));
    }

    static Object list(Req q) {
        String store = q.ownStore("id").getString("id");
        List<Integer> states = TABS.get(q.num("state", 0));
        if (states == null) throw new Fail(BAD_PARAM, "state 只能是 1、2、3");
        List<JSONObject> orders = q.page(q.db.where("orders", o -> store.equals(o.getString("storeId")) && states.contains(o.getIntValue("state"))));
        return new JSONObject().fluentPut("orders", orders.stream().map(q.db::orderView).collect(Collectors.toList()));
    }

    private static void move(JSONObject o, int from, int to) {
        if (o.getIntValue("state") != from) throw new Fail(CONFLICT, "订单当前状态不能进行此操作");
        o.put("state", to);
    }

    /** The store accepts (state 4) an order waiting for it (state 3). */
    static Object edit(Req q) {
        JSONObject o = q.ownOrder("id");
        int state = q.num("state", -1);
        if (state != 4) throw new Fail(BAD_PARAM, "不支持的订单状态 " + state);
        move(o, 3, state);
        return orderResp(q, o);
    }

    /** The customer's QR code (the order id) redeems an accepted order: servicing, or checking for a check order. */
    static Object checkQRCode(Req q) {
        JSONObject o = q.db.order(q.need("id"));
        if (o == null) throw new Fail(NOT_FOUND, "无效的订单码");
        if (!o.getString("storeId").equals(q.ownStore("store").getString("id"))) throw new Fail(FORBIDDEN, "不是本店的订单");
        if (o.getIntValue("state") != 4) throw new Fail(CONFLICT, "该订单不是待核销状态");
        move(o, 4, o.getIntValue("orderType") == 2 ? 12 : 5);
        return orderResp(q, o);
    }

    /** Ends the check of an order being checked (12): check fee, result and the items found -> 13. */
    static Object completeCheck(Req q) {
        JSONObject o = q.ownOrder("id");
        if (o.getIntValue("state") != 12) throw new Fail(CONFLICT, "订单不在检测中");
        String fee = q.str("checkFee");
        if (fee == null && o.getIntValue("orderType") == 2) throw new Fail(BAD_PARAM, "请填写检测费");
        if (fee != null && (!fee.matches("\\d+(\\.\\d{1,2})?"))) throw new Fail(BAD_PARAM, "检测费不正确");
        applyProducts(o, jsonArray(q, "products"));
        o.put("checkFee", fee == null ? 0 : Double.parseDouble(fee));
        o.put("checkDesc", q.str("checkDesc"));
        move(o, 12, 13);
        return orderResp(q, o);
    }

    /** Completes the service of an order (5 -> 6) with the notes, photos and repair results. */
    static Object complete(Req q) {
        JSONObject o = q.ownOrder("id");
        if (o.getIntValue("state") != 5) throw new Fail(CONFLICT, "订单不在服务中");
        JSONArray repairs = jsonArray(q, "repairs");
        if (o.getIntValue("version") == 2 && !items(o).isEmpty() && repairs == null) throw new Fail(BAD_PARAM, "请填写维修结果");
        applyProducts(o, jsonArray(q, "products"));
        JSONObject oil = o.getJSONObject("plan") == null ? null : o.getJSONObject("plan").getJSONArray("innerServices").stream()
                .map(s -> ((JSONObject) s).getJSONArray("oils")).filter(a -> a != null && !a.isEmpty()).map(a -> a.getJSONObject(0)).findFirst().orElse(null);
        JSONArray imgs = jsonArray(q, "imgs");
        if (oil != null && q.str("orderDesc") != null) oil.put("desc", q.str("orderDesc"));
        if (oil != null && imgs != null) oil.put("imgs", images(imgs));
        for (Object r : repairs == null ? new JSONArray() : repairs) {
            JSONObject result = (JSONObject) r;
            JSONObject item = find(items(o), result.getString("id"));
            if (item == null) throw new Fail(NOT_FOUND, "维修项目不存在");
            item.put("repairResultDesc", result.getString("repairResultDesc"));
            item.put("repairResultImgs", images(result.getJSONArray("repairResultImgs")));
        }
        move(o, 5, 6);
        return new JSONObject().fluentPut("innerServices", o.getJSONObject("plan") == null ? new JSONArray() : o.getJSONObject("plan").getJSONArray("innerServices"));
    }

    /** The ticked items ({id, desc, state}) go onto the products and oils of the order's plan. */
    private static void applyProducts(JSONObject o, JSONArray wraps) {
        if (wraps == null || o.getJSONObject("plan") == null) return;
        for (Object s : o.getJSONObject("plan").getJSONArray("innerServices")) {
            for (String list : new String[]{"products", "oils"}) {
                for (Object p : ((JSONObject) s).getJSONArray(list) == null ? new JSONArray() : ((JSONObject) s).getJSONArray(list)) {
                    JSONObject w = find(wraps, ((JSONObject) p).getString("id"));
                    if (w != null) ((JSONObject) p).fluentPut("desc", w.getString("desc")).fluentPut("selected", w.getIntValue("state") == 1);
                }
            }
        }
    }

    private static JSONArray images(JSONArray in) {
        JSONArray out = new JSONArray();
        for (Object i : in == null ? new JSONArray() : in) {
            JSONObject img = (JSONObject) i;
            out.add(new JSONObject().fluentPut("imageUrl", img.getString("imageUrl")).fluentPut("smallImageurl", img.getString("imageUrl"))
                    .fluentPut("width", img.get("width")).fluentPut("height", img.get("height")));
        }
        return out;
    }

    private static JSONArray jsonArray(Req q, String key) {
        String v = q.str(key);
        if (v == null) return null;
        try {
            return JSON.parseArray(v);
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "参数 " + key + " 不是 JSON 数组");
        }
    }

    private static JSONObject find(List<Object> list, String id) {
        return id == null ? null : list.stream().map(x -> (JSONObject) x).filter(x -> id.equals(x.getString("id"))).findFirst().orElse(null);
    }

    static JSONArray items(JSONObject o) {
        if (o.getJSONArray("repairItems") == null) o.put("repairItems", new JSONArray());
        return o.getJSONArray("repairItems");
    }

    /** Adds a repair item to an order, or changes the one with the item's id. */
    static Object editItem(Req q) {
        JSONObject o = q.ownOrder("id");
        JSONObject in;
        try {
            in = JSON.parseObject(q.need("item"));
        } catch (RuntimeException e) {
            throw new Fail(BAD_PARAM, "item 不是 JSON");
        }
        if (in.getString("desc") == null || in.getString("desc").trim().isEmpty()) throw new Fail(BAD_PARAM, "请输入问题描述");
        JSONArray products = in.getJSONArray("products");
        if (products == null || products.isEmpty()) throw new Fail(BAD_PARAM, "请选择替换零部件");
        JSONObject item = in.getString("id") == null ? null : find(items(o), in.getString("id"));
        if (in.getString("id") != null && item == null) throw new Fail(NOT_FOUND, "维修项目不存在");
        if (item == null) items(o).add(item = new JSONObject().fluentPut("id", q.db.newId("ri")));
        JSONArray clean = new JSONArray();
        for (Object p : products) {
            JSONObject x = (JSONObject) p;
            String brand = x.getString("pinpai") != null ? x.getString("pinpai") : x.getString("bran");
            clean.add(new JSONObject().fluentPut("name", x.getString("name")).fluentPut("pinpai", brand).fluentPut("price", x.getDoubleValue("price"))
                    .fluentPut("count", x.getIntValue("count")).fluentPut("memo", x.getString("memo")).fluentPut("guarantee", x.getString("guarantee"))
                    .fluentPut("date", x.getLongValue("date")));
        }
        item.fluentPut("name", in.getString("name") != null ? in.getString("name") : in.getString("desc")).fluentPut("desc", in.getString("desc"))
                .fluentPut("products", clean).fluentPut("faultImgs", images(in.getJSONArray("faultImgs")))
                .fluentPut("day", in.get("day") == null ? 0 : in.get("day")).fluentPut("hour", in.get("hour") == null ? 0 : in.get("hour"));
        return new JSONObject().fluentPut("item", item);
    }

    static Object deleteItem(Req q) {
        JSONObject o = q.ownOrder("orderId");
        if (!items(o).remove(find(items(o), q.need("itemId")))) throw new Fail(NOT_FOUND, "维修项目不存在");
        return new JSONObject().fluentPut("repairItems", items(o));
    }

    /** The store's products whose name or brand holds key, newest first, paged by limit and date. */
    static Object products(Req q) {
        String store = q.ownStore("storeId").getString("id");
        String key = q.str("key");
        return new JSONObject().fluentPut("repairProducts", q.page(q.db.where("products", p -> store.equals(p.getString("storeId"))
                && (key == null || p.getString("name").contains(key) || String.valueOf(p.getString("pinpai")).contains(key)))));
    }

    /** The maintenance log of a customer (id) at this store: the completed orders of that type. */
    static Object upkeep(Req q) {
        String store = q.store().getString("id"), uid = q.need("id");
        int type = q.num("type", 0);
        List<JSONObject> done = q.page(q.db.where("orders", o -> store.equals(o.getString("storeId")) && uid.equals(o.getString("uid"))
                && (type == 0 || o.getIntValue("orderType") == type) && Arrays.asList(6, 7, 16).contains(o.getIntValue("state"))));
        return new JSONObject().fluentPut("orders", done.stream().map(q.db::orderView).collect(Collectors.toList()));
    }
}
