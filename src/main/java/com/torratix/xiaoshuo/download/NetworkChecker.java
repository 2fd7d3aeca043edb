/*
 * Answers two questions about the device's active network through ConnectivityManager: whether any
 * connection is up or coming up, and whether that connection is Wi-Fi.
 */
package com.torratix.xiaoshuo.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

	private Context context;

	public NetworkChecker(Context context) {
		this.context = context;
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A null active network means no connection, so the null check must come first.
		return (networkInfo != null) && networkInfo.isConnectedOrConnecting();
	}

	/**
	 * Returns 1 or 0 instead of a boolean, and 0 also covers having no active network at all.
	 */
	public int isWifi() {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		} else {
			return 0;
		}
	}
}
