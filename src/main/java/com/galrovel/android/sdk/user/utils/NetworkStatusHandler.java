/*
 * Tells whether the active network is connected; a missing ConnectivityManager and no active
 * network both count as not connected, so a request can be skipped early.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态判断
 */
public class NetworkStatusHandler {

	/**
	 * @return 当前活动的网络是否已连接
	 */
	public static boolean isNetWorkAvaliable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
