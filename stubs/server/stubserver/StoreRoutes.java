// Stand-in for the app's backend: the store pages' endpoints (store home, replays, online service
// staff, a store's goods, goods specs), and collecting stores and goods for CollectRoutes.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

/**
 * Stores, goods, collects, replays and staff live in data()'s "store" section; cart lines in the
 * "cart" section's "lines" (shared with the cart's own routes). Chosen paths: /shop/store/myStoreList
 * (the signed-in user's stores, for the seller orders), /shop/goods/goodsCode (the goods a shared
 * goods code, of the section's "codes", stands for), /shop/goods/goodsDetail (a goods item's details),
 * /shop/goods/trackList (the user's footprints: "tracks", one per user and goods, newest last).
 */
public class StoreRoutes {

    public static void register(StubServer server) {
        server.route("/shop/store/storeHome", StoreRoutes::storeHome);
        server.route("/shop/cart/cartEmpty", StoreRoutes::cartEmpty);
        server.route("/live/playback/anchor", StoreRoutes::playbacks);
        server.route("/shop/store/storeCustomerOnline", StoreRoutes::customersOnline);
        server.route("/shop/store/userGoods", StoreRoutes::userGoods);
        server.route("/shop/goods/getGoodsSpec", StoreRoutes::goodsSpec);
        server.route("/shop/goods/goodsList", StoreRoutes::goodsByClass);
        server.route("/shop/store/myStoreList", StoreRoutes::myStores);
        server.route("/shop/goods/goodsCode", StoreRoutes::goodsCode);
        server.route("/shop/goods/goodsDetail", StoreRoutes::goodsDetail);
        server.route("/shop/goods/trackList", StoreRoutes::trackList);
    }

    /** The signed-in user's stores (id, name). */
    private static Object myStores(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonArray d = new JsonArray();
        for (JsonElement e : where(section(s).getAsJsonArray("stores"), "user_id", login(s, p))) {
            JsonObject row = new JsonObject();
            row.add("id", e.getAsJsonObject().get("id"));
            row.add("name", e.getAsJsonObject().get("name"));
            d.add(row);
        }
        return d;
    }

    private static Object goodsCode(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonArray found = where(section(s).getAsJsonArray("codes"), "code", p.get("code"));
        if (found.size() == 0) throw new StubServer.StubError(1, "商品口令无效");
        JsonObject goods = goodsById(s, str(found.get(0).getAsJsonObject(), "goods_id"));
        JsonObject d = new JsonObject();
        for (String key : new String[]{"goods_id", "store_id", "goods_name", "goods_img"}) d.add(key, goods.get(key));
        d.addProperty("goods_price", minPrice(goods));
        d.add("from_user_id", found.get(0).getAsJsonObject().get("from_user_id"));
        return d;
    }

