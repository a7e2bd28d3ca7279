// Stand-in for the app's backend: the anchor centre's endpoints (user search, room admins).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * Room admins live in data()'s "live" section, "admins" (anchor_id, user_id); users are the "users"
 * section. Chosen paths: /user/profile/searchUser, /live/admin/list, /live/admin/add.
 */
public class AnchorRoutes {

    public static void register(StubServer server) {
        // The users whose nickname holds kw, or whose id is kw, paged as the fans.
        server.route("/user/profile/searchUser", (params, s) -> {
            AccountRoutes.signedIn(s, params);
            String kw = params.getOrDefault("kw", "").trim();
            if (kw.isEmpty()) throw new StubServer.StubError(1, "请输入搜索内容");
            return AccountRoutes.userPage(s, params, user -> user.get("user_id").getAsString().equals(kw)
                    || user.get("user_nickname").getAsString().contains(kw));
        });
        // The signed-in anchor's room admins.
        server.route("/live/admin/list", (params, s) -> {
            JsonArray ids = adminsOf(s, AccountRoutes.signedIn(s, params).get("user_id").getAsString());
            return AccountRoutes.userPage(s, params, user -> ids.contains(user.get("user_id")));
        });
        // Makes user_id a room admin of the signed-in anchor: not the anchor, a known user, once.
        server.route("/live/admin/add", (params, s) -> {
            String anchor = AccountRoutes.signedIn(s, params).get("user_id").getAsString();
            String uid = params.getOrDefault("user_id", "");
            boolean known = false;
            for (JsonElement e : s.data().getAsJsonArray("users")) known |= uid.equals(e.getAsJsonObject().get("user_id").getAsString());
            if (!known) throw new StubServer.StubError(1, "用户不存在");
            if (uid.equals(anchor)) throw new StubServer.StubError(1, "不能设置自己为管理员");
            if (adminsOf(s, anchor).contains(new JsonPrimitive(uid))) throw new StubServer.StubError(1, "已经是管理员");
            JsonObject admin = new JsonObject();
            admin.addProperty("anchor_id", anchor);
            admin.addProperty("user_id", uid);
            s.data().getAsJsonObject("live").getAsJsonArray("admins").add(admin);
            return new JsonObject();
        });
    }

    private static JsonArray adminsOf(StubServer s, String anchor) {
        JsonArray ids = new JsonArray();
        for (JsonElement e : s.data().getAsJsonObject("live").getAsJsonArray("admins")) {
            if (anchor.equals(e.getAsJsonObject().get("anchor_id").getAsString())) ids.add(e.getAsJsonObject().get("user_id"));
        }
        return ids;
    }
}
