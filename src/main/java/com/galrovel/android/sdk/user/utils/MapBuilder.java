/*
 * Pairs keys with values by index into a new HashMap; values must be at least as long as keys, and
 * a repeated key keeps its last value.
 */
package com.galrovel.android.sdk.user.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 构造map的工具类
 */
public class MapBuilder {

	/**
	 * @return 第i个键对应第i个值的map
	 */
	public static <T> Map<String, T> buildMap(String[] keys, T[] values) {
		Map<String, T> map = new HashMap<String, T>();
		for (int i = 0; i < keys.length; i++) {
			map.put(keys[i], values[i]);
		}
		return map;
	}
}
