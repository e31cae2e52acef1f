/*
 * Product record that can travel between Android components by Parcel: writeToParcel flattens the
 * fields in one fixed order, and the protected Parcel constructor, reached through CREATOR, reads
 * them back in that same order. Apart from that round trip it is a plain bean with getters,
 * setters and a no-argument constructor.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ProductsBean implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild instances; createFromParcel delegates
     * to the Parcel constructor, and newArray returns an array whose every slot is null.
     */
    public static final Creator<ProductsBean> CREATOR = new Creator<ProductsBean>() {
        @Override
        public ProductsBean createFromParcel(Parcel in) {
            return new ProductsBean(in);
        }

        @Override
        public ProductsBean[] newArray(int size) {
            return new ProductsBean[size];
        }
    };
    private int category_id;
    private String cover;
    private String cover_url;
    private String created_at;
    private String description;
    private int id;
    private boolean is_hot;
    private boolean is_new;
    private boolean is_sale;
    private int office_id;
    private String price;
    private int rating;
    private int review_count;
    private int sold_count;
    private String title;
    private String updated_at;
    private String external_link;

    public ProductsBean() {
    }

    /**
     * Reads must follow writeToParcel's order exactly, since a Parcel has no field names; swapping
     * two reads, such as price and rating, would read a String slot as an int and leave every
     * later field misaligned.
     */
    protected ProductsBean(Parcel in) {
        category_id = in.readInt();
        cover = in.readString();
        cover_url = in.readString();
        created_at = in.readString();
        description = in.readString();
        id = in.readInt();
        // Booleans come back from a single byte: any non-zero byte means true, so the 1 written
        // for true reads back as true and 0 as false.
        is_hot = in.readByte() != 0;
        is_new = in.readByte() != 0;
        is_sale = in.readByte() != 0;
        office_id = in.readInt();
        price = in.readString();
        rating = in.readInt();
        review_count = in.readInt();
        sold_count = in.readInt();
        title = in.readString();
        updated_at = in.readString();
        // external_link is read last because it is written last; a new field must be added at the
        // same position on both sides.
        external_link = in.readString();
    }

    public int getCategory_id() {
        return category_id;
    }

    public String getCover() {
        return cover;
    }

    public String getCover_url() {
        return cover_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDescription() {
        return description;
    }

    public String getExternal_link() {
        return external_link;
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

    public String getUpdated_at() {
        return updated_at;
    }

    public boolean isIs_hot() {
        return is_hot;
    }

    public boolean isIs_new() {
        return is_new;
    }

    public boolean isIs_sale() {
        return is_sale;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExternal_link(String external_link) {
        this.external_link = external_link;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    public void setIs_sale(boolean is_sale) {
        this.is_sale = is_sale;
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

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring to Android that the parcel holds no file descriptors, which holds
        // here because every field is a primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write's position must match its read in the Parcel constructor; the order here is
        // category_id first and external_link last, with ints, Strings and bytes interleaved.
        dest.writeInt(this.category_id);
        dest.writeString(this.cover);
        dest.writeString(this.cover_url);
        dest.writeString(this.created_at);
        dest.writeString(this.description);
        dest.writeInt(this.id);
        // Parcel has no boolean write in this code, so each flag goes out as one byte, 1 for true
        // and 0 for false.
        dest.writeByte(this.is_hot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_new ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_sale ? (byte) 1 : (byte) 0);
        dest.writeInt(this.office_id);
        dest.writeString(this.price);
        dest.writeInt(this.rating);
        dest.writeInt(this.review_count);
        dest.writeInt(this.sold_count);
        dest.writeString(this.title);
        dest.writeString(this.updated_at);
        dest.writeString(this.external_link);
    }
}
