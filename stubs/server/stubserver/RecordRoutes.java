package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/**
 * Stand-in server: recording at places. A place of data.json's places key has "devices" (cameras:
 * lat, lng, plan_description) and "tracks" (id, first and last fence: lat, lng, radius in metres,
 * and max_seconds, how long a camera records one run). Coordinates are GPS. The current and
 * nearby places for a point, a place's rail, camera start and stop per track (a stop hands the
 * camera's clip to the user's draft box; a run past max_seconds stops by itself and pushes
 * RecordingTimeOut over the WebSocket), track uploads, sport records computed from the points
 * (duration ms, mileage km, speed s/m, calories; the latest also as the user's sport_data, its
 * duration in seconds), their totals, points and rating, and the camera map, snapshots and usage
 * images drawn from the place's cameras.
 */
public class RecordRoutes implements Routes {
    /** How far (metres) a place counts as the current one. */
    static final double CURRENT_RANGE = 5000;
    /** A camera clip's placeholder content: an MP4 header box. */
    private static final byte[] CLIP = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    /** Running camera recordings: user id + "/" + track id -> {start, place}. */
    private static final Map<String, JSONObject> recordings = new ConcurrentHashMap<>();
    private static final List<JSONObject> trails = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> sports = new CopyOnWriteArrayList<>();
    private static final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-camera-timer");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void register(Router router) {
        router.api("POST", "place/current", q -> {
            q.user();
            double lat = num(q.required("lat")), lng = num(q.required("lng"));
            int sport = q.intParam("sport_id", 0);
            JSONObject best = null;
            double bestDistance = CURRENT_RANGE;
            for (Object o : Store.data("places")) {
                JSONObject place = (JSONObject) o;
                double d = distance(lat, lng, place);
                if (d <= bestDistance && (sport == 0 || sport == place.getIntValue("category_id"))) {
                    best = place;
                    bestDistance = d;
                }
            }
            if (best == null) {
                throw Reply.fail("附近没有场馆");
            }
            return Reply.ok(new JSONObject(true).fluentPut("id", best.getIntValue("id")).fluentPut("name", best.getString("name"))
                    .fluentPut("count", list(best, "devices").size()).fluentPut("distance", Math.round(bestDistance)));
        });
        router.api("POST", "place/nearby", q -> {
            q.user();
            double lat = num(q.required("lat")), lng = num(q.required("lng"));
            List<JSONObject> near = new ArrayList<>();
            for (Object o : Store.data("places")) {
                JSONObject place = (JSONObject) o;
                near.add(new JSONObject(true).fluentPut("id", place.getIntValue("id")).fluentPut("name", place.getString("name"))
                        .fluentPut("addr", place.getString("address")).fluentPut("latitude", place.getString("latitude"))
                        .fluentPut("longitude", place.getString("longitude")).fluentPut("distance", Math.round(distance(lat, lng, place)))
                        .fluentPut("device_count", list(place, "devices").size()));
            }
            near.sort(Comparator.comparingDouble(p -> p.getDoubleValue("distance")));
            JSONArray page = q.page(near);
            if (page.isEmpty()) {
                throw Reply.fail("附近没有更多场馆");
            }
            return Reply.ok(page);
        });
        router.api("POST", "place/rail", q -> {
            q.user();
            JSONObject place = place(q.intParam("place_id", 0));
            JSONArray tracks = new JSONArray();
            for (Object o : list(place, "tracks")) {
                JSONObject track = (JSONObject) o;
                tracks.add(new JSONObject(true).fluentPut("id", track.getIntValue("id"))
                        .fluentPut("first", track.get("first")).fluentPut("last", track.get("last")));
            }
            return Reply.ok(new JSONObject(true).fluentPut("dev_pos", list(place, "devices")).fluentPut("has_many_to_track", tracks));
        });
        router.api("POST", "place/record", q -> {
            int user = q.user().getIntValue("id");
            String trackId = q.required("track_id"), flag = q.required("flag");
            JSONObject[] found = track(Integer.parseInt(trackId));
            String key = user + "/" + trackId;
            if ("start".equals(flag)) {
                long start = System.currentTimeMillis();
                JSONObject run = new JSONObject(true).fluentPut("start", start).fluentPut("place", found[0]);
                recordings.put(key, run);
                timer.schedule(() -> {
                    if (recordings.remove(key, run)) {
                        saveClip(user, run);
                        StubServer.push(user, new JSONObject(true).fluentPut("Event", "RecordingTimeOut")
                                .fluentPut("Status", "Success").fluentPut("track_id", trackId));
                    }
                }, found[1].getIntValue("max_seconds"), TimeUnit.SECONDS);
                return Reply.ok("录制开始");
            } else if ("stop".equals(flag)) {
                JSONObject run = recordings.remove(key);
                if (run == null) {
                    throw Reply.fail("该赛道没有正在进行的录制");
                }
                saveClip(user, run);
                return Reply.ok("录制结束");
            }
            throw Reply.fail("未知的录制操作");
        });
        router.api("POST", "sport/trail", q -> {
            JSONObject owner = q.user();
            if (q.param("track_id") == null) {
                // a group's push-stream recording (MobileRecordActivity) sends its points without a track
                JSONArray points = points(q);
                if (owner.getJSONArray("trails") == null) {
                    owner.put("trails", new JSONArray());
                }
                owner.getJSONArray("trails").add(points);
                return Reply.ok(null);
            }
            int user = owner.getIntValue("id");
            JSONObject[] found = track(q.intParam("track_id", 0));
            if (found[0].getIntValue("id") != q.intParam("place_id", 0)) {
                throw Reply.fail("赛道不属于该场馆");
            }
            JSONArray points = points(q);
            int id = Store.nextId();
            trails.add(new JSONObject(true).fluentPut("id", id).fluentPut("user", user).fluentPut("track_id", found[1].getIntValue("id"))
                    .fluentPut("place_id", found[0].getIntValue("id")).fluentPut("sport_id", q.param("sport_id")).fluentPut("data", points));
            return Reply.ok(String.valueOf(id));
        });
        router.api("POST", "sport/save", q -> {
            int user = q.user().getIntValue("id");
            JSONObject place = place(q.intParam("place_id", 0));
            JSONArray points = points(q);
            points.sort(Comparator.comparingLong(p -> ((JSONObject) p).getLongValue("time")));
            double metres = 0;
            for (int i = 1; i < points.size(); i++) {
                JSONObject a = points.getJSONObject(i - 1), b = points.getJSONObject(i);
                metres += distance(a.getDoubleValue("lat"), a.getDoubleValue("lng"), b.getDoubleValue("lat"), b.getDoubleValue("lng"));
            }
            long duration = points.getJSONObject(points.size() - 1).getLongValue("time") - points.getJSONObject(0).getLongValue("time");
            String id = String.valueOf(Store.nextId());
            sports.add(0, new JSONObject(true).fluentPut("id", id).fluentPut("user", user).fluentPut("rank", 0)
                    .fluentPut("place_name", place.getString("name")).fluentPut("duration", duration)
                    .fluentPut("calorie", 60 * metres / 1000 * 1.036).fluentPut("speed", metres > 0 ? duration / 1000.0 / metres : 0)
                    .fluentPut("mileage", Math.round(metres / 10) / 100.0).fluentPut("createtime", String.valueOf(System.currentTimeMillis()))
                    .fluentPut("points", points));
            JSONObject latest = summary(sports.get(0));
            Store.user(user).put("sport_data", latest.fluentPut("duration", duration / 1000));
            return Reply.ok(id);
        });
        router.api("POST", "sport/summary", q -> {
            int user = q.user().getIntValue("id");
            JSONArray avg = new JSONArray();
            double calorie = 0, mileage = 0;
            long duration = 0;
            for (JSONObject s : sports) {
                if (s.getIntValue("user") == user) {
                    avg.add(summary(s));
                    calorie += s.getDoubleValue("calorie");
                    mileage += s.getDoubleValue("mileage");
                    duration += s.getLongValue("duration");
                }
            }
            return Reply.ok(new JSONObject(true).fluentPut("avg", avg).fluentPut("sum_calorie", calorie).fluentPut("sum_duration", duration)
                    .fluentPut("sum_mileage", mileage).fluentPut("sum_speed", mileage > 0 ? duration / 1000.0 / (mileage * 1000) : 0));
        });
        router.api("POST", "sport/track", q -> {
            JSONArray points = sport(q).getJSONArray("points");
            if (points == null || points.isEmpty()) {
                throw Reply.fail("没有轨迹");
            }
            return Reply.ok(points);
        });
        router.api("POST", "sport/rank", q -> {
            JSONObject sport = sport(q);
            int rank = q.intParam("rank", 0);
            if (rank < 1 || rank > 5) {
                throw Reply.fail("评价无效");
            }
            sport.put("rank", rank);
            JSONObject latest = q.user().getJSONObject("sport_data");
            if (latest != null && latest.getString("id").equals(sport.getString("id"))) {
                latest.put("rank", rank);
            }
            return Reply.ok("评价成功");
        });
        router.api("POST", "place/camera_map", q -> {
            q.user();
            JSONObject place = place(q.intParam("place_id", 0));
            String base = StubServer.baseUrl() + "camera/" + place.getIntValue("id") + "/";
            JSONArray snapshots = new JSONArray();
            for (int i = 0; i < list(place, "devices").size(); i++) {
                snapshots.add(base + i + ".png");
            }
            return Reply.ok(new JSONObject(true).fluentPut("camera_map", base + "map.png").fluentPut("camera_snapshot", snapshots)
                    .fluentPut("description", base + "use.png"));
        });
        router.root("GET", "camera/{place}/{image}", q -> image(place(Integer.parseInt(q.path("place"))), q.path("image")));
    }

    /** The camera's clip of the run goes to the user's draft box. */
    private static void saveClip(int user, JSONObject run) {
        JSONObject place = run.getJSONObject("place");
        String url = Store.saveFile("camera_" + place.getIntValue("id") + ".mp4", "video/mp4", CLIP);
        VideoRoutes.addVideo(user, "draft", url, run.getLongValue("start") / 1000, System.currentTimeMillis() / 1000,
                place.getString("category_id"));
    }

    /** The map (cameras as dots in the place's extent), a camera's snapshot ("0.png"...) or the usage image. */
    private static byte[] image(JSONObject place, String name) throws Exception {
        JSONArray devices = list(place, "devices");
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xE8F0E0));
        g.fillRect(0, 0, 160, 120);
        if ("map.png".equals(name)) {
            double minLat = 90, maxLat = -90, minLng = 180, maxLng = -180;
            for (Object o : devices) {
                JSONObject d = (JSONObject) o;
                minLat = Math.min(minLat, d.getDoubleValue("lat"));
                maxLat = Math.max(maxLat, d.getDoubleValue("lat"));
                minLng = Math.min(minLng, d.getDoubleValue("lng"));
                maxLng = Math.max(maxLng, d.getDoubleValue("lng"));
            }
            g.setColor(new Color(0xD03030));
            for (Object o : devices) {
                JSONObject d = (JSONObject) o;
                int x = 10 + (int) (140 * (d.getDoubleValue("lng") - minLng) / Math.max(1e-9, maxLng - minLng));
                int y = 110 - (int) (100 * (d.getDoubleValue("lat") - minLat) / Math.max(1e-9, maxLat - minLat));
                g.fillOval(x - 5, y - 5, 10, 10);
            }
        } else if (!"use.png".equals(name)) {
            int i = Integer.parseInt(name.replace(".png", ""));
            if (i < 0 || i >= devices.size()) {
                throw Reply.fail("摄像头不存在");
            }
            g.setColor(Color.getHSBColor(i / (float) devices.size(), 0.5f, 0.8f));
            g.fillRect(0, 0, 160, 120);
            g.setColor(Color.BLACK);
            g.drawString(devices.getJSONObject(i).getString("plan_description"), 8, 60);
        } else {
            g.setColor(Color.BLACK);
            g.drawString("到达起点自动开始录制", 8, 60);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A sport record as the lists show it: without its points and owner. */
    private static JSONObject summary(JSONObject sport) {
        JSONObject item = (JSONObject) sport.clone();
        item.remove("points");
        item.remove("user");
        return item;
    }

    /** The user's sport record of "t_id" or "tra_id". */
    private static JSONObject sport(Request q) {
        int user = q.user().getIntValue("id");
        String id = q.param("t_id", q.param("tra_id", ""));
        for (JSONObject s : sports) {
            if (s.getString("id").equals(id) && s.getIntValue("user") == user) {
                return s;
            }
        }
        throw Reply.fail("运动记录不存在");
    }

    /** The "data" parameter: the app's Track points (lat, lng, speed, alt, acc, time). */
    private static JSONArray points(Request q) {
        JSONArray points = JSON.parseArray(q.required("data"));
        if (points.isEmpty()) {
            throw Reply.fail("没有轨迹");
        }
        return points;
    }

    private static JSONObject place(int id) {
        for (Object o : Store.data("places")) {
            if (((JSONObject) o).getIntValue("id") == id) {
                return (JSONObject) o;
            }
        }
        throw Reply.fail("场馆不存在");
    }

    /** {place, track} of a track id. */
    private static JSONObject[] track(int id) {
        for (Object o : Store.data("places")) {
            for (Object t : list((JSONObject) o, "tracks")) {
                if (((JSONObject) t).getIntValue("id") == id) {
                    return new JSONObject[]{(JSONObject) o, (JSONObject) t};
                }
            }
        }
        throw Reply.fail("赛道不存在");
    }

    private static JSONArray list(JSONObject place, String key) {
        JSONArray list = place.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    private static double num(String value) {
        return Double.parseDouble(value);
    }

    private static double distance(double lat, double lng, JSONObject place) {
        return distance(lat, lng, place.getDoubleValue("latitude"), place.getDoubleValue("longitude"));
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
                + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
