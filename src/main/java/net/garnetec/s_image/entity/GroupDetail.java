/*
 * Response for one device group: name and number, owner, privacy value, address, QR code, and the
 * lists of devices and members in it. It is parsed with fastjson, whose @JSONField annotation maps
 * the JSON key private, a Java keyword, onto privateX. The device list uses the same DevBean type
 * as the home page, so adapters built for DevBean can show it.
 */
package net.garnetec.s_image.entity;

import java.util.List;
import com.alibaba.fastjson.annotation.JSONField;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 群详情: 设备与成员
 */
public class GroupDetail extends BaseEntity {
    private String group_name;
    private String group_num;
    /**
     * Kept as an int, unlike the string group_num.
     */
    private int group_owner;
    /**
     * Java cannot name a field private, so the annotation binds the JSON key "private" to
     * privateX.
     */
    @JSONField(name = "private")
    private String privateX;
    private String address;
    private String qrcode;
    /**
     * Each entry also carries the client-side ischecked flag, which starts as false after parsing.
     */
    private List<DevBean> device;
    /**
     * GroupMemberListAda binds these entries, each with an avatar URL and a nickname.
     */
    private List<UserBean> user;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getGroup_num() {
        return group_num;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public int getGroup_owner() {
        return group_owner;
    }

    public void setGroup_owner(int group_owner) {
        this.group_owner = group_owner;
    }

    public String getPrivateX() {
        return privateX;
    }

    /**
     * The setter carries the same mapping, so parsing through setters also reads the key private.
     */
    @JSONField(name = "private")
    public void setPrivateX(String privateX) {
        this.privateX = privateX;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }

    public List<DevBean> getDevice() {
        return device;
    }

    public void setDevice(List<DevBean> device) {
        this.device = device;
    }

    public List<UserBean> getUser() {
        return user;
    }

    public void setUser(List<UserBean> user) {
        this.user = user;
    }

    public static class UserBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }
}
