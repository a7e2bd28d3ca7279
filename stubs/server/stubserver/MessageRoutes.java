// Stand-in for the app's backend: the message lists (private letters) and their unread counts.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * data()'s "messages" section holds "dialogs": one conversation per owner and partner, with its
 * type (1 a store's customer service, 0 another user), last content, time (seconds) and unread count.
 */
public class MessageRoutes {

    public static void register(StubServer server) {
        server.route("/msg/privateLetter/list", MessageRoutes::list);
        server.route("/msg/privateLetter/ignoreUnread", MessageRoutes::ignoreUnread);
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
