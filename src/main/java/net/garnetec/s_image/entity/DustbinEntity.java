/*
 * One video in the trash, with its id and cover image URL.
 */
package net.garnetec.s_image.entity;

/**
 * 回收站视频
 */
public class DustbinEntity {
    /**
     * No equals is defined, so DustListAda's selected.contains check matches the same instance,
     * not another object with an equal id.
     */
    private String id;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
