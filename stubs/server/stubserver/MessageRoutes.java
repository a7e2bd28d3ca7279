// Stand-in for the app's backend: the message lists (private letters, circle group chats), the
// conversations (the IM service) and the notices it pushes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * data()'s "messages" section holds "dialogs": one conversation per owner and partner, with its
 * type (1 a store's customer service, 0 another user), last content, time (seconds) and unread count;
 * "chats" every message sent (from, to or group_id, content, time; a picture letter's
 * picture, the path its uploaded file is kept under); "groups" the circles' group
 * chats with their members and each member's unread count; "pending" the notices queued per user
 * until their app's push client fetches them (a user's settings, AccountRoutes.settings, may turn
 * a kind off).
 * Chosen paths: /msg/privateLetter/send, /msg/privateLetter/history, /msg/privateLetter/delete,
 * /msg/circle/list, /push/pending (the push stand-in's fetch, by alias = user id).
 */
public class MessageRoutes {

    public static void register(StubServer server) {
        server.route("/msg/privateLetter/list", MessageRoutes::list);
        server.route("/msg/privateLetter/ignoreUnread", MessageRoutes::ignoreUnread);
        server.route("/msg/privateLetter/send", MessageRoutes::send);
        server.route("/msg/privateLetter/history", MessageRoutes::history);
        server.route("/msg/privateLetter/delete", MessageRoutes::delete);
        server.route("/msg/circle/list", MessageRoutes::circleList);
        server.route("/push/pending", (p, s) -> {
            JsonElement queued = section(s).getAsJsonObject("pending").remove(p.getOrDefault("alias", ""));
            return queued == null ? new JsonArray() : queued;
        });
    }

    /**
     * Queues a notice for the user's app (fetched through /push/pending), unless the user turned
     * its kind off: a live's start or end (开播提醒, live_remind), a letter (消息设置, msg_remind).
     */
    public static void notify(StubServer s, String userId, JsonObject notice) {
        String type = str(notice, "type");
        String setting = type.equals("refresh_live_status") ? "live_remind" : type.equals("send_chat") ? "msg_remind" : null;
        JsonObject user = user(s, userId);
        if (setting != null && user != null && str(AccountRoutes.settings(user), setting).equals("N")) return;
        JsonObject pending = section(s).getAsJsonObject("pending");
        if (!pending.has(userId)) pending.add(userId, new JsonArray());
        pending.getAsJsonArray(userId).add(notice);
    }

    /**
     * A store's live starting or ending: its live_status changes and every user's app is told
     * ("refresh_live_status"). The anchor side of a live is not in this app, so its cause calls this.
     */
    public static void storeLive(StubServer s, String storeId, boolean live) {
        synchronized (s.data()) {
            for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (!storeId.equals(str(store, "id"))) continue;
                store.addProperty("live_status", live ? "Y" : "N");
                JsonObject data = new JsonObject();
                data.addProperty("store_id", storeId);
                data.add("anchor_user_id", store.get("user_id"));
                JsonObject notice = new JsonObject();
                notice.addProperty("type", "refresh_live_status");
                notice.addProperty("status", live ? 1 : 0);
                notice.add("data", data);
                for (JsonElement u : s.data().getAsJsonArray("users")) notify(s, str(u.getAsJsonObject(), "user_id"), notice);
            }
        }
    }

    /**
     * A message to a user (user_id) or to a circle's group chat (group_id): stored, listed, pushed.
     * A picture uploaded as "file" makes it a picture letter ("[图片]" in the lists).
     */
    private static Object send(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String from = login(p, s);
        String picture = p.get("file");
        if (picture != null && s.file(picture) == null) throw new StubServer.StubError(1, "请选择图片");
        String content = picture != null ? "[图片]" : p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new StubServer.StubError(1, "请输入内容");
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        JsonObject chat = new JsonObject();
        chat.addProperty("from", from);
        chat.addProperty("content", content);
        chat.addProperty("time", time);
        if (picture != null) chat.addProperty("picture", picture);
        JsonObject sender = user(s, from);
        JsonObject notice = new JsonObject();
        JsonObject fromUser = new JsonObject();
        fromUser.addProperty("user_id", from);
        fromUser.add("user_nickname", sender.get("user_nickname"));
        JsonObject dialog = new JsonObject();
        dialog.add("from_user", fromUser);
        dialog.addProperty("content", content);
        JsonObject data = new JsonObject();
        data.add("dialog", dialog);
        notice.add("data", data);
        String groupId = p.get("group_id");
        if (groupId != null && !groupId.isEmpty()) {
            JsonObject group = group(s, groupId, from);
            chat.addProperty("group_id", groupId);
            notice.addProperty("type", "send_group_chat");
            for (JsonElement m : group.getAsJsonArray("members")) {
                if (m.getAsString().equals(from)) continue;
                JsonObject unread = group.getAsJsonObject("unread");
                unread.addProperty(m.getAsString(), String.valueOf(num(str(unread, m.getAsString()), 0) + 1));
                notify(s, m.getAsString(), notice);
            }
        } else {
            String to = p.getOrDefault("user_id", "");
            JsonObject mine = dialog(s, from, to);
            JsonObject staff = null;
            for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("customers")) {
                if (to.equals(str(e.getAsJsonObject(), "user_id"))) staff = e.getAsJsonObject();
            }
            JsonObject partner = user(s, to) != null ? user(s, to) : staff;
            if (to.equals(from) || (mine == null && partner == null)) throw new StubServer.StubError(1, "用户不存在");
            if (mine == null && staff != null) {
                // a store's customer service: listed with the store among the service chats
                mine = newDialog(s, from, to, partner);
                mine.addProperty("type", "1");
                mine.add("store_id", staff.get("store_id"));
                for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
                    if (str(staff, "store_id").equals(str(e.getAsJsonObject(), "id"))) mine.add("company_name", e.getAsJsonObject().get("name"));
                }
            }
            if (mine == null) mine = newDialog(s, from, to, partner);
            JsonObject theirs = dialog(s, to, from);
            if (theirs == null) theirs = newDialog(s, to, from, sender);
            mine.addProperty("content", content);
            mine.addProperty("time", time);
            theirs.addProperty("content", content);
            theirs.addProperty("time", time);
            theirs.addProperty("unread", String.valueOf(num(str(theirs, "unread"), 0) + 1));
            chat.addProperty("to", to);
            notice.addProperty("type", "send_chat");
            notify(s, to, notice);
        }
        section(s).getAsJsonArray("chats").add(chat);
        return chat;
    }

    /** The messages of a conversation (user_id) or group chat (group_id), oldest first; reading them clears its unread count. */
    private static Object history(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(p, s);
        String groupId = p.get("group_id");
        String with = p.getOrDefault("user_id", "");
        boolean group = groupId != null && !groupId.isEmpty();
        if (group) group(s, groupId, user).getAsJsonObject("unread").addProperty(user, "0");
        else if (dialog(s, user, with) != null) dialog(s, user, with).addProperty("unread", "0");
        JsonArray items = new JsonArray();
        for (JsonElement e : section(s).getAsJsonArray("chats")) {
            JsonObject c = e.getAsJsonObject();
            boolean in = group ? groupId.equals(str(c, "group_id"))
                    : (str(c, "from").equals(user) && str(c, "to").equals(with)) || (str(c, "from").equals(with) && str(c, "to").equals(user));
            if (!in) continue;
            JsonObject item = c.deepCopy();
            JsonObject from = user(s, str(c, "from"));
            item.addProperty("user_nickname", from == null ? str(c, "from") : str(from, "user_nickname"));
            items.add(item);
        }
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    /** Deletes the user's conversation with user_id from their letter list. */
    private static Object delete(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject d = dialog(s, login(p, s), p.getOrDefault("user_id", ""));
        if (d == null) throw new StubServer.StubError(1, "会话不存在");
        section(s).getAsJsonArray("dialogs").remove(d);
        return new JsonObject();
    }

    /** The circles' group chats the user is a member of, with the last message and the user's unread count, 10 a page. */
    private static Object circleList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(p, s);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : section(s).getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (!g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(user))) continue;
            JsonObject item = new JsonObject();
            for (JsonElement c : s.data().getAsJsonObject("circle").getAsJsonArray("circles")) {
                JsonObject circle = c.getAsJsonObject();
                if (!str(circle, "id").equals(str(g, "circle_id"))) continue;
                item.add("img", circle.get("img"));
                item.add("name", circle.get("name"));
                item.add("members_num", circle.get("members_num"));
            }
            item.addProperty("content", "");
            item.addProperty("time", "");
            for (JsonElement c : section(s).getAsJsonArray("chats")) {
                if (!str(g, "group_id").equals(str(c.getAsJsonObject(), "group_id"))) continue;
                item.add("content", c.getAsJsonObject().get("content"));
                item.add("time", c.getAsJsonObject().get("time"));
            }
            item.addProperty("unread", str(g.getAsJsonObject("unread"), user));
            item.add("chat_room_id", g.get("group_id"));
            item.add("circle_id", g.get("circle_id"));
            item.add("group_id", g.get("group_id"));
            found.add(item);
        }
        int page = num(p.get("page"), 1);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * 10; i >= 0 && i < found.size() && i < page * 10; i++) items.add(found.get(i));
        JsonObject list = new JsonObject();
        list.add("items", items);
        JsonObject d = new JsonObject();
        d.add("circle_dialog", list);
        return d;
    }

    private static JsonObject group(StubServer s, String groupId, String member) throws StubServer.StubError {
        for (JsonElement e : section(s).getAsJsonArray("groups")) {
            JsonObject g = e.getAsJsonObject();
            if (groupId.equals(str(g, "group_id")) && g.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(member))) return g;
        }
        throw new StubServer.StubError(1, "您不在该群聊中");
    }

    private static JsonObject dialog(StubServer s, String owner, String with) {
        for (JsonObject d : dialogs(s, owner)) if (with.equals(str(d, "user_id"))) return d;
        return null;
    }

    private static JsonObject newDialog(StubServer s, String owner, String with, JsonObject partner) {
        JsonObject d = new JsonObject();
        d.addProperty("owner", owner);
        d.addProperty("type", "0");
        d.addProperty("user_id", with);
        d.add("user_nickname", partner.get("user_nickname"));
        d.addProperty("user_remarkname", "");
        d.add("user_avatar", partner.get("user_avatar"));
        d.addProperty("unread", "0");
        d.addProperty("company_name", "");
        d.addProperty("store_id", "");
        d.addProperty("chat_room_id", "room-" + (owner.compareTo(with) < 0 ? owner + "-" + with : with + "-" + owner));
        section(s).getAsJsonArray("dialogs").add(d);
        return d;
    }

    private static JsonObject user(StubServer s, String id) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (str(e.getAsJsonObject(), "user_id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject section(StubServer s) {
        return s.data().getAsJsonObject("messages");
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The user's conversations of the given type, newest first, 10 a page. */
    private static Object list(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(p, s);
        String type = p.get("type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject d : dialogs(s, user)) {
            if (type == null || type.equals(d.get("type").getAsString())) found.add(d);
        }
        found.sort((a, b) -> Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong()));
        int page = num(p.get("page"), 1);
        int size = 10;
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) {
            JsonObject item = found.get(i).deepCopy();
            item.remove("owner");
            items.add(item);
        }
        JsonObject dialogs = new JsonObject();
        dialogs.add("items", items);
        JsonObject d = new JsonObject();
        d.add("user_dialogs", dialogs);
        return d;
    }

    /** Marks all the user's conversations read. */
    private static Object ignoreUnread(Map<String, String> p, StubServer s) throws StubServer.StubError {
        for (JsonObject d : dialogs(s, login(p, s))) d.addProperty("unread", "0");
        return new JsonObject();
    }

    private static String login(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        return user;
    }

    private static List<JsonObject> dialogs(StubServer s, String owner) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : s.data().getAsJsonObject("messages").getAsJsonArray("dialogs")) {
            if (owner.equals(e.getAsJsonObject().get("owner").getAsString())) mine.add(e.getAsJsonObject());
        }
        return mine;
    }

    private static int num(String v, int fallback) {
        try {
            return v == null ? fallback : Integer.parseInt(v);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
