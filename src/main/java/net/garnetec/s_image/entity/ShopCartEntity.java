/*
 * Holds the cart as a list of offices and a list of items, and makes it Parcelable by
 * round-tripping through fastjson. writeToParcel stores the whole object as one JSON string and
 * CREATOR parses that string back. Only properties fastjson writes through getters survive, and
 * both sides must keep to exactly one string.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.JSON;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 购物车: 按店铺分组的商品; 作为Intent参数时以JSON写入Parcel
 */
public class ShopCartEntity extends BaseEntity implements Parcelable {
    private List<OfficesBean> offices;
    private List<ItemsBean> items;

    public List<OfficesBean> getOffices() {
        return offices;
    }

    public void setOffices(List<OfficesBean> offices) {
        this.offices = offices;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only a string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(JSON.toJSONString(this));
    }

    public static final Creator<ShopCartEntity> CREATOR = new Creator<ShopCartEntity>() {
        @Override
        public ShopCartEntity createFromParcel(Parcel in) {
            return JSON.parseObject(in.readString(), ShopCartEntity.class);
        }

        @Override
        public ShopCartEntity[] newArray(int size) {
            return new ShopCartEntity[size];
        }
    };

    /**
     * These empty subclasses give the list element types their nested names while reusing every
     * field of OfficesBean and CartItemsBean.
     */
    public static class OfficesBean extends net.garnetec.s_image.entity.OfficesBean {
    }

    public static class ItemsBean extends CartItemsBean {
    }
}
