// Stand-in for the app's backend: the Me tab's endpoints (order summary, real-name certification, daily sign-in, latest version).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;

/**
 * Counts the "cart" section's "orders" (user_id, state: non_payment, drop_shipping, wait_receiving,
 * received or refund); works on data()'s "mine" section: "stores" (store_id,
 * store_certification_status; a store certification sent here adds user_id, certification_type,
 * store_name, contact, phone),
 * "certification" (user_id, is_submit, user_certification_status, real_name, id_card) and "signin"
 * (user_id, date), "version" (version_name, download_url). Chosen paths: /user/certification/submit
 * and /shop/store/certification (the code names none for sending the papers), /user/app/version.
 */
public class MineRoutes {

    private static final String[] ORDER_STATES = {"non_payment", "drop_shipping", "wait_receiving", "received", "refund"};

    public static void register(StubServer server) {
        // The signed-in user's order counts per state, the store id of the profile and the
        // store's certification state (Z when the user has no store).
        server.route("/shop/storeorder/orderProfile", (params, s) -> {
            String uid = signedIn(s, params);
            JsonObject order = new JsonObject();
            for (String state : ORDER_STATES) order.addProperty(state, 0);
            for (JsonElement e : s.data().getAsJsonObject("cart").getAsJsonArray("orders")) {
                JsonObject o = e.getAsJsonObject();
                String state = o.has("state") ? o.get("state").getAsString() : "";
                if (uid.equals(o.get("user_id").getAsString()) && order.has(state)) {
                    order.addProperty(state, order.get(state).getAsInt() + 1);
                }
            }
            String storeId = storeIdOf(s, uid);
            String status = "Z";
            for (JsonElement e : mine(s).getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (store.get("store_id").getAsString().equals(storeId) || store.has("user_id") && uid.equals(store.get("user_id").getAsString())) {
                    status = store.get("store_certification_status").getAsString();
                }
            }
            JsonObject profile = new JsonObject();
            profile.addProperty("storeId", storeId == null ? "" : storeId);
            JsonObject store = new JsonObject();
            store.addProperty("store_certification_status", status);
            JsonObject d = new JsonObject();
            d.add("order", order);
            d.add("profile", profile);
            d.add("store", store);
            return d;
        });
        // The signed-in user's real-name certification; is_submit N when nothing was sent.
        server.route("/user/certification/check", (params, s) -> {
            String uid = signedIn(s, params);
            JsonObject d = new JsonObject();
            d.addProperty("is_submit", "N");
            for (JsonElement e : mine(s).getAsJsonArray("certification")) {
                JsonObject c = e.getAsJsonObject();
                if (uid.equals(c.get("user_id").getAsString())) {
                    d.addProperty("is_submit", c.get("is_submit").getAsString());
                    if (c.has("user_certification_status")) {
                        d.addProperty("user_certification_status", c.get("user_certification_status").getAsString());
                    }
                }
            }
            return d;
        });
        // Sends the signed-in user's real name and ID number: they wait for review (C); refused
        // while papers are under review or passed, or when either is missing or malformed.
        server.route("/user/certification/submit", (params, s) -> {
            String uid = signedIn(s, params);
            String name = params.getOrDefault("real_name", "").trim();
            String idCard = params.getOrDefault("id_card", "").trim();
            if (name.isEmpty()) throw new StubServer.StubError(1, "请输入真实姓名");
            if (!idCard.matches("\\d{17}[\\dXx]")) throw new StubServer.StubError(1, "请输入正确的身份证号");
            JsonObject c = null;
            for (JsonElement e : mine(s).getAsJsonArray("certification")) {
                if (uid.equals(e.getAsJsonObject().get("user_id").getAsString())) c = e.getAsJsonObject();
            }
            if (c == null) {
                c = new JsonObject();
                c.addProperty("user_id", uid);
                mine(s).getAsJsonArray("certification").add(c);
            } else if ("Y".equals(c.get("is_submit").getAsString()) && !"N".equals(c.get("user_certification_status").getAsString())) {
                throw new StubServer.StubError(1, "Y".equals(c.get("user_certification_status").getAsString()) ? "已认证" : "资料审核中");
            }
            c.addProperty("is_submit", "Y");
            c.addProperty("user_certification_status", "C");
            c.addProperty("real_name", name);
            c.addProperty("id_card", idCard);
            return new JsonObject();
        });
        // Sends the signed-in user's store papers: the store waits for review (C). Refused while
        // its papers are under review or passed, or when a field is empty; a refused store keeps
        // its kind when none is sent again.
        server.route("/shop/store/certification", (params, s) -> {
            String uid = signedIn(s, params);
            String storeId = storeIdOf(s, uid);
            JsonObject store = null;
            int lastId = 0;
            for (JsonElement e : mine(s).getAsJsonArray("stores")) {
                JsonObject st = e.getAsJsonObject();
                if (st.get("store_id").getAsString().equals(storeId) || st.has("user_id") && uid.equals(st.get("user_id").getAsString())) store = st;
                lastId = Math.max(lastId, Integer.parseInt(st.get("store_id").getAsString()));
            }
            for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
                lastId = Math.max(lastId, Integer.parseInt(e.getAsJsonObject().get("id").getAsString()));
            }
            if (store != null && !"N".equals(store.get("store_certification_status").getAsString())) {
                throw new StubServer.StubError(1, "Y".equals(store.get("store_certification_status").getAsString()) ? "店铺已认证" : "资料审核中");
            }
            String type = params.getOrDefault("certification_type", "").trim();
            if (type.isEmpty() && (store == null || !store.has("certification_type"))) throw new StubServer.StubError(1, "请选择店铺类型");
            String[][] fields = {{"store_name", "请输入店铺名称"}, {"contact", "请输入联系人姓名"}, {"phone", "请输入联系电话"}};
            for (String[] field : fields) {
                if (params.getOrDefault(field[0], "").trim().isEmpty()) throw new StubServer.StubError(1, field[1]);
            }
            if (store == null) {
                store = new JsonObject();
                store.addProperty("store_id", String.valueOf(lastId + 1));
                store.addProperty("user_id", uid);
                mine(s).getAsJsonArray("stores").add(store);
            }
            if (!type.isEmpty()) store.addProperty("certification_type", type);
            for (String[] field : fields) store.addProperty(field[0], params.get(field[0]).trim());
            store.addProperty("store_certification_status", "C");
            return new JsonObject();
        });
        // The app's latest version and its download address (chosen path).
        server.route("/user/app/version", (params, s) -> mine(s).getAsJsonObject("version").deepCopy());
        // Whether the signed-in user has signed in today.
        server.route("/user/signin/judge", (params, s) -> signinAnswer(signedToday(s, signedIn(s, params))));
        // Signs the user in for today, once: a second sign-in the same day is refused.
        server.route("/user/signin/signin", (params, s) -> {
            String uid = signedIn(s, params);
            if (signedToday(s, uid)) throw new StubServer.StubError(1, "今天已经签到过了");
            JsonObject entry = new JsonObject();
            entry.addProperty("user_id", uid);
            entry.addProperty("date", LocalDate.now().toString());
            mine(s).getAsJsonArray("signin").add(entry);
            return signinAnswer(true);
        });
    }

    private static JsonObject mine(StubServer server) {
        return server.data().getAsJsonObject("mine");
    }

    private static String signedIn(StubServer server, Map<String, String> params) throws StubServer.StubError {
        String uid = server.userId(params);
        if (uid == null) throw new StubServer.StubError(401, "请先登录");
        return uid;
    }

    private static String storeIdOf(StubServer server, String uid) {
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (uid.equals(user.get("user_id").getAsString()) && user.has("store")) {
                return user.getAsJsonObject("store").get("id").getAsString();
            }
        }
        return null;
    }

    private static boolean signedToday(StubServer server, String uid) {
        String today = LocalDate.now().toString();
        JsonArray signin = mine(server).getAsJsonArray("signin");
        for (JsonElement e : signin) {
            JsonObject entry = e.getAsJsonObject();
            if (uid.equals(entry.get("user_id").getAsString()) && today.equals(entry.get("date").getAsString())) return true;
        }
        return false;
    }

    private static JsonObject signinAnswer(boolean signed) {
        JsonObject signin = new JsonObject();
        signin.addProperty("is_signin", signed ? "Y" : "N");
        JsonObject d = new JsonObject();
        d.add("user_signin", signin);
        return d;
    }
}
