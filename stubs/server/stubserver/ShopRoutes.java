/*
 * Cart writes for a SKU go through setAmount, which refuses a total of zero or less, or more than
 * the SKU's stock, and adds a checked line when none exists. confirm then lists only the checked
 * lines. submit checks each posted item against stock first, then groups the items into one
 * sub-order per club, lowers stock and drops those SKUs' cart lines. Closing an unpaid sub-order
 * adds its line amounts back to stock. Carts, orders and addresses are looked up by the caller's
 * user id on every request.
 */
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in server (not the real shop server): the shop of ShopService. Products, their SKUs and
 * stock, clubs and categories come from data.json (each category's record menu image is a plain
 * one of its own colour, served here); carts, orders with their sub-orders (one per club) and
 * addresses live here per user. Totals and stock are computed from this state. The
 * Alipay order info is a plain order string; nothing is charged, so orders stay unpaid.
 */
public class ShopRoutes implements Routes {
    /** Cart lines: user_id, product_sku_id, office_id, amount, is_checked. */
    static final List<JSONObject> cart = new CopyOnWriteArrayList<>();
    /** Main orders and sub-orders (paid_at, ship_status pending/delivered/received, closed). */
    static final List<JSONObject> orders = new CopyOnWriteArrayList<>();
    public static final List<JSONObject> subOrders = new CopyOnWriteArrayList<>();
    static final List<JSONObject> addresses = new CopyOnWriteArrayList<>();
    static final String[] CLOSE_REASONS = {"不想买了", "信息填写错误", "重复下单", "其他原因"};

