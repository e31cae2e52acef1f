/*
 * Wraps a single nested GroupIdBean under the group_id field, and GroupIdBean carries the group
 * record itself as plain fields with getters and setters. The fastjson annotation on one field
 * shows the class is bound with fastjson, which maps JSON keys to these properties.
 */
package net.garnetec.s_image.entity;

import com.alibaba.fastjson.annotation.JSONField;

import net.garnetec.s_image.base.BaseEntity;

public class NewGroup extends BaseEntity {

    /**
     * Despite its name, this field holds a whole GroupIdBean object. The nested bean has its own
     * String group_id field, so getGroup_id().getGroup_id() reaches the string.
     */
    private GroupIdBean group_id;

    public GroupIdBean getGroup_id() {
        return group_id;
    }

    public void setGroup_id(GroupIdBean group_id) {
        this.group_id = group_id;
    }

    public static class GroupIdBean {

        private String address;
        private String addresstwo;
        private String code;
        private String created_at;
        /**
         * device_list is a single string, not a collection; any splitting into items is left to
         * the caller.
         */
        private String device_list;
        private String group_id;
        /**
         * group_owner and id are ints and default to 0 when absent, while the other members are
         * strings that default to null.
         */
        private int group_owner;
        private int id;
        /**
         * Coordinates are stored as strings, so they must be parsed before any numeric use.
         */
        private String lat;
        private String lng;
        /**
         * The JSON key private is a Java keyword and cannot be a field name, so the annotation
         * maps that key onto privateX for both reading and writing.
         */
        @JSONField(name = "private")
        private String privateX;
        private String uid;
        private String updated_at;

        public String getAddress() {
            return address;
        }

        public String getAddresstwo() {
            return addresstwo;
        }

        public String getCode() {
            return code;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getDevice_list() {
            return device_list;
        }

        public String getGroup_id() {
            return group_id;
        }

        public int getGroup_owner() {
            return group_owner;
        }

        public int getId() {
            return id;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getPrivateX() {
            return privateX;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setAddresstwo(String addresstwo) {
            this.addresstwo = addresstwo;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDevice_list(String device_list) {
            this.device_list = device_list;
        }

        public void setGroup_id(String group_id) {
            this.group_id = group_id;
        }

        public void setGroup_owner(int group_owner) {
            this.group_owner = group_owner;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public void setPrivateX(String privateX) {
            this.privateX = privateX;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }
    }
}
