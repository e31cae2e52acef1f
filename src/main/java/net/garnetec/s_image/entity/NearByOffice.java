/*
 * Holds one office record with its contact details, location, timestamps and several flags, stored
 * as private fields behind matching getters and setters. No method validates, converts or links
 * fields, and each setter simply replaces its value. A new instance therefore has null strings,
 * zero ids and false flags until they are set.
 */
package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

public class NearByOffice extends BaseEntity {

    private String contacts_email;
    private String contacts_name;
    private String contacts_phone;
    /**
     * The created_at and updated_at timestamps stay as raw strings; no date parsing happens in
     * this class.
     */
    private String created_at;
    private String full_district;
    private String gid;
    private boolean has_platform_equipments;
    private int id;
    private boolean is_current_user_followed;
    private boolean is_platform_office;
    /**
     * Latitude and longitude are strings, not numbers, so a caller must parse them before any
     * distance or map calculation. A null or non-numeric value fails only at that point.
     */
    private String latitude;
    private String longitude;
    private String name;
    private String profile;
    private String updated_at;
    /**
     * user_id is a separate int from id. Both default to 0 when never set, so 0 cannot be told
     * apart from an absent value.
     */
    private int user_id;

    public String getContacts_email() {
        return contacts_email;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFull_district() {
        return full_district;
    }

    public String getGid() {
        return gid;
    }

    public int getId() {
        return id;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getProfile() {
        return profile;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    /**
     * Boolean accessors keep the whole field name after the is prefix, which is why fields
     * starting with is_ get doubled names such as isIs_platform_office.
     */
    public boolean isHas_platform_equipments() {
        return has_platform_equipments;
    }

    public boolean isIs_current_user_followed() {
        return is_current_user_followed;
    }

    public boolean isIs_platform_office() {
        return is_platform_office;
    }

    public void setContacts_email(String contacts_email) {
        this.contacts_email = contacts_email;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setFull_district(String full_district) {
        this.full_district = full_district;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setHas_platform_equipments(boolean has_platform_equipments) {
        this.has_platform_equipments = has_platform_equipments;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_current_user_followed(boolean is_current_user_followed) {
        this.is_current_user_followed = is_current_user_followed;
    }

    public void setIs_platform_office(boolean is_platform_office) {
        this.is_platform_office = is_platform_office;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
