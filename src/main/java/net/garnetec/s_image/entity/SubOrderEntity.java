/*
 * Holds a list of sub-orders under data. Each item is a DataBeanX that extends OrderDetailEntity,
 * so it reads and writes parcels exactly as the parent does.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;

import java.util.List;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 子订单列表, 每项与订单详情同形
 */
public class SubOrderEntity extends BaseEntity {
    private List<DataBeanX> data;

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public static class DataBeanX extends OrderDetailEntity {
        /**
         * Declared explicitly because adding the Parcel constructor removes Java's implicit no-arg
         * constructor.
         */
        public DataBeanX() {
        }

        protected DataBeanX(Parcel in) {
            super(in);
        }

        /**
         * Its own CREATOR makes unparceling produce DataBeanX rather than the parent type.
         */
        public static final Creator<DataBeanX> CREATOR = new Creator<DataBeanX>() {
            @Override
            public DataBeanX createFromParcel(Parcel in) {
                return new DataBeanX(in);
            }

            @Override
            public DataBeanX[] newArray(int size) {
                return new DataBeanX[size];
            }
        };
    }
}
