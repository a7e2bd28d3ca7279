// Stand-in for the app's backend: the cart and draft-order endpoints (cart list, add, change,
// delete, submit as an order, place the order; draft orders list and delete).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Everything lives in data()'s "cart" section; goods of the "store" section (when present) can be
 * in the cart too. Lines keep their count in book_num, as the store's add to cart does. A line's
 * price follows the discount the app asks for (activity_id, cheap_price), and is refused when the
 * goods' terms don't allow it for that count: an activity from its lowest number within the
 * personal and total limits, an exclusive (cheap) price from its book number.
 * Chosen paths: /shop/order/createOrder (places a submitted order, with a coupon of the wallet
 * section and an invoice type; billing stand-in: the order stays unpaid), /shop/order/orderList
 * (the placed orders of the user or of the user's store).
 */
public class CartRoutes {

    public static void register(StubServer server) {
        server.route("/shop/cart/cartList", CartRoutes::cartList);
        server.route("/shop/cart/addCart", CartRoutes::addCart);
        server.route("/shop/cart/updateCart", CartRoutes::updateCart);
        server.route("/shop/cart/delCart", CartRoutes::delCart);
        server.route("/shop/order/submitCart", CartRoutes::submitCart);
        server.route("/shop/order/createOrder", CartRoutes::createOrder);
        server.route("/shop/order/orderList", CartRoutes::orderList);
        server.route("/shop/demand/getDemandList", CartRoutes::demandList);
        server.route("/shop/demand/delDemand", CartRoutes::delDemand);
    }

    /** The user's lines by store (items), and those whose goods are off sale (failure). */
    private static Object cartList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        JsonArray failure = new JsonArray();
        for (JsonElement e : lines(s)) {
            JsonObject line = e.getAsJsonObject();
            if (!user.equals(str(line, "user_id"))) continue;
            JsonObject sku = sku(s, str(line, "sku_id"));
            JsonObject item = item(line, sku);
            if (!sku.get("on_sale").getAsBoolean()) {
                failure.add(item);
                continue;
            }
            String storeId = str(sku, "store_id");
            JsonObject group = stores.get(storeId);
            if (group == null) {
                JsonObject store = store(s, storeId);
                group = new JsonObject();
                group.addProperty("storeId", storeId);
                group.addProperty("storeName", str(store, "store_name"));
                group.addProperty("icon", str(store, "icon"));
                group.add("list", new JsonArray());
                stores.put(storeId, group);
            }
            group.getAsJsonArray("list").add(item);
        }
        JsonArray items = new JsonArray();
        stores.values().forEach(items::add);
        JsonObject d = new JsonObject();
        d.add("items", items);
        d.add("yacheng", new JsonArray());
        d.add("failure", failure);
        return d;
    }

    /**
     * Adds one line per entry of the comma lists sku_id, num, spec, store_id, activity_id,
     * cheap_price (and order_sn, from a draft order); a line of the same sku and draft order
     * grows by num instead.
     */
    private static Object addCart(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        String[] skus = split(p.get("sku_id"));
        String[] nums = split(p.get("num"));
        String[] activities = split(p.get("activity_id"));
        String[] cheaps = split(p.get("cheap_price"));
        String[] orders = split(p.get("order_sn"));
        if (skus.length == 0 || nums.length != skus.length) throw new StubServer.StubError(1, "参数错误");
        String[] specs = split(p.get("spec"));
        for (int i = 0; i < skus.length; i++) {
            JsonObject sku = sku(s, skus[i]);
            if (!sku.get("on_sale").getAsBoolean()) throw new StubServer.StubError(1, "商品已失效");
            String activity = at(activities, i, "0");
            String cheap = at(cheaps, i, "0");
            String demandNo = at(orders, i, "0");
            JsonObject line = null;
            for (JsonElement e : lines(s)) {
                JsonObject l = e.getAsJsonObject();
                if (user.equals(str(l, "user_id")) && skus[i].equals(str(l, "sku_id")) && demandNo.equals(demandNo(l))) line = l;
            }
            int num = count(nums[i]) + (line == null ? 0 : num(line));
            BigDecimal price = price(sku, num, activity, cheap);
            if (line == null) {
                line = new JsonObject();
                line.addProperty("cart_id", nextId(s));
                line.addProperty("user_id", user);
                line.addProperty("store_id", str(sku, "store_id"));
                line.addProperty("goods_id", str(sku, "goods_id"));
                line.addProperty("sku_id", skus[i]);
                line.addProperty("goods_spec_details", at(specs, i, str(sku, "spec")));
                line.addProperty("goods_name", str(sku, "goods_name"));
                line.addProperty("goods_img", str(sku, "goods_img"));
                line.addProperty("goods_stock", str(sku, "goods_stock"));
                line.addProperty("type", p.getOrDefault("type", "normal"));
                line.addProperty("demand_no", demandNo);
                lines(s).add(line);
            }
            set(line, num, activity, cheap, price);
        }
        return new JsonObject();
    }

    /** Sets a line's sku, count and discount. */
    private static Object updateCart(Map<String, String> p, StubServer s) throws StubServer.StubError {
        JsonObject line = line(s, user(p, s), p.get("cart_id"));
        JsonObject sku = sku(s, p.getOrDefault("sku_id", str(line, "sku_id")));
        int num = count(p.get("num"));
        String activity = p.getOrDefault("activity_id", "0");
        String cheap = p.getOrDefault("cheap_price", "0");
        BigDecimal price = price(sku, num, activity, cheap);
        line.addProperty("sku_id", str(sku, "sku_id"));
        line.addProperty("goods_spec_details", p.getOrDefault("spec", str(sku, "spec")));
        set(line, num, activity, cheap, price);
        return new JsonObject();
    }

    /** Removes the user's lines named in cart_id (comma list). */
    private static Object delCart(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = Arrays.asList(split(p.get("cart_id")));
        if (ids.isEmpty()) throw new StubServer.StubError(1, "请选择商品");
        for (String id : ids) line(s, user, id);
        remove(lines(s), user, "cart_id", ids);
        return new JsonObject();
    }

    /**
     * Turns the lines in cartList (comma list) into one order at their prices and takes them out
     * of the cart.
     */
    private static Object submitCart(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = Arrays.asList(split(p.get("cartList")));
        if (ids.isEmpty()) throw new StubServer.StubError(1, "请选择商品");
        JsonArray goods = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (String id : ids) {
            JsonObject line = line(s, user, id);
            JsonObject sku = sku(s, str(line, "sku_id"));
            if (!sku.get("on_sale").getAsBoolean()) throw new StubServer.StubError(1, "商品已失效");
            int num = num(line);
            BigDecimal price = price(sku, num, str(line, "activity_id"), str(line, "cheap_price"));
            JsonObject row = item(line, sku);
            row.addProperty("store_id", str(sku, "store_id"));
            goods.add(row);
            total = total.add(price.multiply(BigDecimal.valueOf(num)));
        }
        JsonObject order = new JsonObject();
        order.addProperty("order_id", nextId(s));
        order.addProperty("user_id", user);
        order.addProperty("demand_no", p.getOrDefault("demand_no", ""));
        order.add("goods", goods);
        order.addProperty("total_price", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        cart(s).getAsJsonArray("orders").add(order);
        remove(lines(s), user, "cart_id", ids);
        JsonObject d = order.deepCopy();
        JsonArray coupons = new JsonArray();
        for (JsonElement e : s.data().getAsJsonObject("wallet").getAsJsonArray("coupons")) {
            if (usable(e.getAsJsonObject(), user, total)) coupons.add(e);
        }
        d.add("coupon_list", coupons);
        return d;
    }

    /** A coupon of the user's, unused, in its time and whose condition the order's total meets. */
    private static boolean usable(JsonObject coupon, String user, BigDecimal total) {
        long now = System.currentTimeMillis() / 1000;
        return user.equals(str(coupon, "user_id")) && "N".equals(str(coupon, "used"))
                && Long.parseLong(str(coupon, "use_start_time")) <= now && now <= Long.parseLong(str(coupon, "use_end_time"))
                && decimal(str(coupon, "condition")).compareTo(total) <= 0;
    }

    /**
     * Places a submitted order (order_id) once: the coupon (coupon_id, none when empty or "-1")
     * is used up and taken off the pay price, the invoice type (0 none, 1 general, 2 special) kept.
     */
    private static Object createOrder(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        JsonObject order = find(cart(s).getAsJsonArray("orders"), "order_id", p.getOrDefault("order_id", ""));
        if (order == null || !user.equals(str(order, "user_id"))) throw new StubServer.StubError(1, "订单不存在");
        if (order.has("state")) throw new StubServer.StubError(1, "订单已提交");
        String invoice = p.getOrDefault("invoice_type", "0");
        if (!Arrays.asList("0", "1", "2").contains(invoice)) throw new StubServer.StubError(1, "发票类型错误");
        BigDecimal total = decimal(str(order, "total_price"));
        BigDecimal pay = total;
        String couponId = p.getOrDefault("coupon_id", "");
        if (!couponId.isEmpty() && !"-1".equals(couponId)) {
            JsonObject coupon = find(s.data().getAsJsonObject("wallet").getAsJsonArray("coupons"), "coupon_id", couponId);
            if (coupon == null || !usable(coupon, user, total)) throw new StubServer.StubError(1, "优惠券不可用");
            coupon.addProperty("used", "Y");
            pay = total.subtract(decimal(str(coupon, "money"))).max(BigDecimal.ZERO);
            order.addProperty("coupon_id", couponId);
        }
        order.addProperty("invoice_type", invoice);
        order.addProperty("pay_price", pay.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        order.addProperty("state", "non_payment");
        return order;
    }

    /**
     * The user's placed orders or, with store_id, those holding goods of that store, which only its
     * owner may list (with that store's lines alone); state picks one state, empty all. A row has
     * its lines' stores, its lines and their total.
     */
    private static Object orderList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        String storeId = p.getOrDefault("store_id", "");
        if (!storeId.isEmpty()) {
            JsonObject store = find(s.data().getAsJsonObject("store").getAsJsonArray("stores"), "id", storeId);
            if (store == null || !user.equals(str(store, "user_id"))) throw new StubServer.StubError(1, "无权查看该店铺的订单");
        }
        String state = p.getOrDefault("state", "");
        JsonArray d = new JsonArray();
        for (JsonElement e : cart(s).getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (str(order, "state").isEmpty() || !state.isEmpty() && !state.equals(str(order, "state"))) continue;
            if (storeId.isEmpty() && !user.equals(str(order, "user_id"))) continue;
            JsonArray goods = new JsonArray();
            Set<String> stores = new LinkedHashSet<>();
            BigDecimal total = BigDecimal.ZERO;
            for (JsonElement g : order.getAsJsonArray("goods")) {
                JsonObject line = g.getAsJsonObject();
                if (!storeId.isEmpty() && !storeId.equals(str(line, "store_id"))) continue;
                goods.add(line);
                stores.add(str(store(s, str(line, "store_id")), "store_name"));
                total = total.add(decimal(str(line, "price")).multiply(decimal(str(line, "num"))));
            }
            if (goods.size() == 0) continue;
            JsonObject row = new JsonObject();
            row.addProperty("order_id", str(order, "order_id"));
            row.addProperty("store_name", String.join("、", stores));
            row.add("goods", goods);
            row.addProperty("total_price", total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            d.add(row);
        }
        return d;
    }

    /** The user's draft orders by store. */
    private static Object demandList(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        Map<String, JsonObject> stores = new LinkedHashMap<>();
        for (JsonElement e : cart(s).getAsJsonArray("demands")) {
            JsonObject demand = e.getAsJsonObject();
            if (!user.equals(str(demand, "user_id"))) continue;
            String storeId = str(demand, "store_id");
            JsonObject group = stores.get(storeId);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("store_name", str(store(s, storeId), "store_name"));
                group.add("list", new JsonArray());
                stores.put(storeId, group);
            }
            group.getAsJsonArray("list").add(demand);
        }
        JsonArray d = new JsonArray();
        stores.values().forEach(d::add);
        return d;
    }

    /** Removes the user's draft orders named in order_id (comma list). */
    private static Object delDemand(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = user(p, s);
        List<String> ids = Arrays.asList(split(p.get("order_id")));
        if (ids.isEmpty()) throw new StubServer.StubError(1, "请选择草稿单");
        if (!remove(cart(s).getAsJsonArray("demands"), user, "id", ids)) throw new StubServer.StubError(1, "草稿单不存在");
        return new JsonObject();
    }

    /**
     * The unit price for num pieces with the asked discount; refused when the terms don't allow it.
     */
    private static BigDecimal price(JsonObject sku, int num, String activityId, String cheapPrice) throws StubServer.StubError {
        if (num < 1) throw new StubServer.StubError(1, "数量不能小于1");
        if (num > Integer.parseInt(str(sku, "goods_stock"))) throw new StubServer.StubError(1, "库存不足");
        BigDecimal cheap = decimal(cheapPrice);
        if (cheap.signum() > 0) {
            if (cheap.compareTo(decimal(str(sku, "cheap_price"))) != 0) throw new StubServer.StubError(1, "专属价已变更");
            if (num < Integer.parseInt(str(sku, "book_num"))) throw new StubServer.StubError(1, "未达到专属价起订量");
            return cheap;
        }
        if (!activityId.isEmpty() && !"0".equals(activityId)) {
            if (!activityId.equals(str(sku, "activity_id"))) throw new StubServer.StubError(1, "活动已结束");
            int hasBuy = Integer.parseInt(str(sku, "has_buy_num"));
            if (num < Integer.parseInt(str(sku, "activity_lowest_num"))) throw new StubServer.StubError(1, "未达到活动起订量");
            if (hasBuy + num > Integer.parseInt(str(sku, "activity_personal_num"))
                    || num > Integer.parseInt(str(sku, "activity_total_num"))) throw new StubServer.StubError(1, "超出活动限购数量");
            return decimal(str(sku, "discount_price"));
        }
        return decimal(str(sku, "normal_price"));
    }

    /** A line as the app reads it: the line's own fields and its goods' discount terms. */
    private static JsonObject item(JsonObject line, JsonObject sku) throws StubServer.StubError {
        JsonObject item = new JsonObject();
        for (String key : new String[]{"activity_id", "activity_name", "is_activity", "discount_price", "activity_lowest_num",
                "activity_personal_num", "activity_total_num", "has_buy_num", "cheap_price", "book_num",
                "goods_id", "goods_name", "goods_img", "goods_stock", "normal_price", "sku_id"}) {
            if (sku.has(key)) item.add(key, sku.get(key));
        }
        item.addProperty("cart_id", str(line, "cart_id"));
        item.addProperty("demand_no", demandNo(line));
        item.addProperty("goods_spec_details", str(line, "goods_spec_details"));
        int num = num(line);
        item.addProperty("num", num);
        BigDecimal price;
        try {
            price = price(sku, num, str(line, "activity_id"), str(line, "cheap_price"));
        } catch (StubServer.StubError e) {
            price = decimal(str(sku, "normal_price"));
        }
        item.addProperty("price", price.floatValue());
        return item;
    }

    private static String user(Map<String, String> p, StubServer s) throws StubServer.StubError {
        String user = s.userId(p);
        if (user == null) throw new StubServer.StubError(401, "请先登录");
        return user;
    }

    private static JsonObject cart(StubServer s) {
        return s.data().getAsJsonObject("cart");
    }

    /**
     * The sku with its goods and discount terms: from the cart's goods, else from the store
     * section's goods (sold at the sku's price, an exclusive price from 1 piece, no activity).
     */
    private static JsonObject sku(StubServer s, String skuId) throws StubServer.StubError {
        JsonObject sku = find(cart(s).getAsJsonArray("skus"), "sku_id", skuId);
        if (sku != null) return sku;
        JsonObject store = s.data().getAsJsonObject("store");
        if (store != null && store.has("goods")) {
            for (JsonElement g : store.getAsJsonArray("goods")) {
                JsonObject goods = g.getAsJsonObject();
                JsonObject found = find(goods.getAsJsonArray("sku"), "sku_id", skuId);
                if (found == null) continue;
                sku = new JsonObject();
                sku.addProperty("sku_id", skuId);
                for (String key : new String[]{"goods_id", "store_id", "goods_name", "goods_img"}) sku.addProperty(key, str(goods, key));
                sku.addProperty("spec", str(found, "spec_value"));
                sku.addProperty("normal_price", str(found, "price"));
                sku.addProperty("goods_stock", str(found, "stock"));
                sku.addProperty("on_sale", true);
                sku.addProperty("activity_id", "0");
                sku.addProperty("cheap_price", str(goods, "exclusive_price").isEmpty() ? "0" : str(goods, "exclusive_price"));
                sku.addProperty("book_num", "1");
                return sku;
            }
        }
        throw new StubServer.StubError(1, "商品不存在");
    }

    /** A store's name and icon, from the cart's stores or the store section's. */
    private static JsonObject store(StubServer s, String storeId) {
        JsonObject store = find(cart(s).getAsJsonArray("stores"), "store_id", storeId);
        if (store != null) return store;
        JsonObject section = s.data().getAsJsonObject("store");
        JsonObject other = section == null || !section.has("stores") ? null : find(section.getAsJsonArray("stores"), "id", storeId);
        store = new JsonObject();
        store.addProperty("store_name", str(other, "name"));
        store.addProperty("icon", str(other, "icon"));
        return store;
    }

    private static JsonArray lines(StubServer s) {
        return cart(s).getAsJsonArray("lines");
    }

    /** A line's count. */
    private static int num(JsonObject line) {
        return Integer.parseInt(str(line, "book_num"));
    }

    /** The draft order a line came from, "0" for none. */
    private static String demandNo(JsonObject line) {
        return str(line, "demand_no").isEmpty() ? "0" : str(line, "demand_no");
    }

    private static void set(JsonObject line, int num, String activity, String cheap, BigDecimal price) {
        line.addProperty("book_num", String.valueOf(num));
        line.addProperty("activity_id", activity);
        line.addProperty("cheap_price", cheap);
        line.addProperty("price", price.toPlainString());
    }

    private static JsonObject line(StubServer s, String user, String cartId) throws StubServer.StubError {
        for (JsonElement e : lines(s)) {
            JsonObject line = e.getAsJsonObject();
            if (user.equals(str(line, "user_id")) && str(line, "cart_id").equals(cartId)) return line;
        }
        throw new StubServer.StubError(1, "购物车中没有该商品");
    }

    private static String nextId(StubServer s) {
        int id = cart(s).get("next_id").getAsInt();
        cart(s).addProperty("next_id", id + 1);
        return String.valueOf(id);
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

    private static String[] split(String list) {
        if (list == null || list.trim().isEmpty()) return new String[0];
        List<String> parts = new ArrayList<>();
        for (String part : list.split(",")) parts.add(part.trim());
        return parts.toArray(new String[0]);
    }

    private static String at(String[] values, int i, String otherwise) {
        return i < values.length && !values[i].isEmpty() ? values[i] : otherwise;
    }

    private static int count(String num) throws StubServer.StubError {
        try {
            return Integer.parseInt(num.trim());
        } catch (RuntimeException e) {
            throw new StubServer.StubError(1, "数量错误");
        }
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement e : array) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }
}
