/*
 * Holds the shop home page: a slide list, a single banner and two product lists. The banner reuses
 * SlidesBean, so banner and slides share the one image_url field.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 商城首页
 */
public class ShopIndex extends BaseEntity {
    private List<SlidesBean> slides;
    private SlidesBean banner;
    /**
     * New and hot products share ProductsBean as their element type; either list is null if its
     * key is missing.
     */
    private List<ProductsBean> new_products;
    private List<ProductsBean> hot_products;

    public List<SlidesBean> getSlides() {
        return slides;
    }

    public void setSlides(List<SlidesBean> slides) {
        this.slides = slides;
    }

    public SlidesBean getBanner() {
        return banner;
    }

    public void setBanner(SlidesBean banner) {
        this.banner = banner;
    }

    public List<ProductsBean> getNew_products() {
        return new_products;
    }

    public void setNew_products(List<ProductsBean> new_products) {
        this.new_products = new_products;
    }

    public List<ProductsBean> getHot_products() {
        return hot_products;
    }

    public void setHot_products(List<ProductsBean> hot_products) {
        this.hot_products = hot_products;
    }

    /**
     * One image entry that holds only its URL.
     */
    public static class SlidesBean {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }
}
