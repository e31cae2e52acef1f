/*
 * Carries one sub-order record together with its address and its line items, and lets the whole
 * tree travel between Android components as a Parcelable. writeToParcel and the Parcel constructor
 * walk the same fields in the same order. AddressBean is nested through
 * writeParcelable/readParcelable, and the item list through ItemsBean's writeList/readList. Each
 * nested type keeps its own write and read sequences, and those must stay in step as well.
 * Booleans travel as single bytes and strings as nullable strings. Each level's CREATOR is what
 * rebuilds that level on the reading side.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * writeToParcel does not call super. Any fields BaseEntity may declare are therefore not written
 * into the parcel and come back at their defaults after reading.
 */
public class SubOrderDetailEntity extends BaseEntity implements Parcelable {

    private int id;
    private int sub_no;
    private int order_id;
    private int office_id;
    private int user_id;
    /**
     * Nested Parcelable, written with writeParcelable. It may be null, and a null value
     * round-trips as null.
     */
    private AddressBean address;
    private String total_amount;
    private String remark;
    private String paid_at;
    private String payment_method;
    private String payment_no;
    private String refund_status;
    private String refund_no;
    /**
     * closed and reviewed are booleans here. Each is parceled as one byte.
     */
    private boolean closed;
    private boolean reviewed;
    private String ship_status;
    private String ship_data;
    private String extra;
    private String created_at;
    private String updated_at;
    /**
     * A wrapper that owns the line-item list, not the list itself. Its own parcel methods read and
     * write the list.
     */
    private ItemsBean items;

    /**
     * Reads fields in exactly the order writeToParcel writes them. A reorder, insertion or type
     * change on one side alone shifts every later read. For example, moving the remark read above
     * total_amount would put the amount string into remark and the remark into total_amount.
     */
    protected SubOrderDetailEntity(Parcel in) {
        id = in.readInt();
        sub_no = in.readInt();
        order_id = in.readInt();
        office_id = in.readInt();
        user_id = in.readInt();
        // The AddressBean class loader lets readParcelable resolve the class name that
        // writeParcelable stored ahead of the fields.
        address = in.readParcelable(AddressBean.class.getClassLoader());
        total_amount = in.readString();
        remark = in.readString();
        paid_at = in.readString();
        payment_method = in.readString();
        payment_no = in.readString();
        refund_status = in.readString();
        refund_no = in.readString();
        // Any nonzero byte reads as true. writeToParcel writes only 1 or 0, so true goes out as 1
        // and comes back as true.
        closed = in.readByte() != 0;
        reviewed = in.readByte() != 0;
        ship_status = in.readString();
        ship_data = in.readString();
        extra = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
        // items is the last value in the parcel. A new field must be read after it here only if it
        // is also written after writeParcelable(items, i).
        items = in.readParcelable(ItemsBean.class.getClassLoader());
    }

    /**
     * Rebuilds instances on the reading side. createFromParcel delegates to the Parcel
     * constructor, and newArray returns an array of the given size with every slot null.
     */
    public static final Creator<SubOrderDetailEntity> CREATOR = new Creator<SubOrderDetailEntity>() {
        @Override
        public SubOrderDetailEntity createFromParcel(Parcel in) {
            return new SubOrderDetailEntity(in);
        }

        @Override
        public SubOrderDetailEntity[] newArray(int size) {
            return new SubOrderDetailEntity[size];
        }
    };

