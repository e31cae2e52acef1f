/*
 * Nested holders for one shopping-cart line: the outer class names an office and a product SKU,
 * both by id and as nested objects, along with a quantity and a checked flag. OfficeBean, with its
 * DecorationBean, describes the office. ProductSkuBean, with its ProductBean, describes the SKU
 * and its parent product. Every class only stores values through getters and setters, with no
 * checks or derived values. Unlike the other entities here, none of these classes extends
 * BaseEntity.
 */
package net.garnetec.s_image.entity;

import java.util.List;

/**
 * A top-level class that does not extend BaseEntity, so it lacks whatever BaseEntity adds to the
 * other entities in this package.
 */
public class CartItemsBean {

    private int id;
    private int user_id;
    /**
     * Held next to office_id with nothing tying them together, so office.getId() and office_id can
     * differ, and office can be null while office_id is set.
     */
    private OfficeBean office;
    private int office_id;
    /**
     * Held next to product_sku_id in the same way, so the two are not checked against each other.
     */
    private ProductSkuBean product_sku;
    private int product_sku_id;
    /**
     * A plain flag with a default of false; no code in this class reads it or uses it to filter
     * anything.
     */
    private boolean is_checked;
    /**
     * Stored as given, with no check for a zero or negative count or against product_sku's stock.
     */
    private int amount;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public int getOffice_id() {
        return office_id;
    }

    public ProductSkuBean getProduct_sku() {
        return product_sku;
    }

    public int getProduct_sku_id() {
        return product_sku_id;
    }

    /**
     * Uses the "isIs_" naming that the other boolean accessors in this file also follow.
     */
    public boolean isIs_checked() {
        return is_checked;
    }

