/*
 * Holds a result made of three lists (addresses, cart items and offices) as plain mutable beans
 * with no logic of their own. Each cart item points to a product SKU, which holds its product, and
 * to an office; offices, in the top-level list and inside cart items alike, carry a decoration
 * record of logo, signboard and avatar values. Data moves only through getters and setters that
 * store and return references as given, so nothing is checked, copied or filled in beyond Java's
 * own 0, false and null. No call order is required between any of the accessors.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * Extends BaseEntity, so any fields or behaviour declared there come along with the three lists
 * below; this class adds only the lists and their element types.
 */
public class OrderListEntity extends BaseEntity {

    /**
     * Each list starts as null and stays null until its setter runs, so a caller that iterates it
     * without a null check will throw on an instance where it was never filled.
     */
    private List<AddressesBean> addresses;
    /**
     * The field names use snake_case, and the getter and setter names repeat them (getCart_items,
     * setCart_items), so renaming a field also changes its public accessor names.
     */
    private List<CartItemsBean> cart_items;
    /**
     * Holds OfficesBean elements, a separate type from the OfficeBean nested inside each cart item
     * even though both declare the same fields.
     */
    private List<OfficesBean> offices;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this entity's contents.
     */
    public List<AddressesBean> getAddresses() {
        return addresses;
    }

    public List<CartItemsBean> getCart_items() {
        return cart_items;
    }

