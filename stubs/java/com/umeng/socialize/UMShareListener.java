// Plain stand-in for the share SDK's listener (com.umeng): the platform comes as SHARE_MEDIA or, where the caller set that, as the mangled b.c_2.
package com.umeng.socialize;

import com.umeng.socialize.b.c_2;
import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    default void onStart(SHARE_MEDIA platform) {
    }

    default void onResult(SHARE_MEDIA platform) {
    }

    default void onError(SHARE_MEDIA platform, Throwable t) {
    }

    default void onCancel(SHARE_MEDIA platform) {
    }

    default void onStart(c_2 platform) {
    }

    default void onResult(c_2 platform) {
    }

    default void onError(c_2 platform, Throwable t) {
    }

    default void onCancel(c_2 platform) {
    }
}