    public int getAmount() {
        return amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public void setProduct_sku(ProductSkuBean product_sku) {
        this.product_sku = product_sku;
    }

    public void setProduct_sku_id(int product_sku_id) {
        this.product_sku_id = product_sku_id;
    }

    public void setIs_checked(boolean is_checked) {
        this.is_checked = is_checked;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * Office details nested in a cart line. It has many fields, and each one is only stored and
     * returned, with nothing derived from the others.
     */
    public static class OfficeBean {

        /**
         * radius and geofence are separate int fields; no code here relates or checks them.
         */
        private int radius;
        private DecorationBean decoration;
        /**
         * category_id and office_category_id are separate fields, and nothing here keeps them
         * equal.
         */
        private int category_id;
        private String district;
        private String contacts_email;
        private String updated_at;
        private int user_id;
        private int id;
        private int office_application_id;
        private boolean is_platform_office;
        private boolean has_platform_equipments;
        private String name;
        private String contacts_name;
        /**
         * A free string with no allowed set of values enforced here; stopped_reason is likewise
         * stored whether or not status suggests it applies.
         */
        private String status;
        private String city;
        /**
         * Coordinates are held as strings; anyone doing arithmetic on them has to parse them and
         * handle a null or a value that will not parse.
         */
        private String longitude;
        private String province;
        private String created_at;
        private String contacts_phone;
        private boolean is_recommended;
        private String latitude;
        private String gid;
        private int office_category_id;
        private int geofence;
        private String address;
        /**
         * Stored as returned here, with no length or format limit.
         */
        private String profile;
        private String stopped_reason;

        public int getRadius() {
            return radius;
        }

        public DecorationBean getDecoration() {
            return decoration;
        }

        public int getCategory_id() {
            return category_id;
        }

        public String getDistrict() {
            return district;
        }

        public String getContacts_email() {
            return contacts_email;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getId() {
            return id;
        }

        public int getOffice_application_id() {
            return office_application_id;
        }

        public boolean isIs_platform_office() {
            return is_platform_office;
        }

        public boolean isHas_platform_equipments() {
            return has_platform_equipments;
        }

        public String getName() {
            return name;
        }

        public String getContacts_name() {
            return contacts_name;
        }

        public String getStatus() {
            return status;
        }

        public String getCity() {
            return city;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getProvince() {
            return province;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public boolean isIs_recommended() {
            return is_recommended;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getGid() {
            return gid;
        }

        public int getOffice_category_id() {
            return office_category_id;
        }

        public int getGeofence() {
            return geofence;
        }

        public String getAddress() {
            return address;
        }

        public String getProfile() {
            return profile;
        }

        public String getStopped_reason() {
            return stopped_reason;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setDecoration(DecorationBean decoration) {
            this.decoration = decoration;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setContacts_email(String contacts_email) {
            this.contacts_email = contacts_email;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setOffice_application_id(int office_application_id) {
            this.office_application_id = office_application_id;
        }

        public void setIs_platform_office(boolean is_platform_office) {
            this.is_platform_office = is_platform_office;
        }

        public void setHas_platform_equipments(boolean has_platform_equipments) {
            this.has_platform_equipments = has_platform_equipments;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setContacts_name(String contacts_name) {
            this.contacts_name = contacts_name;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public void setIs_recommended(boolean is_recommended) {
            this.is_recommended = is_recommended;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setOffice_category_id(int office_category_id) {
            this.office_category_id = office_category_id;
        }

        public void setGeofence(int geofence) {
            this.geofence = geofence;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setProfile(String profile) {
            this.profile = profile;
        }

        public void setStopped_reason(String stopped_reason) {
            this.stopped_reason = stopped_reason;
        }

        /**
         * Visual assets for the office. Each image appears both as a plain string (avatar, logo,
         * signboard) and as a matching _url string, and neither is derived from the other.
         */
        public static class DecorationBean {

            private String avatar;
            private String avatar_url;
            /**
             * The slide holders typed for this field have no fields, so any slide content is not
             * kept in them.
             */
            private ComputerSlidesBean computer_slides;
            private int id;
            private String logo;
            private String logo_url;
            private MobileSlidesBean mobile_slides;
            private int office_id;
            private String signboard;
            private String signboard_url;

            public String getAvatar() {
                return avatar;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public ComputerSlidesBean getComputer_slides() {
                return computer_slides;
            }

            public int getId() {
                return id;
            }

            public String getLogo() {
                return logo;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public MobileSlidesBean getMobile_slides() {
                return mobile_slides;
            }

            public int getOffice_id() {
                return office_id;
            }

            public String getSignboard() {
                return signboard;
            }

            public String getSignboard_url() {
                return signboard_url;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            public void setComputer_slides(ComputerSlidesBean computer_slides) {
                this.computer_slides = computer_slides;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public void setMobile_slides(MobileSlidesBean mobile_slides) {
                this.mobile_slides = mobile_slides;
            }

            public void setOffice_id(int office_id) {
                this.office_id = office_id;
            }

            public void setSignboard(String signboard) {
                this.signboard = signboard;
            }

            public void setSignboard_url(String signboard_url) {
                this.signboard_url = signboard_url;
            }

            /**
             * Declares no fields or methods, so an instance carries no data; adding fields here is
             * the only way to keep slide details.
             */
            public static class MobileSlidesBean {
            }

            /**
             * Empty for the same reason as MobileSlidesBean.
             */
            public static class ComputerSlidesBean {
            }
        }
    }

    /**
     * SKU details for a cart line: one variant of a product, carrying its own price, stock, title
     * and description, plus the parent ProductBean.
     */
    public static class ProductSkuBean {

        private int product_id;
        /**
         * Kept as an int with no lower bound enforced; the outer amount is not compared to it
         * anywhere in this file.
         */
        private int stock;
        /**
         * Price is a String, so adding prices or multiplying by amount needs an explicit parse.
         * For example, "12.50" with amount 3 must first become a number before it can give 37.50.
         */
        private String price;
        private String created_at;
        /**
         * Nested product, held next to product_id with no check that product.getId() equals it.
         */
        private ProductBean product;
        private String description;
        private int id;
        private String title;
        private String updated_at;

        public int getProduct_id() {
            return product_id;
        }

        public int getStock() {
            return stock;
        }

        public String getPrice() {
            return price;
        }

        public String getCreated_at() {
            return created_at;
        }

        public ProductBean getProduct() {
            return product;
        }

        public String getDescription() {
            return description;
        }

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setProduct_id(int product_id) {
            this.product_id = product_id;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setProduct(ProductBean product) {
            this.product = product;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        /**
         * Parent product of the SKU, holding its own price, counters, flags and cover or slide
         * images.
         */
        public static class ProductBean {

            private int category_id;
            /**
             * rating, review_count and sold_count are plain ints, and no range or relation between
             * them is enforced here.
             */
            private int rating;
            private String cover;
            private String updated_at;
            private int review_count;
            /**
             * Two slide fields exist side by side: slides, one object with a single named slot,
             * and slides_url, a list. Nothing here fills one from the other.
             */
            private SlidesBean slides;
            private boolean is_new;
            private int sold_count;
            private int office_id;
            private int id;
            private boolean is_hot;
            /**
             * Unlike is_new, is_hot and is_sale, this flag is an int, so callers have to decide
             * for themselves which values mean free shipping.
             */
            private int is_shipping_free;
            private String title;
            private boolean is_sale;
            /**
             * The product's price is a separate string from the SKU's own price, and nothing here
             * says which one governs the cart line.
             */
            private String price;
            private String cover_url;
            private String created_at;
            private List<SlidesUrlBean> slides_url;

            public int getCategory_id() {
                return category_id;
            }

            public int getRating() {
                return rating;
            }

            public String getCover() {
                return cover;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getReview_count() {
                return review_count;
            }

            public SlidesBean getSlides() {
                return slides;
            }

            public boolean isIs_new() {
                return is_new;
            }

            public int getSold_count() {
                return sold_count;
            }

            public int getOffice_id() {
                return office_id;
            }

            public int getId() {
                return id;
            }

            public boolean isIs_hot() {
                return is_hot;
            }

            public int getIs_shipping_free() {
                return is_shipping_free;
            }

            public String getTitle() {
                return title;
            }

            public boolean isIs_sale() {
                return is_sale;
            }

            public String getPrice() {
                return price;
            }

            public String getCover_url() {
                return cover_url;
            }

            public String getCreated_at() {
                return created_at;
            }

            /**
             * Returns the stored list itself, not a copy, so changes a caller makes to it show up
             * in this object; it is null if never set.
             */
            public List<SlidesUrlBean> getSlides_url() {
                return slides_url;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setReview_count(int review_count) {
                this.review_count = review_count;
            }

            public void setSlides(SlidesBean slides) {
                this.slides = slides;
            }

            public void setIs_new(boolean is_new) {
                this.is_new = is_new;
            }

            public void setSold_count(int sold_count) {
                this.sold_count = sold_count;
            }

            public void setOffice_id(int office_id) {
                this.office_id = office_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setIs_hot(boolean is_hot) {
                this.is_hot = is_hot;
            }

            /**
             * Takes an int to match the field, so a boolean from the caller has to be converted to
             * a number first.
             */
            public void setIs_shipping_free(int is_shipping_free) {
                this.is_shipping_free = is_shipping_free;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setIs_sale(boolean is_sale) {
                this.is_sale = is_sale;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setSlides_url(List<SlidesUrlBean> slides_url) {
                this.slides_url = slides_url;
            }

            /**
             * Holds exactly one slide string, slide_0; any further slides would need more fields
             * here.
             */
            public static class SlidesBean {

                private String slide_0;

                public String getSlide_0() {
                    return slide_0;
                }

                public void setSlide_0(String slide_0) {
                    this.slide_0 = slide_0;
                }
            }

            /**
             * One list entry of slides_url, carrying a single image string.
             */
            public static class SlidesUrlBean {

                private String image;

                public String getImage() {
                    return image;
                }

                public void setImage(String image) {
                    this.image = image;
                }
            }
        }
    }
}
