package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in server: the home area. Offices are the clubs (sign "club") and places (sign "place")
 * of data.json: the nearest club, one office with its news and products, the lists by sign and
 * category with the user's joined clubs; the news of data.json (list by category, search,
 * detail, likes, reports that hide a post from the reporter, its web page, its video file from
 * this folder, its author when a rider of data.json's users wrote it); follows of users and
 * offices with the lists; applying to and keeping or dropping a club. A club's categories are its
 * own category_id or else those of its products.
 */
public class HomeRoutes implements Routes {
    private static final Map<Integer, Set<Integer>> likes = new ConcurrentHashMap<>();
    private static final Map<Integer, Set<Integer>> reported = new ConcurrentHashMap<>();
    private static final Map<Integer, Set<Integer>> followedUsers = new ConcurrentHashMap<>();
    private static final Map<Integer, Set<Integer>> followedOffices = new ConcurrentHashMap<>();
    private static final Map<Integer, Set<Integer>> applications = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        r.shop("GET", "api/offices/current", q -> {
            JSONObject user = q.user();
            double lat = Double.parseDouble(q.required("latitude")), lng = Double.parseDouble(q.required("longitude"));
            JSONObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JSONObject club : offices("club")) {
                double dLat = club.getDoubleValue("latitude") - lat, dLng = club.getDoubleValue("longitude") - lng;
                if (dLat * dLat + dLng * dLng < best) {
                    best = dLat * dLat + dLng * dLng;
                    nearest = club;
                }
            }
            return nearest == null ? Reply.ok() : Reply.ok().fluentPutAll(office(nearest, user));
        });
        r.shop("GET", "api/offices/{id}", q -> {
            JSONObject user = q.userOrNull(), office = office(officeById(q.path("id")), user);
            String include = q.param("include", "");
            if (include.contains("news")) {
                office.put("news", new JSONObject().fluentPut("data", q.page(news(user, office.getString("id"), null, null))));
            }
            if (include.contains("products")) {
                office.put("products", new JSONObject().fluentPut("data", q.page(ShopRoutes.products(null, office.getString("id"), null, ""))));
            }
            return Reply.ok().fluentPutAll(office);
        });
        r.shop("GET", "api/offices", q -> {
            JSONObject user = q.userOrNull();
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject o : offices(q.param("sign", "club"))) {
                if (inCategory(o, q.param("category_id"))) {
                    list.add(office(o, user));
                }
            }
            return paged(q, list);
        });
        r.shop("POST", "api/offices/applicationjoin", q -> {
            JSONObject club = officeById(q.required("id"));
            if (!set(applications, q.user()).add(club.getIntValue("id"))) {
                throw Reply.fail("已申请,请等待审核");
            }
            return Reply.ok();
        });
        r.shop("POST", "api/user/office_club/{id}", q -> {
            JSONObject user = q.user(), club = officeById(q.path("id"));
            if (club.getIntValue("join_permission") != 0) {
                throw Reply.fail("请先申请加入");
            }
            if (joined(user, club) == null) {
                String logo = club.getJSONObject("decoration") == null ? "" : club.getJSONObject("decoration").getString("avatar");
                user.getJSONArray("club").add(new JSONObject(true).fluentPut("id", club.getIntValue("id"))
                        .fluentPut("name", club.getString("name")).fluentPut("logo", logo)
                        .fluentPut("category_id", String.valueOf(categories(club).get(0))));
            }
            return Reply.ok();
        });
        r.shop("DELETE", "api/user/cancel_office_club/{id}", q -> {
            JSONObject user = q.user(), entry = joined(user, officeById(q.path("id")));
            if (entry == null) {
                throw Reply.fail("未加入该俱乐部");
            }
            user.getJSONArray("club").remove(entry);
            return Reply.ok();
        });

        r.shop("GET", "api/news", q -> {
            JSONObject user = q.userOrNull();
            String category = q.param("category_id", "0");
            return paged(q, news(user, null, "0".equals(category) ? null : category, q.param("search")));
        });
        r.shop("GET", "api/news/{id}", q -> Reply.ok().fluentPutAll(news(newsById(q.path("id")), q.userOrNull())));
        r.shop("POST", "api/news/{id}/like", q -> {
            JSONObject item = newsById(q.path("id"));
            if (!set(likes, q.user()).add(item.getIntValue("id"))) {
                throw Reply.fail("已点赞");
            }
            item.put("liked_count", item.getIntValue("liked_count") + 1);
            return Reply.ok();
        });
        r.shop("DELETE", "api/news/{id}/dislike", q -> {
            JSONObject item = newsById(q.path("id"));
            if (!set(likes, q.user()).remove(item.getIntValue("id"))) {
                throw Reply.fail("未点赞");
            }
            item.put("liked_count", item.getIntValue("liked_count") - 1);
            return Reply.ok();
        });
        r.shop("POST", "api/news/{id}/report", q -> {
            JSONObject item = newsById(q.path("id"));
            int type = q.intParam("type", 0);
            if (type < 1 || type > 4) {
                throw Reply.fail("举报类型有误");
            }
            set(reported, q.user()).add(item.getIntValue("id"));
            return Reply.ok();
        });
        r.root("GET", "web/news/{id}", q -> {
            JSONObject item = newsById(q.path("id"));
            return "<html><head><meta charset=\"utf-8\"><title>" + item.getString("title") + "</title></head><body>"
                    + item.getString("body") + "</body></html>";
        });

        r.root("GET", "web/video/{id}", q -> Files.readAllBytes(Store.DATA.resolveSibling(newsById(q.path("id")).getString("video_url"))));

        r.root("GET", "web/index.php", q -> {
            JSONObject user = Store.sessionUser(q.token());
            StringBuilder page = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>商城</title></head><body>");
            if (user == null) {
                page.append("<a href=\"javascript:android.clickForLueYinApp('login_again')\">登录失效,请重新登录</a>");
            } else {
                page.append("<h3>").append(user.getString("nickname")).append("的商城</h3>");
                for (Object p : Store.data("products")) {
                    page.append("<p>").append(((JSONObject) p).getString("title")).append("</p>");
                }
            }
            return page.append("<a href=\"javascript:android.clickForLueYinApp('go_back_to_app')\">返回</a></body></html>").toString();
        });
        r.root("GET", "web/cover/{id}/{i}", q -> solid(16, 9, id(q.path("id")) * 0.13f + id(q.path("i")) * 0.3f, 0.5f));

        r.shop("POST", "api/user/follow_user/{id}", q -> follow(followedUsers, q, Store.user(id(q.path("id"))) != null));
        r.shop("DELETE", "api/user/un_follow_user/{id}", q -> unfollow(followedUsers, q));
        r.shop("POST", "api/user/follow_office/{id}", q -> follow(followedOffices, q, officeById(q.path("id")) != null));
        r.shop("DELETE", "api/user/un_follow_office/{id}", q -> unfollow(followedOffices, q));
        r.shop("GET", "api/user/be_followed/users", q -> {
            List<JSONObject> list = new ArrayList<>();
            for (int id : set(followedUsers, q.user())) {
                JSONObject user = new JSONObject(true);
                user.putAll(Store.user(id));
                user.remove("password");
                list.add(user);
            }
            return Reply.ok(q.page(list));
        });
        r.shop("GET", "api/user/be_followed/offices", q -> {
            JSONObject user = q.user();
            List<JSONObject> list = new ArrayList<>();
            for (int id : set(followedOffices, user)) {
                list.add(office(officeById(String.valueOf(id)), user));
            }
            return Reply.ok(q.page(list));
        });
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> sets, JSONObject user) {
        return sets.computeIfAbsent(user.getIntValue("id"), k -> ConcurrentHashMap.newKeySet());
    }

    private static int id(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            throw Reply.fail("参数有误");
        }
    }

    private static JSONObject follow(Map<Integer, Set<Integer>> sets, Request q, boolean exists) {
        JSONObject user = q.user();
        int id = id(q.path("id"));
        if (!exists || (sets == followedUsers && id == user.getIntValue("id"))) {
            throw Reply.fail("关注对象不存在");
        }
        if (!set(sets, user).add(id)) {
            throw Reply.fail("已关注");
        }
        return Reply.ok();
    }

    private static JSONObject unfollow(Map<Integer, Set<Integer>> sets, Request q) {
        if (!set(sets, q.user()).remove(id(q.path("id")))) {
            throw Reply.fail("未关注");
        }
        return Reply.ok();
    }

    /** {"data": one page, "meta": {"pagination": ...}} */
    private static JSONObject paged(Request q, List<JSONObject> list) {
        int size = q.intParam("per_page", 10);
        JSONObject pagination = new JSONObject(true).fluentPut("total", list.size()).fluentPut("per_page", size)
                .fluentPut("current_page", q.intParam("page", 1)).fluentPut("total_pages", (list.size() + size - 1) / size);
        JSONArray page = q.page(list);
        pagination.put("count", page.size());
        return Reply.ok(page).fluentPut("meta", new JSONObject().fluentPut("pagination", pagination));
    }

    /** The clubs or places of data.json, each with its sign. */
    private static List<JSONObject> offices(String sign) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Store.data("place".equals(sign) ? "places" : "clubs")) {
            list.add(((JSONObject) o).fluentPut("sign", "place".equals(sign) ? "place" : "club"));
        }
        return list;
    }

    private static JSONObject officeById(String id) {
        int wanted = id(id);
        for (String sign : new String[]{"club", "place"}) {
            for (JSONObject o : offices(sign)) {
                if (o.getIntValue("id") == wanted) {
                    return o;
                }
            }
        }
        throw Reply.fail("俱乐部不存在");
    }

    private static List<Integer> categories(JSONObject office) {
        List<Integer> list = new ArrayList<>();
        if (office.containsKey("category_id")) {
            list.add(office.getIntValue("category_id"));
        }
        for (Object p : Store.data("products")) {
            JSONObject product = (JSONObject) p;
            if (product.getIntValue("office_id") == office.getIntValue("id") && !list.contains(product.getIntValue("category_id"))) {
                list.add(product.getIntValue("category_id"));
            }
        }
        if (list.isEmpty()) {
            list.add(0);
        }
        return list;
    }

    private static boolean inCategory(JSONObject office, String category) {
        return category == null || category.isEmpty() || "0".equals(category) || categories(office).contains(id(category));
    }

    private static JSONObject joined(JSONObject user, JSONObject club) {
        for (Object o : user.getJSONArray("club")) {
            if (((JSONObject) o).getIntValue("id") == club.getIntValue("id")) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** An office as the app reads it, with the user's follow and join. */
    private static JSONObject office(JSONObject o, JSONObject user) {
        JSONObject office = new JSONObject(true);
        office.putAll(o);
        office.put("category_id", categories(o).get(0));
        office.put("full_district", o.getString("province") + o.getString("city") + o.getString("district"));
        JSONObject decoration = new JSONObject(true);
        if (o.getJSONObject("decoration") != null) {
            decoration.putAll(o.getJSONObject("decoration"));
        }
        decoration.put("signboard_mobile_url", decoration.getString("signboard_url"));
        office.put("decoration", decoration);
        office.put("is_current_user_followed", user != null && set(followedOffices, user).contains(o.getIntValue("id")));
        office.put("user_join", user != null && joined(user, o) != null);
        return office;
    }

    private static JSONObject newsById(String id) {
        int wanted = id(id);
        for (Object o : Store.data("news")) {
            if (((JSONObject) o).getIntValue("id") == wanted) {
                return (JSONObject) o;
            }
        }
        throw Reply.fail("动态不存在");
    }

    /** The shown news of an office, a category or a search, newest first, less the user's reports. */
    private static List<JSONObject> news(JSONObject user, String officeId, String category, String search) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Store.data("news")) {
            JSONObject item = (JSONObject) o;
            if ((officeId == null || officeId.equals(item.getString("office_id")))
                    && (category == null || category.equals(item.getString("category_id")))
                    && (search == null || item.getString("title").contains(search) || item.getString("profile").contains(search))
                    && (user == null || !set(reported, user).contains(item.getIntValue("id")))) {
                list.add(news(item, user));
            }
        }
        list.sort((a, b) -> b.getString("created_at").compareTo(a.getString("created_at")));
        return list;
    }

    /** A post as HomeTabListEntity and NewsBean read it: covers, author, the user's like and follow. */
    private static JSONObject news(JSONObject item, JSONObject user) {
        JSONObject news = new JSONObject(true);
        news.putAll(item);
        String cover = StubServer.baseUrl() + "web/cover/" + item.getIntValue("id") + "/";
        news.remove("covers");
        news.remove("large");
        news.put("cover_default_url", cover + 0);
        news.put("cover_large_url", item.getBooleanValue("large") ? cover + 0 : "");
        JSONArray multi = new JSONArray();
        for (int i = 0; item.getIntValue("covers") == 3 && i < 3; i++) {
            multi.add(new JSONObject().fluentPut("image", cover + i));
        }
        news.put("cover_multi_url", multi);
        news.put("access_link", StubServer.baseUrl() + "web/news/" + item.getIntValue("id"));
        news.put("video_url", item.getString("video_url").isEmpty() ? "" : StubServer.baseUrl() + "web/video/" + item.getIntValue("id"));
        JSONObject office = office(officeById(item.getString("office_id")), user), author = Store.user(item.getIntValue("user_id"));
        news.put("office", office);
        news.put("user", author == null ? null : new JSONObject(true).fluentPutAll(author).fluentRemove("password"));
        news.put("is_current_user_followed", author == null ? office.getBooleanValue("is_current_user_followed")
                : user != null && set(followedUsers, user).contains(author.getIntValue("id")));
        news.put("is_current_user_liked", user != null && set(likes, user).contains(item.getIntValue("id")));
        return news;
    }

    /** A small PNG of one colour of the given hue (news covers, the record menu's images). */
    static byte[] solid(int width, int height, float hue, float saturation) throws Exception {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics g = image.getGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB(hue, saturation, 0.9f)));
        g.fillRect(0, 0, width, height);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
