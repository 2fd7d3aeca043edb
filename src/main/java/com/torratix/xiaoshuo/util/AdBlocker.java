/*
 * Reports whether a URL contains any entry of the adBlockUrl string array as a substring; matching
 * is case-sensitive and stops at the first hit.
 */
package com.torratix.xiaoshuo.util;

import android.content.Context;

import com.torratix.xiaoshuo.R;

public class AdBlocker {
    public static boolean isAdUrl(Context context, String url) {
        boolean flag = false;
        String[] adUrls = context.getResources().getStringArray(R.array.adBlockUrl);
        for (String adUrl : adUrls) {
            if (url.contains(adUrl)) {
                flag = true;
                break;
            }
        }
        return flag;
    }
}
