/*
 * Holds an order record as plain mutable fields: its address, office, parent order, user, line
 * items and status strings, all of which can travel between Android components through a Parcel.
 * Each class flattens its fields in writeToParcel and rebuilds them in its Parcel constructor in
 * exactly the same sequence, so those two lists must always be edited together. Nested beans go
 * through writeParcelable and come back through their own CREATOR, and the line items travel as a
 * List held by ItemsBean. The static CREATOR fields are what the framework calls to rebuild an
 * instance or to allocate an array of them.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level record; every field keeps its Java default (null, 0 or false) until a setter or the
 * Parcel constructor fills it in.
 */
public class OrderDetailEntity implements Parcelable {

    /**
     * Nested Parcelable that may be null; writeParcelable and readParcelable carry a null through
     * the parcel as null.
     */
    private AddressesBean address;
    /**
     * Travels through the parcel as one byte rather than as a boolean; see the read and write
     * steps.
     */
    private boolean closed;
    private String created_at;
    private int id;
    private ItemsBean items;
    private OfficeBean office;
    private int office_id;
    private OrderBean order;
    private int order_id;
    /**
     * Status values are kept as raw strings, and nothing in this class checks or maps them.
     */
    private String refund_status;
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * These fields are declared after the remark accessors, but declaration order plays no part in
     * the parcel; only the sequence inside writeToParcel and the Parcel constructor counts.
     */
    private boolean reviewed;
    private String ship_status;
    private int sub_no;

    /**
     * This amount is independent of the one inside OrderBean, and nothing in this class keeps the
     * two in step.
     */
    public String getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Amounts are held as text, so the exact string round-trips through the parcel with no
     * rounding or parsing.
     */
    private String total_amount;
    private String updated_at;

    private UserBean user;
    private int user_id;

    /**
     * Leaves every field at its default, so each nested bean and each string reads as null until
     * it is set.
     */
    public OrderDetailEntity() {
    }


    /**
     * Reads fields in the same sequence that writeToParcel writes them. Each readParcelable call
     * passes the nested class's loader, which is used to resolve the class name that
     * writeParcelable stored. If the address was written as null, for example, readParcelable
     * returns null here and the field stays null.
     */
    protected OrderDetailEntity(Parcel in) {
        address = in.readParcelable(AddressesBean.class.getClassLoader());
        // Byte 1 becomes true and 0 becomes false; any non-zero byte is also read as true.
        closed = in.readByte() != 0;
        created_at = in.readString();
        id = in.readInt();
        items = in.readParcelable(ItemsBean.class.getClassLoader());
        office = in.readParcelable(OfficeBean.class.getClassLoader());
        office_id = in.readInt();
        order = in.readParcelable(OrderBean.class.getClassLoader());
        order_id = in.readInt();
        // The strings are read back exactly as written; a null that was written comes back as
        // null.
        refund_status = in.readString();
        reviewed = in.readByte() != 0;
        ship_status = in.readString();
        sub_no = in.readInt();
        total_amount = in.readString();
        updated_at = in.readString();
        user = in.readParcelable(UserBean.class.getClassLoader());
        user_id = in.readInt();
        // The remark is the last value both written and read. Inserting a field in one method but
        // not the other shifts every read after it onto the wrong value.
        remark=in.readString();
    }

    /**
     * The framework looks up this public static field by name to rebuild an OrderDetailEntity from
     * a parcel.
     */
    public static final Creator<OrderDetailEntity> CREATOR = new Creator<OrderDetailEntity>() {
        @Override
        public OrderDetailEntity createFromParcel(Parcel in) {
            return new OrderDetailEntity(in);
        }

        @Override
        public OrderDetailEntity[] newArray(int size) {
            // Returns an array of the given size whose slots are all null.
            return new OrderDetailEntity[size];
        }
    };


    /**
     * Zero means the flattened form carries no file descriptors; the same holds for each nested
     * bean below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Getters return the stored reference rather than a copy, so changing a returned nested bean
     * changes this entity as well.
     */
    public AddressesBean getAddress() {
        return address;
    }

