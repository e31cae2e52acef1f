/*
 * Address record that can travel between Android components as a Parcelable. writeToParcel
 * flattens the fields in a fixed order and CREATOR rebuilds an instance through the protected
 * Parcel constructor, which reads them back in that same order. The getters and setters only read
 * and assign fields. Unlike AddressDetail, it has no zip, full_address or last_used_at field.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import net.garnetec.s_image.base.BaseEntity;

public class AddressesBean extends BaseEntity implements Parcelable {

    private int id;
    private int user_id;
    private String province;
    private String city;
    private String district;
    private String address;
    private String contact_name;
    private String contact_phone;
    private boolean is_default;
    private String created_at;
    private String updated_at;

    /**
     * Empty constructor for building an instance in code and filling it through the setters; every
     * field starts at null, 0 or false.
     */
    public AddressesBean() {
    }

    /**
     * Reads must stay in exactly the order writeToParcel writes, because a Parcel has no field
     * names. If two reads are swapped or a field is added on only one side, later values land in
     * the wrong fields.
     */
    protected AddressesBean(Parcel in) {
        id = in.readInt();
        user_id = in.readInt();
        province = in.readString();
        city = in.readString();
        district = in.readString();
        address = in.readString();
        contact_name = in.readString();
        contact_phone = in.readString();
        // Parcel has no boolean read here, so the flag travels as one byte: any non-zero byte
        // becomes true, and 0 becomes false.
        is_default = in.readByte() != 0;
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Writes two ints, six strings, one byte, then two more strings. A null String field is
     * written as a null marker and comes back as null on the reading side.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(user_id);
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeString(address);
        dest.writeString(contact_name);
        dest.writeString(contact_phone);
        // Writes 1 for true and 0 for false, matching the readByte() != 0 check in the
        // constructor.
        dest.writeByte((byte) (is_default ? 1 : 0));
        dest.writeString(created_at);
        dest.writeString(updated_at);
    }

    /**
     * Returns 0 because none of the written fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static field by name when it unmarshals the class, so it must
     * keep the name CREATOR and stay static and final.
     */
    public static final Creator<AddressesBean> CREATOR = new Creator<AddressesBean>() {
        @Override
        public AddressesBean createFromParcel(Parcel in) {
            return new AddressesBean(in);
        }

        @Override
        public AddressesBean[] newArray(int size) {
            return new AddressesBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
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

    public String getAddress() {
        return address;
    }

    public String getContact_name() {
        return contact_name;
    }

    public String getContact_phone() {
        return contact_phone;
    }

    public boolean isIs_default() {
        return is_default;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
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

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public void setContact_phone(String contact_phone) {
        this.contact_phone = contact_phone;
    }

    public void setIs_default(boolean is_default) {
        this.is_default = is_default;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

}
