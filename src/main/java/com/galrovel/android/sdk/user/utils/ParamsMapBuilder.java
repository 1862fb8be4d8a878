/*
 * Packs a URL with its form keys and values into one map under the URL, KEYS and VALUES names,
 * which TaskHandler reads back with casts.
 */
package com.galrovel.android.sdk.user.utils;

import java.util.Map;

/**
 * 构造 TaskHandler 的请求参数
 */
public class ParamsMapBuilder {

	static final String URL = "url";
	static final String KEYS = "keys";
	static final String VALUES = "values";

	public static Map<String, Object> buildParams(String url, String[] keys, String[] values) {
		return MapBuilder.buildMap(new String[] { URL, KEYS, VALUES }, new Object[] { url, keys, values });
	}
}
