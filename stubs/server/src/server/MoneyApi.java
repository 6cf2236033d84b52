// Part of the store backend stand-in: the earnings, points, coupons, invitations and upload-credential endpoints.
package server;

import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

import static server.Server.*;

/** /profits, /points, /discounts, /distributes and /ali/token: the store user's money, points, coupons, invitations and upload credentials. */
class MoneyApi {
    static void routes(Map<String, Api> r) {
        r.put("/profits/money", q -> new JSONObject().fluentPut("money", String.format(Locale.ROOT, "%.2f", balance(q))));
        r.put("/profits/list", q -> new JSONObject().fluentPut("profits", q.page(profits(q))));
        r.put("/profits/apply", MoneyApi::apply);
        r.put("/points/points", q -> new JSONObject().fluentPut("point", q.user().getIntValue("point")));
        r.put("/points/discounts", MoneyApi::coupons);
        r.put("/points/exchange", MoneyApi::exchange);
        r.put("/discounts/take", MoneyApi::take);
        r.put("/distributes/list", MoneyApi::distributes);
        r.put("/ali/token", MoneyApi::token);
    }

    private static List<JSONObject> profits(Req q) {
        String uid = q.user().getString("id");
        return q.db.where("profits", p -> uid.equals(p.getString("uid")));
    }

    /** Income minus withdrawals, a rejected withdrawal (ext.state 已驳回) not counted. */
    static double balance(Req q) {
        return profits(q).stream().filter(p -> p.getJSONObject("ext") == null || !"已驳回".equals(p.getJSONObject("ext").getString("state")))
                .mapToDouble(p -> Double.parseDouble(p.getString("price"))).sum();
    }

    /** A withdrawal (type 3) of money to the user's first card. */
    static Object apply(Req q) {
        double amount = q.money("money");
        if (amount <= 0) throw new Fail(BAD_PARAM, "提现金额必须大于 0");
        if (amount > balance(q) + 1e-9) throw new Fail(CONFLICT, "可提现余额不足");
        String uid = q.user().getString("id");
        JSONObject card = q.db.where("cards", c -> uid.equals(c.getString("uid"))).stream().findFirst().orElse(null);
        if (card == null) throw new Fail(CONFLICT, "请先绑定银行卡");
        String code = card.getIntValue("type") == 1 ? card.getString("cardCode") : card.getString("aliAccount");
        String bank = (card.getIntValue("type") == 1 ? card.getString("cardBankName") : "支付宝") + " 尾号" + code.substring(Math.max(0, code.length() - 4));
        q.db.list("profits").add(new JSONObject().fluentPut("id", q.db.newId("p")).fluentPut("uid", uid).fluentPut("type", 3).fluentPut("title", "提现")
                .fluentPut("label", "提现申请").fluentPut("price", String.format(Locale.ROOT, "-%.2f", amount)).fluentPut("date", System.currentTimeMillis())
                .fluentPut("ext", new JSONObject().fluentPut("bank", bank).fluentPut("fee", "0.00").fluentPut("price", String.format(Locale.ROOT, "%.2f", amount)).fluentPut("state", "审核中")));
        return new JSONObject().fluentPut("money", String.format(Locale.ROOT, "%.2f", balance(q)));
    }

    private static boolean holds(Req q, String couponId) {
        String uid = q.user().getString("id");
        return !q.db.where("userCoupons", c -> uid.equals(c.getString("uid")) && couponId.equals(c.getString("coupon"))).isEmpty();
    }

    /** Coupons for points: state 1 can be exchanged, 2 already held or none left. */
    static Object coupons(Req q) {
        return new JSONObject().fluentPut("discounts", q.db.where("coupons", c -> c.get("point") != null).stream().map(c -> {
            boolean held = holds(q, c.getString("id"));
            return Store.copy(c).fluentPut("take", held).fluentPut("state", held || c.getIntValue("total") <= 0 ? 2 : 1);
        }).collect(Collectors.toList()));
    }

    private static JSONObject coupon(Req q) {
        JSONObject c = q.db.find("coupons", q.need("id"));
        if (c == null) throw new Fail(NOT_FOUND, "优惠券不存在");
        if (c.getIntValue("total") <= 0) throw new Fail(CONFLICT, "优惠券已经领完了");
        if (holds(q, c.getString("id"))) throw new Fail(CONFLICT, "您已经领取过了");
        return c;
    }

    private static void give(Req q, JSONObject c) {
        c.put("total", c.getIntValue("total") - 1);
        q.db.list("userCoupons").add(new JSONObject().fluentPut("uid", q.user().getString("id")).fluentPut("coupon", c.getString("id")).fluentPut("date", System.currentTimeMillis()));
    }

    static Object exchange(Req q) {
        JSONObject c = coupon(q), u = q.user();
        if (c.get("point") == null) throw new Fail(BAD_PARAM, "该优惠券不能用积分兑换");
        if (u.getIntValue("point") < c.getIntValue("point")) throw new Fail(CONFLICT, "积分不足");
        u.put("point", u.getIntValue("point") - c.getIntValue("point"));
        give(q, c);
        return new JSONObject().fluentPut("point", u.getIntValue("point"));
    }

    static Object take(Req q) {
        JSONObject c = coupon(q);
        if (c.get("point") != null) throw new Fail(BAD_PARAM, "该优惠券需要用积分兑换");
        give(q, c);
        return new JSONObject().fluentPut("take", true);
    }

    /** The user's invitation records; rnum = how many users registered with the user's share code. */
    static Object distributes(Req q) {
        String uid = q.user().getString("id");
        return new JSONObject().fluentPut("rnum", String.valueOf(q.db.where("users", u -> uid.equals(u.getString("inviter"))).size()))
                .fluentPut("distributes", q.page(q.db.where("distributes", d -> uid.equals(d.getString("uid")))));
    }

    /** Upload credentials for the object store, valid one hour (expiration in the OSS GMT format). */
    static Object token(Req q) {
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        iso.setTimeZone(TimeZone.getTimeZone("UTC"));
        JSONObject t = new JSONObject().fluentPut("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16))
                .fluentPut("accessKeySecret", UUID.randomUUID().toString().replace("-", "")).fluentPut("securityToken", UUID.randomUUID().toString())
                .fluentPut("expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L)));
        q.user(); // credentials only for a logged-in user
        return new JSONObject().fluentPut("token", t);
    }
}
