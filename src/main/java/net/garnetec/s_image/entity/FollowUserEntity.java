/*
 * Response listing followed users; each entry reuses the user type nested in HomeTabListEntity
 * under its own nested name.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 关注的人
 */
public class FollowUserEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean extends HomeTabListEntity.DataBean.UserBean {
    }
}
