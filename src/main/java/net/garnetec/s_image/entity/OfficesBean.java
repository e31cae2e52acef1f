/*
 * Holds one office record and its nested decoration record so they can be passed between Android
 * components through a Parcel. writeToParcel and the Parcel constructor handle the same fields in
 * the same order: first the office's scalar fields, then the nested DecorationBean through its own
 * CREATOR, then the rest. The public getters and setters work directly on the fields with no
 * checks.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Each Parcelable field has a getter and setter, and both serialization paths must list the fields
 * in one shared order, so a new field needs matching edits in writeToParcel and the Parcel
 * constructor.
 */
public class OfficesBean implements Parcelable{

    private String address;
    private int category_id;
    private String city;
    private String contacts_email;
    private String contacts_name;
    private String contacts_phone;
    private String created_at;
    private DecorationBean decoration;
    private String district;
    private int geofence;
    private String gid;
    private boolean has_platform_equipments;
    private int id;
    private boolean is_platform_office;
    private boolean is_recommended;
    private String latitude;
    private String longitude;
    private String name;
    private int office_application_id;
    private int office_category_id;
    private String profile;
    private String province;
    private int radius;
    private String status;
    private String stopped_reason;
    private String updated_at;
    private int user_id;
    /**
     * Starts as true for every new instance. It is neither written nor read in the Parcel paths,
     * so a copy rebuilt from a Parcel has true here whatever the sender held.
     */
    private boolean ischecked = true;

    public OfficesBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, because a Parcel keeps no field
     * names. A read moved or skipped would shift every later value, for example making category_id
     * absorb the bytes meant for city.
     */
    protected OfficesBean(Parcel in) {
        address = in.readString();
        category_id = in.readInt();
        city = in.readString();
        contacts_email = in.readString();
        contacts_name = in.readString();
        contacts_phone = in.readString();
        created_at = in.readString();
        // The class loader lets the Parcel find the nested DecorationBean CREATOR. A null
        // decoration written by writeParcelable comes back as null here.
        decoration = in.readParcelable(DecorationBean.class.getClassLoader());
        district = in.readString();
        geofence = in.readInt();
        gid = in.readString();
        // Booleans travel as single bytes. A sent true arrives as 1, and 1 != 0 gives true again;
        // any nonzero byte counts as true.
        has_platform_equipments = in.readByte() != 0;
        id = in.readInt();
        is_platform_office = in.readByte() != 0;
        is_recommended = in.readByte() != 0;
        latitude = in.readString();
        longitude = in.readString();
        name = in.readString();
        office_application_id = in.readInt();
        office_category_id = in.readInt();
        profile = in.readString();
        province = in.readString();
        radius = in.readInt();
        status = in.readString();
        stopped_reason = in.readString();
        updated_at = in.readString();
        user_id = in.readInt();
    }

    /**
     * Android calls this to rebuild instances from a Parcel, for example when an office is read
     * from an Intent extra or a Bundle.
     */
    public static final Creator<OfficesBean> CREATOR = new Creator<OfficesBean>() {
        @Override
        public OfficesBean createFromParcel(Parcel in) {
            return new OfficesBean(in);
        }

        @Override
        public OfficesBean[] newArray(int size) {
            return new OfficesBean[size];
        }
    };

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getContacts_email() {
        return contacts_email;
    }

    public void setContacts_email(String contacts_email) {
        this.contacts_email = contacts_email;
    }

    public String getContacts_name() {
        return contacts_name;
    }

    public void setContacts_name(String contacts_name) {
        this.contacts_name = contacts_name;
    }

    public String getContacts_phone() {
        return contacts_phone;
    }