    @Override
    public void register(Router r) {
        for (Object c : Store.data("categories")) {
            ((JSONObject) c).put("record_image_url", StubServer.baseUrl() + "web/record/" + ((JSONObject) c).getIntValue("id"));
        }
        r.shop("GET", "api/categories", q -> Reply.ok(Store.data("categories")));
        r.root("GET", "web/record/{id}", q -> HomeRoutes.solid(30, 10, Integer.parseInt(q.path("id")) * 0.3f, 0.6f));
        r.shop("GET", "api/index", q -> {
            List<JSONObject> newest = products(null, null, null, "");
            List<JSONObject> hot = products(null, null, null, "sold_count_desc");
            JSONArray slides = new JSONArray();
            for (JSONObject p : hot.subList(0, Math.min(3, hot.size()))) {
                slides.add(new JSONObject().fluentPut("image_url", p.getString("cover_url")).fluentPut("product_id", p.get("id")));
            }
            return Reply.ok().fluentPut("slides", slides)
                    .fluentPut("banner", new JSONObject().fluentPut("image_url", newest.isEmpty() ? "" : newest.get(0).getString("cover_url")))
                    .fluentPut("new_products", newest.subList(0, Math.min(6, newest.size())))
                    .fluentPut("hot_products", hot.subList(0, Math.min(6, hot.size())));
        });
        r.shop("GET", "api/products", q -> Reply.ok().fluentPut("data", q.page(products(
                q.param("category_id"), q.param("office_id"), q.param("search"), q.param("order", "")))));
        r.shop("GET", "api/products/{id}", q -> {
            JSONObject p = product(Integer.parseInt(q.path("id")));
            String include = q.param("include", "");
            JSONObject detail = Reply.ok();
            detail.putAll(listed(p));
            JSONArray images = new JSONArray();
            for (Object image : p.getJSONArray("images") == null ? new JSONArray() : p.getJSONArray("images")) {
                images.add(new JSONObject().fluentPut("image", image));
            }
            detail.put("slides", images);
            if (include.contains("images")) {
                detail.put("images", new JSONObject().fluentPut("data", images));
            }
            if (include.contains("office")) {
                detail.put("office", club(p.getIntValue("office_id")));
            }
            if (include.contains("skus")) {
                detail.put("skus", new JSONObject().fluentPut("data", p.getJSONArray("skus")));
            }
            return detail;
        });

        r.shop("GET", "api/cart/count", q -> {
            int count = 0;
            for (JSONObject line : lines(q.user())) {
                count += line.getIntValue("amount");
            }
            return Reply.ok().fluentPut("numbers_count", count);
        });
        r.shop("POST", "api/cart", q -> {
            JSONObject user = q.user();
            int skuId = Integer.parseInt(q.required("sku_id"));
            int amount = q.intParam("amount", 1);
            JSONObject line = line(user, skuId);
            setAmount(user, skuId, (line == null ? 0 : line.getIntValue("amount")) + amount);
            return Reply.ok();
        });
        r.shop("GET", "api/cart", q -> {
            JSONArray items = new JSONArray();
            for (JSONObject line : lines(q.user())) {
                items.add(cartItem(line));
            }
            return Reply.ok().fluentPut("items", items).fluentPut("offices", offices(items));
        });
        r.shop("DELETE", "api/cart/{id}", q -> {
            JSONObject line = line(q.user(), Integer.parseInt(q.path("id")));
            if (line == null) {
                throw Reply.fail("购物车中没有该商品");
            }
            cart.remove(line);
            return Reply.ok();
        });
        r.shop("PUT", "api/cart", q -> {
            JSONObject user = q.user();
            JSONArray items = q.json().getJSONArray("items");
            if (items == null || items.isEmpty()) {
                throw Reply.fail("请至少选中一件商品");
            }
            Map<Integer, Integer> chosen = new LinkedHashMap<>();
            for (Object o : items) {
                JSONObject item = (JSONObject) o;
                chosen.put(item.containsKey("product_sku_id") ? item.getIntValue("product_sku_id") : item.getIntValue("sku_id"), item.getIntValue("amount"));
            }
            for (Map.Entry<Integer, Integer> e : chosen.entrySet()) {
                if (line(user, e.getKey()) == null) {
                    throw Reply.fail("购物车中没有该商品");
                }
                setAmount(user, e.getKey(), e.getValue());
            }
            for (JSONObject line : lines(user)) {
                line.put("is_checked", chosen.containsKey(line.getIntValue("product_sku_id")));
            }
            return Reply.ok();
        });
        r.shop("GET", "api/cart/confirm", q -> confirm(q.user()));
        r.shop("POST", "api/buy_directly", q -> {
            JSONObject user = q.user();
            int skuId = Integer.parseInt(q.required("sku_id"));
            setAmount(user, skuId, q.intParam("amount", 1));
            for (JSONObject line : lines(user)) {
                line.put("is_checked", line.getIntValue("product_sku_id") == skuId);
            }
            return confirm(user);
        });

        r.shop("POST", "api/orders", q -> submit(q.user(), q.json()));
        r.shop("GET", "api/orders/{id}/alipay", q -> {
            JSONObject order = owned(orders, q.user(), q.path("id"));
            for (JSONObject sub : subOrders) {
                if (sub.getIntValue("order_id") == order.getIntValue("id")) {
                    unpaid(sub);
                }
            }
            return Reply.ok().fluentPut("response", orderInfo(order.getString("main_no"), order.getString("total_amount")));
        });
        r.shop("GET", "api/sub_orders/{id}/alipay", q -> {
            JSONObject sub = unpaid(owned(subOrders, q.user(), q.path("id")));
            return Reply.ok().fluentPut("response", orderInfo(sub.getString("sub_no"), sub.getString("total_amount")));
        });
        r.shop("GET", "api/sub_orders", q -> {
            JSONObject user = q.user();
            String status = q.param("status", "");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject sub : subOrders) {
                if (sub.getIntValue("user_id") == user.getIntValue("id") && status(sub).equals(status)) {
                    list.add(0, subOrder(sub, user));
                }
            }
            return Reply.ok().fluentPut("data", q.page(list));
        });
        r.shop("GET", "api/sub_orders/close/reasons", q -> {
            JSONArray reasons = new JSONArray();
            for (String reason : CLOSE_REASONS) {
                reasons.add(new JSONObject().fluentPut("reason", reason));
            }
            return reasons;
        });
        r.shop("PATCH", "api/sub_orders/{id}/close", q -> {
            JSONObject sub = unpaid(owned(subOrders, q.user(), q.path("id")));
            sub.put("closed", true);
            for (Object o : sub.getJSONArray("lines")) {
                JSONObject sku = sku(((JSONObject) o).getIntValue("product_sku_id"));
                sku.put("stock", sku.getIntValue("stock") + ((JSONObject) o).getIntValue("amount"));
            }
            return Reply.ok();
        });
        r.shop("POST", "api/sub_orders/{sub_order}/received", q -> {
            JSONObject sub = owned(subOrders, q.user(), q.path("sub_order"));
            if (!"ship_delivered".equals(status(sub))) {
                throw Reply.fail("订单未发货");
            }
            sub.put("ship_status", "received");
            return Reply.ok();
        });
        r.shop("DELETE", "api/sub_orders/{id}", q -> {
            JSONObject sub = owned(subOrders, q.user(), q.path("id"));
            if (!"ship_received".equals(status(sub)) && !sub.getBooleanValue("closed")) {
                throw Reply.fail("订单未完成,不能删除");
            }
            subOrders.remove(sub);
            return Reply.ok();
        });

