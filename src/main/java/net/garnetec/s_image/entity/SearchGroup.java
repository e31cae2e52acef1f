/*
 * Extends NewGroup.GroupIdBean with group_name, so one search hit carries the inherited fields
 * plus its display name.
 */
package net.garnetec.s_image.entity;

/**
 * 搜索到的群组
 */
public class SearchGroup extends NewGroup.GroupIdBean {
    private String group_name;

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
