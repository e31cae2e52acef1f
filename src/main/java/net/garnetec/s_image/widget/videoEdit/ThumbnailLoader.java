package net.garnetec.s_image.widget.videoEdit;

/**
 * Thumbnail loading task of the trim editor. The editor takes its thumbnails from the server's
 * screenshots and starts none, so a loader has nothing running to stop.
 */
public class ThumbnailLoader {

    public void cancel() {
    }
}
