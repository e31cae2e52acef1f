/*
 * Holds search hits as a list of ProductsBean read from the data key; the list is null when that
 * key is missing.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 商品搜索
 */
public class ShopSearchEntity extends BaseEntity {
    private List<ProductsBean> data;

    public List<ProductsBean> getData() {
        return data;
    }

    public void setData(List<ProductsBean> data) {
        this.data = data;
    }
}