    public List<OfficesBean> getOffices() {
        return offices;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show up
     * through getAddresses, and passing null clears the field.
     */
    public void setAddresses(List<AddressesBean> addresses) {
        this.addresses = addresses;
    }

    public void setCart_items(List<CartItemsBean> cart_items) {
        this.cart_items = cart_items;
    }

    public void setOffices(List<OfficesBean> offices) {
        this.offices = offices;
    }

    /**
     * One office entry in the top-level list; its fields and types match OfficeBean one for one
     * except that decoration is a DecorationBeanX here, so an object of one type cannot be passed
     * where the other is expected without copying each field.
     */
    public static class OfficesBean {

        private int id;
        private int user_id;
        private int office_category_id;
        private String name;
        /**
         * Longitude and latitude are kept as Strings, so any distance or map work must parse them
         * first, for example Double.parseDouble("116.40") gives 116.4; an empty or non-numeric
         * value makes that parse throw NumberFormatException.
         */
        private String longitude;
        private String latitude;
        private String gid;
        /**
         * Radius and geofence are plain ints with no unit or range enforced here, and both read as
         * 0 when never set, which cannot be told apart from an explicit 0.
         */
        private int radius;
        private int geofence;
        private String profile;
        private String province;
        private String city;
        private String district;
        private String address;
        private String contacts_name;
        private String contacts_phone;
        private String contacts_email;
        /**
         * May be null when no decoration was set, so reading its logo or slides needs a null check
         * first.
         */
        private DecorationBeanX decoration;
        private int category_id;
        /**
         * These three flags default to false, so an office whose flags were never set looks the
         * same as one explicitly marked false.
         */
        private boolean is_platform_office;
        private boolean is_recommended;
        private boolean has_platform_equipments;
        /**
         * Status and stopped_reason are free-form Strings; nothing here restricts their values or
         * ties one to the other.
         */
        private String status;
        private String stopped_reason;
        /**
         * Timestamps are kept as unparsed Strings, so comparing or sorting by them works by text
         * order only unless the caller parses them.
         */
        private String created_at;
        private String updated_at;
        private int office_application_id;

        public int getId() {
            return id;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getOffice_category_id() {
            return office_category_id;
        }

        public String getName() {
            return name;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getGid() {
            return gid;
        }

        public int getRadius() {
            return radius;
        }

        public int getGeofence() {
            return geofence;
        }

        public String getProfile() {
            return profile;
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

        public String getContacts_name() {
            return contacts_name;
        }

        public String getContacts_phone() {
            return contacts_phone;
        }

        public String getContacts_email() {
            return contacts_email;
        }

        public DecorationBeanX getDecoration() {
            return decoration;
        }

        public int getCategory_id() {
            return category_id;
        }

        /**
         * Boolean getters take the is-prefix on top of field names that already start with is_,
         * giving names like isIs_platform_office; callers must use these exact names.
         */
        public boolean isIs_platform_office() {
            return is_platform_office;
        }

        public boolean isIs_recommended() {
            return is_recommended;
        }

        public boolean isHas_platform_equipments() {
            return has_platform_equipments;
        }

        public String getStatus() {
            return status;
        }

        public String getStopped_reason() {
            return stopped_reason;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getOffice_application_id() {
            return office_application_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setOffice_category_id(int office_category_id) {
            this.office_category_id = office_category_id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public void setRadius(int radius) {
            this.radius = radius;
        }

        public void setGeofence(int geofence) {
            this.geofence = geofence;
        }

        public void setProfile(String profile) {
            this.profile = profile;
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

        public void setContacts_name(String contacts_name) {
            this.contacts_name = contacts_name;
        }

        public void setContacts_phone(String contacts_phone) {
            this.contacts_phone = contacts_phone;
        }

        public void setContacts_email(String contacts_email) {
            this.contacts_email = contacts_email;
        }

        public void setDecoration(DecorationBeanX decoration) {
            this.decoration = decoration;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public void setIs_platform_office(boolean is_platform_office) {
            this.is_platform_office = is_platform_office;
        }

        public void setIs_recommended(boolean is_recommended) {
            this.is_recommended = is_recommended;
        }

        public void setHas_platform_equipments(boolean has_platform_equipments) {
            this.has_platform_equipments = has_platform_equipments;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setStopped_reason(String stopped_reason) {
            this.stopped_reason = stopped_reason;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public void setOffice_application_id(int office_application_id) {
            this.office_application_id = office_application_id;
        }

        /**
         * Decoration record for an office in the top-level list; it repeats DecorationBean's
         * fields but uses its own slide types, so the two decoration classes are not
         * interchangeable.
         */
        public static class DecorationBeanX {

            private int id;
            private int office_id;
            /**
             * Each image appears twice, as logo and logo_url, signboard and signboard_url, avatar
             * and avatar_url; the two members of a pair are stored independently and nothing here
             * keeps them in step.
             */
            private String logo;
            private String signboard;
            private String avatar;
            /**
             * Typed as classes with no fields, so an instance carries no slide data and only null
             * versus non-null can be told apart.
             */
            private ComputerSlidesBeanX computer_slides;
            private MobileSlidesBeanX mobile_slides;
            private String logo_url;
            private String signboard_url;
            private String avatar_url;

            public int getId() {
                return id;
            }

            public int getOffice_id() {
                return office_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getSignboard() {
                return signboard;
            }

            public String getAvatar() {
                return avatar;
            }

            public ComputerSlidesBeanX getComputer_slides() {
                return computer_slides;
            }

            public MobileSlidesBeanX getMobile_slides() {
                return mobile_slides;
            }

            public String getLogo_url() {
                return logo_url;
            }

            public String getSignboard_url() {
                return signboard_url;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOffice_id(int office_id) {
                this.office_id = office_id;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public void setSignboard(String signboard) {
                this.signboard = signboard;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setComputer_slides(ComputerSlidesBeanX computer_slides) {
                this.computer_slides = computer_slides;
            }

            public void setMobile_slides(MobileSlidesBeanX mobile_slides) {
                this.mobile_slides = mobile_slides;
            }

            public void setLogo_url(String logo_url) {
                this.logo_url = logo_url;
            }

            public void setSignboard_url(String signboard_url) {
                this.signboard_url = signboard_url;
            }

            public void setAvatar_url(String avatar_url) {
                this.avatar_url = avatar_url;
            }

            /**
             * Declares no members, so any slide content assigned to this type holds nothing beyond
             * the object itself.
             */
            public static class ComputerSlidesBeanX {
            }

            /**
             * Like ComputerSlidesBeanX, declares no members and carries no data.
             */
            public static class MobileSlidesBeanX {
            }
        }
    }

    /**
     * One cart line, linking a user, a product SKU and an office, with a checked flag; the ids and
     * the nested objects are held side by side.
     */
    public static class CartItemsBean {

        private int id;
        /**
         * Kept as an int while the SKU price is a String, so any arithmetic combining the two
         * needs the price parsed first, e.g. "12.50" becomes 12.5 before use.
         */
        private int amount;
        private int user_id;
        /**
         * product_sku_id and product_sku are set separately, so the id can differ from
         * product_sku.getId() or be set while product_sku is null; code that needs both should
         * read each on its own.
         */
        private int product_sku_id;
        private ProductSkuBean product_sku;
        /**
         * Likewise office_id and office are independent; office may be null while office_id holds
         * a value, or 0 while office is filled.
         */
        private int office_id;
        private OfficeBean office;
        /**
         * Defaults to false, so a cart item whose flag was never set counts as unchecked.
         */
        private boolean is_checked;

        public int getId() {
            return id;
        }

        public int getAmount() {
            return amount;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getProduct_sku_id() {
            return product_sku_id;
        }

        public ProductSkuBean getProduct_sku() {
            return product_sku;
        }

        public int getOffice_id() {
            return office_id;
        }

        public OfficeBean getOffice() {
            return office;
        }

        /**
         * Follows the same isIs_ naming as the office flags, because the field name itself starts
         * with is_.
         */
        public boolean isIs_checked() {
            return is_checked;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setProduct_sku_id(int product_sku_id) {
            this.product_sku_id = product_sku_id;
        }

        public void setProduct_sku(ProductSkuBean product_sku) {
            this.product_sku = product_sku;
        }

        public void setOffice_id(int office_id) {
            this.office_id = office_id;
        }

        public void setOffice(OfficeBean office) {
            this.office = office;
        }

        public void setIs_checked(boolean is_checked) {
            this.is_checked = is_checked;
        }

        /**
         * SKU record for a cart item, carrying its own title, description, price and stock plus
         * the full product it belongs to.
         */
        public static class ProductSkuBean {

            private int id;
            private int product_id;
            private String title;
            private String description;
            /**
             * Price is a String here, as on the product, so the SKU price and the product price
             * are separate values that can differ and neither is derived from the other in this
             * code.
             */
            private String price;
            /**
             * An int with no lower bound enforced here, so 0 or a negative value passes through
             * unchanged.
             */
            private int stock;
            private String created_at;
            private String updated_at;
            /**
             * May be null; product_id above is stored independently and need not match
             * product.getId().
             */
            private ProductBean product;

            public int getId() {
                return id;
            }

            public int getProduct_id() {
                return product_id;
            }

            public String getTitle() {
                return title;
            }

            public String getDescription() {
                return description;
            }

            public String getPrice() {
                return price;
            }

            public int getStock() {
                return stock;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public ProductBean getProduct() {
                return product;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            /**
             * Product details nested under a SKU; it shares every field name with ProductsBean
             * except is_shipping_free, while ProductsBean adds external_link instead, and the two
             * are unrelated types, so turning one into the other means copying field by field.
             */
            public static class ProductBean {

                private int id;
                private int category_id;
                private String title;
                private String description;
                /**
                 * Stored as text, so comparisons such as "9.00" against "10.00" by String order
                 * put "10.00" first; parse to a number before comparing.
                 */
                private String price;
                private String cover;
                private int office_id;
                private boolean is_new;
                private boolean is_hot;
                private boolean is_sale;
                private int sold_count;
                private int review_count;
                /**
                 * Rating, sold_count and review_count are ints that read as 0 when never set, so a
                 * fresh instance shows a zero rating rather than an absent one.
                 */
                private int rating;
                /**
                 * Unlike is_new, is_hot and is_sale, this one is an int, not a boolean, so callers
                 * test it against a number such as != 0 rather than using it directly in a
                 * condition.
                 */
                private int is_shipping_free;
                private String created_at;
                private String updated_at;
                private String cover_url;

                public int getId() {
                    return id;
                }

                public int getCategory_id() {
                    return category_id;
                }

                public String getTitle() {
                    return title;
                }

                public String getDescription() {
                    return description;
                }

                public String getPrice() {
                    return price;
                }

                public String getCover() {
                    return cover;
                }

                public int getOffice_id() {
                    return office_id;
                }

                public boolean isIs_new() {
                    return is_new;
                }

                public boolean isIs_hot() {
                    return is_hot;
                }

                public boolean isIs_sale() {
                    return is_sale;
                }

                public int getSold_count() {
                    return sold_count;
                }

                public int getReview_count() {
                    return review_count;
                }

                public int getRating() {
                    return rating;
                }

                /**
                 * Returns the raw int under the get-prefix rather than the is-prefix the boolean
                 * flags use, matching its int type.
                 */
                public int getIs_shipping_free() {
                    return is_shipping_free;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public String getCover_url() {
                    return cover_url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }

                public void setOffice_id(int office_id) {
                    this.office_id = office_id;
                }

                public void setIs_new(boolean is_new) {
                    this.is_new = is_new;
                }

                public void setIs_hot(boolean is_hot) {
                    this.is_hot = is_hot;
                }

                public void setIs_sale(boolean is_sale) {
                    this.is_sale = is_sale;
                }

                public void setSold_count(int sold_count) {
                    this.sold_count = sold_count;
                }

                public void setReview_count(int review_count) {
                    this.review_count = review_count;
                }

                public void setRating(int rating) {
                    this.rating = rating;
                }

                /**
                 * Accepts any int; nothing here limits it to 0 or 1.
                 */
                public void setIs_shipping_free(int is_shipping_free) {
                    this.is_shipping_free = is_shipping_free;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public void setCover_url(String cover_url) {
                    this.cover_url = cover_url;
                }
            }
        }

        /**
         * Office attached to a cart item; fields mirror OfficesBean, but decoration is the
         * DecorationBean type declared inside this class.
         */
        public static class OfficeBean {

            private int id;
            private int user_id;
            private int office_category_id;
            private String name;
            private String longitude;
            private String latitude;
            private String gid;
            private int radius;
            private int geofence;
            private String profile;
            private String province;
            private String city;
            private String district;
            private String address;
            private String contacts_name;
            private String contacts_phone;
            private String contacts_email;
            /**
             * May be null, as with the top-level office's decoration.
             */
            private DecorationBean decoration;
            private int category_id;
            private boolean is_platform_office;
            private boolean is_recommended;
            private boolean has_platform_equipments;
            private String status;
            private String stopped_reason;
            private String created_at;
            private String updated_at;
            private int office_application_id;

            public int getId() {
                return id;
            }

            public int getUser_id() {
                return user_id;
            }

            public int getOffice_category_id() {
                return office_category_id;
            }

            public String getName() {
                return name;
            }

            public String getLongitude() {
                return longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public String getGid() {
                return gid;
            }

            public int getRadius() {
                return radius;
            }

            public int getGeofence() {
                return geofence;
            }

            public String getProfile() {
                return profile;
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

            public String getContacts_name() {
                return contacts_name;
            }

            public String getContacts_phone() {
                return contacts_phone;
            }

            public String getContacts_email() {
                return contacts_email;
            }

            public DecorationBean getDecoration() {
                return decoration;
            }

            public int getCategory_id() {
                return category_id;
            }

            public boolean isIs_platform_office() {
                return is_platform_office;
            }

            public boolean isIs_recommended() {
                return is_recommended;
            }

            public boolean isHas_platform_equipments() {
                return has_platform_equipments;
            }

            public String getStatus() {
                return status;
            }

            public String getStopped_reason() {
                return stopped_reason;
            }

            public String getCreated_at() {
                return created_at;
            }

            public String getUpdated_at() {
                return updated_at;
            }

            public int getOffice_application_id() {
                return office_application_id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setUser_id(int user_id) {
                this.user_id = user_id;
            }

            public void setOffice_category_id(int office_category_id) {
                this.office_category_id = office_category_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public void setGid(String gid) {
                this.gid = gid;
            }

            public void setRadius(int radius) {
                this.radius = radius;
            }

            public void setGeofence(int geofence) {
                this.geofence = geofence;
            }

            public void setProfile(String profile) {
                this.profile = profile;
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

            public void setContacts_name(String contacts_name) {
                this.contacts_name = contacts_name;
            }

            public void setContacts_phone(String contacts_phone) {
                this.contacts_phone = contacts_phone;
            }

            public void setContacts_email(String contacts_email) {
                this.contacts_email = contacts_email;
            }

            public void setDecoration(DecorationBean decoration) {
                this.decoration = decoration;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public void setIs_platform_office(boolean is_platform_office) {
                this.is_platform_office = is_platform_office;
            }

            public void setIs_recommended(boolean is_recommended) {
                this.is_recommended = is_recommended;
            }

            public void setHas_platform_equipments(boolean has_platform_equipments) {
                this.has_platform_equipments = has_platform_equipments;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setStopped_reason(String stopped_reason) {
                this.stopped_reason = stopped_reason;
            }

            public void setCreated_at(String created_at) {
                this.created_at = created_at;
            }

            public void setUpdated_at(String updated_at) {
                this.updated_at = updated_at;
            }

            public void setOffice_application_id(int office_application_id) {
                this.office_application_id = office_application_id;
            }

            /**
             * Decoration record for a cart item's office, identical in fields to DecorationBeanX
             * but using ComputerSlidesBean and MobileSlidesBean for its slides.
             */
            public static class DecorationBean {

                private int id;
                private int office_id;
                private String logo;
                private String signboard;
                private String avatar;
                private ComputerSlidesBean computer_slides;
                private MobileSlidesBean mobile_slides;
                private String logo_url;
                private String signboard_url;
                private String avatar_url;

                public int getId() {
                    return id;
                }

                public int getOffice_id() {
                    return office_id;
                }

                public String getLogo() {
                    return logo;
                }

                public String getSignboard() {
                    return signboard;
                }

                public String getAvatar() {
                    return avatar;
                }

                /**
                 * Returns the stored slide object, which has no fields, so the only information it
                 * gives is whether it is null.
                 */
                public ComputerSlidesBean getComputer_slides() {
                    return computer_slides;
                }

                public MobileSlidesBean getMobile_slides() {
                    return mobile_slides;
                }

                public String getLogo_url() {
                    return logo_url;
                }

                public String getSignboard_url() {
                    return signboard_url;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOffice_id(int office_id) {
                    this.office_id = office_id;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }

                public void setSignboard(String signboard) {
                    this.signboard = signboard;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public void setComputer_slides(ComputerSlidesBean computer_slides) {
                    this.computer_slides = computer_slides;
                }

                public void setMobile_slides(MobileSlidesBean mobile_slides) {
                    this.mobile_slides = mobile_slides;
                }

                public void setLogo_url(String logo_url) {
                    this.logo_url = logo_url;
                }

                public void setSignboard_url(String signboard_url) {
                    this.signboard_url = signboard_url;
                }

                public void setAvatar_url(String avatar_url) {
                    this.avatar_url = avatar_url;
                }

                /**
                 * Declares no members, so it holds no slide data.
                 */
                public static class ComputerSlidesBean {
                }

                /**
                 * Declares no members, like ComputerSlidesBean.
                 */
                public static class MobileSlidesBean {
                }
            }
        }
    }
}
