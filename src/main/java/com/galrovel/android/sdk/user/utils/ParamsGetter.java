/*
 * Reads single values from a named private SharedPreferences file, with fixed defaults when the
 * key is absent: -1 for int and long, the text "null" for strings, and true for booleans. A stored
 * -1 or true therefore cannot be told apart from a missing key.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

/**
 * 获取SharedPreferences存储数据的工具类
 *
 */
class ParamsGetter {

	public final static int getIntParam(Context context, String tableName, String key) {
		return context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getInt(key, -1);
	}

	public final static String getStringParam(Context context, String tableName, String key) {
		return context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getString(key, "null");
	}

	public final static long getLongParam(Context context, String tableName, String key) {
		return context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getLong(key, -1);
	}

	public final static boolean getBooleanParam(Context context, String tableName, String key) {
		return context.getSharedPreferences(tableName, Context.MODE_PRIVATE).getBoolean(key, true);
	}
}
