/*
 * Both methods have empty bodies, so every log call is discarded.
 */
package com.galrovel.android.sdk.user.utils;

/**
 * log工具类，当前不输出任何日志
 *
 */
public class LogUtils {

	public static void v(String tag, String msg) {
	}

	public static void i(String tag, String msg) {
	}

}
