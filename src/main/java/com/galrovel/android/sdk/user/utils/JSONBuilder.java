/*
 * Turns nested maps of strings, lists and maps into org.json objects, and wraps such a payload
 * with a timestamp and an MD5-based signature for sending.
 */
package com.galrovel.android.sdk.user.utils;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 构造json工具类
 *
 */
public class JSONBuilder {

	/**
	 * 根据给定的map构造JSONObject，当map中还有一层的map，list或者String时分别作递归处理
	 * 
	 * @param map
	 * @return
	 */
	public static JSONObject buildJSON(Map<String, Object> map) {
		// Only String, List and Map values are copied, so a value of any other type, or null, is
		// left out of the result. List elements are cast to maps and each is built recursively.
		// Put errors are printed and skipped.
		Set<String> keys = map.keySet();
		JSONObject jsonObject = new JSONObject();
		for (String key : keys) {
			Object temp = map.get(key);

			if (temp instanceof String) {
				try {
					jsonObject.put(key, temp);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if (temp instanceof List<?>) {
				List<Map<String, Object>> list = (List<Map<String, Object>>) temp;

				JSONArray jsonArray = new JSONArray();
				try {
					jsonObject.put(key, jsonArray);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				for (Map<String, Object> item : list) {
					jsonArray.put(buildJSON(item));
				}
			}
			if (temp instanceof Map<?, ?>) {
				try {
					jsonObject.put(key, buildJSON((Map<String, Object>) temp));
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
			}
		}

		return jsonObject;
	}

	/**
	 * 为根据给定的map构造的JSONObject对象加上签名处理
	 * 
	 * @param data
	 * @return
	 */
	public static JSONObject buildJSONWithSign(Map<String, Object> data) {
		// Adds "ts" to the caller's own map, so the data object and the signature use the same
		// timestamp. The sign is Encrypter.doMD5EncodeWithLowercase of action, userid and ts
		// joined, e.g. "login", "7" and 1000 give "login71000". A missing action throws
		// NullPointerException.
		long ts = System.currentTimeMillis();
		data.put("ts", String.valueOf(ts));
		JSONObject dataObj = buildJSON(data);

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("sign", Encrypter.doMD5EncodeWithLowercase(data.get("action").toString()
					+ data.get("userid") + ts));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		try {
			jsonObject.put("data", dataObj);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return jsonObject;
	}
}
