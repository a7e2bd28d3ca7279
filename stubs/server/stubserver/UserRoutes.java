// Stand-in for the app's backend: the user endpoints (sign-in and the signed-in user's profile).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Users live in data()'s "users" section, each with its password and access_token.
 */
public class UserRoutes {

    public static void register(StubServer server) {
        // Sign in with phone and password: answers the user and its access_token.
        server.route("/user/login/login", (params, s) -> {
            JsonObject user = findUser(s, "phone", params.get("phone"));
            if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
                throw new StubServer.StubError(1, "手机号或密码错误");
            }
            JsonObject d = user.deepCopy();
            d.remove("password");
            return d;
        });
        // The signed-in user's profile, found by the access_token sent along; track counts the
        // goods among their footprints.
        server.route("/user/profile/index", (params, s) -> {
            JsonObject user = findUser(s, "user_id", s.userId(params));
            if (user == null) throw new StubServer.StubError(401, "请先登录");
            return profile(s, user);
        });
    }

    /** The user as /user/profile/index answers it: without password and token, with its track. */
    static JsonObject profile(StubServer s, JsonObject user) {
        JsonObject d = user.deepCopy();
        d.remove("password");
        d.remove("access_token");
        d.addProperty("track", String.valueOf(StoreRoutes.tracks(s, user.get("user_id").getAsString()).size()));
        return d;
    }

    private static JsonObject findUser(StubServer server, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : server.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has(key) && value.equals(user.get(key).getAsString())) return user;
        }
        return null;
    }
}
