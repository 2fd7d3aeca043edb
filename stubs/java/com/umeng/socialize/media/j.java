// Plain stand-in for the share SDK's web page (com.umeng): nothing is shared, so nothing is kept.
package com.umeng.socialize.media;

public class j {

    public j(String url) {
    }

    /** Thumbnail. */
    public void a(g thumb) {
    }

    /** Title. */
    public void b(String title) {
    }

    /** Description. */
    public void a(String description) {
    }
}
