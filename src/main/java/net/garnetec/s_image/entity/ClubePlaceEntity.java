/*
 * Paged list of places: meta holds pagination counts and data holds the entries on the current
 * page. DataBean describes one place and its DecorationBean, which holds images and a list of
 * slides. Each class only stores and returns values; the counts are not checked against the list
 * size or against each other.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

public class ClubePlaceEntity extends BaseEntity {

    /**
     * Can be null if never set, so reaching pagination takes null checks at each level.
     */
    private MetaBean meta;
    /**
     * The stored list is returned as is, not copied; it can be null, and an empty list is kept as
     * empty.
     */
    private List<DataBean> data;

    public MetaBean getMeta() {
        return meta;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setMeta(MetaBean meta) {
        this.meta = meta;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Wrapper whose only content is the pagination block.
     */
    public static class MetaBean {

        private PaginationBean pagination;

        public PaginationBean getPagination() {
            return pagination;
        }

        public void setPagination(PaginationBean pagination) {
            this.pagination = pagination;
        }

        /**
         * Page counters stored as separate ints. Nothing here computes total_pages from total and
         * per_page, so for 45 items at 20 per page the holder keeps whatever total_pages it was
         * given, with no check against the expected 3.
         */
        public static class PaginationBean {

            private int total_pages;
            private int total;
            private int per_page;
            private int current_page;
            /**
             * Stored on its own; the class does not compare it with the size of the outer data
             * list.
             */
            private int count;

            public int getTotal_pages() {
                return total_pages;
            }

            public int getTotal() {
                return total;
            }

            public int getPer_page() {
                return per_page;
            }

            public int getCurrent_page() {
                return current_page;
            }

            public int getCount() {
                return count;
            }

            public void setTotal_pages(int total_pages) {
                this.total_pages = total_pages;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public void setPer_page(int per_page) {
                this.per_page = per_page;
            }

            public void setCurrent_page(int current_page) {
                this.current_page = current_page;
            }

            public void setCount(int count) {
                this.count = count;
            }
        }
    }

    /**
     * One place entry: contact details, flags for the current user, and decoration assets.
     */
    public static class DataBean {

        private String contacts_email;
        private String name;
        private DecorationBean decoration;
        private int user_id;
        private String created_at;
        /**
         * Its accessor is named getUser_join, not the "isIs_" form the other boolean fields here
         * use, so code that finds accessors by naming pattern may treat it differently.
         */
        private boolean user_join;
        private String contacts_name;
        private int id;
        /**
         * A single pre-joined district string; unlike the office holder in the cart entity, this
         * entry has no separate province, city and district fields.
         */
        private String full_district;
        private boolean has_platform_equipments;
        /**
         * An int rather than a boolean, so more than two states can be held; this class does not
         * give any value a meaning.
         */
        private int join_permission;
        /**
         * Refers to the current user, so the value belongs to the session that filled it and is
         * not a property of the place alone.
         */
        private boolean is_current_user_followed;
        private String updated_at;
        private boolean is_platform_office;
        private String contacts_phone;

        public String getContacts_email() {
            return contacts_email;
        }

        public String getName() {
            return name;
        }

        public DecorationBean getDecoration() {
            return decoration;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public boolean getUser_join() {
            return user_join;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public int getId() {
            return id;
        }

        public String getFull_district() {
            return full_district;
        }

        public boolean isHas_platform_equipments() {
            return has_platform_equipments;
        }

        public int getJoin_permission() {
            return join_permission;
        }

        public boolean isIs_current_user_followed() {
            return is_current_user_followed;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public boolean isIs_platform_office() {
            return is_platform_office;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public void setContacts_email(String contacts_email) {
            this.contacts_email = contacts_email;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUser_join(boolean user_join) {
            this.user_join = user_join;
        }

        public void setContacts_name(String contacts_name) {
            this.contacts_name = contacts_name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFull_district(String full_district) {
            this.full_district = full_district;
        }

        public void setHas_platform_equipments(boolean has_platform_equipments) {
            this.has_platform_equipments = has_platform_equipments;
        }

        public void setJoin_permission(int join_permission) {
            this.join_permission = join_permission;
        }

        public void setIs_current_user_followed(boolean is_current_user_followed) {
            this.is_current_user_followed = is_current_user_followed;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setIs_platform_office(boolean is_platform_office) {
            this.is_platform_office = is_platform_office;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        /**
         * Decoration for a place. Unlike the cart entity's decoration, it keeps slides as a list
         * of items with title, image and url, and has no _url strings.
         */
        public static class DecorationBean {

            private String logo;
            private int office_id;
            private String signboard;
            private String avatar;
            private int id;
            /**
             * The list is stored and returned by reference; it may be null or empty.
             */
            private List<SlidesBean> slides;

            public String getLogo() {
                return logo;
            }

            public int getOffice_id() {
                return office_id;
            }

            public String getSignboard() {
                return signboard;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getId() {
                return id;
            }

            public List<SlidesBean> getSlides() {
                return slides;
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

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setSlides(List<SlidesBean> slides) {
                this.slides = slides;
            }

            /**
             * One slide: a title, an image string and a url string, with no check that either
             * string is filled in.
             */
            public static class SlidesBean {

                private String title;
                private String image;
                private String url;

                public String getTitle() {
                    return title;
                }

                public String getImage() {
                    return image;
                }

                public String getUrl() {
                    return url;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setImage(String image) {
                    this.image = image;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
