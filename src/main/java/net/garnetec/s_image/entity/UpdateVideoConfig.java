/*
 * Holds the parameters an upload needs: access and secret keys, endpoint, bucket name and object
 * key. Field names are camelCase, unlike most entities here, so the JSON keys bound are accessKey,
 * secretKey, endpoint, bucketName and object.
 */
package net.garnetec.s_image.entity;

import net.garnetec.s_image.base.BaseEntity;

/**
 * 视频上传(OSS)参数
 */
public class UpdateVideoConfig extends BaseEntity {
    private String accessKey;
    /**
     * Values are held in memory only; nothing in this class stores them.
     */
    private String secretKey;
    private String endpoint;
    private String bucketName;
    private String object;

    public String getAccessKey() {
        return accessKey;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public String getObject() {
        return object;
    }

    public void setObject(String object) {
        this.object = object;
    }
}
