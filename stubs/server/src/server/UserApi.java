// Part of the store backend stand-in: the store accounts' endpoints (login, sign-up, password, phone, profile, cards).
package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

import static server.Server.*;

/** /storeUsers: the store accounts (password = the hex MD5 the app sends). */
class UserApi {
    static void routes(Map<String, Api> r) {
        r.put("/storeUsers/login", UserApi::login);
        r.put("/storeUsers/accountChk", q -> new JSONObject().fluentPut("exist", q.db.userByAccount(q.need("account")) != null));
        r.put("/storeUsers/sign", UserApi::sign);
        r.put("/storeUsers/resetPwd", UserApi::resetPwd);
        r.put("/storeUsers/resetAccount", UserApi::resetAccount);
        r.put("/storeUsers/edit", UserApi::edit);
        r.put("/storeUsers/findOne", UserApi::findOne);
        r.put("/storeUsers/cards", q -> new JSONObject().fluentPut("cards", q.db.where("cards", c -> c.getString("uid").equals(q.user().getString("id")))));
    }

    private static JSONObject userResp(Req q, JSONObject u) {
        return new JSONObject().fluentPut("user", q.db.userView(u));
    }

    static Object login(Req q) {
        JSONObject u = q.db.userByAccount(q.need("account"));
        if (u == null) throw new Fail(LOGIN_FAILED, "该账号不存在");
        if (!u.getString("pwd").equalsIgnoreCase(q.need("pwd"))) throw new Fail(LOGIN_FAILED, "密码错误");
        return userResp(q, u);
    }

    static Object sign(Req q) {
        String account = q.need("account");
        if (q.db.userByAccount(account) != null) throw new Fail(CONFLICT, "该手机已注册");
        JSONObject u = new JSONObject().fluentPut("id", q.db.newId("u")).fluentPut("account", account).fluentPut("pwd", q.need("pwd"))
                .fluentPut("nick", account).fluentPut("date", System.currentTimeMillis()).fluentPut("state", 0).fluentPut("storeState", 0)
                .fluentPut("point", 0).fluentPut("shareCode", UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        String code = q.str("shareCode");
        JSONObject inviter = code == null ? null : q.db.all("users").stream().filter(x -> code.equalsIgnoreCase(x.getString("shareCode"))).findFirst().orElse(null);
        if (inviter != null) {
            u.put("inviter", inviter.getString("id"));
            q.db.list("distributes").add(new JSONObject().fluentPut("id", q.db.newId("d")).fluentPut("uid", inviter.getString("id"))
                    .fluentPut("title", "邀请 " + account.replaceAll("(\\d{3})\\d{4}(\\d*)", "$1****$2") + " 注册成功").fluentPut("date", System.currentTimeMillis()));
        }
        q.db.list("users").add(u);
        return userResp(q, u);
    }

    static Object resetPwd(Req q) {
        JSONObject u = q.db.userByAccount(q.need("account"));
        if (u == null) throw new Fail(NOT_FOUND, "该手机号未注册");
        u.put("pwd", q.need("newPwd"));
        return q.db.userView(u);
    }

    static Object resetAccount(Req q) {
        JSONObject u = q.user();
        String account = q.need("account");
        JSONObject other = q.db.userByAccount(account);
        if (other != null && other != u) throw new Fail(CONFLICT, "新手机号已被占用");
        u.put("account", account);
        return q.db.userView(u);
    }

    static Object edit(Req q) {
        JSONObject u = q.user();
        int changed = 0;
        for (String key : new String[]{"nick", "sex", "icon"}) {
            if (!q.p.containsKey(key)) continue;
            String v = q.str(key);
            if (key.equals("sex") && !"1".equals(v) && !"2".equals(v)) throw new Fail(BAD_PARAM, "性别只能是 1 或 2");
            if (key.equals("nick") && v == null) throw new Fail(BAD_PARAM, "姓名不能为空");
            u.put(key, v);
            changed++;
        }
        if (changed == 0) throw new Fail(BAD_PARAM, "没有要修改的资料");
        return userResp(q, u);
    }

    static Object findOne(Req q) {
        JSONObject u = q.str("id") == null ? q.user() : q.db.user(q.str("id"));
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return userResp(q, u);
    }
}
