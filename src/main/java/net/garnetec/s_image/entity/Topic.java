/*
 * Holds a topic's id and name, both strings; Serializable lets a Topic go into a Bundle or Intent
 * extra.
 */
package net.garnetec.s_image.entity;

import java.io.Serializable;

/**
 * 视频话题
 */
public class Topic implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
