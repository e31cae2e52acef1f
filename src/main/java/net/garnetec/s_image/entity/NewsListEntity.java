/*
 * Holds one page of a paged NewsBean list together with the paging counters current_page,
 * last_page, per_page and total, all as plain fields behind getters and setters.
 */
package net.garnetec.s_image.entity;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

public class NewsListEntity extends BaseEntity {

    private int current_page;
    /**
     * data is null when never set, and the counters default to 0, so an unset instance reports
     * both current_page and last_page as 0.
     */
    private List<NewsBean> data;
    private int last_page;
    private int per_page;
    private int total;


    public int getCurrent_page() {
        return current_page;
    }

    public List<NewsBean> getData() {
        return data;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getTotal() {
        return total;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public void setData(List<NewsBean> data) {
        this.data = data;
    }

    public void setLast_page(int last_page) {
        this.last_page = last_page;
    }

    public void setPer_page(int per_page) {
        this.per_page = per_page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