    public AddressBean getAddress() {
        return address;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * This getter, like several others here, is declared as Object although the field is a String.
     * Callers must cast to String to use string methods, while the matching setter takes a String.
     */
    public Object getExtra() {
        return extra;
    }

    public int getId() {
        return id;
    }

    public ItemsBean getItems() {
        return items;
    }

    public int getOffice_id() {
        return office_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public Object getPaid_at() {
        return paid_at;
    }

    public Object getPayment_method() {
        return payment_method;
    }

    public Object getPayment_no() {
        return payment_no;
    }

    public Object getRefund_no() {
        return refund_no;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public Object getRemark() {
        return remark;
    }

    public Object getShip_data() {
        return ship_data;
    }

    public String getShip_status() {
        return ship_status;
    }

    public int getSub_no() {
        return sub_no;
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

    public boolean isClosed() {
        return closed;
    }

    public boolean isReviewed() {
        return reviewed;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItems(ItemsBean items) {
        this.items = items;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviewed(boolean reviewed) {
        this.reviewed = reviewed;
    }

    public void setShip_data(String ship_data) {
        this.ship_data = ship_data;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public void setSub_no(int sub_no) {
        this.sub_no = sub_no;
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

    /**
     * Leaves every int at 0, both booleans false and every object null, for building an instance
     * through the setters.
     */
    public SubOrderDetailEntity() {

    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This order is the contract the Parcel constructor reads back: five ints, the address,
        // seven strings, two bytes, five strings, then items.
        parcel.writeInt(id);
        parcel.writeInt(sub_no);
        parcel.writeInt(order_id);
        parcel.writeInt(office_id);
        parcel.writeInt(user_id);
        // The write flags i are passed on so the nested object is written under the same flags.
        parcel.writeParcelable(address, i);
        parcel.writeString(total_amount);
        parcel.writeString(remark);
        parcel.writeString(paid_at);
        parcel.writeString(payment_method);
        parcel.writeString(payment_no);
        parcel.writeString(refund_status);
        parcel.writeString(refund_no);
        // Each boolean is written as a single byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (closed ? 1 : 0));
        parcel.writeByte((byte) (reviewed ? 1 : 0));
        parcel.writeString(ship_status);
        parcel.writeString(ship_data);
        parcel.writeString(extra);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
        parcel.writeParcelable(items, i);
    }

    /**
     * Address attached to the sub-order. It is parceled as address, zip, contact_name,
     * contact_phone in that order, in both directions.
     */
    public static class AddressBean implements Parcelable {

        private String address;
        private int zip;
        private String contact_name;
        private String contact_phone;

        protected AddressBean(Parcel in) {
            address = in.readString();
            zip = in.readInt();
            contact_name = in.readString();
            contact_phone = in.readString();
        }

        public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel in) {
                return new AddressBean(in);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };

        public String getAddress() {
            return address;
        }

        public String getContact_name() {
            return contact_name;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public int getZip() {
            return zip;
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

        public void setZip(int zip) {
            this.zip = zip;
        }

        public AddressBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(address);
            parcel.writeInt(zip);
            parcel.writeString(contact_name);
            parcel.writeString(contact_phone);
        }
    }

    public static class ItemsBean implements Parcelable {
        private List<DataBean> data;

        /**
         * A fresh ArrayList is created first because readList appends into the list it is given.
         * data is therefore non-null once this constructor returns.
         */
        protected ItemsBean(Parcel in) {
            data = new ArrayList<>();
            // The DataBean class loader lets readList rebuild each element through
            // DataBean.CREATOR.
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
         * Returns the held list itself, so changes made through it alter what writeToParcel will
         * later write.
         */
        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public ItemsBean() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // writeList writes the element count and then each element. DataBean elements go
            // through their own writeToParcel, so that order must match DataBean's Parcel
            // constructor.
            parcel.writeList(data);
        }

        /**
         * One line of the sub-order. It holds ids tying it to its order, sub-order, product and
         * SKU, plus an int amount and four string fields.
         */
        public static class DataBean implements Parcelable {

            private int id;
            private int order_id;
            private int sub_order_id;
            private int product_id;
            private int product_sku_id;
            private int amount;
            private String price;
            private String rating;
            private String review;
            private String reviewed_at;

            /**
             * Reads six ints and then four strings, mirroring writeToParcel. For example, id 5,
             * amount 2 and price "9.90" written out come back into the same three fields.
             */
            protected DataBean(Parcel in) {
                id = in.readInt();
                order_id = in.readInt();
                sub_order_id = in.readInt();
                product_id = in.readInt();
                product_sku_id = in.readInt();
                amount = in.readInt();
                price = in.readString();
                rating = in.readString();
                review = in.readString();
                reviewed_at = in.readString();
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

            public int getProduct_id() {
                return product_id;
            }

            public int getProduct_sku_id() {
                return product_sku_id;
            }

            /**
             * Like getReview and getReviewed_at, this returns a String field typed as Object.
             */
            public Object getRating() {
                return rating;
            }

            public Object getReview() {
                return review;
            }

            public Object getReviewed_at() {
                return reviewed_at;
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

            public void setProduct_id(int product_id) {
                this.product_id = product_id;
            }

            public void setProduct_sku_id(int product_sku_id) {
                this.product_sku_id = product_sku_id;
            }

            public void setRating(String rating) {
                this.rating = rating;
            }

            public void setReview(String review) {
                this.review = review;
            }

            public void setReviewed_at(String reviewed_at) {
                this.reviewed_at = reviewed_at;
            }

            public void setSub_order_id(int sub_order_id) {
                this.sub_order_id = sub_order_id;
            }

            public DataBean() {

            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel parcel, int i) {
                parcel.writeInt(id);
                parcel.writeInt(order_id);
                parcel.writeInt(sub_order_id);
                parcel.writeInt(product_id);
                parcel.writeInt(product_sku_id);
                parcel.writeInt(amount);
                parcel.writeString(price);
                parcel.writeString(rating);
                parcel.writeString(review);
                parcel.writeString(reviewed_at);
            }
        }
    }
}
