package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in server: the devices area. Devices of data.json ("uid" 0 for a venue's own) belong to
 * users; groups of data.json hold members (user ids) and devices (device ids), a six-digit
 * group_id, "private" 1 (hidden from the nearby search) or 2 (public). My devices and unbinding;
 * the groups: list, face-to-face build by a four-digit code at one spot, join by id, detail with
 * its QR image (its devices unticked, as the screen's selection starts), rename, privacy (owner
 * only), the group's devices (ticked when in the group), add or drop, quit, nearest and search by
 * point; the owned club; the WebSocket PushStream and GroupChange events to the other members.
 */
public class DeviceRoutes implements Routes {
    private static final Map<Integer, JSONArray> pushing = new ConcurrentHashMap<>();

    @Override
    public void register(Router r) {
        r.api("POST", "device/index", q -> {
            JSONObject user = q.user();
            return Reply.ok(new JSONObject().fluentPut("device", devices(user)).fluentPut("group", groups(user)));
        });
        r.api("POST", "device/list", q -> Reply.ok(nonEmpty(devices(q.user()), "暂无设备")));
        r.api("POST", "device/unbind", q -> {
            JSONObject device = own(q.user(), q.required("device_id"));
            device.put("uid", 0);
            for (Object g : Store.data("groups")) {
                if (((JSONObject) g).getJSONArray("devices").remove((Object) device.getIntValue("id"))) {
                    changed((JSONObject) g, 0);
                }
            }
            return Reply.ok(null);
        });
        r.api("POST", "group/list", q -> Reply.ok(nonEmpty(groups(q.user()), "暂无设备群")));
        r.api("POST", "group/build", q -> {
            JSONObject user = q.user();
            String code = q.required("code");
            double lat = Double.parseDouble(q.required("lat")), lng = Double.parseDouble(q.required("lng"));
            if (!code.matches("\\d{4}")) {
                throw Reply.fail("请输入4位数字");
            }
            for (Object o : Store.data("groups")) {
                JSONObject g = (JSONObject) o;
                if (code.equals(g.getString("code")) && System.currentTimeMillis() - g.getLongValue("built") < 10 * 60 * 1000
                        && km(g, lat, lng) < 1) {
                    join(g, user);
                    return Reply.ok(new JSONObject().fluentPut("group_id", record(g)));
                }
            }
            int id = Store.nextId();
            JSONObject g = new JSONObject(true).fluentPut("id", id).fluentPut("group_id", String.valueOf(100000 + id))
                    .fluentPut("group_name", "").fluentPut("code", code).fluentPut("lat", q.required("lat"))
                    .fluentPut("lng", q.required("lng")).fluentPut("address", q.param("address", ""))
                    .fluentPut("addresstwo", q.param("address", "")).fluentPut("private", "1")
                    .fluentPut("owner", user.getIntValue("id")).fluentPut("built", System.currentTimeMillis())
                    .fluentPut("members", new JSONArray()).fluentPut("devices", new JSONArray());
            g.getJSONArray("members").add(user.getIntValue("id"));
            Store.data("groups").add(g);
            return Reply.ok(new JSONObject().fluentPut("group_id", record(g)));
        });
        r.api("POST", "group/scan", q -> {
            join(group(q.required("group_id")), q.user());
            return Reply.ok(null);
        });
        r.api("POST", "group/detail", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            JSONArray devices = new JSONArray(), users = new JSONArray();
            for (Object d : Store.data("devices")) {
                if (g.getJSONArray("devices").contains(((JSONObject) d).getIntValue("id"))) {
                    devices.add(bean((JSONObject) d, g).fluentPut("ischecked", false));
                }
            }
            for (Object m : g.getJSONArray("members")) {
                JSONObject u = Store.user((Integer) m);
                users.add(new JSONObject().fluentPut("avatar", u.getString("avatar")).fluentPut("nickname", u.getString("nickname")));
            }
            return Reply.ok(new JSONObject().fluentPut("group_name", g.getString("group_name"))
                    .fluentPut("group_num", g.getString("group_id"))
                    .fluentPut("group_owner", g.getIntValue("owner") == user.getIntValue("id") ? 1 : 0)
                    .fluentPut("private", g.getString("private")).fluentPut("address", g.getString("address"))
                    .fluentPut("qrcode", StubServer.baseUrl() + "group/qr/" + g.getString("group_id"))
                    .fluentPut("device", devices).fluentPut("user", users));
        });
        r.root("GET", "group/qr/{id}", q -> qr(group(q.path("id")).getString("group_id")));
        r.api("POST", "group/rename", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            g.put("group_name", q.param("group_name", ""));
            changed(g, user.getIntValue("id"));
            return Reply.ok(null);
        });
        r.api("POST", "group/authority", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            String authority = q.required("authority");
            if (g.getIntValue("owner") != user.getIntValue("id")) {
                throw Reply.fail("仅群主可以设置");
            }
            if (!authority.equals("1") && !authority.equals("2")) {
                throw Reply.fail("参数错误");
            }
            g.put("private", authority);
            changed(g, user.getIntValue("id"));
            return Reply.ok(null);
        });
        r.api("POST", "group/devices", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            JSONArray list = new JSONArray();
            for (JSONObject d : owned(user)) {
                list.add(bean(d, g));
            }
            return Reply.ok(nonEmpty(list, "暂无设备"));
        });
        r.api("POST", "group/devices/edit", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            List<Integer> checked = new ArrayList<>();
            for (String id : q.required("device_list").replaceAll("[\\[\\] ]", "").split(",")) {
                if (!id.isEmpty()) {
                    checked.add(own(user, id).getIntValue("id"));
                }
            }
            for (JSONObject d : owned(user)) {
                Integer id = d.getIntValue("id");
                for (Object o : Store.data("groups")) {
                    JSONArray devices = ((JSONObject) o).getJSONArray("devices");
                    if (devices.contains(id) && (o != g || !checked.contains(id))) {
                        devices.remove(id);
                        changed((JSONObject) o, user.getIntValue("id"));
                    }
                }
                if (checked.contains(id)) {
                    g.getJSONArray("devices").add(id);
                }
            }
            changed(g, user.getIntValue("id"));
            return Reply.ok(null);
        });
        r.api("POST", "group/quit", q -> {
            JSONObject user = q.user(), g = member(user, q.required("group_id"));
            Integer id = user.getIntValue("id");
            g.getJSONArray("members").remove(id);
            for (JSONObject d : owned(user)) {
                g.getJSONArray("devices").remove((Object) d.getIntValue("id"));
            }
            if (g.getIntValue("owner") == id && !g.getJSONArray("members").isEmpty()) {
                g.put("owner", g.getJSONArray("members").get(0));
            }
            changed(g, id);
            return Reply.ok(null);
        });
        r.api("POST", "group/current", q -> {
            q.user();
            double lat = Double.parseDouble(q.required("lat")), lng = Double.parseDouble(q.required("lng"));
            JSONObject nearest = null;
            for (JSONObject g : near(lat, lng)) {
                nearest = nearest == null || km(g, lat, lng) < km(nearest, lat, lng) ? g : nearest;
            }
            if (nearest == null) {
                throw Reply.fail("附近暂无设备群");
            }
            return Reply.ok(new JSONObject().fluentPut("group_id", nearest.getString("group_id"))
                    .fluentPut("group_name", nearest.getString("group_name"))
                    .fluentPut("count", nearest.getJSONArray("devices").size()));
        });
        r.api("POST", "group/search", q -> {
            q.user();
            JSONArray list = new JSONArray();
            for (JSONObject g : near(Double.parseDouble(q.required("lat")), Double.parseDouble(q.required("lng")))) {
                list.add(record(g));
            }
            return Reply.ok(nonEmpty(list, "附近暂无设备群"));
        });
        r.shop("GET", "api/office_users", q -> {
            JSONArray clubs = q.user().getJSONArray("club");
            if (clubs == null || clubs.isEmpty()) {
                throw Reply.fail("未加入俱乐部");
            }
            int id = clubs.getJSONObject(clubs.size() - 1).getIntValue("id");
            for (Object c : Store.data("clubs")) {
                if (((JSONObject) c).getIntValue("id") == id) {
                    JSONObject decoration = (JSONObject) ((JSONObject) c).getJSONObject("decoration").clone();
                    return Reply.ok().fluentPut("decoration", decoration.fluentPut("logo", decoration.getString("avatar")));
                }
            }
            throw Reply.fail("俱乐部不存在");
        });
        r.socket("PushStream", (user, message) -> {
            int id = user.getIntValue("id");
            String cmd = message.getString("Cmd");
            JSONArray devices = message.getJSONArray("Device");
            if ("PushStart".equals(cmd)) {
                if (pushing.containsKey(id)) {
                    return null;
                }
                if (devices == null || devices.isEmpty()) {
                    throw new IllegalArgumentException("请选取设备");
                }
                for (Object device : devices) {
                    if (!shared(user, Integer.parseInt(String.valueOf(device)))) {
                        throw new IllegalArgumentException("设备不可用");
                    }
                }
                pushing.put(id, devices);
            } else if (!"PushStop".equals(cmd) || pushing.remove(id) == null) {
                return null;
            }
            return new JSONObject(true).fluentPut("Event", "PushStream").fluentPut("Cmd", cmd)
                    .fluentPut("Status", "Success").fluentPut("Device", devices);
        });
    }

    /** The devices user may push from: those in a group user is a member of, by device number. */
    private static boolean shared(JSONObject user, int number) {
        for (Object o : Store.data("groups")) {
            JSONObject g = (JSONObject) o;
            if (g.getJSONArray("members").contains(user.getIntValue("id"))) {
                for (Object d : Store.data("devices")) {
                    JSONObject device = (JSONObject) d;
                    if (device.getIntValue("device") == number && g.getJSONArray("devices").contains(device.getIntValue("id"))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    private static List<JSONObject> owned(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (Object d : Store.data("devices")) {
            if (((JSONObject) d).getIntValue("uid") == user.getIntValue("id")) {
                list.add((JSONObject) d);
            }
        }
        return list;
    }

    private static JSONObject own(JSONObject user, String id) {
        for (JSONObject d : owned(user)) {
            if (d.getString("id").equals(id)) {
                return d;
            }
        }
        throw Reply.fail("设备不存在");
    }

    /** DevBean: id, device number, share 1 when in a group other than g, ischecked when in g. */
    private static JSONObject bean(JSONObject device, JSONObject g) {
        Integer id = device.getIntValue("id");
        int share = 0;
        for (Object o : Store.data("groups")) {
            share = o != g && ((JSONObject) o).getJSONArray("devices").contains(id) ? 1 : share;
        }
        return new JSONObject(true).fluentPut("id", id).fluentPut("device", device.getIntValue("device"))
                .fluentPut("share", share).fluentPut("ischecked", g != null && g.getJSONArray("devices").contains(id));
    }

    private static JSONArray devices(JSONObject user) {
        JSONArray list = new JSONArray();
        for (JSONObject d : owned(user)) {
            list.add(bean(d, null));
        }
        return list;
    }

    private static JSONArray groups(JSONObject user) {
        JSONArray list = new JSONArray();
        for (Object o : Store.data("groups")) {
            JSONObject g = (JSONObject) o;
            if (g.getJSONArray("members").contains(user.getIntValue("id"))) {
                list.add(new JSONObject(true).fluentPut("group_id", g.getString("group_id")).fluentPut("group_name", g.getString("group_name")));
            }
        }
        return list;
    }

    private static JSONArray nonEmpty(JSONArray list, String msg) {
        if (list.isEmpty()) {
            throw Reply.fail(msg);
        }
        return list;
    }

    private static JSONObject group(String groupId) {
        for (Object o : Store.data("groups")) {
            if (((JSONObject) o).getString("group_id").equals(groupId)) {
                return (JSONObject) o;
            }
        }
        throw Reply.fail("群不存在");
    }

    private static JSONObject member(JSONObject user, String groupId) {
        JSONObject g = group(groupId);
        if (!g.getJSONArray("members").contains(user.getIntValue("id"))) {
            throw Reply.fail("未加入该群");
        }
        return g;
    }

    private static void join(JSONObject g, JSONObject user) {
        if (!g.getJSONArray("members").contains(user.getIntValue("id"))) {
            g.getJSONArray("members").add(user.getIntValue("id"));
            changed(g, user.getIntValue("id"));
        }
    }

    /** Tells the group's other members that it changed. */
    private static void changed(JSONObject g, int by) {
        for (Object m : g.getJSONArray("members")) {
            if ((Integer) m != by) {
                StubServer.push((Integer) m, new JSONObject(true).fluentPut("Event", "DeviceGroupChange")
                        .fluentPut("Cmd", "GroupChange").fluentPut("Status", "Success").fluentPut("group_id", g.getString("group_id")));
            }
        }
    }

    /** NewGroup.GroupIdBean / SearchGroup shape. */
    private static JSONObject record(JSONObject g) {
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(g.getLongValue("built")));
        return new JSONObject(true).fluentPut("id", g.getIntValue("id")).fluentPut("group_id", g.getString("group_id"))
                .fluentPut("group_name", g.getString("group_name")).fluentPut("code", g.getString("code"))
                .fluentPut("lat", g.getString("lat")).fluentPut("lng", g.getString("lng"))
                .fluentPut("address", g.getString("address")).fluentPut("addresstwo", g.getString("addresstwo"))
                .fluentPut("private", g.getString("private")).fluentPut("group_owner", g.getIntValue("owner"))
                .fluentPut("uid", g.getString("owner")).fluentPut("device_list", g.getJSONArray("devices").toJSONString())
                .fluentPut("created_at", time).fluentPut("updated_at", time);
    }

    /** Public groups within 50 km. */
    private static List<JSONObject> near(double lat, double lng) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : Store.data("groups")) {
            JSONObject g = (JSONObject) o;
            if ("2".equals(g.getString("private")) && km(g, lat, lng) < 50) {
                list.add(g);
            }
        }
        return list;
    }

    private static double km(JSONObject g, double lat, double lng) {
        double dLat = Math.toRadians(g.getDoubleValue("lat") - lat), dLng = Math.toRadians(g.getDoubleValue("lng") - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(g.getDoubleValue("lat"))) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static byte[] qr(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
