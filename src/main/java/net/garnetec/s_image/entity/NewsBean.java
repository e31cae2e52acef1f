/*
 * Models one news item for a multi-type list adapter: getItemType turns the is_video flag into
 * view type 1 for videos and 0 otherwise. Each item embeds an OfficeBean and a UserBean alongside
 * its own text, media URLs, counters and per-user flags. OfficeBean and the nested DecorationBean
 * implement Parcelable, so they can be passed through an Android Parcel. Each writes its fields in
 * a fixed order that its Parcel constructor reads back in exactly the same order.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import net.garnetec.s_image.base.BaseEntity;

/**
 * Implementing MultiItemEntity from the com.chad.library adapter library lets the adapter ask each
 * item for its view type instead of using one layout for every row.
 */
public class NewsBean extends BaseEntity implements MultiItemEntity {

    /**
     * access_link, cover_default_url and video_url are kept as raw strings; no URL parsing or
     * checks happen here.
     */
    private String access_link;
    private String body;
    private int category_id;
    private String cover_default_url;
    private String created_at;
    private int id;
    private boolean is_current_user_followed;
    private boolean is_current_user_liked;
    private boolean is_show;
    /**
     * is_video alone drives getItemType, so changing it changes the type this item reports.
     */
    private boolean is_video;
    private int liked_count;
    /**
     * office and office_id are set separately, and nothing here checks that office_id matches the
     * id inside office.
     */
    private OfficeBean office;
    private int office_id;
    private String profile;
    private String title;
    private String updated_at;
    private UserBean user;
    private String video_url;


    public String getAccess_link() {
        return access_link;
    }

