// Part of the store backend stand-in: one decrypted request, with the checks and paging its endpoints share.
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static server.Server.*;

/** One request: its parameters (the decrypted m) and the data store, with the checks every endpoint needs. */
public class Req {
    public final Store db;
    public final JSONObject p;

    Req(Store db, JSONObject p) {
        this.db = db;
        this.p = p;
    }

    /** The parameter as text; null when absent or empty. */
    public String str(String key) {
        String v = p.getString(key);
        return v == null || v.trim().isEmpty() || v.equals("null") ? null : v.trim();
    }

    public String need(String key) {
        String v = str(key);
        if (v == null) throw new Fail(BAD_PARAM, "缺少参数 " + key);
        return v;
    }

    public int num(String key, int def) {
        String v = str(key);
        if (v == null) return def;
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "参数 " + key + " 不是整数");
        }
    }

    public double money(String key) {
        try {
            return Double.parseDouble(need(key));
        } catch (NumberFormatException e) {
            throw new Fail(BAD_PARAM, "参数 " + key + " 不是金额");
        }
    }

    /** The logged-in user (parameter userId). */
    public JSONObject user() {
        JSONObject u = db.find("users", str("userId"));
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    /** The store of the logged-in user. */
    public JSONObject store() {
        JSONObject s = db.find("stores", user().getString("store"));
        if (s == null) throw new Fail(NOT_FOUND, "您还没有开通门店");
        return s;
    }

    /** The store named by the parameter, which must be the user's own. */
    public JSONObject ownStore(String key) {
        JSONObject s = store();
        String id = str(key);
        if (id != null && !id.equals(s.getString("id"))) throw new Fail(FORBIDDEN, "不是您的门店");
        return s;
    }

    /** An order of the user's store. */
    public JSONObject ownOrder(String key) {
        JSONObject o = db.find("orders", need(key));
        if (o == null) throw new Fail(NOT_FOUND, "订单不存在");
        if (!o.getString("storeId").equals(store().getString("id"))) throw new Fail(FORBIDDEN, "不是本店的订单");
        return o;
    }

    /** A client older than the forced minimum (config androidMinVersionStore) must upgrade. */
    void checkVersion() {
        JSONObject c = db.config();
        if (num("clientversion", Integer.MAX_VALUE) < c.getIntValue("androidMinVersionStore")) {
            throw new Fail(NEED_UPDATE, "请升级到最新版本");
        }
    }

    /**
     * One page of a list, newest first: the items older than parameter date (the last shown item's
     * date, sent on load-more), or page pageNum when no date is sent; limit items (all without limit).
     */
    public List<JSONObject> page(List<JSONObject> items) {
        List<JSONObject> list = new ArrayList<>(items);
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("date")).reversed());
        int limit = num("limit", 0);
        String date = str("date");
        if (date != null && date.matches("\\d+")) {
            list.removeIf(o -> o.getLongValue("date") >= Long.parseLong(date));
        } else if (limit > 0) {
            list = list.subList(Math.min(list.size(), Math.max(0, num("pageNum", 1) - 1) * limit), list.size());
        }
        return limit > 0 && list.size() > limit ? new ArrayList<>(list.subList(0, limit)) : list;
    }
}
