// Stand-in for the app's backend: collections (goods, stores, articles: lists, collect and
// uncollect, price reminders) and the user's label preferences.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Everything lives in data()'s "collect" section: the collectable goods and stores (the articles
 * are the "circle" section's), and per user what is collected (goods with their reminder days in
 * warn). Lists are the user's, newest first, paged by page/pageSize.
 */
public class CollectRoutes {

    public static void register(StubServer server) {
        server.route("/shop/collect/goodsList", CollectRoutes::goodsList);
        server.route("/shop/collect/storeList", (p, s) -> page(p, joined(s, user(p, s), "user_stores", "store_id", "stores", "id", null)));
        server.route("/shop/collect/articleList", (p, s) -> page(p, joined(s, user(p, s), "user_articles", "article_id", "articles", "article_id", null)));
        server.route("/shop/collect/collectShop", (p, s) -> known(collect(s).getAsJsonArray("goods"), "goods_id", p.get("goods_ids"))
                ? collectGoods(p, s) : StoreRoutes.collectGoods(p, s));
        server.route("/shop/collect/collectStore", CollectRoutes::collectStore);
        server.route("/shop/collect/collectArticle", (p, s) -> collect(p, s, "article_ids", "user_articles", "article_id", "articles", "article_id"));
        server.route("/shop/collect/setWarn", CollectRoutes::setWarn);
        server.route("/user/profile/labelList", (p, s) -> {
            JsonObject d = new JsonObject();
            d.add("label_list", collect(s).get("labels"));
            return d;
        });
        server.route("/user/profile/userLabelList", CollectRoutes::userLabelList);
        server.route("/user/profile/setUserLabel", CollectRoutes::setUserLabel);
    }

