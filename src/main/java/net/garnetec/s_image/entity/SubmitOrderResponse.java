/*
 * Holds an order record with ids, order number, address, total, and payment, refund, shipping and
 * timestamp fields, and lets it cross component boundaries as a Parcelable. The Parcel constructor
 * and writeToParcel walk the same seventeen fields in the same order: three ints and fourteen
 * nullable strings. Adding or moving a field therefore means changing both in the same way.
 * Compared with SubOrderDetailEntity, total_amount here is an int, closed and reviewed are
 * strings, and address is a single string. Values cannot be copied between the two types without
 * conversion.
 */
package net.garnetec.s_image.entity;

import android.os.Parcel;
import android.os.Parcelable;

import net.garnetec.s_image.base.BaseEntity;

/**
 * writeToParcel does not call super. Any fields BaseEntity may declare are not parceled.
 */
public class SubmitOrderResponse extends BaseEntity implements Parcelable {

    private int id;
    private String main_no;
    private int user_id;
    private String address;
    /**
     * Stored as an int, so any fractional part is not held.
     */
    private int total_amount;
    private String remark;
    private String paid_at;
    private String payment_method;
    private String payment_no;
    private String refund_status;
    private String refund_no;
    /**
     * closed and reviewed are strings parceled with writeString. A null survives a round trip as
     * null instead of turning into false.
     */
    private String closed;
    private String reviewed;
    private String ship_status;
    private String ship_data;
    private String created_at;
    private String updated_at;


    /**
     * Read order must equal the write order: int, string, int, string, int, then twelve strings
     * from remark through updated_at.
     */
    protected SubmitOrderResponse(Parcel in) {
        id = in.readInt();
        main_no = in.readString();
        user_id = in.readInt();
        address = in.readString();
        total_amount = in.readInt();
        remark = in.readString();
        paid_at = in.readString();
        payment_method = in.readString();
        payment_no = in.readString();
        refund_status = in.readString();
        refund_no = in.readString();
        closed = in.readString();
        reviewed = in.readString();
        ship_status = in.readString();
        ship_data = in.readString();
        created_at = in.readString();
        updated_at = in.readString();
    }

    /**
     * Rebuilds instances on the reading side by delegating to the Parcel constructor. newArray
     * returns an array of the given size with every slot null.
     */
    public static final Creator<SubmitOrderResponse> CREATOR = new Creator<SubmitOrderResponse>() {
        @Override
        public SubmitOrderResponse createFromParcel(Parcel in) {
            return new SubmitOrderResponse(in);
        }

        @Override
        public SubmitOrderResponse[] newArray(int size) {
            return new SubmitOrderResponse[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public String getClosed() {
        return closed;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getId() {
        return id;
    }

    public String getMain_no() {
        return main_no;
    }

    public String getPaid_at() {
        return paid_at;
    }

    public String getPayment_method() {
        return payment_method;
    }

    public String getPayment_no() {
        return payment_no;
    }

    public String getRefund_no() {
        return refund_no;
    }

    public String getRefund_status() {
        return refund_status;
    }

    public String getRemark() {
        return remark;
    }

    public String getReviewed() {
        return reviewed;
    }

    public String getShip_data() {
        return ship_data;
    }

    public String getShip_status() {
        return ship_status;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setClosed(String closed) {
        this.closed = closed;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMain_no(String main_no) {
        this.main_no = main_no;
    }

    public void setPaid_at(String paid_at) {
        this.paid_at = paid_at;
    }

    public void setPayment_method(String payment_method) {
        this.payment_method = payment_method;
    }

    public void setPayment_no(String payment_no) {
        this.payment_no = payment_no;
    }

    public void setRefund_no(String refund_no) {
        this.refund_no = refund_no;
    }

    public void setRefund_status(String refund_status) {
        this.refund_status = refund_status;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setReviewed(String reviewed) {
        this.reviewed = reviewed;
    }

    public void setShip_data(String ship_data) {
        this.ship_data = ship_data;
    }

    public void setShip_status(String ship_status) {
        this.ship_status = ship_status;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Leaves the three ints at 0 and every string null until the setters fill them.
     */
    public SubmitOrderResponse() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Mirrors the Parcel constructor field by field. If total_amount were switched to
        // writeString here alone, the reader would take string data as an int, and every later
        // field would be misaligned.
        parcel.writeInt(id);
        parcel.writeString(main_no);
        parcel.writeInt(user_id);
        parcel.writeString(address);
        parcel.writeInt(total_amount);
        parcel.writeString(remark);
        parcel.writeString(paid_at);
        parcel.writeString(payment_method);
        parcel.writeString(payment_no);
        parcel.writeString(refund_status);
        parcel.writeString(refund_no);
        parcel.writeString(closed);
        parcel.writeString(reviewed);
        parcel.writeString(ship_status);
        parcel.writeString(ship_data);
        parcel.writeString(created_at);
        parcel.writeString(updated_at);
    }
}
