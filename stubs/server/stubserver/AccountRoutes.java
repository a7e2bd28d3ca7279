// Stand-in for the app's backend: the account endpoints (registration, change or reset password, edit profile and avatar, phone binding, invitations, fans, follows, on/off settings, blocked users).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;

/**
 * Works on data()'s "users" section, the same users UserRoutes signs in, and the "account"
 * section: "sms" (codes sent: user_id, phone, type, code) and "verified" (users whose phone code
 * was checked for a change). A user's on/off settings are its "settings" (SETTINGS until set),
 * the users it blocked its "blocks".
 */
public class AccountRoutes {

    private static final int PAGE_SIZE = 10;
    private static final int INVITE_COIN = 10;
    /** The on/off settings ("Y"/"N") and their values until set: 开播提醒, 消息设置, 隐私. */
    private static final String[][] SETTINGS = {{"live_remind", "Y"}, {"msg_remind", "Y"}, {"is_private", "N"}};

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
        // Changes the signed-in user's nickname (not empty), sex ("1" or "2") or intro, whichever
        // come along; answers the profile as /user/profile/index does.
        server.route("/user/profile/updateInfo", (params, s) -> {
            JsonObject user = signedIn(s, params);
            String nick = params.get("user_nickname");
            String sex = params.get("user_sex");
            if (nick != null && nick.trim().isEmpty()) throw new StubServer.StubError(1, "昵称不能为空");
            if (sex != null && !sex.equals("1") && !sex.equals("2")) throw new StubServer.StubError(1, "性别错误");
            if (nick != null) user.addProperty("user_nickname", nick.trim());
            if (sex != null) user.addProperty("user_sex", sex);
            if (params.containsKey("user_intro")) user.addProperty("user_intro", params.get("user_intro"));
            return UserRoutes.profile(s, user);
        });
        // The signed-in user's avatar becomes the picture uploaded as "file"; answers the profile.
        server.route("/user/profile/updateAvatar", (params, s) -> {
            JsonObject user = signedIn(s, params);
            if (s.file(params.get("file")) == null) throw new StubServer.StubError(1, "请选择图片");
            user.addProperty("user_avatar", params.get("file"));
            return UserRoutes.profile(s, user);
        });
        // The signed-in user's on/off settings; those that come along ("Y" or "N") are set first.
        server.route("/user/setting/index", (params, s) -> {
            JsonObject settings = settings(signedIn(s, params));
            for (String[] setting : SETTINGS) {
                String value = params.get(setting[0]);
                if (value != null && !value.equals("Y") && !value.equals("N")) throw new StubServer.StubError(1, "设置错误");
                if (value != null) settings.addProperty(setting[0], value);
            }
            return settings;
        });
        // The users the signed-in user blocked, paged as the fans.
        server.route("/user/black/list", (params, s) -> {
            JsonArray blocks = blocks(signedIn(s, params));
            return userPage(s, params, user -> blocks.contains(user.get("user_id")));
        });
        // Takes user_id off the signed-in user's blocked users.
        server.route("/user/black/remove", (params, s) -> {
            if (!blocks(signedIn(s, params)).remove(new JsonPrimitive(params.getOrDefault("user_id", "")))) {
                throw new StubServer.StubError(1, "该用户不在黑名单中");
            }
            return new JsonObject();
        });
        // The signed-in user's invitations: the invite code (given on first ask and kept), the
        // people who came with it (users whose "invited_by" is the user) and INVITE_COIN each.
        server.route("/user/invite/index", (params, s) -> {
            JsonObject user = signedIn(s, params);
            inviteCode(user);
            int people = 0;
            for (JsonElement e : s.data().getAsJsonArray("users")) if (invitedBy(user).test(e.getAsJsonObject())) people++;
            JsonObject d = new JsonObject();
            d.addProperty("invite_code", user.get("invite_code").getAsString());
            d.addProperty("invite_url", s.url() + "/user/invite/register?code=" + user.get("invite_code").getAsString());
            d.addProperty("banner", "/upload/banner/invite.png");
            d.addProperty("hint", "好友注册时填写你的邀请码，每邀请一位你可得" + INVITE_COIN + "金币");
            d.addProperty("people", people);
            d.addProperty("coin", people * INVITE_COIN);
            return d;
        });
        // The people who came with the signed-in user's invite code (chosen path), paged as the fans.
        server.route("/user/invite/people", (params, s) -> {
            return userPage(s, params, invitedBy(signedIn(s, params)));
        });
        // A new account (chosen path): a phone not yet registered, its register code, a password and
        // an invite code if any, which must be a user's; that user gets INVITE_COIN coins and a bill
        // of type invite. /user/login/login then takes the phone and password.
        server.route("/user/login/register", (params, s) -> {
            String phone = params.get("phone");
            String pwd = params.get("password");
            String code = params.getOrDefault("invite_code", "");
            JsonObject inviter = null;
            JsonArray users = s.data().getAsJsonArray("users");
            for (JsonElement e : users) if (!code.isEmpty() && code.equals(inviteCode(e.getAsJsonObject()))) inviter = e.getAsJsonObject();
            if (phoneUser(s, phone) != null) throw new StubServer.StubError(1, "该手机号已注册");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 16) throw new StubServer.StubError(1, "密码须为6-16位");
            if (!code.isEmpty() && inviter == null) throw new StubServer.StubError(1, "邀请码不存在");
            if (!takeCode(s, newcomer(), phone, "register", params.get("code"))) throw new StubServer.StubError(1, "验证码错误");
            int id = 0;
            for (JsonElement e : users) id = Math.max(id, e.getAsJsonObject().get("user_id").getAsInt());
            JsonObject user = new JsonObject();
            String nick = "用户" + phone.substring(7);
            for (String[] field : new String[][]{{"user_id", String.valueOf(id + 1)}, {"access_token", "stub-token-" + (id + 1)},
                    {"phone", phone}, {"password", pwd}, {"user_nickname", nick}, {"user_avatar", ""}, {"user_sex", "1"},
                    {"user_level", "1"}, {"anchor_level", "0"}, {"user_intro", ""}, {"user_follow_total", "0"},
                    {"user_fans_total", "0"}, {"user_is_member", "N"}, {"user_coin", "0.00"}, {"user_balance", "0.00"}}) {
                user.addProperty(field[0], field[1]);
            }
            user.addProperty("user_type", 0);
            if (inviter != null) {
                user.add("invited_by", inviter.get("user_id"));
                inviter.addProperty("user_coin", WalletRoutes.coins(inviter).add(new BigDecimal(INVITE_COIN)).setScale(2).toPlainString());
                WalletRoutes.bill(s, inviter.get("user_id").getAsString(), "invite", "邀请" + nick + "注册", "+" + INVITE_COIN);
            }
            users.add(user);
            return new JsonObject();
        });
        // Sends a code to a phone (the stand-in keeps it in "account"."sms" instead of a text
        // message): type bind (the user has no phone yet), verify (the user's own phone), change
        // (a new phone; a phone another user has is refused), reset (signed out: the phone of
        // the user who forgot the password) or register (signed out: a phone no user has).
        server.route("/user/phone/sendCode", (params, s) -> {
            String phone = params.get("phone");
            String type = params.get("type");
            if (phone == null || !phone.matches("1\\d{10}")) throw new StubServer.StubError(1, "请输入正确的手机号");
            JsonObject user = "reset".equals(type) ? phoneUser(s, phone) : "register".equals(type) ? newcomer() : signedIn(s, params);
            if (user == null) throw new StubServer.StubError(1, "该手机号未注册");
            if ("verify".equals(type)) {
                if (!user.has("phone") || !phone.equals(user.get("phone").getAsString())) throw new StubServer.StubError(1, "不是绑定的手机号");
            } else if ("bind".equals(type) || "change".equals(type)) {
                if ("bind".equals(type) && user.has("phone")) throw new StubServer.StubError(1, "已绑定手机号");
                if (phoneUser(s, phone) != null) throw new StubServer.StubError(1, "该手机号已被绑定");
            } else if ("register".equals(type)) {
                if (phoneUser(s, phone) != null) throw new StubServer.StubError(1, "该手机号已注册");
            } else if (!"reset".equals(type)) {
                throw new StubServer.StubError(1, "类型错误");
            }
            takeCode(s, user, phone, type, null);
            JsonObject sms = new JsonObject();
            sms.addProperty("user_id", user.get("user_id").getAsString());
            sms.addProperty("phone", phone);
            sms.addProperty("type", type);
            sms.addProperty("code", String.format("%06d", ThreadLocalRandom.current().nextInt(1000000)));
            account(s).getAsJsonArray("sms").add(sms);
            return new JsonObject();
        });
        // Binds the first phone with its code and sets the login password that goes with it.
        server.route("/user/phone/bind", (params, s) -> {
            JsonObject user = signedIn(s, params);
            String phone = params.get("phone");
            String pwd = params.get("password");
            if (user.has("phone")) throw new StubServer.StubError(1, "已绑定手机号");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 16) throw new StubServer.StubError(1, "密码须为6-16位");
            if (!takeCode(s, user, phone, "bind", params.get("code"))) throw new StubServer.StubError(1, "验证码错误");
            if (phoneUser(s, phone) != null) throw new StubServer.StubError(1, "该手机号已被绑定");
            user.addProperty("phone", phone);
            user.addProperty("password", pwd);
            return new JsonObject();
        });
        // A forgotten password: the phone's reset code sets a new one, which /user/login/login then
        // takes.
        server.route("/user/login/resetPassword", (params, s) -> {
            String phone = params.get("phone");
            String pwd = params.get("password");
            JsonObject user = phoneUser(s, phone);
            if (user == null) throw new StubServer.StubError(1, "该手机号未注册");
            if (pwd == null || pwd.length() < 6 || pwd.length() > 16) throw new StubServer.StubError(1, "密码须为6-16位");
            if (!takeCode(s, user, phone, "reset", params.get("code"))) throw new StubServer.StubError(1, "验证码错误");
            user.addProperty("password", pwd);
            return new JsonObject();
        });
        // The code of the user's own phone, before a change: marks the user verified.
        server.route("/user/phone/verify", (params, s) -> {
            JsonObject user = signedIn(s, params);
            if (!user.has("phone") || !takeCode(s, user, user.get("phone").getAsString(), "verify", params.get("code"))) {
                throw new StubServer.StubError(1, "验证码错误");
            }
            account(s).getAsJsonArray("verified").add(user.get("user_id"));
            return new JsonObject();
        });
        // A verified user's new phone, with its code.
        server.route("/user/phone/change", (params, s) -> {
            JsonObject user = signedIn(s, params);
            String phone = params.get("phone");
            if (!account(s).getAsJsonArray("verified").contains(user.get("user_id"))) throw new StubServer.StubError(1, "请先验证原手机号");
            if (!takeCode(s, user, phone, "change", params.get("code"))) throw new StubServer.StubError(1, "验证码错误");
            if (phoneUser(s, phone) != null) throw new StubServer.StubError(1, "该手机号已被绑定");
            account(s).getAsJsonArray("verified").remove(user.get("user_id"));
            user.addProperty("phone", phone);
            return new JsonObject();
        });
        // The signed-in user's fans (the users whose "follows" hold the user's id), PAGE_SIZE a
        // page from page 1.
        server.route("/user/fans/list", (params, s) -> {
            JsonPrimitive uid = new JsonPrimitive(signedIn(s, params).get("user_id").getAsString());
            return userPage(s, params, user -> user.has("follows") && user.getAsJsonArray("follows").contains(uid));
        });
        // Another user as the chat and the replay show them (chosen path): is_follow for the
        // signed-in user, if any, and their store (store section) when they have one.
        server.route("/user/profile/userInfo", (params, s) -> {
            JsonObject user = user(s, params.get("user_id"));
            String me = s.userId(params);
            JsonObject d = new JsonObject();
            for (String key : new String[]{"user_id", "user_nickname", "user_avatar"}) d.add(key, user.get(key));
            d.addProperty("is_follow", me != null && follows(user(s, me)).contains(user.get("user_id")) ? "Y" : "N");
            for (JsonElement e : s.data().getAsJsonObject("store").getAsJsonArray("stores")) {
                JsonObject store = e.getAsJsonObject();
                if (!store.get("user_id").equals(user.get("user_id"))) continue;
                d.add("store_id", store.get("id"));
                d.add("store_name", store.get("name"));
            }
            return d;
        });
        // The signed-in user follows user_id (chosen path): another known user, once; the user's
        // follow count and theirs of fans go up by one.
        server.route("/user/follow/add", (params, s) -> {
            JsonObject me = signedIn(s, params);
            JsonObject user = user(s, params.get("user_id"));
            if (user == me) throw new StubServer.StubError(1, "不能关注自己");
            if (follows(me).contains(user.get("user_id"))) throw new StubServer.StubError(1, "已关注");
            follows(me).add(user.get("user_id"));
            me.addProperty("user_follow_total", String.valueOf(Integer.parseInt(me.get("user_follow_total").getAsString()) + 1));
            user.addProperty("user_fans_total", String.valueOf(Integer.parseInt(user.get("user_fans_total").getAsString()) + 1));
            return new JsonObject();
        });
        // The users the signed-in user follows (the user's "follows"), paged as the fans.
        server.route("/user/follow/list", (params, s) -> {
            JsonObject me = signedIn(s, params);
            JsonArray follows = me.has("follows") ? me.getAsJsonArray("follows") : new JsonArray();
            return userPage(s, params, user -> follows.contains(user.get("user_id")));
        });
    }

    /** The page ("page", from 1) of the users that match, PAGE_SIZE a page, with the total. */
    static JsonObject userPage(StubServer s, Map<String, String> params, Predicate<JsonObject> match) {
        int page = params.containsKey("page") ? Integer.parseInt(params.get("page")) : 1;
        JsonArray users = new JsonArray();
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (match.test(user)) {
                JsonObject row = new JsonObject();
                for (String key : new String[]{"user_id", "user_nickname", "user_avatar", "user_intro"}) {
                    row.add(key, user.get(key));
                }
                users.add(row);
            }
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < users.size() && i < page * PAGE_SIZE; i++) items.add(users.get(i));
        JsonObject d = new JsonObject();
        d.addProperty("total", users.size());
        d.add("items", items);
        return d;
    }

    private static JsonObject user(StubServer s, String id) throws StubServer.StubError {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("user_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.StubError(1, "用户不存在");
    }

    private static JsonArray follows(JsonObject user) {
        if (!user.has("follows")) user.add("follows", new JsonArray());
        return user.getAsJsonArray("follows");
    }

    /** The user's on/off settings, each at its SETTINGS value until set. */
    static JsonObject settings(JsonObject user) {
        if (!user.has("settings")) user.add("settings", new JsonObject());
        JsonObject settings = user.getAsJsonObject("settings");
        for (String[] setting : SETTINGS) if (!settings.has(setting[0])) settings.addProperty(setting[0], setting[1]);
        return settings;
    }

    private static JsonArray blocks(JsonObject user) {
        if (!user.has("blocks")) user.add("blocks", new JsonArray());
        return user.getAsJsonArray("blocks");
    }

    /** Whether a user came with the inviter's code (their "invited_by"). */
    private static Predicate<JsonObject> invitedBy(JsonObject inviter) {
        return user -> inviter.get("user_id").equals(user.get("invited_by"));
    }

    /** The user's invite code, given on first ask and kept. */
    private static String inviteCode(JsonObject user) {
        if (!user.has("invite_code")) user.addProperty("invite_code", "YQ" + user.get("user_id").getAsString());
        return user.get("invite_code").getAsString();
    }

    /** Whom a register code is sent for: nobody yet (user_id ""). */
    private static JsonObject newcomer() {
        JsonObject user = new JsonObject();
        user.addProperty("user_id", "");
        return user;
    }

    private static JsonObject account(StubServer s) {
        return s.data().getAsJsonObject("account");
    }

    private static JsonObject phoneUser(StubServer s, String phone) {
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.has("phone") && user.get("phone").getAsString().equals(phone)) return user;
        }
        return null;
    }

    /**
     * True when code is the user's code of that type for that phone, which is then used up; a
     * null code clears the old one, a wrong one leaves it.
     */
    private static boolean takeCode(StubServer s, JsonObject user, String phone, String type, String code) {
        JsonArray sms = account(s).getAsJsonArray("sms");
        for (int i = 0; i < sms.size(); i++) {
            JsonObject c = sms.get(i).getAsJsonObject();
            if (c.get("user_id").equals(user.get("user_id")) && c.get("type").getAsString().equals(type)
                    && c.get("phone").getAsString().equals(phone)) {
                boolean match = code != null && code.equals(c.get("code").getAsString());
                if (code == null || match) sms.remove(i);
                return match;
            }
        }
        return false;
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
