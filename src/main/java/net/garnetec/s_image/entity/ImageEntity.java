/*
 * Response holding a list of screenshot image URLs for a video, with the status code from
 * BaseEntity.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 视频截图
 */
public class ImageEntity extends BaseEntity {
    private List<String> imgUrl;

    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }
}
