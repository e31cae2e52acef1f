package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in server: videos and the profile they hang on. Uploads through the OSS stand-in (PUT
 * oss/{bucket}/{key}, served under media/), the file record, posts (shares) with a tag, a place
 * and visibility, the H5 page of a share, my cloud videos, the draft box (camera recordings handed
 * in through addVideo) with its storage time and screenshots, trimming (a kept clip is a new cloud
 * video and uses up the draft), the trash, download links that turn ready after a transcoding
 * delay and then push TranscodingCallBack over the WebSocket, image upload, profile edit,
 * background and help images. A video is {id, user, state (draft, cloud, trash), was (its state
 * before the trash), playlisturl, imgUrl, sport_id, starttime, endtime (epoch seconds),
 * updated_at}.
 */
public class VideoRoutes implements Routes {
    /** How long a download takes to transcode before its file is served. */
    static final long TRANSCODE_MS = 1000;
    private static final List<JSONObject> videos = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> shares = new CopyOnWriteArrayList<>();
    private static final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** The secret part of every user's OSS key: "SK" + user id + this. */
    private static final String SECRET = Integer.toHexString(new java.security.SecureRandom().nextInt());
    private static final ScheduledExecutorService jobs = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-transcoder");
        t.setDaemon(true);
        return t;
    });

    @Override
    public void register(Router router) {
        router.api("POST", "video/upload_parameters", q -> {
            int user = q.user().getIntValue("id");
            return Reply.ok(new JSONObject(true).fluentPut("accessKey", "AK" + user).fluentPut("secretKey", "SK" + user + SECRET)
                    .fluentPut("endpoint", StubServer.baseUrl() + "oss").fluentPut("bucketName", "media").fluentPut("object", "u" + user + "_"));
        });
        router.root("PUT", "oss/{bucket}/{key}", q -> {
            String key = q.path("key"), user = key.substring(1, Math.max(1, key.indexOf('_')));
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(("SK" + user + SECRET).getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            // The string signed here always leaves the Content-MD5 line empty, even when the
            // request sends that header, and leaves out any x-oss- headers. The Date header's age
            // is not checked either. Real OSS header signing covers Content-MD5 and the
            // canonicalized x-oss- headers, and it refuses a request whose Date is too far from
            // its own clock.
            String signature = Base64.getEncoder().encodeToString(mac.doFinal(("PUT\n\n" + q.header("Content-Type") + "\n"
                    + q.header("Date") + "\n/" + q.path("bucket") + "/" + key).getBytes(StandardCharsets.UTF_8)));
            if (!"media".equals(q.path("bucket")) || Store.user(idOf(user)) == null
                    || !("OSS AK" + user + ":" + signature).equals(q.header("Authorization"))) {
                throw Reply.fail("AccessDenied");
            }
            objects.put(key, q.body());
            return null;
        });
        router.root("GET", "media/{key}", q -> object(q.path("key")));
        router.api("POST", "video/oss_save", q -> {
            JSONObject user = q.user();
            String url = q.required("url");
            String media = System.getProperty("s_image.media.url");
            if (!url.startsWith(media) || !objects.containsKey(url.substring(media.length()))) {
                throw Reply.fail("文件不存在");
            }
            long now = System.currentTimeMillis() / 1000;
            JSONObject video = addVideo(user.getIntValue("id"), "cloud", url, now, now, "");
            return Reply.ok(new JSONObject().fluentPut("video_id", video.getString("id")));
        });
        router.api("POST", "video/mine", q -> Reply.ok(list(of(q.user(), "cloud"))));
        router.api("POST", "video/drafts", q -> Reply.ok(list(q.page(of(q.user(), "draft")))));
        router.api("POST", "video/trash/list", q -> Reply.ok(list(of(q.user(), "trash"))));
        router.api("POST", "video/storage_time", q -> {
            long seconds = 0;
            for (JSONObject draft : of(q.user(), "draft")) {
                seconds += draft.getLongValue("endtime") - draft.getLongValue("starttime");
            }
            return Reply.ok(new JSONObject().fluentPut("sumtime", (seconds + 59) / 60));
        });
        router.api("POST", "video/screenshot", q -> {
            JSONObject video = video(q, "draft");
            JSONArray urls = new JSONArray();
            long seconds = video.getLongValue("endtime") - video.getLongValue("starttime");
            for (int i = 0; i < Math.max(15, seconds * 15 / 60); i++) {
                urls.add(StubServer.baseUrl() + "media/shot/" + video.getString("id") + "/" + i);
            }
            return Reply.ok(new JSONObject().fluentPut("imgUrl", urls));
        });
        router.root("GET", "media/shot/{id}/{i}", q -> png(Integer.parseInt(q.path("i")) * 17 % 255));
        router.api("POST", "video/intercept", q -> {
            JSONObject draft = video(q, "draft");
            long start = (long) Double.parseDouble(q.required("starttime"));
            long end = (long) Double.parseDouble(q.required("endtime"));
            if (start < draft.getLongValue("starttime") || end > draft.getLongValue("endtime") || end <= start) {
                throw Reply.fail("截取时间有误");
            }
            videos.remove(draft);
            JSONObject clip = addVideo(draft.getIntValue("user"), "cloud", draft.getString("playlisturl").split("\\?")[0]
                    + "?start=" + start + "&end=" + end, start, end, draft.getString("sport_id"));
            return Reply.ok(new JSONObject().fluentPut("video_id", clip.getString("id")));
        });
        router.api("POST", "video/trash", q -> {
            JSONObject video = video(q, "1".equals(q.param("source")) ? "draft" : "cloud");
            video.put("was", video.getString("state"));
            video.put("state", "trash");
            sharesOf(q.user());
            return Reply.ok(null);
        });
        router.api("POST", "video/trash/restore", q -> {
            for (JSONObject video : trashed(q)) {
                video.put("state", video.getString("was"));
            }
            sharesOf(q.user());
            return Reply.ok(null);
        });
        router.api("POST", "video/trash/delete", q -> {
            for (JSONObject video : trashed(q)) {
                videos.remove(video);
                for (JSONObject share : shares) {
                    if (share.getIntValue("video_id") == video.getIntValue("id")) {
                        shares.remove(share);
                    }
                }
            }
            return Reply.ok(null);
        });
        router.api("POST", "video/tags", q -> {
            q.user();
            return Reply.ok(list(Store.data("tags")));
        });
        router.api("POST", "video/post", q -> {
            JSONObject video = video(q, "cloud");
            String title = q.required("title"), tag = q.required("tag");
            JSONObject topic = null;
            for (Object item : Store.data("tags")) {
                topic = tag.equals(((JSONObject) item).getString("id")) ? (JSONObject) item : topic;
            }
            if (topic == null) {
                throw Reply.fail("标签不存在");
            }
            int id = Store.nextId();
            shares.add(new JSONObject(true).fluentPut("share_id", String.valueOf(id)).fluentPut("user", video.getIntValue("user"))
                    .fluentPut("video_id", video.getIntValue("id")).fluentPut("title", title).fluentPut("content", q.required("content"))
                    .fluentPut("tag", topic.getString("name")).fluentPut("locahost", q.param("locahost", ""))
                    .fluentPut("permission", "0".equals(q.param("permission")) ? "0" : "1")
                    .fluentPut("publish_time", time(System.currentTimeMillis())).fluentPut("h5_url", StubServer.baseUrl() + "share/" + id)
                    .fluentPut("url", video.getString("playlisturl")).fluentPut("imgUrl", video.getString("imgUrl"))
                    .fluentPut("sport_id", video.getString("sport_id")).fluentPut("starttime", video.getString("starttime"))
                    .fluentPut("endtime", video.getString("endtime")).fluentPut("zan", "0").fluentPut("reads", 0));
            sharesOf(q.user());
            return Reply.ok(null);
        });
        router.api("POST", "video/shared", q -> {
            JSONObject user = q.user();
            List<JSONObject> mine = sharesOf(user);
            return Reply.ok(new JSONObject(true).fluentPut("avatar", user.getString("avatar")).fluentPut("bgimg", user.getString("bgimg"))
                    .fluentPut("funs", user.getString("funs")).fluentPut("nickname", user.getString("nickname"))
                    .fluentPut("signature", user.getString("signature")).fluentPut("shareCount", mine.size())
                    .fluentPut("readCount", user.getIntValue("readcount")).fluentPut("videoList", mine));
        });
        router.api("POST", "video/permission", q -> {
            share(q).put("permission", "0".equals(q.required("state")) ? "0" : "1");
            return Reply.ok(null);
        });
        router.api("POST", "video/shared/delete", q -> {
            shares.remove(share(q));
            sharesOf(q.user());
            return Reply.ok(null);
        });
        router.root("GET", "share/{id}", q -> {
            for (JSONObject share : shares) {
                if (share.getString("share_id").equals(q.path("id")) && "1".equals(share.getString("permission"))) {
                    share.put("reads", share.getIntValue("reads") + 1);
                    JSONObject owner = Store.user(share.getIntValue("user"));
                    owner.put("readcount", String.valueOf(owner.getIntValue("readcount") + 1));
                    return "<html><body><h3>" + share.getString("title") + "</h3><p>" + share.getString("content")
                            + "</p><video controls poster=\"" + share.getString("imgUrl") + "\" src=\"" + share.getString("url") + "\"></video></body></html>";
                }
            }
            return "<html><body>视频不存在或未公开</body></html>";
        });
        router.api("POST", "video/download_link", q -> {
            JSONObject user = q.user();
            String url = q.required("url");
            JSONObject video = null;
            for (JSONObject v : videos) {
                video = v.getIntValue("user") == user.getIntValue("id") && url.equals(v.getString("playlisturl")) ? v : video;
            }
            if (video == null) {
                throw Reply.fail("视频不存在");
            }
            byte[] bytes = object(url);
            String key = "transcoded/" + Store.nextId() + "/video_" + video.getString("id") + ".mp4";
            jobs.schedule(() -> {
                Store.files.put(key, new Object[]{"video/mp4", bytes});
                pushTranscoded(user.getIntValue("id"), 20);
            }, TRANSCODE_MS, TimeUnit.MILLISECONDS);
            return Reply.ok(new JSONObject().fluentPut("Url", StubServer.baseUrl() + "files/" + key));
        });
        router.api("POST", "user/upload", q -> {
            Store.userOf(q.param("type"));
            Request.Part image = q.part("image");
            if (image == null || image.bytes.length == 0) {
                throw Reply.fail("请选择图片");
            }
            String url = Store.saveFile(image.filename, image.contentType, image.bytes);
            return Reply.ok(new JSONObject().fluentPut("url", url).fluentPut("absolutePath", url.substring(StubServer.baseUrl().length())));
        });
        router.api("POST", "user/profile/edit", q -> {
            JSONObject user = q.user();
            String name = q.required("name"), birthday = q.param("birthday", "");
            if (!birthday.isEmpty() && !birthday.matches("\\d{4}-\\d{2}-\\d{2}")) {
                throw Reply.fail("生日格式有误");
            }
            if (!q.param("avatar", "").isEmpty()) {
                user.put("avatar", q.param("avatar"));
            }
            user.fluentPut("name", name).fluentPut("nickname", name).fluentPut("sex", q.param("sex", "0")).fluentPut("birthday", birthday)
                    .fluentPut("signature", q.param("signature", ""));
            return Reply.ok(null);
        });
        router.api("POST", "user/background", q -> {
            q.user().put("bgimg", q.required("img_url"));
            return Reply.ok(null);
        });
        router.api("POST", "help", q -> {
            q.user();
            return Reply.ok(new JSONObject().fluentPut("imgUrl", StubServer.baseUrl() + "media/help.png"));
        });
        router.root("GET", "media/help.png", q -> png(200));
    }

    /** A video of the user, its file under url; a camera recording lands as a "draft". */
    public static JSONObject addVideo(int userId, String state, String url, long startSec, long endSec, String sportId) {
        int id = Store.nextId();
        JSONObject video = new JSONObject(true).fluentPut("id", id).fluentPut("user", userId).fluentPut("state", state)
                .fluentPut("playlisturl", url).fluentPut("imgUrl", StubServer.baseUrl() + "media/shot/" + id + "/0")
                .fluentPut("sport_id", sportId).fluentPut("starttime", String.valueOf(startSec)).fluentPut("endtime", String.valueOf(endSec))
                .fluentPut("updated_at", time(System.currentTimeMillis()));
        videos.add(0, video);
        return video;
    }

    /** The user's videos in one state, newest first. */
    public static List<JSONObject> of(JSONObject user, String state) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject video : videos) {
            if (video.getIntValue("user") == user.getIntValue("id") && state.equals(video.getString("state"))) {
                list.add(video);
            }
        }
        return list;
    }

    /** A list for the app's list endpoints, which take an empty one as a failure ("暂无数据"). */
    private static List<?> list(List<?> list) {
        if (list.isEmpty()) {
            throw Reply.fail("暂无数据");
        }
        return list;
    }

    /** The user's video of the "video_id" parameter, in the given state. */
    private static JSONObject video(Request q, String state) {
        int id = idOf(q.required("video_id"));
        for (JSONObject video : of(q.user(), state)) {
            if (video.getIntValue("id") == id) {
                return video;
            }
        }
        throw Reply.fail("视频不存在");
    }

    /** The user's trashed videos of the "video_id" list ("[3, 7]"). */
    private static List<JSONObject> trashed(Request q) {
        List<JSONObject> list = new ArrayList<>();
        for (String id : q.required("video_id").replaceAll("[\\[\\] ]", "").split(",")) {
            for (JSONObject video : of(q.user(), "trash")) {
                if (String.valueOf(video.getIntValue("id")).equals(id)) {
                    list.add(video);
                }
            }
        }
        if (list.isEmpty()) {
            throw Reply.fail("请选择视频");
        }
        return list;
    }

    /** The user's shares of videos still in the cloud, newest first; keeps sharevideocount. */
    public static List<JSONObject> sharesOf(JSONObject user) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject share : shares) {
            if (share.getIntValue("user") == user.getIntValue("id")) {
                for (JSONObject video : of(user, "cloud")) {
                    if (video.getIntValue("id") == share.getIntValue("video_id")) {
                        list.add(0, share);
                    }
                }
            }
        }
        user.put("sharevideocount", String.valueOf(list.size()));
        return list;
    }

    private static JSONObject share(Request q) {
        for (JSONObject share : sharesOf(q.user())) {
            if (share.getString("share_id").equals(q.required("video_id"))) {
                return share;
            }
        }
        throw Reply.fail("视频不存在");
    }

    /** The bytes of an uploaded object, by key or by its media or file URL. */
    private static byte[] object(String url) {
        String key = url.split("\\?")[0], media = System.getProperty("s_image.media.url"), files = StubServer.baseUrl() + "files/";
        byte[] bytes = objects.get(key.startsWith(media) ? key.substring(media.length()) : key);
        if (bytes == null && key.startsWith(files) && Store.files.containsKey(key.substring(files.length()))) {
            bytes = (byte[]) Store.files.get(key.substring(files.length()))[1];
        }
        if (bytes == null) {
            throw Reply.fail("文件不存在");
        }
        return bytes;
    }

    /** Tells the user's sockets the transcoding is done; tries again while none is connected. */
    private static void pushTranscoded(int userId, int tries) {
        JSONObject event = new JSONObject(true).fluentPut("Event", "TranscodingCallBack").fluentPut("Status", "Success");
        if (StubServer.push(userId, event) == 0 && tries > 0) {
            jobs.schedule(() -> pushTranscoded(userId, tries - 1), 200, TimeUnit.MILLISECONDS);
        }
    }

    private static int idOf(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** A small grey picture of the given shade (thumbnails, help image). */
    private static byte[] png(int shade) throws Exception {
        BufferedImage image = new BufferedImage(32, 18, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 32; x++) {
            for (int y = 0; y < 18; y++) {
                image.setRGB(x, y, (shade << 16) | (shade << 8) | (y < 9 ? shade : 255 - shade));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
