// Stand-in for the app's backend: the wallet endpoints (pay code, paying by code, coupons).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Works on data()'s "wallet" section: "pay_code_type" (the type a pay code carries), "payments"
 * (what paying by code moved), "bills" (each user's record of recharges, withdrawals, exchanges,
 * payments by code and invitations, oldest first) and "coupons" (user_id, used Y/N, use_end_time in Unix
 * seconds; status 0 unused, 1 used, 2 expired). A user's coins are the user_coin of its "users"
 * entry, its earnings (what it can withdraw or exchange) the user_balance.
 * Chosen paths: /user/exchange/exchange, /user/bill/list.
 */
public class WalletRoutes {

    public static void register(StubServer server) {
        // The signed-in user's pay code: who it pays and the code type the app puts into it.
        server.route("/user/recharge/createPayCode", (params, s) -> {
            JsonObject user = user(s, signedIn(s, params));
            JsonObject d = new JsonObject();
            d.addProperty("user_avatar", str(user, "user_avatar"));
            d.addProperty("user_nickname", str(user, "user_nickname"));
            d.addProperty("code_type", str(wallet(s), "pay_code_type"));
            return d;
        });
        // The user a scanned pay code ("code_type=..&user_id=..") pays; any other text is refused.
        server.route("/user/profile/selectUser", (params, s) -> {
            signedIn(s, params);
            Map<String, String> code = parse(params.get("payment_code"));
            JsonObject user = user(s, code.get("user_id"));
            if (user == null || !str(wallet(s), "pay_code_type").equals(code.get("code_type"))) {
                throw new StubServer.StubError(1, "无效的收款码");
            }
            JsonObject d = new JsonObject();
            d.addProperty("user_id", str(user, "user_id"));
            d.addProperty("user_avatar", str(user, "user_avatar"));
            d.addProperty("user_nickname", str(user, "user_nickname"));
            return d;
        });
        // Moves dot coins from the signed-in user to to_user_id; refused without enough coins.
        server.route("/user/recharge/scanCodePay", (params, s) -> {
            String uid = signedIn(s, params);
            BigDecimal dot = amount(params.get("dot"));
            String to = params.get("to_user_id");
            if (to == null || user(s, to) == null) throw new StubServer.StubError(1, "收款人不存在");
            if (to.equals(uid)) throw new StubServer.StubError(1, "不能付款给自己");
            JsonObject payer = user(s, uid);
            BigDecimal left = coins(payer).subtract(dot);
            if (left.signum() < 0) throw new StubServer.StubError(1, "余额不足");
            JsonObject payee = user(s, to);
            payer.addProperty("user_coin", left.setScale(2).toPlainString());
            payee.addProperty("user_coin", coins(payee).add(dot).setScale(2).toPlainString());
            JsonObject payment = new JsonObject();
            payment.addProperty("from_user_id", uid);
            payment.addProperty("to_user_id", to);
            payment.addProperty("dot", dot.toPlainString());
            wallet(s).getAsJsonArray("payments").add(payment);
            bill(s, uid, "pay", "付款给" + str(payee, "user_nickname"), "-" + dot.toPlainString());
            bill(s, to, "receive", "收到" + str(payer, "user_nickname") + "的付款", "+" + dot.toPlainString());
            return null;
        });
        // What coins can be bought, and for how much money.
        server.route("/user/recharge/rechargeCombo", (params, s) -> {
            signedIn(s, params);
            JsonObject d = new JsonObject();
            d.add("items", wallet(s).getAsJsonArray("recharge_combos").deepCopy());
            return d;
        });
        // Orders a combo, to be paid by pay_type (alipay or weixin); the order stays unpaid, and
        // brings no coins, until the billing stand-in is told it was paid (paid(...)).
        server.route("/user/recharge/recharge", (params, s) -> {
            String uid = signedIn(s, params);
            String payType = params.get("pay_type");
            if (!"alipay".equals(payType) && !"weixin".equals(payType)) throw new StubServer.StubError(1, "请选择支付方式");
            JsonObject combo = null;
            for (JsonElement e : wallet(s).getAsJsonArray("recharge_combos")) {
                if (str(e.getAsJsonObject(), "combo_id").equals(params.get("combo_id"))) combo = e.getAsJsonObject();
            }
            if (combo == null) throw new StubServer.StubError(1, "充值套餐不存在");
            JsonObject order = new JsonObject();
            int next = wallet(s).get("next_order").getAsInt();
            wallet(s).addProperty("next_order", next + 1);
            order.addProperty("order_id", String.valueOf(next));
            order.addProperty("user_id", uid);
            order.addProperty("coin", str(combo, "coin"));
            order.addProperty("money", str(combo, "money"));
            order.addProperty("pay_type", payType);
            order.addProperty("paid", false);
            wallet(s).getAsJsonArray("recharge_orders").add(order);
            JsonObject d = new JsonObject();
            d.addProperty("order_id", str(order, "order_id"));
            d.addProperty("money", str(order, "money"));
            return d;
        });
        // Draws money from the signed-in user's balance to an Alipay account; refused above the
        // balance.
        server.route("/user/withdraw/withdraw", (params, s) -> {
            String uid = signedIn(s, params);
            String account = params.getOrDefault("account", "").trim();
            if (account.isEmpty()) throw new StubServer.StubError(1, "请输入支付宝账号");
            BigDecimal money = amount(params.get("money"));
            JsonObject user = user(s, uid);
            String balance = str(user, "user_balance");
            BigDecimal left = (balance.isEmpty() ? BigDecimal.ZERO : new BigDecimal(balance)).subtract(money);
            if (left.signum() < 0) throw new StubServer.StubError(1, "余额不足");
            user.addProperty("user_balance", left.setScale(2).toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("user_id", uid);
            withdrawal.addProperty("account", account);
            withdrawal.addProperty("money", money.setScale(2).toPlainString());
            wallet(s).getAsJsonArray("withdrawals").add(withdrawal);
            bill(s, uid, "withdraw", "提现至" + account, "-" + money.setScale(2).toPlainString());
            return null;
        });
        // Turns earnings into coins at the price the combos sell coins for; refused above the
        // earnings.
        server.route("/user/exchange/exchange", (params, s) -> {
            String uid = signedIn(s, params);
            BigDecimal coin = amount(params.get("coin"));
            JsonObject combo = wallet(s).getAsJsonArray("recharge_combos").get(0).getAsJsonObject();
            BigDecimal money = coin.multiply(new BigDecimal(str(combo, "money"))).divide(new BigDecimal(str(combo, "coin")), 2, RoundingMode.UP);
            JsonObject user = user(s, uid);
            String balance = str(user, "user_balance");
            BigDecimal left = (balance.isEmpty() ? BigDecimal.ZERO : new BigDecimal(balance)).subtract(money);
            if (left.signum() < 0) throw new StubServer.StubError(1, "收益不足");
            user.addProperty("user_balance", left.toPlainString());
            user.addProperty("user_coin", coins(user).add(coin).setScale(2).toPlainString());
            bill(s, uid, "exchange", "兑换" + coin.toPlainString() + "金币", "-" + money.toPlainString());
            return null;
        });
        // A page of the signed-in user's bills of one type (recharge, withdraw, exchange, pay,
        // receive, invite; none or empty: all), newest first.
        server.route("/user/bill/list", (params, s) -> {
            String uid = signedIn(s, params);
            String type = params.getOrDefault("type", "");
            int page = Math.max(1, number(params.get("page"), 1));
            int size = Math.max(1, number(params.get("pagesize"), 10));
            JsonArray matching = new JsonArray();
            JsonArray bills = wallet(s).getAsJsonArray("bills");
            for (int i = bills.size() - 1; i >= 0; i--) {
                JsonObject bill = bills.get(i).getAsJsonObject();
                if (uid.equals(str(bill, "user_id")) && (type.isEmpty() || type.equals(str(bill, "type")))) matching.add(bill);
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < matching.size() && i < page * size; i++) items.add(matching.get(i));
            JsonObject d = new JsonObject();
            d.add("items", items);
            return d;
        });
        // The signed-in user's coupons of one state (type 0 unused, 1 used, 2 expired), a page of
        // them, and the counts of all three states.
        server.route("/user/profile/mycouponlist", (params, s) -> {
            String uid = signedIn(s, params);
            String type = params.getOrDefault("type", "0");
            int page = Math.max(1, number(params.get("page"), 1));
            int size = Math.max(1, number(params.get("pagesize"), 10));
            int[] totals = new int[3];
            JsonArray matching = new JsonArray();
            long now = System.currentTimeMillis() / 1000;
            for (JsonElement e : wallet(s).getAsJsonArray("coupons")) {
                JsonObject coupon = e.getAsJsonObject();
                if (!uid.equals(str(coupon, "user_id"))) continue;
                int status = "Y".equals(str(coupon, "used")) ? 1 : Long.parseLong(str(coupon, "use_end_time")) < now ? 2 : 0;
                totals[status]++;
                if (!type.equals(String.valueOf(status))) continue;
                JsonObject item = coupon.deepCopy();
                item.remove("user_id");
                item.remove("used");
                item.addProperty("status", String.valueOf(status));
                matching.add(item);
            }
            JsonArray items = new JsonArray();
            for (int i = (page - 1) * size; i < matching.size() && i < page * size; i++) items.add(matching.get(i));
            JsonObject d = new JsonObject();
            d.addProperty("can_use_total", totals[0]);
            d.addProperty("used_total", totals[1]);
            d.addProperty("not_use_total", totals[2]);
            d.add("items", items);
            return d;
        });
    }

    /**
     * The billing stand-in's answer that an order was paid: only a test calls this. The order's
     * coins go to its user once; false when there is no such unpaid order.
     */
    public static boolean paid(StubServer server, String orderId) {
        synchronized (server.data()) {
            for (JsonElement e : wallet(server).getAsJsonArray("recharge_orders")) {
                JsonObject order = e.getAsJsonObject();
                if (!str(order, "order_id").equals(orderId) || order.get("paid").getAsBoolean()) continue;
                order.addProperty("paid", true);
                JsonObject user = user(server, str(order, "user_id"));
                user.addProperty("user_coin", coins(user).add(new BigDecimal(str(order, "coin"))).setScale(2).toPlainString());
                bill(server, str(user, "user_id"), "recharge", "充值¥" + str(order, "money"), "+" + str(order, "coin"));
                return true;
            }
            return false;
        }
    }

    /** Adds to the user's bills: what happened (title) and the amount it moved, signed. */
    static void bill(StubServer server, String uid, String type, String title, String amount) {
        JsonObject bill = new JsonObject();
        bill.addProperty("user_id", uid);
        bill.addProperty("type", type);
        bill.addProperty("title", title);
        bill.addProperty("amount", amount);
        wallet(server).getAsJsonArray("bills").add(bill);
    }

    private static JsonObject wallet(StubServer server) {
        return server.data().getAsJsonObject("wallet");
    }

    private static String signedIn(StubServer server, Map<String, String> params) throws StubServer.StubError {
        String uid = server.userId(params);
        if (uid == null) throw new StubServer.StubError(401, "请先登录");
        return uid;
    }

    private static JsonObject user(StubServer server, String uid) {
        if (uid == null) return null;
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (uid.equals(str(user, "user_id"))) return user;
        }
        return null;
    }

    /** A positive amount with at most two decimals; anything else is refused. */
    private static BigDecimal amount(String text) throws StubServer.StubError {
        BigDecimal amount;
        try {
            amount = new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new StubServer.StubError(1, "请输入正确的金额");
        }
        if (amount.signum() <= 0 || amount.scale() > 2) throw new StubServer.StubError(1, "请输入正确的金额");
        return amount;
    }

    /** The user's coins (user_coin); none when the user has no such field yet. */
    static BigDecimal coins(JsonObject user) {
        String coin = str(user, "user_coin");
        return coin.isEmpty() ? BigDecimal.ZERO : new BigDecimal(coin);
    }

    /** "a=1&b=2" as a map; null or text without pairs gives an empty one. */
    private static Map<String, String> parse(String code) {
        Map<String, String> map = new LinkedHashMap<>();
        if (code == null) return map;
        for (String pair : code.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return map;
    }

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
