/*
 * Holds one page of a list response as plain beans that can also travel through an Android Parcel:
 * a MetaBean with pagination, and a list of DataBean rows. Each row nests a UserBean, an
 * OfficeBean with its DecorationBean, and a list of CoverBean image holders. Every Parcelable
 * class writes its fields in a fixed order in writeToParcel and reads them back in exactly that
 * order in its Parcel constructor, which its static CREATOR calls. Nested beans are written with
 * writeParcelable and rebuilt through their own CREATOR. DataBean also tells a multi-type list
 * adapter which layout a row needs through getItemType, which ranks video, then a large cover,
 * then three covers, with a single-image layout as the fallback.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

public class HomeTabListEntity extends BaseEntity implements Parcelable {

    /**
     * Paging data for this response. writeToParcel writes it first, so the Parcel constructor must
     * read it first too; a null meta is carried through writeParcelable and readParcelable as
     * null.
     */
    private MetaBean meta;
    /**
     * Rows of the page in the order given. They are parceled with writeList after meta, each
     * element tagged so readList can rebuild it through DataBean.CREATOR with the class loader
     * passed in.
     */
    private List<DataBean> data;

    /**
     * Builds an empty entity whose meta and data stay null until the setters fill them.
     */
    public HomeTabListEntity() {
    }

    /**
     * Rebuilds an entity from a Parcel written by writeToParcel, reading meta and then data. Any
     * change to one side must be mirrored on the other, or every later read shifts onto the wrong
     * bytes.
     */
    protected HomeTabListEntity(Parcel in) {
        meta = in.readParcelable(MetaBean.class.getClassLoader());
        // readList appends into an existing list, so one is created first. A rebuilt entity
        // therefore has a non-null list, which is empty when the written list was null or had no
        // rows.
        data = new ArrayList<DataBean>();
        in.readList(data, DataBean.class.getClassLoader());
    }

    public List<DataBean> getData() {
        return data;
    }

    public MetaBean getMeta() {
        return meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    /**
     * Returns 0 because no field here or in the nested beans holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes meta and then the row list. flags are passed on so the nested Parcelables are written
     * with the same flags.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.meta, flags);
        dest.writeList(data);
    }

    /**
     * The Parcel machinery looks this up to rebuild the type; createFromParcel delegates to the
     * Parcel constructor, and newArray only sizes an array of nulls.
     */
    public static final Creator<HomeTabListEntity> CREATOR = new Creator<HomeTabListEntity>() {
        @Override
        public HomeTabListEntity createFromParcel(Parcel in) {
            return new HomeTabListEntity(in);
        }

        @Override
        public HomeTabListEntity[] newArray(int size) {
            return new HomeTabListEntity[size];
        }
    };

    /**
     * One row of the page. Besides the Parcelable round trip, it implements the adapter library's
     * MultiItemEntity, so a multi-type adapter asks getItemType which layout to use for the row.
     */
    public static class DataBean implements Parcelable, MultiItemEntity {

        private int category_id;
        private String cover;
        private String created_at;
        private int id;
        private boolean is_show;
        private boolean is_video;
        private int liked_count;
        private String profile;
        private String title;
        private String updated_at;
        private UserBean user;
        private int user_id;
        private String video_url;
        private OfficeBean office;
        private int office_id;
        /**
         * Cover sources checked by getItemType: a non-empty cover_large_url wins over
         * cover_multi_url, and cover_multi_url only counts when it holds exactly three entries.
         */
        private String cover_default_url;
        private String cover_large_url;
        /**
         * Parceled by hand as a count followed by one image string per entry, since CoverBean is
         * not Parcelable.
         */
        private List<CoverBean> cover_multi_url;

        public DataBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: the plain fields, then the
         * nested user and office at their positions, then the cover URLs and the hand-written
         * cover list. Moving one read without the matching write misaligns every field after it.
         */
        protected DataBean(Parcel in) {
            category_id = in.readInt();
            cover = in.readString();
            created_at = in.readString();
            id = in.readInt();
            // Booleans travel as one byte; any non-zero byte reads as true, and writeToParcel only
            // writes 1 or 0.
            is_show = in.readByte() != 0;
            is_video = in.readByte() != 0;
            liked_count = in.readInt();
            profile = in.readString();
            title = in.readString();
            updated_at = in.readString();
            // Nested beans are rebuilt through their own CREATOR, found through the given class
            // loader, and a null written by writeParcelable comes back as null.
            user = in.readParcelable(UserBean.class.getClassLoader());
            user_id = in.readInt();
            video_url = in.readString();
            office = in.readParcelable(OfficeBean.class.getClassLoader());
            office_id = in.readInt();
            cover_default_url = in.readString();
            cover_large_url = in.readString();
            // A count of -1 marks a null cover list.
            int coverCount = in.readInt();
            // A count of 0 gives an empty list rather than null, so null and empty stay distinct
            // across the Parcel. Each entry is rebuilt from one string into a fresh CoverBean, so
            // an entry that was null when written comes back as a CoverBean whose image is null.
            if (coverCount >= 0) {
                // Sized to the count read, so the list does not grow while it is filled.
                cover_multi_url = new ArrayList<CoverBean>(coverCount);
                for (int i = 0; i < coverCount; i++) {
                    // CoverBean is an inner class, so this creates it bound to the DataBean being
                    // built.
                    CoverBean coverBean = new CoverBean();
                    coverBean.setImage(in.readString());
                    cover_multi_url.add(coverBean);
                }
            }
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getCover() {
            return cover;
        }

        public String getCover_default_url() {
            return cover_default_url;
        }

        public String getCover_large_url() {
            return cover_large_url;
        }

        public List<CoverBean> getCover_multi_url() {
            return cover_multi_url;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        /**
         * Checks in order: a video row gives 0, then a non-empty cover_large_url gives 3, then
         * exactly three multi covers give 2, and anything else gives 1. For example, is_video
         * false, cover_large_url null and three covers give 2. The same row with two covers, or
         * with cover_multi_url null, gives 1. With is_video true the result is 0 whatever the
         * covers are.
         */
        @Override
        public int getItemType() {
            if (is_video)
                return 0;
            // TextUtils.isEmpty treats both null and the empty string as empty, so either one
            // falls through to the three-cover check.
            if (!TextUtils.isEmpty(cover_large_url))//大图
                return 3;
            // Exactly three covers are required; two or four fall through to the single-image
            // result.
            if (cover_multi_url != null && cover_multi_url.size() == 3)//三图
                return 2;
            //单图
            return 1;
        }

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

        public int getUser_id() {
            return user_id;
        }

        public String getVideo_url() {
            return video_url;
        }

        public boolean isIs_show() {
            return is_show;
        }

        public boolean isIs_video() {
            return is_video;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCover_default_url(String cover_default_url) {
            this.cover_default_url = cover_default_url;
        }

        public void setCover_large_url(String cover_large_url) {
            this.cover_large_url = cover_large_url;
        }

        public void setCover_multi_url(List<CoverBean> cover_multi_url) {
            this.cover_multi_url = cover_multi_url;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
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

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes fields in the order the Parcel constructor reads them, so a field added here
         * needs its matching read at the same position.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.category_id);
            dest.writeString(this.cover);
            dest.writeString(this.created_at);
            dest.writeInt(this.id);
            // Each boolean is written as one byte, 1 or 0, which the != 0 test on read turns back
            // into the boolean.
            dest.writeByte(this.is_show ? (byte) 1 : (byte) 0);
            dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
            dest.writeInt(this.liked_count);
            dest.writeString(this.profile);
            dest.writeString(this.title);
            dest.writeString(this.updated_at);
            // writeParcelable records a null marker for a missing user or office, so a null
            // survives the round trip.
            dest.writeParcelable(this.user, flags);
            dest.writeInt(this.user_id);
            dest.writeString(this.video_url);
            dest.writeParcelable(this.office, flags);
            dest.writeInt(this.office_id);
            dest.writeString(this.cover_default_url);
            dest.writeString(this.cover_large_url);
            // Length prefix for the cover list, with -1 for null. For three covers this writes 3
            // followed by three strings; for an empty list it writes 0 and nothing more.
            dest.writeInt(this.cover_multi_url == null ? -1 : this.cover_multi_url.size());
            if (this.cover_multi_url != null) {
                for (CoverBean coverBean : this.cover_multi_url) {
                    // Only the image string is kept for each cover. A null entry is written as a
                    // null string, which the reader turns into a CoverBean with a null image.
                    dest.writeString(coverBean == null ? null : coverBean.getImage());
                }
            }
        }

        /**
         * Used by readList and readParcelable to rebuild rows; it delegates to the Parcel
         * constructor.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        /**
         * User data attached to a row. All of its state is ints and strings, parceled in
         * declaration order.
         */
        public static class UserBean implements Parcelable {

            private String avatar;
            private String bgimg;
            private String birthday;
            private String created_at;
            private int funs;
            private int id;
            private String lastlogin_addr;
            private int login_count;
            private String mobile;
            private String name;
            private int sex;
            private int sharevideocount;
            private String signature;
            private int status;
            private String updated_at;
            private int videocount;

            public UserBean() {
            }

            /**
             * Reads the sixteen fields in declaration order, matching writeToParcel field for
             * field.
             */
            protected UserBean(Parcel in) {
                avatar = in.readString();
                bgimg = in.readString();
                birthday = in.readString();
                created_at = in.readString();
                funs = in.readInt();
                id = in.readInt();
                lastlogin_addr = in.readString();
                login_count = in.readInt();
                mobile = in.readString();
                name = in.readString();
                sex = in.readInt();
                sharevideocount = in.readInt();
                signature = in.readString();
                status = in.readInt();
                updated_at = in.readString();
                videocount = in.readInt();
            }

            /**
             * Lets readParcelable in DataBean rebuild the user by delegating to the Parcel
             * constructor.
             */
            public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                @Override
                public UserBean createFromParcel(Parcel in) {
                    return new UserBean(in);
                }

                @Override
                public UserBean[] newArray(int size) {
                    return new UserBean[size];
                }
            };

            public String getAvatar() {
                return avatar;
            }

            public String getBgimg() {
                return bgimg;
            }

            public String getBirthday() {
                return birthday;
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

            public String getLastlogin_addr() {
                return lastlogin_addr;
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

            public String getSignature() {
                return signature;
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

            public void setBirthday(String birthday) {
                this.birthday = birthday;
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

            public void setLastlogin_addr(String lastlogin_addr) {
                this.lastlogin_addr = lastlogin_addr;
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

            public void setSignature(String signature) {
                this.signature = signature;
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes the same sixteen fields in the same order as the Parcel constructor; a null
             * string is carried through as null.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.avatar);
                dest.writeString(this.bgimg);
                dest.writeString(this.birthday);
                dest.writeString(this.created_at);
                dest.writeInt(this.funs);
                dest.writeInt(this.id);
                dest.writeString(this.lastlogin_addr);
                dest.writeInt(this.login_count);
                dest.writeString(this.mobile);
                dest.writeString(this.name);
                dest.writeInt(this.sex);
                dest.writeInt(this.sharevideocount);
                dest.writeString(this.signature);
                dest.writeInt(this.status);
                dest.writeString(this.updated_at);
                dest.writeInt(this.videocount);
            }
        }

        /**
         * Office data attached to a row, with an optional nested DecorationBean parceled inside
         * it.
         */
        public static class OfficeBean implements Parcelable {

            private String created_at;
            private DecorationBean decoration;
            private boolean has_platform_equipment;
            private int id;
            private boolean is_platform_office;
            private String name;
            private String updated_at;
            private int user_id;

            public OfficeBean() {
            }

            /**
             * The read order matches writeToParcel: created_at, decoration, the first boolean
             * byte, id, the second boolean byte, name, updated_at and user_id.
             */
            protected OfficeBean(Parcel in) {
                created_at = in.readString();
                // A null decoration written by writeParcelable is read back as null.
                decoration = in.readParcelable(DecorationBean.class.getClassLoader());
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

            public DecorationBean getDecoration() {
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

            public void setDecoration(DecorationBean decoration) {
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

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Mirrors the constructor's read order, with each of the two booleans written as a
             * single byte, 1 or 0.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.created_at);
                dest.writeParcelable(this.decoration, flags);
                dest.writeByte(this.has_platform_equipment ? (byte) 1 : (byte) 0);
                dest.writeInt(this.id);
                dest.writeByte(this.is_platform_office ? (byte) 1 : (byte) 0);
                dest.writeString(this.name);
                dest.writeString(this.updated_at);
                dest.writeInt(this.user_id);
            }

            /**
             * Lets readParcelable in DataBean rebuild the office through the Parcel constructor.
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

            /**
             * Nested inside OfficeBean and parceled through it; it holds three strings and two
             * ints.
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
                 * Reads avatar, id, logo, office_id and signboard, the order writeToParcel uses.
                 */
                protected DecorationBean(Parcel in) {
                    avatar = in.readString();
                    id = in.readInt();
                    logo = in.readString();
                    office_id = in.readInt();
                    signboard = in.readString();
                }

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

                /**
                 * Writes the five fields in the constructor's read order.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.avatar);
                    dest.writeInt(this.id);
                    dest.writeString(this.logo);
                    dest.writeInt(this.office_id);
                    dest.writeString(this.signboard);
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
            }
        }

        /**
         * Holds one cover image string. It does not implement Parcelable, so DataBean writes and
         * reads only its image. As a non-static inner class, each instance needs an enclosing
         * DataBean to be created.
         */
        public class CoverBean {

            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }

    /**
     * Wrapper whose only state is the nested PaginationBean.
     */
    public static class MetaBean implements Parcelable {

        private PaginationBean pagination;

        public MetaBean() {
        }

        /**
         * Reads the single nested bean, and a written null stays null.
         */
        protected MetaBean(Parcel in) {
            pagination = in.readParcelable(PaginationBean.class.getClassLoader());
        }

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.pagination, flags);
        }

        public static final Creator<MetaBean> CREATOR = new Creator<MetaBean>() {
            @Override
            public MetaBean createFromParcel(Parcel in) {
                return new MetaBean(in);
            }

            @Override
            public MetaBean[] newArray(int size) {
                return new MetaBean[size];
            }
        };

        /**
         * Paging numbers for the response plus a links bean: five ints and one nested Parcelable.
         */
        public static class PaginationBean implements Parcelable {

            private int count;
            private int current_page;
            private LinksBean links;
            private int per_page;
            private int total;
            private int total_pages;

            public PaginationBean() {
            }

            /**
             * Reads count, current_page, links, per_page, total and total_pages, the order
             * writeToParcel uses. links sits between the ints, so that exact position must be kept
             * on both sides.
             */
            protected PaginationBean(Parcel in) {
                count = in.readInt();
                current_page = in.readInt();
                links = in.readParcelable(LinksBean.class.getClassLoader());
                per_page = in.readInt();
                total = in.readInt();
                total_pages = in.readInt();
            }

            public int getCount() {
                return count;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public LinksBean getLinks() {
                return links;
            }

            public int getPer_page() {
                return per_page;
            }

            public int getTotal() {
                return total;
            }

            public int getTotal_pages() {
                return total_pages;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setLinks(LinksBean links) {
                this.links = links;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setTotal_pages(int total_pages) {
                this.total_pages = total_pages;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes in the constructor's order, with links between current_page and per_page.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.count);
                dest.writeInt(this.current_page);
                dest.writeParcelable(this.links, flags);
                dest.writeInt(this.per_page);
                dest.writeInt(this.total);
                dest.writeInt(this.total_pages);
            }

            public static final Creator<PaginationBean> CREATOR = new Creator<PaginationBean>() {
                @Override
                public PaginationBean createFromParcel(Parcel in) {
                    return new PaginationBean(in);
                }

                @Override
                public PaginationBean[] newArray(int size) {
                    return new PaginationBean[size];
                }
            };

            /**
             * Holds the single next string of the pagination links.
             */
            public static class LinksBean implements Parcelable {

                private String next;

                public LinksBean() {
                }

                /**
                 * Reads the one string written by writeToParcel, and a null next survives as null.
                 */
                protected LinksBean(Parcel in) {
                    next = in.readString();
                }

                public String getNext() {
                    return next;
                }

                public void setNext(String next) {
                    this.next = next;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(this.next);
                }

                public static final Creator<LinksBean> CREATOR = new Creator<LinksBean>() {
                    @Override
                    public LinksBean createFromParcel(Parcel in) {
                        return new LinksBean(in);
                    }

                    @Override
                    public LinksBean[] newArray(int size) {
                        return new LinksBean[size];
                    }
                };
            }
        }
    }
}
