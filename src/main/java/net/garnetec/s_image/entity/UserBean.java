/*
 * Holds a user's profile: text fields, counters, sport data and a club list. It is Serializable,
 * so a whole profile, clubs included, can go through Java serialization, for example in a Bundle.
 * fastjson fills it through the setters, matching snake_case keys such as sport_data.
 */
package net.garnetec.s_image.entity;

import java.io.Serializable;
import java.util.List;
import com.alibaba.fastjson.annotation.JSONField;
import net.garnetec.s_image.base.BaseEntity;

/**
 * 用户信息
 */
public class UserBean extends BaseEntity implements Serializable {
    private String name;
    private String nickname;
    private String avatar;
    private String sex;
    /**
     * Birthday and sex are plain text; no format is checked.
     */
    private String birthday;
    private String signature;
    /**
     * funs, sharevideocount and readcount are strings as received, so a count like "12" needs
     * Integer.parseInt before arithmetic.
     */
    private String funs;
    private String sharevideocount;
    private String readcount;
    /**
     * Null when the response has no sport_data key.
     */
    private SportDataBean sport_data;
    /**
     * Elements are ClubBean, which implements Serializable; a non-serializable element would make
     * Java serialization of UserBean throw NotSerializableException.
     */
    private List<ClubBean> club;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getFuns() {
        return funs;
    }

    public void setFuns(String funs) {
        this.funs = funs;
    }

    public String getSharevideocount() {
        return sharevideocount;
    }

    public void setSharevideocount(String sharevideocount) {
        this.sharevideocount = sharevideocount;
    }

    public String getReadcount() {
        return readcount;
    }

    public void setReadcount(String readcount) {
        this.readcount = readcount;
    }

    public SportDataBean getSport_data() {
        return sport_data;
    }

    public void setSport_data(SportDataBean sport_data) {
        this.sport_data = sport_data;
    }

    public List<ClubBean> getClub() {
        return club;
    }

    public void setClub(List<ClubBean> club) {
        this.club = club;
    }

    /**
     * One club. The JSONField annotations on the field and the setter bind its JSON key name to
     * nameX, while logo and category_id keep their key names.
     */
    public static class ClubBean implements Serializable {
        @JSONField(name = "name")
        private String nameX;
        private String logo;
        private String category_id;

        public String getNameX() {
            return nameX;
        }

        @JSONField(name = "name")
        public void setNameX(String nameX) {
            this.nameX = nameX;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCategory_id() {
            return category_id;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }
    }
}
