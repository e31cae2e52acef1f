/*
 * Builds a request that changes cart contents: a list of items, each pairing a product SKU id with
 * an amount.
 */
package net.garnetec.s_image.entity;

import java.util.ArrayList;

/**
 * 购物车修改请求
 */
public class ShopCartChangeEntity {
    private ArrayList<ItemsBean> items;

    public ArrayList<ItemsBean> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private int product_sku_id;
        private int amount;

        /**
         * Values are set only here: there are no setters, so an item is built in code and read
         * back only through its getters.
         */
        public ItemsBean(int product_sku_id, int amount) {
            this.product_sku_id = product_sku_id;
            this.amount = amount;
        }

        public int getProduct_sku_id() {
            return product_sku_id;
        }

        public int getAmount() {
            return amount;
        }
    }
}
