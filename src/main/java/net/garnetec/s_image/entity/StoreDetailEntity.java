/*
 * Extends NearByOffice with a store's decoration, news and products. News and products are each an
 * object that wraps its list under a data key. They reuse HomeTabListEntity.DataBean and
 * ProductsBean as element types, so their items have the same shape as those types.
 */
package net.garnetec.s_image.entity;

import java.util.List;

/**
 * 店铺详情
 */
public class StoreDetailEntity extends NearByOffice {
    private DecorationBean decoration;
    private NewsBeanX news;
    private ProductsBeanX products;

    public DecorationBean getDecoration() {
        return decoration;
    }

    public void setDecoration(DecorationBean decoration) {
        this.decoration = decoration;
    }

    public NewsBeanX getNews() {
        return news;
    }

    public void setNews(NewsBeanX news) {
        this.news = news;
    }

    public ProductsBeanX getProducts() {
        return products;
    }

    public void setProducts(ProductsBeanX products) {
        this.products = products;
    }

    /**
     * The avatar and the mobile signboard image URL, both text as received.
     */
    public static class DecorationBean {
        private String avatar;
        private String signboard_mobile_url;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getSignboard_mobile_url() {
            return signboard_mobile_url;
        }

        public void setSignboard_mobile_url(String signboard_mobile_url) {
            this.signboard_mobile_url = signboard_mobile_url;
        }
    }

    /**
     * Reads {"data":[...]} for news; getData() returns null when data is absent.
     */
    public static class NewsBeanX {
        private List<HomeTabListEntity.DataBean> data;

        public List<HomeTabListEntity.DataBean> getData() {
            return data;
        }

        public void setData(List<HomeTabListEntity.DataBean> data) {
            this.data = data;
        }
    }

    /**
     * Same wrapper shape as news, holding ProductsBean items.
     */
    public static class ProductsBeanX {
        private List<ProductsBean> data;

        public List<ProductsBean> getData() {
            return data;
        }

        public void setData(List<ProductsBean> data) {
            this.data = data;
        }
    }
}
