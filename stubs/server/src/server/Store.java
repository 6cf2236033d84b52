// Part of the store backend stand-in: the data it keeps in memory, seeded from seed.json, and the uploaded objects.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Everything the server holds, in memory: the seed file's lists (users, stores, orders, ...) as
 * fastjson objects whose keys are the app's bean fields, the uploaded objects and a log of the
 * requests. Stored records refer to each other by id (uid, storeId, pid); the *View methods build
 * what the app reads.
 */
public class Store {
    public final JSONObject root;
    public final String host;
    /** Objects of bucket "media" by key. */
    public final Map<String, Blob> objects = Collections.synchronizedMap(new LinkedHashMap<>());
    /** Every API request: {path, params}. */
    public final List<JSONObject> log = new ArrayList<>();
    private long seq = 10000;

    public static class Blob {
        public final byte[] bytes;
        public final String contentType, etag;

        Blob(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType == null ? "application/octet-stream" : contentType;
            etag = hex(md5(bytes)).toUpperCase();
        }
    }

    Store(String seedPath, String host) throws IOException {
        this.host = host;
        String text = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8).replace("${host}", host);
        root = JSON.parseObject(text, Feature.OrderedField);
        resolveDates(root, System.currentTimeMillis());
        for (Map.Entry<String, Object> e : root.getJSONObject("images").entrySet()) {
            String[] spec = e.getValue().toString().split("[ x]");
            objects.put(e.getKey(), new Blob(png(Integer.parseInt(spec[1]), Integer.parseInt(spec[2]), Integer.parseInt(spec[0].substring(1), 16)), "image/png"));
        }
        for (JSONObject o : all("orders")) {
            if (o.containsKey("planId")) o.put("plan", copy(find("plans", o.getString("planId"))));
            if (o.containsKey("carId")) o.put("car", copy(find("cars", o.getString("carId"))));
        }
    }

    // ---- access -------------------------------------------------------------------------------

    public JSONArray list(String name) {
        if (!root.containsKey(name)) root.put(name, new JSONArray());
        return root.getJSONArray(name);
    }

    public List<JSONObject> all(String name) {
        return list(name).stream().map(o -> (JSONObject) o).collect(Collectors.toList());
    }

    public List<JSONObject> where(String name, Predicate<JSONObject> test) {
        return all(name).stream().filter(test).collect(Collectors.toList());
    }

    public JSONObject find(String name, String id) {
        if (id == null) return null;
        return all(name).stream().filter(o -> id.equals(o.getString("id"))).findFirst().orElse(null);
    }

    public JSONObject user(String id) {
        return find("users", id);
    }

    /** The store account (not a customer) with this phone number. */
    public JSONObject userByAccount(String account) {
        return all("users").stream().filter(u -> account != null && account.equals(u.getString("account")) && !"customer".equals(u.getString("role"))).findFirst().orElse(null);
    }

    public JSONObject order(String id) {
        return find("orders", id);
    }

    public JSONObject storeById(String id) {
        return find("stores", id);
    }

    public JSONObject config() {
        return root.getJSONObject("config");
    }

    public String newId(String prefix) {
        return prefix + (++seq);
    }

    Blob putObject(String key, byte[] bytes, String contentType) {
        Blob b = new Blob(bytes, contentType);
        objects.put(key, b);
        return b;
    }

    // ---- what the app reads -------------------------------------------------------------------

    /** A user as UserBean reads it (no password). */
    public JSONObject userView(JSONObject u) {
        if (u == null) return null;
        JSONObject v = copy(u);
        v.remove("pwd");
        return v;
    }

    /** A store as StoreBean reads it, with the figures computed from its orders and reviews. */
    public JSONObject storeView(JSONObject s) {
        JSONObject v = copy(s);
        String id = s.getString("id");
        List<JSONObject> reviews = where("topics", t -> t.getIntValue("type") == 4 && id.equals(t.getString("storeId")));
        double score = reviews.stream().mapToDouble(t -> t.getJSONObject("comment").getDoubleValue("score")).average().orElse(0);
        int orders = where("orders", o -> id.equals(o.getString("storeId"))).size();
        v.fluentPut("orderNum", orders).fluentPut("orderCount", orders).fluentPut("score", Math.round(score * 10) / 10.0).fluentPut("star", (int) Math.round(score));
        v.remove("services");
        return v;
    }

    /** An order as OrderBean reads it: customer, store, review flag and service names filled in. */
    public JSONObject orderView(JSONObject o) {
        JSONObject v = copy(o);
        JSONObject s = storeById(o.getString("storeId"));
        v.put("user", userView(user(o.getString("uid"))));
        v.put("store", s == null ? null : new JSONObject().fluentPut("id", s.get("id")).fluentPut("name", s.get("name"))
                .fluentPut("pre", s.get("pre")).fluentPut("address", s.get("address")).fluentPut("tel", s.get("tel")));
        v.put("comment", !where("topics", t -> t.getIntValue("type") == 4 && o.getString("id").equals(t.getString("pid"))).isEmpty());
        if (o.getJSONObject("plan") != null && o.getJSONObject("plan").getJSONArray("innerServices") != null) {
            v.put("innerServiceNames", o.getJSONObject("plan").getJSONArray("innerServices").stream().map(i -> ((JSONObject) i).getString("name")).collect(Collectors.toList()));
        }
        return v;
    }

    /** A topic as PostBean reads it: its author and whether the viewer collected it. */
    public JSONObject topicView(JSONObject t, String viewerId) {
        JSONObject v = copy(t);
        v.put("user", userView(user(t.getString("uid"))));
        v.put("favorite", !where("collections", c -> c.getString("uid").equals(viewerId) && c.getString("topic").equals(t.getString("id"))).isEmpty());
        return v;
    }

    public static JSONObject copy(JSONObject o) {
        return o == null ? null : JSON.parseObject(o.toJSONString(), Feature.OrderedField);
    }

    // ---- seed helpers -------------------------------------------------------------------------

    private static final Pattern REL = Pattern.compile("now((?:[+-]\\d+[dhm])*)");
    private static final Pattern STEP = Pattern.compile("([+-]\\d+)([dhm])");

    /** Text values "now", "now-2d", "now-1d-3h" ... become epoch milliseconds, so the seed stays current. */
    private static void resolveDates(Object node, long now) {
        if (node instanceof JSONObject) {
            for (Map.Entry<String, Object> e : ((JSONObject) node).entrySet()) {
                Long t = relative(e.getValue(), now);
                if (t != null) e.setValue(t);
                else resolveDates(e.getValue(), now);
            }
        } else if (node instanceof JSONArray) {
            JSONArray a = (JSONArray) node;
            for (int i = 0; i < a.size(); i++) {
                Long t = relative(a.get(i), now);
                if (t != null) a.set(i, t);
                else resolveDates(a.get(i), now);
            }
        }
    }

    private static Long relative(Object v, long now) {
        if (!(v instanceof String)) return null;
        Matcher m = REL.matcher((String) v);
        if (!m.matches()) return null;
        long t = now;
        for (Matcher s = STEP.matcher(m.group(1)); s.find(); ) {
            t += Long.parseLong(s.group(1)) * (s.group(2).equals("d") ? 86400000L : s.group(2).equals("h") ? 3600000L : 60000L);
        }
        return t;
    }

    /** A solid-colour PNG of w x h. */
    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                byte[] row = new byte[1 + 3 * w];
                for (int x = 0; x < w; x++) {
                    row[1 + 3 * x] = (byte) (rgb >> 16);
                    row[2 + 3 * x] = (byte) (rgb >> 8);
                    row[3 + 3 * x] = (byte) rgb;
                }
                for (int y = 0; y < h; y++) z.write(row);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream d = new DataOutputStream(out);
            d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            new DataOutputStream(ihdr).writeInt(w);
            new DataOutputStream(ihdr).writeInt(h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(d, "IHDR", ihdr.toByteArray());
            chunk(d, "IDAT", raw.toByteArray());
            chunk(d, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }

    static byte[] md5(byte[] b) {
        try {
            return MessageDigest.getInstance("MD5").digest(b);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }
}