    public boolean isClosed() {
        return closed;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public ItemsBean getItems() {
        return items;
    }

    public OfficeBean getOffice() {
        return office;
    }

    public int getOffice_id() {
        return office_id;
    }

    public OrderBean getOrder() {
        return order;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public String getShip_status() {
        return ship_status;
    }

    public int getSub_no() {
        return sub_no;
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

    /**
     * Setters store the reference they are given without copying or checking it, and null is
     * accepted.
     */
    public void setAddress(AddressesBean address) {
        this.address = address;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    public void setOffice(OfficeBean office) {
        this.office = office;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public void setSub_no(int sub_no) {
        this.sub_no = sub_no;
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

    /**
     * Flattens the whole tree. The flags are passed on unchanged to each nested writeParcelable
     * call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, and the reader relies
        // on that name to find the matching CREATOR.
        dest.writeParcelable(address, flags);
        // Encodes true as 1 and false as 0, the pair that the constructor decodes.
        dest.writeByte((byte) (closed ? 1 : 0));
        dest.writeString(created_at);
        dest.writeInt(id);
        dest.writeParcelable(items, flags);
        dest.writeParcelable(office, flags);
        dest.writeInt(office_id);
        dest.writeParcelable(order, flags);
        dest.writeInt(order_id);
        dest.writeString(refund_status);
        dest.writeByte((byte) (reviewed ? 1 : 0));
        dest.writeString(ship_status);
        dest.writeInt(sub_no);
        // The total amount goes between sub_no and updated_at, the same slot the constructor reads
        // it from, even though the field is declared elsewhere in the class.
        dest.writeString(total_amount);
        dest.writeString(updated_at);
        dest.writeParcelable(user, flags);
        dest.writeInt(user_id);
        // Written last, to match the final read in the Parcel constructor.
        dest.writeString(remark);
    }

    /**
     * The order's office, under the name the sub-order list uses.
     */
    public static class OfficeBean extends OfficesBean {
        public OfficeBean() {
        }

        /**
         * Adds no fields of its own and hands the whole parcel to the superclass constructor, so
         * its layout is whatever OfficesBean reads. It also inherits its writeToParcel, because it
         * declares none.
         */
        protected OfficeBean(Parcel in) {
            super(in);
        }

        /**
         * Its own CREATOR makes createFromParcel return an OfficeBean, which fits the office field
         * typed as OfficeBean.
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
    }

    /**
     * Profile of the user attached to the record. It holds only strings and ints, so it needs no
     * class loader and contains no nested objects.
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


        /**
         * Reads the sixteen fields in the same sequence that writeToParcel below writes them:
         * strings with readString and numbers with readInt.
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
         * Found by readParcelable when the parent entity is unparcelled, through the class name
         * that writeParcelable stored.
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

        /**
         * Leaves every field at its default until a setter fills it in.
         */
        public UserBean() {
        }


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
         * This write sequence and the Parcel constructor above form a single contract. For
         * example, moving videocount ahead of updated_at in only one of them makes updated_at read
         * an int as a string.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(avatar);
            dest.writeString(bgimg);
            dest.writeString(birthday);
            dest.writeString(created_at);
            dest.writeInt(funs);
            dest.writeInt(id);
            dest.writeString(lastlogin_addr);
            dest.writeInt(login_count);
            dest.writeString(mobile);
            dest.writeString(name);
            dest.writeInt(sex);
            dest.writeInt(sharevideocount);
            dest.writeString(signature);
            dest.writeInt(status);
            dest.writeString(updated_at);
            dest.writeInt(videocount);
        }
    }

    /**
     * Summary of the parent order, with its own id, number text and total amount kept as a string.
     */
    public static class OrderBean implements Parcelable {

        private String created_at;
        private int id;
        private String main_no;
        private String total_amount;
        private String updated_at;
        private int user_id;

        /**
         * Reads the six fields in the same sequence that writeToParcel writes them.
         */
        protected OrderBean(Parcel in) {
            created_at = in.readString();
            id = in.readInt();
            main_no = in.readString();
            total_amount = in.readString();
            updated_at = in.readString();
            user_id = in.readInt();
        }

        public static final Creator<OrderBean> CREATOR = new Creator<OrderBean>() {
            @Override
            public OrderBean createFromParcel(Parcel in) {
                return new OrderBean(in);
            }

            @Override
            public OrderBean[] newArray(int size) {
                return new OrderBean[size];
            }
        };

        public OrderBean() {
        }

        /**
         * Plain accessors that return or store the field as given, with no conversion.
         */
        public String getCreated_at() {
            return created_at;
        }

        public int getId() {
            return id;
        }

        public String getMain_no() {
            return main_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMain_no(String main_no) {
            this.main_no = main_no;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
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
         * Writes strings and ints only, in the same sequence the Parcel constructor reads them.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(created_at);
            dest.writeInt(id);
            dest.writeString(main_no);
            dest.writeString(total_amount);
            dest.writeString(updated_at);
            dest.writeInt(user_id);
        }
    }

    /**
     * Wraps the line-item list under a single data field so that it can travel as one nested
     * Parcelable.
     */
    public static class ItemsBean implements Parcelable {

        /**
         * Null after the no-arg constructor until setData is called; after unparcelling it is a
         * new ArrayList.
         */
        private List<DataBean> data;

        public ItemsBean() {
        }

        /**
         * readList appends into the list it is given, so a new empty ArrayList is created first.
         * The rebuilt object therefore owns a fresh list that is never shared with the sender.
         */
        protected ItemsBean(Parcel in) {
            data = new ArrayList<>();
            // The DataBean loader lets each element's stored class name resolve to DataBean and
            // its CREATOR.
            in.readList(data, DataBean.class.getClassLoader());
        }

        public static final Creator<ItemsBean> CREATOR = new Creator<ItemsBean>() {
            @Override
            public ItemsBean createFromParcel(Parcel in) {
                return new ItemsBean(in);
            }

            @Override
            public ItemsBean[] newArray(int size) {
                return new ItemsBean[size];
            }
        };


        /**
         * Returns the live list, so adding or removing elements changes this bean directly.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeList writes the element count and then each element with its class tag, which
            // is why the read side needs only a class loader and no size.
            dest.writeList(data);
        }

        /**
         * One line item: the quantity field amount, the price text, and the product and SKU both
         * as nested objects and as bare ids.
         */
        public static class DataBean implements Parcelable {

            private int amount;
            private int id;
            private int order_id;
            private String price;
            private ProductBean product;
            private ProductSkuBean productSku;
            private int product_id;
            private int product_sku_id;
            private int sub_order_id;

            public DataBean() {
            }

            /**
             * Reads the fields in the same sequence that writeToParcel writes them; the two nested
             * beans are read in the middle, between price and product_id.
             */
            protected DataBean(Parcel in) {
                amount = in.readInt();
                id = in.readInt();
                order_id = in.readInt();
                price = in.readString();
                // Either nested bean may come back as null if it was null when written.
                product = in.readParcelable(ProductBean.class.getClassLoader());
                productSku = in.readParcelable(ProductSkuBean.class.getClassLoader());
                product_id = in.readInt();
                product_sku_id = in.readInt();
                sub_order_id = in.readInt();
            }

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
             * The ids here are stored alongside the nested product and SKU, and nothing in this
             * class checks that they match those objects' own ids.
             */
            public int getAmount() {
                return amount;
            }

            public int getId() {
                return id;
            }

            public int getOrder_id() {
                return order_id;
            }

            public String getPrice() {
                return price;
            }

            public ProductBean getProduct() {
                return product;
            }

            public ProductSkuBean getProductSku() {
                return productSku;
            }

            public int getProduct_id() {
                return product_id;
            }

            public int getProduct_sku_id() {
                return product_sku_id;
            }

            public int getSub_order_id() {
                return sub_order_id;
            }

            public void setAmount(int amount) {
                this.amount = amount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setOrder_id(int order_id) {
                this.order_id = order_id;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setProduct(ProductBean product) {
                this.product = product;
            }

            public void setProductSku(ProductSkuBean productSku) {
                this.productSku = productSku;
            }

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_sku_id(int product_sku_id) {
                this.product_sku_id = product_sku_id;
            }

            public void setSub_order_id(int sub_order_id) {
                this.sub_order_id = sub_order_id;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Ints and the price string surround the two nested writeParcelable calls, in the
             * exact sequence the constructor expects.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(amount);
                dest.writeInt(id);
                dest.writeInt(order_id);
                dest.writeString(price);
                dest.writeParcelable(product, flags);
                dest.writeParcelable(productSku, flags);
                dest.writeInt(product_id);
                dest.writeInt(product_sku_id);
                dest.writeInt(sub_order_id);
            }

            /**
             * Product data carried inside a line item; its price stays a string, as elsewhere in
             * this tree.
             */
            public static class ProductBean implements Parcelable {


                private int category_id;
                /**
                 * Exposed through getCover and setCover, whose names differ from the field's name.
                 */
                private String cover_url;
                private String description;
                private int id;
                private int office_id;
                private String price;
                private int rating;
                private int review_count;
                private int sold_count;
                private String title;

                public ProductBean() {
                }

                /**
                 * Reads the ten fields in the same sequence that writeToParcel writes them.
                 */
                protected ProductBean(Parcel in) {
                    category_id = in.readInt();
                    cover_url = in.readString();
                    description = in.readString();
                    id = in.readInt();
                    office_id = in.readInt();
                    price = in.readString();
                    rating = in.readInt();
                    review_count = in.readInt();
                    sold_count = in.readInt();
                    title = in.readString();
                }

                public static final Creator<ProductBean> CREATOR = new Creator<ProductBean>() {
                    @Override
                    public ProductBean createFromParcel(Parcel in) {
                        return new ProductBean(in);
                    }

                    @Override
                    public ProductBean[] newArray(int size) {
                        return new ProductBean[size];
                    }
                };

                public int getCategory_id() {
                    return category_id;
                }

                /**
                 * Returns the cover_url field unchanged.
                 */
                public String getCover() {
                    return cover_url;
                }

                public String getDescription() {
                    return description;
                }

                public int getId() {
                    return id;
                }

                public int getOffice_id() {
                    return office_id;
                }

                public String getPrice() {
                    return price;
                }

                public int getRating() {
                    return rating;
                }

                public int getReview_count() {
                    return review_count;
                }

                public int getSold_count() {
                    return sold_count;
                }

                public String getTitle() {
                    return title;
                }

                public void setCategory_id(int category_id) {
                    this.category_id = category_id;
                }

                public void setCover(String cover_url) {
                    this.cover_url = cover_url;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setOffice_id(int office_id) {
                    this.office_id = office_id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setRating(int rating) {
                    this.rating = rating;
                }

                public void setReview_count(int review_count) {
                    this.review_count = review_count;
                }

                public void setSold_count(int sold_count) {
                    this.sold_count = sold_count;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Writes category_id first and title last, mirroring the Parcel constructor one
                 * field at a time.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeInt(category_id);
                    dest.writeString(cover_url);
                    dest.writeString(description);
                    dest.writeInt(id);
                    dest.writeInt(office_id);
                    dest.writeString(price);
                    dest.writeInt(rating);
                    dest.writeInt(review_count);
                    dest.writeInt(sold_count);
                    dest.writeString(title);
                }
            }

            /**
             * The chosen SKU of a product: its own id, title, description, price text and stock
             * count.
             */
            public static class ProductSkuBean implements Parcelable {

                private String description;
                private int id;
                private String price;
                private int stock;
                private String title;

                public ProductSkuBean() {
                }

                /**
                 * Reads the five fields in the same sequence that writeToParcel writes them.
                 */
                protected ProductSkuBean(Parcel in) {
                    description = in.readString();
                    id = in.readInt();
                    price = in.readString();
                    stock = in.readInt();
                    title = in.readString();
                }

                public static final Creator<ProductSkuBean> CREATOR = new Creator<ProductSkuBean>() {
                    @Override
                    public ProductSkuBean createFromParcel(Parcel in) {
                        return new ProductSkuBean(in);
                    }

                    @Override
                    public ProductSkuBean[] newArray(int size) {
                        return new ProductSkuBean[size];
                    }
                };

                public String getDescription() {
                    return description;
                }

                public int getId() {
                    return id;
                }

                public String getPrice() {
                    return price;
                }

                /**
                 * The stock count is the int value as it was last set or unparcelled; nothing here
                 * recomputes it.
                 */
                public int getStock() {
                    return stock;
                }

                public String getTitle() {
                    return title;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public void setStock(int stock) {
                    this.stock = stock;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                /**
                 * Mirrors the constructor: description, id, price, stock, title.
                 */
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(description);
                    dest.writeInt(id);
                    dest.writeString(price);
                    dest.writeInt(stock);
                    dest.writeString(title);
                }
            }
        }
    }
}