    public String getBody() {
        return body;
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover_default_url() {
        return cover_default_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    /**
     * liked_count and is_current_user_liked are independent fields; setting one does not update
     * the other.
     */
    public int getLiked_count() {
        return liked_count;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public int getOffice_id() {
        return office_id;
    }

    public String getProfile() {
        return profile;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public UserBean getUser() {
        return user;
    }

    public String getVideo_url() {
        return video_url;
    }

    public boolean isIs_current_user_followed() {
        return is_current_user_followed;
    }

    public boolean isIs_current_user_liked() {
        return is_current_user_liked;
    }

    public boolean isIs_show() {
        return is_show;
    }

    public boolean isIs_video() {
        return is_video;
    }

    public void setAccess_link(String access_link) {
        this.access_link = access_link;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCover_default_url(String cover_default_url) {
        this.cover_default_url = cover_default_url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_current_user_followed(boolean is_current_user_followed) {
        this.is_current_user_followed = is_current_user_followed;
    }

    public void setIs_current_user_liked(boolean is_current_user_liked) {
        this.is_current_user_liked = is_current_user_liked;
    }

    public void setIs_show(boolean is_show) {
        this.is_show = is_show;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }

    public void setLiked_count(int liked_count) {
        this.liked_count = liked_count;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    @Override
    public int getItemType() {
        // Maps the flag to a view type: true gives 1 and false gives 0. An item whose is_video was
        // never set is therefore reported as type 0.
        return is_video ? 1 : 0;
    }

    /**
     * Carries the embedded office record and implements Parcelable, so it can be written to and
     * rebuilt from an Android Parcel.
     */
    public static class OfficeBean implements Parcelable {

        private String created_at;
        /**
         * decoration uses the DecorationBean type declared in HomeTabListEntity, not the one
         * nested below, so its parcel handling comes from that class.
         */
        private HomeTabListEntity.DataBean.OfficeBean.DecorationBean decoration;
        private boolean has_platform_equipment;
        private int id;
        private boolean is_platform_office;
        private String name;
        private String updated_at;
        private int user_id;

        /**
         * The no-argument constructor lets an instance be created empty and filled through
         * setters.
         */
        public OfficeBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: created_at, decoration,
         * has_platform_equipment, id, is_platform_office, name, updated_at, user_id. Reordering
         * either side without the other shifts every later field and yields wrong values.
         */
        protected OfficeBean(Parcel in) {
            created_at = in.readString();
            // The class loader of the decoration type is passed so the Parcel can find that
            // class's CREATOR when rebuilding the nested object.
            decoration = in.readParcelable(HomeTabListEntity.DataBean.OfficeBean.DecorationBean.class.getClassLoader());
            // Booleans travel as one byte, 1 for true and 0 for false; any non-zero byte reads
            // back as true.
            has_platform_equipment = in.readByte() != 0;
            id = in.readInt();
            is_platform_office = in.readByte() != 0;
            name = in.readString();
            updated_at = in.readString();
            user_id = in.readInt();
        }


        public String getCreated_at() {
            return created_at;
        }

        public HomeTabListEntity.DataBean.OfficeBean.DecorationBean getDecoration() {
            return decoration;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public boolean isHas_platform_equipment() {
            return has_platform_equipment;
        }

        public boolean isIs_platform_office() {
            return is_platform_office;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setDecoration(HomeTabListEntity.DataBean.OfficeBean.DecorationBean decoration) {
            this.decoration = decoration;
        }

        public void setHas_platform_equipment(boolean has_platform_equipment) {
            this.has_platform_equipment = has_platform_equipment;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_platform_office(boolean is_platform_office) {
            this.is_platform_office = is_platform_office;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        /**
         * CREATOR is the static field Android looks up to rebuild instances. createFromParcel
         * delegates to the Parcel constructor, and newArray only allocates an array of nulls of
         * the requested size.
         */
        public static final Creator<OfficeBean> CREATOR = new Creator<OfficeBean>() {
            @Override
            public OfficeBean createFromParcel(Parcel in) {
                return new OfficeBean(in);
            }

            @Override
            public OfficeBean[] newArray(int size) {
                return new OfficeBean[size];
            }
        };

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(created_at);
            // writeParcelable also records the decoration's class name, which readParcelable uses
            // to find its CREATOR. A null decoration is written as null and reads back as null.
            dest.writeParcelable(decoration, flags);
            // Writes the boolean as byte 1 or 0 to match the readByte() != 0 test in the
            // constructor.
            dest.writeByte((byte) (has_platform_equipment ? 1 : 0));
            dest.writeInt(id);
            dest.writeByte((byte) (is_platform_office ? 1 : 0));
            dest.writeString(name);
            dest.writeString(updated_at);
            dest.writeInt(user_id);
        }

        /**
         * Holds avatar, logo and signboard strings plus two int ids, using the same order-matched
         * Parcel read and write pattern as its outer class.
         */
        public static class DecorationBean implements Parcelable {

            private String avatar;
            private int id;
            private String logo;
            private int office_id;
            private String signboard;

            public DecorationBean() {
            }

            /**
             * Reads avatar, id, logo, office_id and signboard in the same order writeToParcel
             * writes them, so the two sequences must always change together.
             */
            protected DecorationBean(Parcel in) {
                avatar = in.readString();
                id = in.readInt();
                logo = in.readString();
                office_id = in.readInt();
                signboard = in.readString();
            }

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

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public int getOffice_id() {
                return office_id;
            }

            public String getSignboard() {
                return signboard;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setOffice_id(int office_id) {
                this.office_id = office_id;
            }

            public void setSignboard(String signboard) {
                this.signboard = signboard;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(avatar);
                dest.writeInt(id);
                dest.writeString(logo);
                dest.writeInt(office_id);
                dest.writeString(signboard);
            }
        }
    }

    /**
     * Plain nested bean for the item's user. Unlike OfficeBean, it does not implement Parcelable.
     */
    public static class UserBean {

        private String avatar;
        private String bgimg;
        private String created_at;
        /**
         * funs, sharevideocount, videocount, login_count, sex and status are all ints, so an
         * absent value reads as 0 rather than null.
         */
        private int funs;
        private int id;
        private int login_count;
        /**
         * mobile is a plain string; no format or masking is applied here.
         */
        private String mobile;
        private String name;
        private int sex;
        private int sharevideocount;
        private int status;
        private String updated_at;
        private int videocount;

        public String getAvatar() {
            return avatar;
        }

        public String getBgimg() {
            return bgimg;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getFuns() {
            return funs;
        }

        public int getId() {
            return id;
        }

        public int getLogin_count() {
            return login_count;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getSharevideocount() {
            return sharevideocount;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getVideocount() {
            return videocount;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setBgimg(String bgimg) {
            this.bgimg = bgimg;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setFuns(int funs) {
            this.funs = funs;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLogin_count(int login_count) {
            this.login_count = login_count;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public void setSharevideocount(int sharevideocount) {
            this.sharevideocount = sharevideocount;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setVideocount(int videocount) {
            this.videocount = videocount;
        }
    }
}
