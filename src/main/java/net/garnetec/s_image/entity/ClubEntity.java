/*
 * A response that holds a club's decoration, reusing the decoration type nested in
 * ClubePlaceEntity along with the code from BaseEntity.
 */
package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 用户所属俱乐部
 */
public class ClubEntity extends BaseEntity {
    private ClubePlaceEntity.DataBean.DecorationBean decoration;

    public ClubePlaceEntity.DataBean.DecorationBean getDecoration() {
        return decoration;
    }

    public void setDecoration(ClubePlaceEntity.DataBean.DecorationBean decoration) {
        this.decoration = decoration;
    }
}
