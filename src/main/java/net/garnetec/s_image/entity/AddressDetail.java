/*
 * Plain holder for one address record: private fields with a matching getter and setter for each,
 * and no logic of its own beyond what BaseEntity brings. Nothing here validates, trims or links
 * the values, so contact, location and id fields can disagree with each other or stay unset.
 * Callers fill it through the setters and read it back through the getters.
 */
package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

public class AddressDetail extends BaseEntity {

    private String address;
    private String contact_name;
    private String contact_phone;
    private String created_at;
    /**
     * Typed as Object rather than String, so the getter can hand back a value of any type, or
     * null. Callers must check its type before casting.
     */
    private Object zip;
    private String province;
    private String city;
    private String district;
    /**
     * The primitive int and boolean fields start as 0 and false when never set, so an unset id
     * cannot be told apart from an id of 0.
     */
    private int id;
    private String updated_at;
    /**
     * Stored as given; it is not built from province, city, district and address, and nothing
     * keeps it in step with them.
     */
    private String full_address;
    private int user_id;
    /**
     * Also typed as Object, with the same casting caveat as zip.
     */
    private Object last_used_at;
    private boolean is_default;

    public String getAddress() {
        return address;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public Object getZip() {
        return zip;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getId() {
        return id;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public String getFull_address() {
        return full_address;
    }

    public int getUser_id() {
        return user_id;
    }

    public Object getLast_used_at() {
        return last_used_at;
    }

    /**
     * The accessor keeps the field name as it stands, giving the doubled "isIs_" prefix.
     */
    public boolean isIs_default() {
        return is_default;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setZip(Object zip) {
        this.zip = zip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setFull_address(String full_address) {
        this.full_address = full_address;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setLast_used_at(Object last_used_at) {
        this.last_used_at = last_used_at;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

}
