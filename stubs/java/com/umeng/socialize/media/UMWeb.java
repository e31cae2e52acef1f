// Plain stand-in for U-Share's web link (com.umeng.socialize.media.UMWeb).
package com.umeng.socialize.media;

public class UMWeb {
    private final String url;
    private String title, description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }

    /** Title, description and link, one a line, as a share text. */
    public String toText() {
        StringBuilder sb = new StringBuilder();
        if (title != null && !title.isEmpty()) sb.append(title).append('\n');
        if (description != null && !description.isEmpty() && !description.equals(title)) sb.append(description).append('\n');
        return sb.append(url).toString();
    }
}