    /** The user's liked (type "1") or disliked (type "0") labels, per category. */
    private static Object userLabelList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        String kind = kind(p.get("type"));
        JsonArray list = new JsonArray();
        for (JsonElement e : collect(s).getAsJsonArray("user_labels")) {
            JsonObject row = e.getAsJsonObject();
            if (!user.equals(str(row, "user_id")) || !kind.equals(str(row, "type"))) continue;
            JsonObject label = new JsonObject();
            label.addProperty("cate_id", str(row, "cate_id"));
            label.add("children", row.get("children"));
            list.add(label);
        }
        JsonObject d = new JsonObject();
        d.add("user_label_list", list);
        return d;
    }

    /**
     * like_str / not_like_str (each sent only when set): the JSON list of categories with their
     * chosen label_ids, which replaces the user's liked / disliked labels. Unknown labels are
     * refused.
     */
    private static Object setUserLabel(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        if (!p.containsKey("like_str") && !p.containsKey("not_like_str")) throw new StubServer.StubError(1, "请先选择标签");
        List<JsonObject> rows = new ArrayList<>();
        for (String kind : new String[]{"like", "not_like"}) {
            if (!p.containsKey(kind + "_str")) continue;
            JsonArray sent;
            try {
                sent = com.google.gson.JsonParser.parseString(p.get(kind + "_str")).getAsJsonArray();
            } catch (RuntimeException e) {
                throw new StubServer.StubError(1, "参数错误");
            }
            for (JsonElement e : sent) {
                JsonObject cate = e.getAsJsonObject();
                JsonObject known = find(collect(s).getAsJsonArray("labels"), "cate_id", str(cate, "cate_id"));
                JsonArray children = cate.has("children") && cate.get("children").isJsonArray() ? cate.getAsJsonArray("children") : new JsonArray();
                JsonArray ids = new JsonArray();
                for (JsonElement c : children) {
                    String id = str(c.getAsJsonObject(), "label_id");
                    if (known == null || find(known.getAsJsonArray("children"), "label_id", id) == null) {
                        throw new StubServer.StubError(1, "标签不存在");
                    }
                    JsonObject child = new JsonObject();
                    child.addProperty("label_id", id);
                    ids.add(child);
                }
                if (ids.size() == 0) continue;
                JsonObject row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty("type", kind);
                row.addProperty("cate_id", str(cate, "cate_id"));
                row.add("children", ids);
                rows.add(row);
            }
        }
        JsonArray all = collect(s).getAsJsonArray("user_labels");
        for (Iterator<JsonElement> it = all.iterator(); it.hasNext(); ) {
            JsonObject row = it.next().getAsJsonObject();
            if (user.equals(str(row, "user_id")) && p.containsKey(str(row, "type") + "_str")) it.remove();
        }
        rows.forEach(all::add);
        return new JsonObject();
    }

    /** "1" liked, "0" disliked. */
    private static String kind(String type) throws StubServer.StubError {
        if ("1".equals(type)) return "like";
        if ("0".equals(type)) return "not_like";
        throw new StubServer.StubError(1, "参数错误");
    }

    /**
     * The user's goods; with type_id only those of that third-level class, and the class path as
     * type (rank1 > rank2 > rank3).
     */
    private static Object goodsList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String typeId = p.getOrDefault("type_id", "");
        JsonArray all = joined(s, user(p, s), "user_goods", "goods_id", "goods", "goods_id", typeId.isEmpty() ? null : typeId);
        JsonObject d = page(p, all);
        if (!typeId.isEmpty()) d.add("type", classPath(s, typeId));
        return d;
    }

    /**
     * A collected store counts among its fans (the store section's collectors) and in the user's
     * collections here; each side takes the stores it knows.
     */
    private static Object collectStore(Map<String, String> p, StubServer s) throws StubServer.StubError {
        boolean fans = known(s.data().getAsJsonObject("store").getAsJsonArray("stores"), "id", p.get("store_ids"));
        if (fans) StoreRoutes.collectStore(p, s);
        if (!fans || known(collect(s).getAsJsonArray("stores"), "id", p.get("store_ids"))) {
            try {
                return collect(p, s, "store_ids", "user_stores", "store_id", "stores", "id");
            } catch (StubServer.StubError e) {
                if (!fans) throw e;
            }
        }
        return new JsonObject();
    }

    private static boolean known(JsonArray array, String key, String list) {
        for (String id : ids(list)) {
            if (find(array, key, id) == null) return false;
        }
        return !ids(list).isEmpty();
    }

    /** type "1" collects the goods of goods_ids (with store_id), "0" uncollects them. */
    private static Object collectGoods(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = ids(p.get("goods_ids"));
        if (ids.isEmpty()) throw new StubServer.StubError(1, "请先选择商品");
        JsonArray mine = collect(s).getAsJsonArray("user_goods");
        for (String id : ids) {
            if (find(collect(s).getAsJsonArray("goods"), "goods_id", id) == null) throw new StubServer.StubError(1, "商品不存在");
        }
        if ("1".equals(p.get("type"))) {
            for (String id : ids) {
                if (mineOf(mine, user, "goods_id", id) != null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty("goods_id", id);
                row.addProperty("warn", "0");
                mine.add(row);
            }
        } else if (!remove(mine, user, "goods_id", ids)) {
            throw new StubServer.StubError(1, "未收藏该商品");
        }
        return new JsonObject();
    }

    /** type "1" collects the stores/articles named in the comma list, "0" uncollects them. */
    private static Object collect(Map<String, String> p, StubServer s, String param, String mineKey, String key,
                                  String catalogue, String catalogueKey) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = ids(p.get(param));
        if (ids.isEmpty()) throw new StubServer.StubError(1, "请先选择");
        JsonArray mine = collect(s).getAsJsonArray(mineKey);
        for (String id : ids) {
            if (find(catalogue(s, catalogue), catalogueKey, id) == null) throw new StubServer.StubError(1, "内容不存在");
        }
        if ("1".equals(p.get("type"))) {
            for (String id : ids) {
                if (mineOf(mine, user, key, id) != null) continue;
                JsonObject row = new JsonObject();
                row.addProperty("user_id", user);
                row.addProperty(key, id);
                mine.add(row);
            }
        } else if (!remove(mine, user, key, ids)) {
            throw new StubServer.StubError(1, "未收藏");
        }
        return new JsonObject();
    }

    /** Sets the reminder days (type, "0" off) on the user's collected goods of goods_id. */
    private static Object setWarn(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = ids(p.get("goods_id"));
        String days = p.getOrDefault("type", "");
        if (ids.isEmpty() || !days.matches("\\d+")) throw new StubServer.StubError(1, "参数错误");
        JsonArray mine = collect(s).getAsJsonArray("user_goods");
        for (String id : ids) {
            if (mineOf(mine, user, "goods_id", id) == null) throw new StubServer.StubError(1, "未收藏该商品");
        }
        for (String id : ids) mineOf(mine, user, "goods_id", id).addProperty("warn", days);
        return new JsonObject();
    }

    /**
     * The user's entries of mineKey, newest first, each as its catalogue entry plus the user's own
     * fields (e.g. warn); with typeId only catalogue entries of that type_id.
     */
    private static JsonArray joined(StubServer s, String user, String mineKey, String key, String catalogue,
                                    String catalogueKey, String typeId) {
        JsonArray out = new JsonArray();
        JsonArray mine = collect(s).getAsJsonArray(mineKey);
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject row = mine.get(i).getAsJsonObject();
            if (!user.equals(str(row, "user_id"))) continue;
            JsonObject item = find(catalogue(s, catalogue), catalogueKey, str(row, key));
            if (item == null || (typeId != null && !typeId.equals(str(item, "type_id")))) continue;
            item = item.deepCopy();
            for (Map.Entry<String, JsonElement> e : row.entrySet()) {
                if (!"user_id".equals(e.getKey())) item.add(e.getKey(), e.getValue());
            }
            out.add(item);
        }
        return out;
    }

    /** Pages count from 1; a page below 1 or a size below 1 is refused. */
    private static JsonObject page(Map<String, String> p, JsonArray all) throws StubServer.StubError {
        int page = number(p.get("page"), 1);
        int size = number(p.get("pageSize"), 10);
        if (page < 1 || size < 1) throw new StubServer.StubError(1, "分页参数错误");
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) items.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    /** rank1..rank3: the names of the class tree (home section) down to the third-level id. */
    private static JsonObject classPath(StubServer s, String id) throws StubServer.StubError {
        JsonObject home = s.data().getAsJsonObject("home");
        if (home != null && home.has("class_tree")) {
            for (JsonElement one : home.getAsJsonArray("class_tree")) {
                for (JsonElement two : one.getAsJsonObject().getAsJsonArray("two_list")) {
                    JsonObject three = find(two.getAsJsonObject().getAsJsonArray("three_list"), "id", id);
                    if (three == null) continue;
                    JsonObject type = new JsonObject();
                    type.addProperty("rank1", str(one.getAsJsonObject(), "name"));
                    type.addProperty("rank2", str(two.getAsJsonObject(), "name"));
                    type.addProperty("rank3", str(three, "name"));
                    return type;
                }
            }
        }
        throw new StubServer.StubError(1, "分类不存在");
    }

    static String user(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        return user;
    }

    /** A catalogue of the collect section; the articles are the topic circles' articles. */
    private static JsonArray catalogue(StubServer s, String name) {
        return "articles".equals(name) ? CircleRoutes.articleItems(s) : collect(s).getAsJsonArray(name);
    }

    private static JsonObject collect(StubServer s) {
        return s.data().getAsJsonObject("collect");
    }

    private static JsonObject mineOf(JsonArray mine, String user, String key, String id) {
        for (JsonElement e : mine) {
            JsonObject o = e.getAsJsonObject();
            if (user.equals(str(o, "user_id")) && id.equals(str(o, key))) return o;
        }
        return null;
    }

    /** Removes the user's entries whose key is in ids; true if any went. */
    private static boolean remove(JsonArray array, String user, String key, List<String> ids) {
        boolean removed = false;
        for (Iterator<JsonElement> it = array.iterator(); it.hasNext(); ) {
            JsonObject o = it.next().getAsJsonObject();
            if (user.equals(str(o, "user_id")) && ids.contains(str(o, key))) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    static List<String> ids(String list) {
        List<String> ids = new ArrayList<>();
        if (list == null) return ids;
        for (String part : Arrays.asList(list.split(","))) {
            if (!part.trim().isEmpty()) ids.add(part.trim());
        }
        return ids;
    }

    private static int number(String value, int otherwise) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static JsonObject find(JsonArray array, String key, String value) {
        if (array == null) return null;
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
