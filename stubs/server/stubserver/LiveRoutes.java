// Stand-in for the app's backend: a store's customer-service staff (list, add, delete), the
// invitations users answer to become a store's staff, and the live rooms an audience enters.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Staff are the records of the "store" section's "customers" (the same the store page's online
 * staff come from); open invitations are the "live" section's "invitations"; an anchor's room is
 * the home live lists' row of the anchor with the "live" section's "rooms" record (stream, sex,
 * user level).
 * Chosen paths: /live/room/join.
 */
public class LiveRoutes {

    public static void register(StubServer server) {
        server.route("/shop/store/storeCustomer", LiveRoutes::storeCustomer);
        server.route("/shop/store/addCustomer", LiveRoutes::addCustomer);
        server.route("/shop/store/delCustomer", LiveRoutes::delCustomer);
        server.route("/shop/store/agreeCustomer", LiveRoutes::agreeCustomer);
        server.route("/live/room/join", LiveRoutes::joinRoom);
    }

    /** The anchor's room: the anchor, whether the show is on, and its stream while it is. */
    private static Object joinRoom(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String anchorId = p.getOrDefault("anchor_user_id", "");
        JsonObject row = null;
        for (JsonElement e : s.data().getAsJsonObject("home").getAsJsonArray("lives")) {
            if (anchorId.equals(str(e.getAsJsonObject(), "anchor_user_id"))) row = e.getAsJsonObject();
        }
        JsonObject room = null;
        for (JsonElement e : s.data().getAsJsonObject("live").getAsJsonArray("rooms")) {
            if (anchorId.equals(str(e.getAsJsonObject(), "anchor_user_id"))) room = e.getAsJsonObject();
        }
        if (row == null || room == null) throw new StubServer.StubError(1, "直播间不存在");
        JsonObject anchor = new JsonObject();
        anchor.addProperty("user_id", anchorId);
        anchor.add("user_nickname", row.get("user_nickname"));
        anchor.add("user_avatar", row.get("user_avatar"));
        anchor.add("anchor_level", row.get("anchor_level"));
        anchor.add("user_sex", room.get("user_sex"));
        anchor.add("user_level", room.get("user_level"));
        JsonObject d = new JsonObject();
        d.add("anchor", anchor);
        d.add("anchor_is_live", row.get("anchor_is_live"));
        if ("Y".equals(str(row, "anchor_is_live"))) d.add("pull_url", room.get("pull_url"));
        return d;
    }

