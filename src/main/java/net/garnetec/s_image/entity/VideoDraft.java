/*
 * Holds one video record: an int id plus the image URL, playlist URL, sport id, and start, end and
 * update times, all as strings. Serializable lets a record go into a Bundle or Intent extra.
 */
package net.garnetec.s_image.entity;

import java.io.Serializable;

/**
 * 云端视频/草稿
 */
public class VideoDraft implements Serializable {
    /**
     * 0 when the key is missing.
     */
    private int id;
    /**
     * imgUrl is camelCase while the other keys are snake_case, so the JSON key bound here is
     * imgUrl.
     */
    private String imgUrl;
    private String playlisturl;
    private String sport_id;
    private String starttime;
    private String endtime;
    private String updated_at;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPlaylisturl() {
        return playlisturl;
    }

    public void setPlaylisturl(String playlisturl) {
        this.playlisturl = playlisturl;
    }

    public String getSport_id() {
        return sport_id;
    }

    public void setSport_id(String sport_id) {
        this.sport_id = sport_id;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