    public void setContacts_phone(String contacts_phone) {
        this.contacts_phone = contacts_phone;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public DecorationBean getDecoration() {
        return decoration;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public int getGeofence() {
        return geofence;
    }

    public void setGeofence(int geofence) {
        this.geofence = geofence;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public boolean isHas_platform_equipments() {
        return has_platform_equipments;
    }

    public void setHas_platform_equipments(boolean has_platform_equipments) {
        this.has_platform_equipments = has_platform_equipments;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isIs_platform_office() {
        return is_platform_office;
    }

    public void setIs_platform_office(boolean is_platform_office) {
        this.is_platform_office = is_platform_office;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOffice_application_id() {
        return office_application_id;
    }

    public void setOffice_application_id(int office_application_id) {
        this.office_application_id = office_application_id;
    }

    public int getOffice_category_id() {
        return office_category_id;
    }

    public void setOffice_category_id(int office_category_id) {
        this.office_category_id = office_category_id;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStopped_reason() {
        return stopped_reason;
    }

    public void setStopped_reason(String stopped_reason) {
        this.stopped_reason = stopped_reason;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns 0 because no field holds a file descriptor. The nested DecorationBean reports 0 as
     * well.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads, ending with user_id. Strings may be null,
     * since Parcel writes a null marker and readString gives null back. The ischecked flag is not
     * included.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(category_id);
        dest.writeString(city);
        dest.writeString(contacts_email);
        dest.writeString(contacts_name);
        dest.writeString(contacts_phone);
        dest.writeString(created_at);
        // The same flags are passed to the nested object, and a null decoration is written as a
        // null entry the reader accepts.
        dest.writeParcelable(decoration, flags);
        dest.writeString(district);
        dest.writeInt(geofence);
        dest.writeString(gid);
        // Maps the boolean to one byte, 1 for true and 0 for false, to match readByte() != 0 on
        // the reading side.
        dest.writeByte((byte) (has_platform_equipments ? 1 : 0));
        dest.writeInt(id);
        dest.writeByte((byte) (is_platform_office ? 1 : 0));
        dest.writeByte((byte) (is_recommended ? 1 : 0));
        dest.writeString(latitude);
        dest.writeString(longitude);
        dest.writeString(name);
        dest.writeInt(office_application_id);
        dest.writeInt(office_category_id);
        dest.writeString(profile);
        dest.writeString(province);
        dest.writeInt(radius);
        dest.writeString(status);
        dest.writeString(stopped_reason);
        dest.writeString(updated_at);
        dest.writeInt(user_id);
    }

    /**
     * Nested record with image names and their URLs plus two ids. It has its own CREATOR, so
     * OfficesBean can embed it with writeParcelable and readParcelable. Its fields use one shared
     * order in both directions, kept in step with the methods below.
     */
    public static class DecorationBean implements Parcelable {

        private String avatar;
        private String avatar_url;
        private int id;
        private String logo;
        private String logo_url;
        private int office_id;
        private String signboard;
        private String signboard_url;

        /**
         * The no-argument constructor leaves every field at its Java default: null strings and
         * zero ids.
         */
        public DecorationBean() {
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public void setLogo_url(String logo_url) {
            this.logo_url = logo_url;
        }

        public int getOffice_id() {
            return office_id;
        }

        public void setOffice_id(int office_id) {
            this.office_id = office_id;
        }

        public String getSignboard() {
            return signboard;
        }

        public void setSignboard(String signboard) {
            this.signboard = signboard;
        }

        public String getSignboard_url() {
            return signboard_url;
        }

        public void setSignboard_url(String signboard_url) {
            this.signboard_url = signboard_url;
        }

        /**
         * No file descriptors are among these fields, so the content flags are 0.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by OfficesBean's readParcelable call to rebuild the decoration from the bytes that
         * writeParcelable placed inside the office record.
         */
        public static final Creator<DecorationBean> CREATOR = new Creator<DecorationBean>() {
            @Override
            public DecorationBean createFromParcel(Parcel in) {
                return new DecorationBean(in);
            }

            @Override
            public DecorationBean[] newArray(int size) {
                return new DecorationBean[size];
            }
        };

        /**
         * Reads the eight fields in the order writeToParcel below writes them: avatar, avatar_url,
         * id, logo, logo_url, office_id, signboard, signboard_url. The two ints sit at third and
         * sixth place, so reordering strings alone would still shift values.
         */
        protected DecorationBean(Parcel in) {
            avatar = in.readString();
            avatar_url = in.readString();
            id = in.readInt();
            logo = in.readString();
            logo_url = in.readString();
            office_id = in.readInt();
            signboard = in.readString();
            signboard_url = in.readString();
        }

        /**
         * Writes the same eight fields in the constructor's order. The flags argument is not used
         * here.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(avatar_url);
            // id and office_id are written as ints, and readInt gets them back unchanged, so zero
            // from a default-built object stays zero after the round trip.
            dest.writeInt(id);
            dest.writeString(logo);
            dest.writeString(logo_url);
            dest.writeInt(office_id);
            dest.writeString(signboard);
            dest.writeString(signboard_url);
        }
    }
}