    /** The staff of a store, with each member's follow and fan counts. */
    private static Object storeCustomer(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String storeId = store(s, p.get("store_id"));
        JsonArray items = new JsonArray();
        for (JsonElement e : customers(s)) {
            JsonObject c = e.getAsJsonObject();
            if (!storeId.equals(str(c, "store_id"))) continue;
            JsonObject user = user(s, str(c, "user_id"));
            JsonObject row = new JsonObject();
            row.add("user_id", c.get("user_id"));
            row.add("nickname", c.get("user_nickname"));
            row.add("user_avatar", c.get("user_avatar"));
            row.addProperty("user_follow_total", user == null ? "0" : str(user, "user_follow_total"));
            row.addProperty("user_fans_total", user == null ? "0" : str(user, "user_fans_total"));
            items.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    /**
     * The store owner adds a user, named by id and phone, to the staff of their store; the user
     * is sent the invitation (a notice), and declining it takes them off again.
     */
    private static Object addCustomer(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String storeId = ownStore(s, p);
        JsonObject user = user(s, p.get("user_id"));
        if (user == null) throw new StubServer.StubError(1, "用户不存在");
        if (!str(user, "phone").equals(p.get("mobile"))) throw new StubServer.StubError(1, "手机号与用户id不符");
        if (str(user, "user_id").equals(s.userId(p))) throw new StubServer.StubError(1, "不能添加自己为客服");
        if (staffIndex(s, storeId, str(user, "user_id")) >= 0) throw new StubServer.StubError(1, "该用户已是本店客服");
        String nickname = p.getOrDefault("nickname", "");
        addStaff(s, storeId, user, nickname.isEmpty() ? str(user, "user_nickname") : nickname);
        JsonArray invitations = s.data().getAsJsonObject("live").getAsJsonArray("invitations");
        JsonObject invitation = new JsonObject();
        invitation.addProperty("customer_id", String.valueOf(3001 + invitations.size()));
        invitation.addProperty("store_id", storeId);
        invitation.add("user_id", user.get("user_id"));
        invitation.addProperty("status", "W");
        invitations.add(invitation);
        JsonObject data = invitation.deepCopy();
        for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
            if (storeId.equals(str(e.getAsJsonObject(), "id"))) data.add("store_name", e.getAsJsonObject().get("name"));
        }
        data.add("store_user_name", user(s, s.userId(p)).get("user_nickname"));
        JsonObject notice = new JsonObject();
        notice.addProperty("type", "add_customer");
        notice.add("data", data);
        MessageRoutes.notify(s, str(user, "user_id"), notice);
        return new JsonObject();
    }

    /** The store owner takes a member (cus_id: their user id) off the staff of their store. */
    private static Object delCustomer(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String storeId = ownStore(s, p);
        int i = staffIndex(s, storeId, p.get("cus_id"));
        if (i < 0) throw new StubServer.StubError(1, "客服不存在");
        customers(s).remove(i);
        return new JsonObject();
    }

    /** The invited user answers: status "Y" joins the store's staff, "N" declines. */
    private static Object agreeCustomer(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String userId = s.userId(p);
        if (userId == null) throw new StubServer.StubError(401, "请先登录");
        String status = p.get("status");
        if (!"Y".equals(status) && !"N".equals(status)) throw new StubServer.StubError(1, "参数错误");
        JsonObject invitation = null;
        for (JsonElement e : s.data().getAsJsonObject("live").getAsJsonArray("invitations")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "customer_id").equals(p.get("customer_id")) && userId.equals(str(o, "user_id"))) invitation = o;
        }
        if (invitation == null) throw new StubServer.StubError(1, "邀请不存在");
        if (!"W".equals(str(invitation, "status"))) throw new StubServer.StubError(1, "该邀请已处理");
        String storeId = store(s, str(invitation, "store_id"));
        invitation.addProperty("status", status);
        if ("Y".equals(status) && staffIndex(s, storeId, userId) < 0) {
            JsonObject user = user(s, userId);
            addStaff(s, storeId, user, str(user, "user_nickname"));
        } else if ("N".equals(status) && staffIndex(s, storeId, userId) >= 0) {
            customers(s).remove(staffIndex(s, storeId, userId));
        }
        return new JsonObject();
    }

    private static void addStaff(StubServer s, String storeId, JsonObject user, String nickname) {
        JsonObject c = new JsonObject();
        c.addProperty("store_id", storeId);
        c.add("user_id", user.get("user_id"));
        c.addProperty("user_nickname", nickname);
        c.addProperty("dialog_id", "dlg-" + str(user, "user_id"));
        c.add("user_avatar", user.get("user_avatar"));
        c.addProperty("online", "N");
        customers(s).add(c);
    }

    /** The store of the logged-in user. */
    private static String ownStore(StubServer s, Map<String, String> p) throws StubServer.StubError {
        String userId = s.userId(p);
        if (userId == null) throw new StubServer.StubError(401, "请先登录");
        JsonObject user = user(s, userId);
        if (user == null || !user.has("store")) throw new StubServer.StubError(1, "您还没有店铺");
        return store(s, str(user.getAsJsonObject("store"), "id"));
    }

    private static int staffIndex(StubServer s, String storeId, String userId) {
        JsonArray all = customers(s);
        for (int i = 0; i < all.size(); i++) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (storeId.equals(str(c, "store_id")) && str(c, "user_id").equals(userId)) return i;
        }
        return -1;
    }

    private static String store(StubServer s, String id) throws StubServer.StubError {
        for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return id;
        }
        throw new StubServer.StubError(1, "店铺不存在");
    }

    private static JsonObject user(StubServer s, String id) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "user_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray customers(StubServer s) {
        return s.data().getAsJsonObject("store").getAsJsonArray("customers");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
