/*
 * Holds an update check result under data: the apk URL, whether the update is forced, and the
 * upgrade_point text.
 */
package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 版本更新信息
 */
public class UpdateInfo extends BaseEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String apk_url;
        /**
         * Defaults to false when the key is absent; the is-prefixed getter with setForce gives
         * fastjson the property name force.
         */
        private boolean force;
        private String upgrade_point;

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public boolean isForce() {
            return force;
        }

        public void setForce(boolean force) {
            this.force = force;
        }

        public String getUpgrade_point() {
            return upgrade_point;
        }

        public void setUpgrade_point(String upgrade_point) {
            this.upgrade_point = upgrade_point;
        }
    }
}
