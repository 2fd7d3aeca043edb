// Plain stand-in for the share SDK's web page (com.umeng): nothing is shared, so nothing is kept.
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    /** Thumbnail. */
    public void setThumb(UMImage thumb) {
    }

    /** Title. */
    public void setTitle(String title) {
    }

    /** Description. */
    public void setDescription(String description) {
    }
}
