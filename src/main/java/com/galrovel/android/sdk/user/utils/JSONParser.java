/*
 * Reads values out of org.json objects and arrays without letting JSONException escape. On a
 * missing key, wrong type or bad index, the object getters return null and the string getters
 * return the text "null". The msg and data helpers expect a reply shaped as
 * {"msg":{"code":..,"text":..},"data":..}. buildJSON(String) substitutes a reply of that shape
 * with code -111 when the text cannot be parsed, so getMsgCode reports -111 both for a parse
 * failure and for a missing or non-numeric code.
 */
package com.galrovel.android.sdk.user.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * json工具类
 *
 */
public class JSONParser {

	private static final String TAG = "JSONParser";
	
	/**
	 * 根据指定的键名，获取json对象中的子json对象，容错处理，避免出现程序崩溃
	 * @param jsonObject json对象
	 * @param key 子json对象的键名
	 * @return 子json对象
	 */
	public static JSONObject getJSONObjectFromJSONObject(JSONObject jsonObject, String key) {
		// A null key returns null without any lookup.
		JSONObject result = null;
		if (key != null) {
			try {
				result = jsonObject.getJSONObject(key);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * 根据指定的键名，获取json对象中的子array对象
	 */
	public static JSONArray getJSONArrayFromJSONObject(JSONObject jsonObject, String key) {
		JSONArray result = null;
		try {
			result = jsonObject.getJSONArray(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据指定的下标，获取json数组中的子json对象
	 */
	public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray, int index) {
		JSONObject result = null;
		try {
			result = jsonArray.getJSONObject(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据指定的键名，获取json对象中的对象
	 */
	public static Object getObjectFromJSONObject(JSONObject jsonObject, String key) {
		Object result = null;
		try {
			result = jsonObject.get(key);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * 根据指定的下标，获取json数组中的子array对象
	 */
	public static JSONArray getJSONArrayFromJSONArray(JSONArray jsonArray, int index) {
		JSONArray result = null;
		try {
			result = jsonArray.getJSONArray(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 根据指定的键名，获取json对象中的字段值，容错处理，避免出现程序崩溃
	 *
	 * @param jsonObject
	 * @param tags 键名
	 * @return 字段值
	 */
	public static String[] getValuesFromJSONObject(JSONObject jsonObject, String[] tags) {

		// Each slot starts as "null", so a missing tag keeps that text; only JSONException is
		// caught here.
		String[] values = new String[tags.length];

		for (int i = 0; i < values.length; i++) {
			values[i] = "null";
			try {
				values[i] = jsonObject.getString(tags[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return values;

	}

    /**
     * 根据指定的键名，获取json对象中的字段值，容错处理，避免出现程序崩溃
     *
     * @param jsonObject
     * @param tags 键名
     * @return 字段值
     */
    public static String getValueFromJSONObject(JSONObject jsonObject, String tags) {

        // Catches every Exception, so a null jsonObject, as handed on when msg or an array element
        // is missing, also gives "null".
        String value = "null";
            try {
                value = jsonObject.getString(tags);
            } catch (Exception e) {
                e.printStackTrace();
            }

        return value;

    }

    /**
     * 根据指定的键名和下标，获取json数组中的字段值，容错处理，避免出现程序崩溃
     *
     * @param jsonObject
     * @param index
     * @return 字段值
     */
    public static String[] getValuesFromJSONArray(JSONArray jsonObject, String[] tags, int index) {
        // The element at index is fetched first; a missing element is passed on as null.
        JSONObject tempObj = getJSONObjectFromJSONArray(jsonObject, index);
        return getValuesFromJSONObject(tempObj, tags);
    }

    public static String getValueFromJSONArray(JSONArray jsonObject, String tag, int index) {
        JSONObject tempObj = getJSONObjectFromJSONArray(jsonObject, index);
        return getValueFromJSONObject(tempObj, tag);
    }

	/**
	 * Returns the element at index as text, or "null" when the index is out of range.
	 */
	public static String getValueFromJSONArray(JSONArray jsonObject, int index) {
		String value = "null";

		try {
			value = jsonObject.getString(index);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return value;
	}

    /**
     * 获取msg节点中的内容
     *
     * @param jsonObject
     * @return msg节点中的内容
     */
    public static JSONObject getMsgJSONObject(JSONObject jsonObject) {
        return getJSONObjectFromJSONObject(jsonObject, "msg");
    }

    /**
     * 获取code节点中的内容
     *
     * @param jsonObject
     * @return code节点中的内容
     */
    public static int getMsgCode(JSONObject jsonObject) {
        // Worked path: {"msg":{"code":"200"}} gives 200. Without msg, getMsgJSONObject returns
        // null, getValueFromJSONObject returns "null", parseInt throws, and -111 comes back.
        try {
            return Integer.parseInt(getValueFromJSONObject(getMsgJSONObject(jsonObject), "code"));
        } catch (NumberFormatException e) {
            return -111;
        }
    }

    /**
     * 获取text节点中的内容
     *
     * @param jsonObject
     * @return text节点中的内容
     */
    public static String getMsgText(JSONObject jsonObject) {
        return getValueFromJSONObject(getMsgJSONObject(jsonObject), "text");
    }

	/**
	 * 获取data节点中的内容
	 *
	 * @param jsonObject
	 * @return data节点中的内容
	 */
	public static JSONObject getDataJSONObject(JSONObject jsonObject) {
		return getJSONObjectFromJSONObject(jsonObject, "data");
	}

	/**
	 * 获取data节点中的内容
	 *
	 * @param jsonObject
	 * @return data节点中的内容
	 */
	public static JSONArray getDataJSONArray(JSONObject jsonObject) {
		// data is read as an array here and as an object in getDataJSONObject; whichever shape
		// does not match returns null.
		return getJSONArrayFromJSONObject(jsonObject, "data");
	}

	/**
	 * 根据给定的字符串构造json对象
	 * 
	 * @param jsonStr
	 * @return
	 */
	public static JSONObject buildJSON(String jsonStr) {
		JSONObject jsonObject = null;
		try {
			// Any exception, including malformed text, is replaced by a fallback reply with an
			// empty data object and msg code -111, so callers still find msg and data nodes to
			// read.
			jsonObject = new JSONObject(jsonStr);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtils.v(TAG, "\"" + jsonStr + "\"" + "构造为jsonObject时候出现异常");
			try {
				//临时作为默认值
				jsonObject = new JSONObject("{data:{},msg:{code:-111,text:\"服务器异常，请稍候重试...\"}}");
			} catch (JSONException e1) {
				e1.printStackTrace();
			}
		}
		return jsonObject;
	}
}
