package net.garnetec.s_image.widget.videoEdit;

import java.io.Serializable;

/**
 * One thumbnail of the trim editor: its image and its time in the video (ms).
 */
public class VideoEditInfo implements Serializable {
    public String path;
    public long time;
}
