// Stand-in for the app's backend: the account endpoints (change password).
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Works on data()'s "users" section, the same users UserRoutes signs in.
 */
public class AccountRoutes {

    public static void register(StubServer server) {
        // Changes the signed-in user's password: a wrong old password is refused; the new one is
        // the one /user/login/login then takes.
        server.route("/user/profile/updatePassword", (params, s) -> {
            JsonObject user = signedIn(s, params);
            String newPwd = params.get("new_password");
            if (!user.get("password").getAsString().equals(params.get("old_password"))) {
                throw new StubServer.StubError(1, "原密码错误");
            }
            if (newPwd == null || newPwd.length() < 6 || newPwd.length() > 16) {
                throw new StubServer.StubError(1, "新密码须为6-16位");
            }
            user.addProperty("password", newPwd);
            return new JsonObject();
        });
    }

    static JsonObject signedIn(StubServer s, Map<String, String> params) throws StubServer.StubError {
        String uid = s.userId(params);
        if (uid != null) {
            for (JsonElement e : s.data().getAsJsonArray("users")) {
                JsonObject user = e.getAsJsonObject();
                if (uid.equals(user.get("user_id").getAsString())) return user;
            }
        }
        throw new StubServer.StubError(401, "请先登录");
    }
}
