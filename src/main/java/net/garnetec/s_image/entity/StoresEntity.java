/*
 * Holds a decoded store listing: one ad string, a list of store categories and a list of store
 * entries. Each value sits in a plain get/set pair with no checks or conversion. Field names keep
 * their underscores, and every accessor pair mirrors its field's name exactly. The setters keep
 * the references they are given without copying, so each getter returns the same list object that
 * was set, or null if no setter has been called yet.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * Adds only the three fields below. Anything BaseEntity declares is inherited unchanged, and no
 * method here overrides or touches it.
 */
public class StoresEntity extends BaseEntity {

    private String ad;
    /**
     * Category list. Each element pairs a numeric sc_id with an sc_name. The list stays null until
     * setStore_class is called.
     */
    private List<StoreClassBean> store_class;
    /**
     * Store entries, kept in the order the list held when it was set. The reference is stored as
     * given, so later changes a caller makes to that list are visible here too.
     */
    private List<StoreListBean> store_list;

    public String getAd() {
        return ad;
    }

    public List<StoreClassBean> getStore_class() {
        return store_class;
    }

    public List<StoreListBean> getStore_list() {
        return store_list;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public void setStore_class(List<StoreClassBean> store_class) {
        this.store_class = store_class;
    }

    public void setStore_list(List<StoreListBean> store_list) {
        this.store_list = store_list;
    }

    /**
     * A single category with an int id and a string name. On a fresh instance these are 0 and
     * null.
     */
    public static class StoreClassBean {
        private int sc_id;
        private String sc_name;

        public int getSc_id() {
            return sc_id;
        }

        public String getSc_name() {
            return sc_name;
        }

        public void setSc_id(int sc_id) {
            this.sc_id = sc_id;
        }

        public void setSc_name(String sc_name) {
            this.sc_name = sc_name;
        }
    }

    /**
     * One store entry with location, region, credit and counter fields. Unset int fields read as 0
     * and unset object fields as null. For example, a distance of 0 looks the same whether it was
     * set to 0 or never set.
     */
    public static class StoreListBean {
        private int city_id;
        private String city_name;
        private int distance;
        private String district_name;
        private int is_collect;
        /**
         * Latitude and longitude are stored as strings. Callers must parse them before doing any
         * arithmetic, and a null or non-numeric value fails there rather than in this class.
         */
        private String latitude;
        private String longitude;
        private int province_id;
        private String province_name;
        private String store_avatar;
        private int store_collect;
        private int store_count;
        /**
         * The three credit values are strings, so any numeric comparison needs parsing first.
         */
        private String store_deliverycredit;
        private String store_desccredit;
        private int store_id;
        private String store_name;
        private int store_phone;
        private String store_servicecredit;
        /**
         * cartList has an unbounded wildcard element type. Through this reference, callers can
         * read elements only as Object and can add nothing except null.
         */
        private List<?> cartList;

        public int getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getDistance() {
            return distance;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public int getStore_collect() {
            return store_collect;
        }

        public int getStore_count() {
            return store_count;
        }

        public String getStore_deliverycredit() {
            return store_deliverycredit;
        }

        public String getStore_desccredit() {
            return store_desccredit;
        }

        public int getStore_id() {
            return store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public int getStore_phone() {
            return store_phone;
        }

        public String getStore_servicecredit() {
            return store_servicecredit;
        }

        public List<?> getCartList() {
            return cartList;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvince_id(int province_id) {
            this.province_id = province_id;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public void setStore_avatar(String store_avatar) {
            this.store_avatar = store_avatar;
        }

        public void setStore_collect(int store_collect) {
            this.store_collect = store_collect;
        }

        public void setStore_count(int store_count) {
            this.store_count = store_count;
        }

        public void setStore_deliverycredit(String store_deliverycredit) {
            this.store_deliverycredit = store_deliverycredit;
        }

        public void setStore_desccredit(String store_desccredit) {
            this.store_desccredit = store_desccredit;
        }

        public void setStore_id(int store_id) {
            this.store_id = store_id;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public void setStore_phone(int store_phone) {
            this.store_phone = store_phone;
        }

        public void setStore_servicecredit(String store_servicecredit) {
            this.store_servicecredit = store_servicecredit;
        }

        public void setCartList(List<?> cartList) {
            this.cartList = cartList;
        }
    }
}
