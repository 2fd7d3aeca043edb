// Plain stand-in for the share SDK's share call (com.umeng): shares nothing and reports success to its listener.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.b.c_2;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.j;

public class ShareAction {

    private SHARE_MEDIA platform;
    private c_2 mangledPlatform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        this.mangledPlatform = null;
        return this;
    }

    public ShareAction setPlatform(c_2 platform) {
        this.mangledPlatform = platform;
        this.platform = null;
        return this;
    }

    public ShareAction withMedia(j web) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    /** Tells the listener the share started and succeeded, with the platform in the form it was set. */
    public void share() {
        if (listener == null) return;
        if (mangledPlatform != null) {
            listener.onStart(mangledPlatform);
            listener.onResult(mangledPlatform);
        } else {
            listener.onStart(platform);
            listener.onResult(platform);
        }
    }
}
