// Part of the store backend stand-in: the posts, store reviews, messages and collections endpoints.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static server.Server.*;

/** /topics (posts; type 4 = store reviews), /messages and /collections. */
class ContentApi {
    static void routes(Map<String, Api> r) {
        r.put("/topics/list", ContentApi::topics);
        r.put("/topics/detail", ContentApi::detail);
        r.put("/topics/orderComment", ContentApi::orderComment);
        r.put("/topics/add", ContentApi::add);
        r.put("/messages/type", ContentApi::messageTypes);
        r.put("/messages/list", ContentApi::messages);
        r.put("/collections/collect", ContentApi::collect);
    }

    /** Topics of a type (and store or category), newest first; store reviews (type 4) come with the star counts. */
    static Object topics(Req q) {
        int type = q.num("type", 0);
        String category = q.str("category");
        String store = q.str("store") != null || type != 4 ? q.str("store") : q.store().getString("id");
        List<JSONObject> all = q.db.where("topics", t -> (type == 0 || t.getIntValue("type") == type)
                && (store == null || store.equals(t.getString("storeId"))) && (category == null || category.equals(t.getString("category"))));
        JSONObject resp = new JSONObject().fluentPut("topics", q.page(all).stream().map(t -> q.db.topicView(t, q.str("userId"))).collect(Collectors.toList()));
        if (type == 4) {
            JSONObject score = new JSONObject();
            for (int i = 1; i <= 5; i++) score.put("score" + i, 0);
            for (JSONObject t : all) {
                String k = "score" + Math.max(1, Math.min(5, Math.round(t.getJSONObject("comment").getFloatValue("score"))));
                score.put(k, score.getIntValue(k) + 1);
            }
            resp.put("score", score);
        }
        return resp;
    }

    private static JSONObject postResp(Req q, JSONObject t) {
        JSONObject o = q.db.order(t.getString("pid"));
        return new JSONObject().fluentPut("topic", q.db.topicView(t, q.str("userId"))).fluentPut("order", o == null ? null : q.db.orderView(o));
    }

    static Object detail(Req q) {
        JSONObject t = q.db.find("topics", q.need("id"));
        if (t == null) throw new Fail(NOT_FOUND, "内容不存在");
        t.put("readNum", t.getIntValue("readNum") + 1);
        return postResp(q, t);
    }

    /** A question (type 1: title, content, category) or the answer (type 2: content) to the question id. */
    static Object add(Req q) {
        String uid = q.user().getString("id"), type = q.need("type");
        JSONObject post = new JSONObject().fluentPut("content", q.need("content"))
                .fluentPut("imgs", q.str("imgs") == null ? new JSONArray() : JSON.parseArray(q.str("imgs")));
        JSONObject t;
        if (type.equals("1")) {
            t = new JSONObject().fluentPut("id", q.db.newId("tp")).fluentPut("type", 1).fluentPut("category", q.need("category")).fluentPut("uid", uid)
                    .fluentPut("date", System.currentTimeMillis()).fluentPut("readNum", 0).fluentPut("commentNum", 0).fluentPut("qu", post.fluentPut("title", q.need("title")));
            q.db.list("topics").add(t);
        } else if (type.equals("2")) {
            t = q.db.find("topics", q.need("id"));
            if (t == null || t.getIntValue("type") != 1) throw new Fail(NOT_FOUND, "问题不存在");
            t.put("an", post.fluentPut("uid", uid));
            t.put("commentNum", t.getIntValue("commentNum") + 1);
        } else throw new Fail(BAD_PARAM, "type 只能是 1 或 2");
        return new JSONObject().fluentPut("topic", q.db.topicView(t, uid));
    }

    /** The review (type 4 topic) a customer (uid) wrote on an order (id). */
    static Object orderComment(Req q) {
        String order = q.ownOrder("id").getString("id"), uid = q.str("uid");
        JSONObject t = q.db.where("topics", x -> x.getIntValue("type") == 4 && order.equals(x.getString("pid"))
                && (uid == null || uid.equals(x.getString("uid")))).stream().findFirst().orElse(null);
        if (t == null) throw new Fail(NOT_FOUND, "该订单还没有评价");
        return postResp(q, t);
    }

    private static List<JSONObject> messagesOf(Req q, String type) {
        String uid = q.user().getString("id");
        return q.db.where("messages", m -> uid.equals(m.getString("uid")) && type.equals(m.getString("type")));
    }

    /** One row per message type: its newest message and whether all are read. */
    static Object messageTypes(Req q) {
        JSONArray list = new JSONArray();
        for (Object o : q.db.list("messageTypes")) {
            JSONObject t = (JSONObject) o;
            List<JSONObject> ms = messagesOf(q, t.getString("type"));
            JSONObject last = ms.stream().max(Comparator.comparingLong(m -> m.getLongValue("date"))).orElse(null);
            list.add(Store.copy(t).fluentPut("subTitle", last == null ? "暂无消息" : last.getString("title"))
                    .fluentPut("date", last == null ? 0 : last.getLongValue("date")).fluentPut("read", ms.stream().allMatch(m -> m.getBooleanValue("read"))));
        }
        return new JSONObject().fluentPut("list", list);
    }

    /** The messages of a type, newest first; once listed they count as read. */
    static Object messages(Req q) {
        List<JSONObject> page = q.page(messagesOf(q, q.need("type")));
        List<JSONObject> out = page.stream().map(Store::copy).collect(Collectors.toList());
        page.forEach(m -> m.put("read", true));
        return new JSONObject().fluentPut("messages", out);
    }

    static Object collect(Req q) {
        String uid = q.user().getString("id"), id = q.need("id"), collect = q.need("collect");
        if (q.db.find("topics", id) == null) throw new Fail(NOT_FOUND, "内容不存在");
        if (!collect.equals("1") && !collect.equals("0")) throw new Fail(BAD_PARAM, "collect 只能是 1 或 0");
        q.db.list("collections").removeIf(c -> uid.equals(((JSONObject) c).getString("uid")) && id.equals(((JSONObject) c).getString("topic")));
        if (collect.equals("1")) {
            q.db.list("collections").add(new JSONObject().fluentPut("id", q.db.newId("c")).fluentPut("uid", uid).fluentPut("topic", id)
                    .fluentPut("type", q.num("type", 2)).fluentPut("date", System.currentTimeMillis()));
        }
        return new JSONObject().fluentPut("favorite", collect.equals("1"));
    }
}
