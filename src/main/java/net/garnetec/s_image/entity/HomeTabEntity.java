/*
 * Response with the home page categories. Each category is parsed into a DataBean with an id, a
 * name and settings that control whether it is shown and whether recording is offered. The class
 * only carries these values; it does not act on them.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 首页分类导航
 */
public class HomeTabEntity extends BaseEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String name;
        /**
         * Kept as an int, unlike the boolean record flags, so any number the server sends is kept
         * as it is.
         */
        private int index_show;
        /**
         * Booleans start as false, so if the response lacks these keys and the setters are never
         * called, the category reads as not shown and not available.
         */
        private boolean record_show;
        private boolean record_available;
        private String record_image_url;
        /**
         * Kept as a string; nothing here limits which values it may take.
         */
        private String record_mode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIndex_show() {
            return index_show;
        }

        public void setIndex_show(int index_show) {
            this.index_show = index_show;
        }

        public boolean isRecord_show() {
            return record_show;
        }

        public void setRecord_show(boolean record_show) {
            this.record_show = record_show;
        }

        public boolean isRecord_available() {
            return record_available;
        }

        public void setRecord_available(boolean record_available) {
            this.record_available = record_available;
        }

        public String getRecord_image_url() {
            return record_image_url;
        }

        public void setRecord_image_url(String record_image_url) {
            this.record_image_url = record_image_url;
        }

        public String getRecord_mode() {
            return record_mode;
        }

        public void setRecord_mode(String record_mode) {
            this.record_mode = record_mode;
        }
    }
}
