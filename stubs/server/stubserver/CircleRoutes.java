// Stand-in for the app's backend: topic circles and their articles (article search, article and
// circle details, comments, an article's goods, a store's circles and deleting one).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Iterator;
import java.util.Map;

/**
 * Everything lives in data()'s "circle" section: circles (each of a store) and articles (each of a
 * circle, with its comments). A store's owner is the user whose store id it is. Collected articles
 * are the "collect" section's user_articles, kept by the collections' routes.
 */
public class CircleRoutes {

    public static void register(StubServer server) {
        server.route("/topic/topic/article", CircleRoutes::article);
        server.route("/topic/topic/articleInfo", CircleRoutes::articleInfo);
        server.route("/topic/topic/commentArticle", CircleRoutes::commentArticle);
        server.route("/topic/topic/articleGoods", CircleRoutes::articleGoods);
        server.route("/topic/topic/circleInfo", CircleRoutes::circleInfo);
        server.route("/topic/topic/getMyCircle", CircleRoutes::getMyCircle);
        server.route("/topic/topic/delMyCircle", CircleRoutes::delMyCircle);
    }

    /** Articles whose title, theme or circle name holds kw, newest first, page by page. */
    private static Object article(Map<String, String> p, StubServer s) {
        String kw = p.getOrDefault("kw", "").trim();
        int page = num(p.get("page"), 1);
        int size = num(p.get("pagesize"), 10);
        JsonArray found = new JsonArray();
        for (JsonElement e : section(s).getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            JsonObject circle = circle(s, str(a, "circle_id"));
            String text = str(a, "article_name") + "\n" + str(a, "theme_name") + "\n" + (circle == null ? "" : str(circle, "name"));
            if (kw.isEmpty() || text.contains(kw)) found.add(listItem(a, circle));
        }
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) items.add(found.get(i));
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    private static Object articleInfo(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject a = articleOf(s, p.get("article_id"));
        String user = s.userId(p);
        JsonObject info = new JsonObject();
        info.addProperty("article_id", str(a, "article_id"));
        info.addProperty("article_name", str(a, "article_name"));
        info.addProperty("article_img", str(a, "article_img"));
        info.addProperty("is_article_collect", user != null && collected(s, user, str(a, "article_id")) ? "Y" : "N");
        JsonObject d = new JsonObject();
        d.add("article_info", info);
        d.add("passages_list", a.getAsJsonArray("passages"));
        return d;
    }

