/*
 * Packages an order submission as one address id plus a list of lines, each with an office id, SKU
 * id, amount and remark, and makes it Parcelable. The outer parcel holds address_id followed by
 * the list written with writeList. Each ItemsBean then parcels its four fields in a fixed order
 * that its Parcel constructor reads back. Unlike the other entities here, this class does not
 * extend BaseEntity.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderEntity implements Parcelable {

    private int address_id;
    private List<ItemsBean> items;

    /**
     * items is a fresh ArrayList, filled by readList through ItemsBean.CREATOR using the ItemsBean
     * class loader.
     */
    protected SubmitOrderEntity(Parcel in) {
        address_id = in.readInt();
        items = new ArrayList<ItemsBean>();
        in.readList(items, ItemsBean.class.getClassLoader());
    }

    public static final Creator<SubmitOrderEntity> CREATOR = new Creator<SubmitOrderEntity>() {
        @Override
        public SubmitOrderEntity createFromParcel(Parcel in) {
            return new SubmitOrderEntity(in);
        }

        @Override
        public SubmitOrderEntity[] newArray(int size) {
            return new SubmitOrderEntity[size];
        }
    };

    public int getAddress_id() {
        return address_id;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public SubmitOrderEntity() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // address_id must stay first and items second to match the Parcel constructor.
        parcel.writeInt(address_id);
        parcel.writeList(items);
    }

    public static class ItemsBean implements Parcelable {

        private int office_id;
        private int sku_id;
        private int amount;
        private String remark;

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

        public int getAmount() {
            return amount;
        }

        public int getOffice_id() {
            return office_id;
        }

        public String getRemark() {
            return remark;
        }

        public int getSku_id() {
            return sku_id;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setOffice_id(int office_id) {
            this.office_id = office_id;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setSku_id(int sku_id) {
            this.sku_id = sku_id;
        }

        public ItemsBean() {
        }

        /**
         * Reads office_id, sku_id, amount and remark in the same order writeToParcel writes them.
         */
        public ItemsBean(Parcel in) {
            office_id = in.readInt();
            sku_id = in.readInt();
            amount = in.readInt();
            remark = in.readString();
        }

        /**
         * Sets all four fields at once. For example, new ItemsBean(3, 42, 2, null) gives office 3,
         * sku_id 42, amount 2 and no remark.
         */
        public ItemsBean(int office_id, int sku_id, int amount, String remark) {
            this.office_id = office_id;
            this.sku_id = sku_id;
            this.amount = amount;
            this.remark = remark;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeInt(office_id);
            parcel.writeInt(sku_id);
            parcel.writeInt(amount);
            parcel.writeString(remark);
        }
    }
}