        r.shop("GET", "api/user_addresses", q -> {
            JSONObject user = q.user();
            JSONArray list = new JSONArray();
            for (JSONObject a : addresses) {
                if (a.getIntValue("user_id") == user.getIntValue("id")) {
                    list.add(a);
                }
            }
            return Reply.ok().fluentPut("data", list);
        });
        r.shop("GET", "api/user_addresses/{id}", q -> {
            JSONObject a = owned(addresses, q.user(), q.path("id"));
            JSONObject detail = Reply.ok();
            detail.putAll(a);
            return detail.fluentPut("full_address", a.getString("province") + a.getString("city") + a.getString("district") + a.getString("address"));
        });
        r.shop("POST", "api/user_addresses", q -> {
            JSONObject user = q.user();
            JSONObject a = new JSONObject(true).fluentPut("id", Store.nextId()).fluentPut("user_id", user.getIntValue("id"))
                    .fluentPut("created_at", now());
            for (String key : new String[]{"province", "city", "district", "address", "contact_name", "contact_phone"}) {
                a.put(key, q.required(key));
            }
            addresses.add(a);
            setDefault(a, q.param("is_default"));
            return Reply.ok().fluentPut("id", a.get("id"));
        });
        r.shop("PATCH", "api/user_addresses/{id}", q -> {
            JSONObject a = owned(addresses, q.user(), q.path("id"));
            for (String key : new String[]{"province", "city", "district", "address", "contact_name", "contact_phone"}) {
                String value = q.param(key);
                if (value != null && value.isEmpty()) {
                    throw Reply.fail("缺少参数" + key);
                }
                if (value != null) {
                    a.put(key, value);
                }
            }
            setDefault(a, q.param("is_default"));
            a.put("updated_at", now());
            return Reply.ok();
        });
        r.shop("DELETE", "api/user_addresses/{id}", q -> {
            addresses.remove(owned(addresses, q.user(), q.path("id")));
            return Reply.ok();
        });
    }

    // ---- products ----

    static JSONObject product(int id) {
        for (Object o : Store.data("products")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw Reply.fail(404, "商品不存在");
    }

    static JSONObject sku(int skuId) {
        for (Object o : Store.data("products")) {
            for (Object s : ((JSONObject) o).getJSONArray("skus")) {
                if (((JSONObject) s).getIntValue("id") == skuId) {
                    return (JSONObject) s;
                }
            }
        }
        throw Reply.fail(404, "商品规格不存在");
    }

    static JSONObject productOfSku(int skuId) {
        for (Object o : Store.data("products")) {
            for (Object s : ((JSONObject) o).getJSONArray("skus")) {
                if (((JSONObject) s).getIntValue("id") == skuId) {
                    return (JSONObject) o;
                }
            }
        }
        throw Reply.fail(404, "商品规格不存在");
    }

    /** A product as lists show it: without SKUs and images, priced at its cheapest SKU. */
    static JSONObject listed(JSONObject p) {
        JSONObject out = new JSONObject(true);
        out.putAll(p);
        out.remove("skus");
        out.remove("images");
        BigDecimal price = null;
        for (Object s : p.getJSONArray("skus")) {
            BigDecimal skuPrice = ((JSONObject) s).getBigDecimal("price");
            price = price == null || skuPrice.compareTo(price) < 0 ? skuPrice : price;
        }
        out.put("price", price == null ? "0.00" : money(price));
        out.put("cover_url", p.getString("cover"));
        return out;
    }

    /**
     * Products of a category and/or club, or with the search text in title or description, sorted
     * by "order" (price_*, sold_count_*; newest first otherwise).
     */
    static List<JSONObject> products(String categoryId, String officeId, String search, String order) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Store.data("products")) {
            JSONObject p = (JSONObject) o;
            if ((categoryId == null || categoryId.isEmpty() || "0".equals(categoryId) || categoryId.equals(p.getString("category_id")))
                    && (officeId == null || officeId.equals(p.getString("office_id")))
                    && (search == null || p.getString("title").contains(search)
                    || (p.getString("description") != null && p.getString("description").contains(search)))) {
                list.add(listed(p));
            }
        }
        Comparator<JSONObject> by;
        if (order.startsWith("price")) {
            by = Comparator.comparing(p -> p.getBigDecimal("price"));
        } else if (order.startsWith("sold_count")) {
            by = Comparator.comparing(p -> p.getIntValue("sold_count"));
        } else {
            by = Comparator.comparing((JSONObject p) -> p.getString("created_at")).reversed();
        }
        list.sort(order.endsWith("_desc") ? by.reversed() : by);
        return list;
    }

    /** A club of data.json as an office (OfficesBean). */
    static JSONObject club(int id) {
        for (Object o : Store.data("clubs")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        return new JSONObject(true).fluentPut("id", id).fluentPut("name", "");
    }

    // ---- cart ----

    static List<JSONObject> lines(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject line : cart) {
            if (line.getIntValue("user_id") == user.getIntValue("id")) {
                list.add(line);
            }
        }
        return list;
    }

    static JSONObject line(JSONObject user, int skuId) {
        for (JSONObject line : lines(user)) {
            if (line.getIntValue("product_sku_id") == skuId) {
                return line;
            }
        }
        return null;
    }

    /** Sets the amount of the SKU's cart line, adding the line if needed; checks the stock. */
    static void setAmount(JSONObject user, int skuId, int amount) {
        JSONObject sku = sku(skuId);
        if (amount <= 0) {
            throw Reply.fail("数量有误");
        }
        if (amount > sku.getIntValue("stock")) {
            throw Reply.fail("库存不足");
        }
        JSONObject line = line(user, skuId);
        if (line == null) {
            line = new JSONObject(true).fluentPut("id", Store.nextId()).fluentPut("user_id", user.getIntValue("id"))
                    .fluentPut("product_sku_id", skuId).fluentPut("office_id", productOfSku(skuId).getIntValue("office_id"))
                    .fluentPut("is_checked", true);
            cart.add(line);
        }
        line.put("amount", amount);
    }

    /** A cart line with its SKU, product and club (CartItemsBean). */
    static JSONObject cartItem(JSONObject line) {
        int skuId = line.getIntValue("product_sku_id");
        JSONObject sku = new JSONObject(true);
        sku.putAll(sku(skuId));
        sku.put("product_id", productOfSku(skuId).get("id"));
        sku.put("product", listed(productOfSku(skuId)));
        JSONObject item = new JSONObject(true);
        item.putAll(line);
        return item.fluentPut("product_sku", sku).fluentPut("office", club(line.getIntValue("office_id")));
    }

    static JSONArray offices(JSONArray items) {
        JSONArray offices = new JSONArray();
        List<Integer> ids = new ArrayList<>();
        for (Object o : items) {
            int id = ((JSONObject) o).getIntValue("office_id");
            if (!ids.contains(id)) {
                ids.add(id);
                offices.add(club(id));
            }
        }
        return offices;
    }

    /** The checked cart lines with their clubs and the user's addresses (OrderListEntity). */
    static JSONObject confirm(JSONObject user) {
        JSONArray items = new JSONArray();
        for (JSONObject line : lines(user)) {
            if (line.getBooleanValue("is_checked")) {
                items.add(cartItem(line));
            }
        }
        JSONArray own = new JSONArray();
        for (JSONObject a : addresses) {
            if (a.getIntValue("user_id") == user.getIntValue("id")) {
                own.add(a);
            }
        }
        return Reply.ok().fluentPut("addresses", own).fluentPut("cart_items", items).fluentPut("offices", offices(items));
    }

    // ---- orders ----

    /** Places the order: one sub-order per club, stock taken, the lines leave the cart. */
    static JSONObject submit(JSONObject user, JSONObject body) {
        JSONObject address = owned(addresses, user, body.getString("address_id"));
        JSONArray items = body.getJSONArray("items");
        if (items == null || items.isEmpty()) {
            throw Reply.fail("订单中没有商品");
        }
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            if (item.getIntValue("amount") <= 0 || item.getIntValue("amount") > sku(item.getIntValue("sku_id")).getIntValue("stock")) {
                throw Reply.fail("库存不足");
            }
        }
        int orderId = Store.nextId();
        Map<Integer, JSONObject> byClub = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (Object o : items) {
            JSONObject item = (JSONObject) o;
            int skuId = item.getIntValue("sku_id");
            JSONObject sku = sku(skuId);
            int officeId = productOfSku(skuId).getIntValue("office_id");
            JSONObject sub = byClub.get(officeId);
            if (sub == null) {
                sub = new JSONObject(true).fluentPut("id", Store.nextId()).fluentPut("order_id", orderId)
                        .fluentPut("sub_no", orderId * 100 + byClub.size() + 1).fluentPut("user_id", user.getIntValue("id"))
                        .fluentPut("office_id", officeId).fluentPut("address", address).fluentPut("remark", item.getString("remark"))
                        .fluentPut("closed", false).fluentPut("paid_at", null).fluentPut("ship_status", "pending")
                        .fluentPut("created_at", now()).fluentPut("lines", new JSONArray()).fluentPut("total_amount", "0.00");
                byClub.put(officeId, sub);
            }
            BigDecimal sum = sku.getBigDecimal("price").multiply(BigDecimal.valueOf(item.getIntValue("amount")));
            sub.put("total_amount", money(new BigDecimal(sub.getString("total_amount")).add(sum)));
            total = total.add(sum);
            sub.getJSONArray("lines").add(new JSONObject(true).fluentPut("id", Store.nextId()).fluentPut("amount", item.getIntValue("amount"))
                    .fluentPut("price", sku.getString("price")).fluentPut("product_sku_id", skuId)
                    .fluentPut("product_id", productOfSku(skuId).get("id")).fluentPut("sub_order_id", sub.get("id")));
            sku.put("stock", sku.getIntValue("stock") - item.getIntValue("amount"));
            JSONObject line = line(user, skuId);
            if (line != null) {
                cart.remove(line);
            }
        }
        JSONObject order = new JSONObject(true).fluentPut("id", orderId).fluentPut("main_no", String.valueOf(orderId))
                .fluentPut("user_id", user.getIntValue("id")).fluentPut("total_amount", new BigDecimal(money(total)))
                .fluentPut("address", address.getString("province") + address.getString("city") + address.getString("district") + address.getString("address"))
                .fluentPut("created_at", now());
        orders.add(order);
        subOrders.addAll(byClub.values());
        JSONObject reply = Reply.ok();
        reply.putAll(order);
        return reply;
    }

    /** unpaid, closed, ship_pending, ship_delivered or ship_received. */
    static String status(JSONObject sub) {
        if (sub.getBooleanValue("closed")) {
            return "closed";
        }
        return sub.get("paid_at") == null ? "unpaid" : "ship_" + sub.getString("ship_status");
    }

    static JSONObject unpaid(JSONObject sub) {
        if (!"unpaid".equals(status(sub))) {
            throw Reply.fail("订单已支付或已关闭");
        }
        return sub;
    }

    /** A sub-order with its order, club, user, address and lines (OrderDetailEntity). */
    static JSONObject subOrder(JSONObject sub, JSONObject user) {
        JSONObject out = new JSONObject(true);
        out.putAll(sub);
        out.remove("lines");
        for (JSONObject order : orders) {
            if (order.getIntValue("id") == sub.getIntValue("order_id")) {
                out.put("order", order);
            }
        }
        out.put("office", club(sub.getIntValue("office_id")));
        out.put("user", new JSONObject().fluentPut("id", user.get("id")).fluentPut("name", user.get("name")).fluentPut("mobile", user.get("mobile")));
        JSONArray data = new JSONArray();
        for (Object o : sub.getJSONArray("lines")) {
            JSONObject line = new JSONObject(true);
            line.putAll((JSONObject) o);
            int skuId = line.getIntValue("product_sku_id");
            data.add(line.fluentPut("product", listed(productOfSku(skuId))).fluentPut("productSku", sku(skuId)));
        }
        return out.fluentPut("items", new JSONObject().fluentPut("data", data));
    }

    /**
     * Unlike a real alipay.trade.app.pay order string, this one has no signature, timestamp or
     * biz_content. Instead, out_trade_no and total_amount are plain top-level parameters, and
     * app_id is a fixed value.
     */
    static String orderInfo(String no, String amount) throws Exception {
        return "app_id=stand-in&method=alipay.trade.app.pay&out_trade_no=" + no + "&total_amount=" + amount
                + "&subject=" + URLEncoder.encode("s_image商城订单" + no, "UTF-8");
    }

    // ---- addresses ----

    static void setDefault(JSONObject address, String flag) {
        if (flag == null) {
            address.putIfAbsent("is_default", false);
            return;
        }
        boolean on = "1".equals(flag) || "true".equals(flag);
        if (on) {
            for (JSONObject a : addresses) {
                if (a.getIntValue("user_id") == address.getIntValue("user_id")) {
                    a.put("is_default", false);
                }
            }
        }
        address.put("is_default", on);
    }

    /** The user's own record of the list, by id; code 404 otherwise. */
    static JSONObject owned(List<JSONObject> list, JSONObject user, String id) {
        for (JSONObject o : list) {
            if (String.valueOf(o.getIntValue("id")).equals(id) && o.getIntValue("user_id") == user.getIntValue("id")) {
                return o;
            }
        }
        throw Reply.fail(404, "记录不存在");
    }

    static String money(BigDecimal value) {
        return value.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
