/*
 * Plain data for a share profile: profile strings and counts, plus a list of VideoListBean
 * entries. Each VideoListBean is an inner class, so it can only be created through a MyShare
 * instance, and it copies that instance's nickname and avatar as its defaults when it is built.
 */
package net.garnetec.s_image.entity;

import java.io.Serializable;
import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

public class MyShare extends BaseEntity{

    private String avatar;
    private String bgimg;
    /**
     * Kept as a String while readCount and shareCount are ints, so code reading it must not assume
     * a number.
     */
    private String funs;
    private String nickname;
    private int readCount;
    private int shareCount;
    private String signature;
    /**
     * Null until setVideoList is called; the getter returns the stored list itself, not a copy.
     */
    private List<VideoListBean> videoList;

    public String getAvatar() {
        return avatar;
    }

    public String getBgimg() {
        return bgimg;
    }

    public String getFuns() {
        return funs;
    }

    public String getNickname() {
        return nickname;
    }

    public int getReadCount() {
        return readCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public String getSignature() {
        return signature;
    }

    public List<VideoListBean> getVideoList() {
        return videoList;
    }

    /**
     * Setting avatar here does not change VideoListBean entries that already exist, because they
     * copied the value when they were built.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setFuns(String funs) {
        this.funs = funs;
    }

    /**
     * Setting nickname here only affects entries created afterwards; earlier entries keep the
     * value they copied.
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setVideoList(List<VideoListBean> videoList) {
        this.videoList = videoList;
    }

    /**
     * Serializable entry for one shared video. As a non-static inner class, it holds a reference
     * to its MyShare and is created through a MyShare instance.
     */
    public class VideoListBean implements Serializable{
        // Defaults taken from the enclosing share's nickname and avatar
        private String video_nickname=MyShare.this.nickname;
        /**
         * Both defaults are read once, when the entry is constructed. An entry built before the
         * share's nickname or avatar is set starts with null and keeps it unless its own setter is
         * called.
         */
        private String video_avatar=MyShare.this.avatar;
        private String content;
        private String endtime;
        private String h5_url;
        private String imgUrl;
        private String permission;
        private String publish_time;
        private String share_id;
        private String sport_id;
        private String starttime;
        private String title;
        private String url;
        /**
         * video_id is the only int here; every other field, including share_id and sport_id, is a
         * String.
         */
        private int video_id;
        private String zan;

        public String getContent() {
            return content;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getH5_url() {
            return h5_url;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getPermission() {
            return permission;
        }

        public String getPublish_time() {
            return publish_time;
        }

        public String getShare_id() {
            return share_id;
        }

        public String getSport_id() {
            return sport_id;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getVideo_avatar() {
            return video_avatar;
        }

        public int getVideo_id() {
            return video_id;
        }

        public String getVideo_nickname() {
            return video_nickname;
        }

        public String getZan() {
            return zan;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEndtime(String endtime) {
            this.endtime = endtime;
        }

        public void setH5_url(String h5_url) {
            this.h5_url = h5_url;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setPermission(String permission) {
            this.permission = permission;
        }

        public void setPublish_time(String publish_time) {
            this.publish_time = publish_time;
        }

        public void setShare_id(String share_id) {
            this.share_id = share_id;
        }

        public void setSport_id(String sport_id) {
            this.sport_id = sport_id;
        }

        public void setStarttime(String starttime) {
            this.starttime = starttime;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Replaces the avatar copied from the enclosing share and leaves the share's own avatar
         * unchanged.
         */
        public void setVideo_avatar(String video_avatar) {
            this.video_avatar = video_avatar;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }

        /**
         * Replaces the copied nickname for this entry only; the share's nickname is not touched.
         */
        public void setVideo_nickname(String video_nickname) {
            this.video_nickname = video_nickname;
        }

        public void setZan(String zan) {
            this.zan = zan;
        }
    }

}
