/*
 * A plain holder with public fields for one download task row; the sizes and the speed are kept as
 * text.
 */
package net.garnetec.s_image.entity;

/**
 * 下载任务列表项
 */
public class FileListEntity {
    public String key;
    public String name;
    public String downloadPath;
    public String length;
    public String currlength;
    public String speed;
    public int progress;
}