    /** Adds the signed-in user's comment to the article. */
    private static Object commentArticle(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        JsonObject a = articleOf(s, p.get("article_id"));
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty()) throw new StubServer.StubError(1, "请输入内容");
        JsonObject comment = new JsonObject();
        comment.addProperty("user_id", user);
        comment.addProperty("content", content);
        a.getAsJsonArray("comments").add(comment);
        a.addProperty("comment_num", String.valueOf(a.getAsJsonArray("comments").size()));
        return null;
    }

    /**
     * The goods an article names (its sku_ids, skus of the cart section), page by page: each with its
     * goods' lowest and highest sku price and whether the signed-in user collects the goods.
     */
    private static Object articleGoods(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject a = articleOf(s, p.get("article_id"));
        String user = s.userId(p);
        JsonArray skus = s.data().getAsJsonObject("cart").getAsJsonArray("skus");
        JsonArray found = new JsonArray();
        JsonArray ids = a.has("sku_ids") ? a.getAsJsonArray("sku_ids") : new JsonArray();
        for (JsonElement id : ids) {
            JsonObject sku = null;
            for (JsonElement e : skus) {
                if (str(e.getAsJsonObject(), "sku_id").equals(id.getAsString())) sku = e.getAsJsonObject();
            }
            if (sku == null) continue;
            String goodsId = str(sku, "goods_id");
            double min = Double.MAX_VALUE, max = 0;
            for (JsonElement e : skus) {
                if (!goodsId.equals(str(e.getAsJsonObject(), "goods_id"))) continue;
                double price = Double.parseDouble(str(e.getAsJsonObject(), "normal_price"));
                min = Math.min(min, price);
                max = Math.max(max, price);
            }
            JsonObject item = new JsonObject();
            item.addProperty("goods_id", goodsId);
            item.addProperty("sku_id", str(sku, "sku_id"));
            item.addProperty("spec_text", str(sku, "spec"));
            item.addProperty("store_id", str(sku, "store_id"));
            item.addProperty("goods_name", str(sku, "goods_name"));
            item.addProperty("goods_img", str(sku, "goods_img"));
            item.addProperty("min_price", price(min));
            item.addProperty("max_price", price(max));
            item.addProperty("is_collect", user != null && goodsCollected(s, user, goodsId) ? "1" : "0");
            found.add(item);
        }
        int page = num(p.get("page"), 1);
        int size = num(p.get("pagesize"), 10);
        JsonArray items = new JsonArray();
        for (int i = (page - 1) * size; i >= 0 && i < found.size() && i < page * size; i++) items.add(found.get(i));
        JsonObject d = new JsonObject();
        d.add("items", items);
        return d;
    }

    private static String price(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static boolean goodsCollected(StubServer s, String user, String goodsId) {
        JsonObject collect = s.data().getAsJsonObject("collect");
        if (collect == null || !collect.has("user_goods")) return false;
        for (JsonElement e : collect.getAsJsonArray("user_goods")) {
            JsonObject c = e.getAsJsonObject();
            if (user.equals(str(c, "user_id")) && goodsId.equals(str(c, "goods_id"))) return true;
        }
        return false;
    }

    private static Object circleInfo(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject c = circle(s, p.get("circle_id"));
        if (c == null) throw new StubServer.StubError(1, "话题圈不存在");
        JsonObject d = new JsonObject();
        d.addProperty("circle_id", str(c, "id"));
        d.addProperty("circle_name", str(c, "name"));
        d.addProperty("introduction", str(c, "introduction"));
        d.addProperty("circle_img", str(c, "img"));
        return d;
    }

    /** The circles of store_id, with its owner's header and the counts of circles and articles. */
    private static Object getMyCircle(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String storeId = p.get("store_id");
        JsonObject owner = null;
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("store") && str(u.getAsJsonObject("store"), "id").equals(storeId)) owner = u;
        }
        if (owner == null) throw new StubServer.StubError(1, "店铺不存在");
        JsonArray list = new JsonArray();
        int articles = 0;
        for (JsonElement e : section(s).getAsJsonArray("circles")) {
            JsonObject c = e.getAsJsonObject();
            if (!storeId.equals(str(c, "store_id"))) continue;
            list.add(c);
            for (JsonElement a : section(s).getAsJsonArray("articles")) {
                if (str(c, "id").equals(str(a.getAsJsonObject(), "circle_id"))) articles++;
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("icon", str(owner, "user_avatar"));
        d.addProperty("name", str(owner, "user_nickname"));
        d.addProperty("anchor_level", str(owner, "anchor_level"));
        d.addProperty("user_sex", str(owner, "user_sex"));
        d.addProperty("circle_sum", String.valueOf(list.size()));
        d.addProperty("article_sum", String.valueOf(articles));
        d.add("list", list);
        return d;
    }

    /** Deletes a circle of the signed-in user's store, and its articles with it. */
    private static Object delMyCircle(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        JsonObject c = circle(s, p.get("circle_id"));
        if (c == null) throw new StubServer.StubError(1, "话题圈不存在");
        JsonObject owner = null;
        for (JsonElement e : s.data().getAsJsonArray("users")) {
            if (user.equals(str(e.getAsJsonObject(), "user_id"))) owner = e.getAsJsonObject();
        }
        if (owner == null || !owner.has("store") || !str(c, "store_id").equals(str(owner.getAsJsonObject("store"), "id"))) {
            throw new StubServer.StubError(1, "不能删除别人的话题圈");
        }
        section(s).getAsJsonArray("circles").remove(c);
        String id = str(c, "id");
        for (Iterator<JsonElement> it = section(s).getAsJsonArray("articles").iterator(); it.hasNext(); ) {
            if (id.equals(str(it.next().getAsJsonObject(), "circle_id"))) it.remove();
        }
        return null;
    }

    /** Every article as a list row (with its circle's name and picture). */
    static JsonArray articleItems(StubServer s) {
        JsonArray items = new JsonArray();
        for (JsonElement e : section(s).getAsJsonArray("articles")) {
            JsonObject a = e.getAsJsonObject();
            items.add(listItem(a, circle(s, str(a, "circle_id"))));
        }
        return items;
    }

    private static JsonObject listItem(JsonObject a, JsonObject circle) {
        JsonObject item = new JsonObject();
        for (String k : new String[]{"article_id", "article_name", "article_img", "theme_name", "view_num", "comment_num", "circle_id"}) {
            item.addProperty(k, str(a, k));
        }
        item.addProperty("circle_name", circle == null ? "" : str(circle, "name"));
        item.addProperty("circle_img", circle == null ? "" : str(circle, "img"));
        return item;
    }

    private static boolean collected(StubServer s, String user, String articleId) {
        JsonObject collect = s.data().getAsJsonObject("collect");
        if (collect == null || !collect.has("user_articles")) return false;
        for (JsonElement e : collect.getAsJsonArray("user_articles")) {
            JsonObject c = e.getAsJsonObject();
            if (user.equals(str(c, "user_id")) && articleId.equals(str(c, "article_id"))) return true;
        }
        return false;
    }

    private static JsonObject articleOf(StubServer s, String id) throws StubServer.StubError {
        for (JsonElement e : section(s).getAsJsonArray("articles")) {
            if (str(e.getAsJsonObject(), "article_id").equals(id)) return e.getAsJsonObject();
        }
        throw new StubServer.StubError(1, "文章不存在");
    }

    private static JsonObject circle(StubServer s, String id) {
        for (JsonElement e : section(s).getAsJsonArray("circles")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject section(StubServer s) {
        return s.data().getAsJsonObject("circle");
    }

    private static String user(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        return user;
    }

    private static int num(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
