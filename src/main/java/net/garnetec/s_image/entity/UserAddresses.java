/*
 * Holds the user's addresses as a list of AddressesBean under data; the list is null when the
 * response has no data key.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 收货地址列表
 */
public class UserAddresses extends BaseEntity {
    private List<AddressesBean> data;

    public List<AddressesBean> getData() {
        return data;
    }

    public void setData(List<AddressesBean> data) {
        this.data = data;
    }
}
