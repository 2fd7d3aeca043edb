// Plain stand-in for the share and sign-in SDK (com.umeng): the signed-in identity comes from the system properties umeng.uid, umeng.name and umeng.iconurl.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * getPlatformInfo answers onComplete with "uid" = umeng.uid and, where set, "name" = umeng.name
 * and "iconurl" = umeng.iconurl, the same for every platform; onError when umeng.uid is not set.
 */
public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_GET_INFO = 2;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        String uid = System.getProperty("umeng.uid");
        if (uid == null || uid.isEmpty()) {
            listener.onError(platform, ACTION_GET_INFO, new IllegalStateException("no sign-in identity: umeng.uid is not set"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", uid);
        if (System.getProperty("umeng.name") != null) data.put("name", System.getProperty("umeng.name"));
        if (System.getProperty("umeng.iconurl") != null) data.put("iconurl", System.getProperty("umeng.iconurl"));
        listener.onComplete(platform, ACTION_GET_INFO, data);
    }

    /** Nothing to hand on: no platform app is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
