// Stand-in for the app's backend: the home tab's endpoints (home page, live lists, places,
// activity themes and shops, categories, goods search, hotline).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Everything lives in data()'s "home" section; lists are filtered and paged from it.
 */
public class HomeRoutes {

    public static void register(StubServer server) {
        server.route("/two/home/index", (p, s) -> {
            JsonObject d = new JsonObject();
            d.add("type", home(s).get("types"));
            d.add("official", home(s).get("official"));
            d.add("preview", home(s).get("preview"));
            return d;
        });
        server.route("/two/home/category", (p, s) -> home(s).get("live_cate"));
        server.route("/two/home/systemMsg", (p, s) -> wrap("items", home(s).get("system_msg")));
        server.route("/two/preview/getMePreview", (p, s) -> wrap("list", home(s).get("notices")));
        server.route("/shop/banner/index", (p, s) -> wrap("carousel", home(s).get("banner")));
        server.route("/shop/goods/getGoodsType", (p, s) -> wrap("list", home(s).get("goods_type")));
        server.route("/shop/goods/getAllClass", (p, s) -> wrap("one_list", home(s).get("class_tree")));
        server.route("/user/app/getconsultingphone", (p, s) -> home(s).get("phone"));
        server.route("/two/home/liveList", HomeRoutes::liveList);
        server.route("/shop/goods/searchGoods", HomeRoutes::searchGoods);
        server.route("/activity/activity/activityList", HomeRoutes::activityList);
        server.route("/activity/activity/activityStore", HomeRoutes::activityStore);
        server.route("/shop/address/getMyAddress", HomeRoutes::myAddress);
        server.route("/shop/area/getProvince", (p, s) -> home(s).get("provinces"));
        server.route("/shop/area/getCity", (p, s) -> where(home(s).getAsJsonArray("cities"), "province_id", p.get("provinceId")));
        server.route("/shop/area/getDistrict", (p, s) -> where(home(s).getAsJsonArray("districts"), "city_id", p.get("cityId")));
    }

    /**
     * type: hot (all, live ones first), follow (the user's followed anchors; needs a login), near
     * (city), sort (cate_id), recommend (cate_id is the recommendation), search (kw in the
     * anchor's name, field=user, or in the live title, field=live).
     */
    private static Object liveList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String type = p.getOrDefault("type", "hot");
        String user = s.userId(p);
        if ("follow".equals(type) && user == null) throw new StubServer.StubError(401, "请先登录");
        JsonArray live = new JsonArray();
        JsonArray rest = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("lives")) {
            JsonObject item = e.getAsJsonObject();
            boolean keep;
            switch (type) {
                case "follow":
                    keep = contains(item.getAsJsonArray("followers"), user);
                    break;
                case "near":
                    keep = str(item, "city").equals(p.get("city"));
                    break;
                case "sort":
                    keep = str(item, "cate_id").equals(p.get("cate_id"));
                    break;
                case "recommend":
                    keep = str(item, "recommend_id").equals(p.get("cate_id"));
                    break;
                case "search":
                    String field = "user".equals(p.get("field")) ? "user_nickname" : "anchor_live_title";
                    keep = !p.getOrDefault("kw", "").isEmpty() && str(item, field).contains(p.get("kw"));
                    break;
                default:
                    keep = true;
            }
            if (keep) ("Y".equals(str(item, "anchor_is_live")) ? live : rest).add(item);
        }
        live.addAll(rest);
        return wrap("store", wrap("items", page(live, p)));
    }

    /**
     * Goods whose name holds kw; sort: "sales" or "price", else as stored.
     */
    private static Object searchGoods(Map<String, String> p, StubServer s) {
        String kw = p.getOrDefault("kw", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (kw.isEmpty() || !str(goods, "goods_name").contains(kw)) continue;
            JsonObject row = goods.deepCopy();
            JsonObject store = find(home(s).getAsJsonArray("stores"), "id", str(goods, "store_id"));
            row.addProperty("store_name", store == null ? "" : str(store, "name"));
            found.add(row);
        }
        String sort = p.getOrDefault("sort", "");
        if (!sort.isEmpty()) {
            // sales: most sold first; price: cheapest first.
            List<JsonElement> rows = new ArrayList<>();
            found.forEach(rows::add);
            Comparator<JsonElement> by = Comparator.comparingDouble(e -> Double.parseDouble(str(e.getAsJsonObject(), "goods_" + sort)));
            rows.sort("sales".equals(sort) ? by.reversed() : by);
            found = new JsonArray();
            for (JsonElement row : rows) found.add(row);
        }
        return wrap("items", page(found, p));
    }

    /**
     * The activities of a place: an activity with an empty province, city or area holds for all.
     */
    private static Object activityList(Map<String, String> p, StubServer s) {
        JsonArray found = new JsonArray();
        for (JsonElement e : home(s).getAsJsonArray("activities")) {
            JsonObject act = e.getAsJsonObject();
            if (covers(act, "province_id", p) && covers(act, "city_id", p) && covers(act, "area_id", p)) {
                JsonObject row = new JsonObject();
                row.add("activity_id", act.get("activity_id"));
                row.add("name", act.get("name"));
                row.add("banner_img", act.get("banner_img"));
                found.add(row);
            }
        }
        return wrap("activity", found);
    }

    /**
     * The shops of an activity whose name holds kw, each with its goods pictures.
     */
    private static Object activityStore(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject act = find(home(s).getAsJsonArray("activities"), "activity_id", p.get("activity_id"));
        if (act == null) throw new StubServer.StubError(1, "活动不存在");
        String kw = p.getOrDefault("kw", "");
        JsonArray items = new JsonArray();
        for (JsonElement id : act.getAsJsonArray("stores")) {
            JsonObject store = find(home(s).getAsJsonArray("stores"), "id", id.getAsString());
            if (store == null || !str(store, "name").contains(kw)) continue;
            JsonObject row = store.deepCopy();
            row.add("goods_list", where(home(s).getAsJsonArray("goods"), "store_id", str(store, "id")));
            items.add(row);
        }
        JsonObject d = wrap("items", page(items, p));
        d.add("activity_banner_img", act.get("activity_banner_img"));
        return d;
    }

    /**
     * The user's delivery addresses; type 1 asks for the default one only.
     */
    private static Object myAddress(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        JsonArray mine = where(home(s).getAsJsonArray("addresses"), "user_id", user);
        return "1".equals(p.get("type")) ? where(mine, "is_default", "Y") : mine;
    }

    private static JsonObject home(StubServer s) {
        return s.data().getAsJsonObject("home");
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject d = new JsonObject();
        d.add(key, value);
        return d;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean contains(JsonArray array, String value) {
        if (array == null || value == null) return false;
        for (JsonElement e : array) if (value.equals(e.getAsString())) return true;
        return false;
    }

    private static boolean covers(JsonObject act, String key, Map<String, String> p) {
        String own = str(act, key);
        return own.isEmpty() || own.equals(p.get(key));
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray where(JsonArray array, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) found.add(e);
        }
        return found;
    }

    /**
     * page counts from 1; pagesize defaults to 10.
     */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }
}
