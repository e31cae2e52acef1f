/*
 * Holds one product's detail as parsed from JSON: text fields, its office, two image lists and the
 * SKU list. The shapes differ. slides is a bare array of image objects, while images and skus are
 * objects that wrap their array under a data key, so images reads as {"data":[{"image":...}]}.
 * SlidesBeanX is the element type for both image lists.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 商品详情
 */
public class ShopDetail extends BaseEntity {
    private String title;
    /**
     * Price is text as sent, for example "12.50"; nothing here turns it into a number.
     */
    private String price;
    private String cover;
    private String description;
    /**
     * The office id is an int, 0 when the key is absent, and is kept beside the full office
     * object.
     */
    private int office_id;
    private OfficesBean office;
    private List<SlidesBeanX> slides;
    private ImagesBean images;
    private SkusBean skus;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getOffice_id() {
        return office_id;
    }

    public void setOffice_id(int office_id) {
        this.office_id = office_id;
    }

    public OfficesBean getOffice() {
        return office;
    }

    public void setOffice(OfficesBean office) {
        this.office = office;
    }

    public List<SlidesBeanX> getSlides() {
        return slides;
    }

    public void setSlides(List<SlidesBeanX> slides) {
        this.slides = slides;
    }

    public ImagesBean getImages() {
        return images;
    }

    public void setImages(ImagesBean images) {
        this.images = images;
    }

    public SkusBean getSkus() {
        return skus;
    }

    public void setSkus(SkusBean skus) {
        this.skus = skus;
    }

    /**
     * One image entry with its URL in image, used by both slides and images.data.
     */
    public static class SlidesBeanX {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class ImagesBean {
        private List<SlidesBeanX> data;

        public List<SlidesBeanX> getData() {
            return data;
        }

        public void setData(List<SlidesBeanX> data) {
            this.data = data;
        }
    }

    /**
     * Wraps the SKU array under data; skus itself is null if its key is absent, so check skus
     * before calling getData().
     */
    public static class SkusBean {
        private List<DataBeanX> data;

        public List<DataBeanX> getData() {
            return data;
        }

        public void setData(List<DataBeanX> data) {
            this.data = data;
        }

        /**
         * One SKU with an int id (0 when missing), a title and a text price.
         */
        public static class DataBeanX {
            private int id;
            private String title;
            private String price;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