    /** The goods the signed-in user viewed, newest first, as goods rows. */
    private static Object trackList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonArray mine = tracks(s, login(s, p));
        JsonArray items = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            items.add(goodsRow(s, goodsById(s, str(mine.get(i).getAsJsonObject(), "goods_id"))));
        }
        JsonObject d = new JsonObject();
        d.add("items", page(items, p));
        return d;
    }

    /** The user's footprints, oldest first. */
    static JsonArray tracks(StubServer s, String user) {
        return where(section(s).getAsJsonArray("tracks"), "user_id", user);
    }

    /**
     * The goods with its price range and whole stock, and the signed-in user's share code for it
     * (code_content "￥code￥": the user's code of "codes" for this goods, made on first ask). A
     * signed-in user's view is recorded as their newest footprint.
     */
    private static Object goodsDetail(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject goods = goodsById(s, p.get("goods_id"));
        JsonObject row = new JsonObject();
        row.add("goods_name", goods.get("goods_name"));
        row.add("goods_img", goods.get("goods_img"));
        row.addProperty("goods_min_price", minPrice(goods));
        row.addProperty("goods_price", maxPrice(goods));
        int stock = 0;
        for (JsonElement e : goods.getAsJsonArray("sku")) stock += Integer.parseInt(str(e.getAsJsonObject(), "stock"));
        row.addProperty("goods_stock", String.valueOf(stock));
        JsonObject d = new JsonObject();
        d.add("goods", row);
        String user = s.userId(p);
        if (user == null) return d;
        JsonArray tracks = section(s).getAsJsonArray("tracks");
        for (JsonElement e : tracks(s, user)) {
            if (str(goods, "goods_id").equals(str(e.getAsJsonObject(), "goods_id"))) tracks.remove(e);
        }
        JsonObject track = new JsonObject();
        track.addProperty("user_id", user);
        track.add("goods_id", goods.get("goods_id"));
        tracks.add(track);
        JsonObject code = null;
        for (JsonElement e : where(section(s).getAsJsonArray("codes"), "goods_id", str(goods, "goods_id"))) {
            if (user.equals(str(e.getAsJsonObject(), "from_user_id"))) code = e.getAsJsonObject();
        }
        if (code == null) {
            code = new JsonObject();
            code.addProperty("code", (str(goods, "goods_id") + "U" + user).toUpperCase());
            code.add("goods_id", goods.get("goods_id"));
            code.addProperty("from_user_id", user);
            section(s).getAsJsonArray("codes").add(code);
        }
        d.addProperty("code_content", "￥" + str(code, "code") + "￥");
        return d;
    }

    private static Object storeHome(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject store = storeById(s, p.get("store_id"));
        String user = s.userId(p);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"user_id", "name", "icon", "video", "live_status", "province", "city", "district",
                "address", "notice", "lat", "lng", "certification_type", "anchor_level", "share"}) {
            d.add(key, store.get(key));
        }
        d.add("img", store.get("img"));
        JsonArray goods = where(section(s).getAsJsonArray("goods"), "store_id", str(store, "id"));
        long sales = 0;
        for (JsonElement e : goods) sales += Long.parseLong(str(e.getAsJsonObject(), "goods_sales"));
        d.addProperty("goods_num", String.valueOf(goods.size()));
        d.addProperty("goods_sales", String.valueOf(sales));
        JsonArray collectors = store.getAsJsonArray("collectors");
        d.addProperty("user_fans_total", String.valueOf(collectors.size()));
        d.addProperty("is_collect", user != null && collectors.contains(new JsonPrimitive(user)) ? "Y" : "N");
        JsonObject dialogue = new JsonObject();
        dialogue.add("store_uid", store.get("user_id"));
        d.add("dialogue", dialogue);
        d.addProperty("goods_collect_num", String.valueOf(mine(s, "goods_collects", user, str(store, "id")).size()));
        d.addProperty("goods_buy_num", String.valueOf(mine(s, "bought", user, str(store, "id")).size()));
        return d;
    }

    /** How many lines the user's cart holds; none without a login. */
    private static Object cartEmpty(Map<String, String> p, StubServer s) {
        String user = s.userId(p);
        JsonObject d = new JsonObject();
        d.addProperty("num", user == null ? 0 : where(lines(s), "user_id", user).size());
        return d;
    }

    private static Object playbacks(Map<String, String> p, StubServer s) {
        JsonArray all = where(section(s).getAsJsonArray("playbacks"), "user_id", p.get("user_id"));
        JsonObject videos = new JsonObject();
        videos.add("items", page(all, p));
        JsonObject d = new JsonObject();
        d.add("videos", videos);
        return d;
    }

    private static Object customersOnline(Map<String, String> p, StubServer s) throws StubServer.StubError {
        storeById(s, p.get("store_id"));
        JsonArray online = new JsonArray();
        for (JsonElement e : where(section(s).getAsJsonArray("customers"), "store_id", p.get("store_id"))) {
            if ("Y".equals(str(e.getAsJsonObject(), "online"))) online.add(e);
        }
        return online;
    }

    /** type "1" adds the user to each store's collectors, "0" takes them out. */
    static Object collectStore(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(s, p);
        boolean collect = "1".equals(p.get("type"));
        for (String id : p.getOrDefault("store_ids", "").split(",")) {
            JsonObject store = storeById(s, id);
            if (collect && user.equals(str(store, "user_id"))) throw new StubServer.StubError(1, "不能收藏自己哦~");
            JsonArray collectors = store.getAsJsonArray("collectors");
            collectors.remove(new JsonPrimitive(user));
            if (collect) collectors.add(user);
        }
        return new JsonObject();
    }

    /** type "1" collects each goods of goods_ids, "0" stops collecting it. */
    static Object collectGoods(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(s, p);
        JsonArray collects = section(s).getAsJsonArray("goods_collects");
        for (String id : p.getOrDefault("goods_ids", "").split(",")) {
            JsonObject goods = goodsById(s, id);
            for (int i = collects.size() - 1; i >= 0; i--) {
                JsonObject c = collects.get(i).getAsJsonObject();
                if (user.equals(str(c, "user_id")) && id.equals(str(c, "goods_id"))) collects.remove(i);
            }
            if ("1".equals(p.get("type"))) {
                JsonObject c = new JsonObject();
                c.addProperty("user_id", user);
                c.addProperty("goods_id", id);
                c.addProperty("store_id", str(goods, "store_id"));
                collects.add(c);
            }
        }
        return new JsonObject();
    }

    /** The goods of a store the user collected (type "1") or bought (type "2"). */
    private static Object userGoods(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = login(s, p);
        JsonObject store = storeById(s, p.get("store_id"));
        JsonArray items = new JsonArray();
        for (JsonElement e : mine(s, "2".equals(p.get("type")) ? "bought" : "goods_collects", user, str(store, "id"))) {
            items.add(goodsRow(s, goodsById(s, str(e.getAsJsonObject(), "goods_id"))));
        }
        JsonObject d = new JsonObject();
        d.add("items", page(items, p));
        return d;
    }

    /** A goods row as lists show it, with its store and price range. */
    static JsonObject goodsRow(StubServer s, JsonObject goods) throws StubServer.StubError {
        JsonObject store = storeById(s, str(goods, "store_id"));
        JsonObject row = new JsonObject();
        for (String key : new String[]{"goods_id", "store_id", "goods_name", "goods_img", "goods_guided_price",
                "exclusive_price", "goods_view_num"}) {
            row.add(key, goods.get(key));
        }
        row.addProperty("goods_price", minPrice(goods));
        row.addProperty("sku_count", goods.getAsJsonArray("sku").size());
        row.add("store_name", store.get("name"));
        row.add("store_icon", store.get("icon"));
        row.add("certification_type", store.get("certification_type"));
        return row;
    }

    /**
     * The goods of a category: type_id is a home goods type, or a category of any level of the
     * home section's class tree (a goods item belongs to its third-level category and those above).
     */
    private static Object goodsByClass(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String typeId = p.getOrDefault("type_id", "");
        JsonArray items = new JsonArray();
        for (JsonElement e : section(s).getAsJsonArray("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (typeId.isEmpty() || typeId.equals(str(goods, "type_id")) || classPath(s, str(goods, "class_id")).contains(typeId)) {
                items.add(goodsRow(s, goods));
            }
        }
        JsonObject d = new JsonObject();
        d.add("items", page(items, p));
        return d;
    }

    /** The ids from the first level down to the given category, or empty if it isn't in the tree. */
    private static java.util.List<String> classPath(StubServer s, String classId) {
        for (JsonElement one : s.data().getAsJsonObject("home").getAsJsonArray("class_tree")) {
            for (JsonElement two : one.getAsJsonObject().getAsJsonArray("two_list")) {
                for (JsonElement three : two.getAsJsonObject().getAsJsonArray("three_list")) {
                    if (str(three.getAsJsonObject(), "id").equals(classId)) {
                        return java.util.Arrays.asList(str(one.getAsJsonObject(), "id"), str(two.getAsJsonObject(), "id"), classId);
                    }
                }
            }
        }
        return java.util.Collections.emptyList();
    }

    /** The goods' spec groups and SKUs; goods_price is the highest SKU price, goods_min_price the lowest. */
    private static Object goodsSpec(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject goods = goodsById(s, p.get("goods_id"));
        if (p.containsKey("store_id") && !p.get("store_id").equals(str(goods, "store_id"))) {
            throw new StubServer.StubError(1, "商品不存在");
        }
        JsonObject d = new JsonObject();
        d.add("goods_img", goods.get("goods_img"));
        d.addProperty("goods_min_price", minPrice(goods));
        d.addProperty("goods_price", maxPrice(goods));
        d.add("spec", goods.get("spec"));
        d.add("sku", goods.get("sku"));
        return d;
    }

    private static String minPrice(JsonObject goods) {
        double min = Double.MAX_VALUE;
        for (JsonElement e : goods.getAsJsonArray("sku")) min = Math.min(min, Double.parseDouble(str(e.getAsJsonObject(), "price")));
        return String.format("%.2f", min);
    }

    private static String maxPrice(JsonObject goods) {
        double max = 0;
        for (JsonElement e : goods.getAsJsonArray("sku")) max = Math.max(max, Double.parseDouble(str(e.getAsJsonObject(), "price")));
        return String.format("%.2f", max);
    }

    private static JsonArray mine(StubServer s, String list, String user, String storeId) {
        JsonArray found = new JsonArray();
        if (user == null) return found;
        for (JsonElement e : where(section(s).getAsJsonArray(list), "user_id", user)) {
            if (str(e.getAsJsonObject(), "store_id").equals(storeId)) found.add(e);
        }
        return found;
    }

    private static String login(StubServer s, Map<String, String> p) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        return user;
    }

    private static JsonObject storeById(StubServer s, String id) throws StubServer.StubError {
        JsonArray found = where(section(s).getAsJsonArray("stores"), "id", id);
        if (found.size() == 0) throw new StubServer.StubError(1, "店铺不存在");
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject goodsById(StubServer s, String id) throws StubServer.StubError {
        JsonArray found = where(section(s).getAsJsonArray("goods"), "goods_id", id);
        if (found.size() == 0) throw new StubServer.StubError(1, "商品不存在");
        return found.get(0).getAsJsonObject();
    }

    private static JsonObject section(StubServer s) {
        return s.data().getAsJsonObject("store");
    }

    /** The cart's lines, made on first use. */
    static JsonArray lines(StubServer s) {
        JsonObject cart = s.data().getAsJsonObject("cart");
        if (cart == null) {
            cart = new JsonObject();
            s.data().add("cart", cart);
        }
        if (!cart.has("lines")) cart.add("lines", new JsonArray());
        return cart.getAsJsonArray("lines");
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static JsonArray where(JsonArray array, String key, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) found.add(e);
        }
        return found;
    }

    /** page counts from 1; pagesize defaults to 10. */
    private static JsonArray page(JsonArray all, Map<String, String> p) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pagesize", "10"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }
}
