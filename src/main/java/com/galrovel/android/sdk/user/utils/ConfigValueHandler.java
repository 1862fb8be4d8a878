/*
 * Reads settings from the GalrovelConfig.xml asset and returns them by key. The parsed infos map
 * is cached behind a SoftReference, which the garbage collector may clear under memory pressure.
 * Every getter first calls buildCache, which parses the file again only when no map is held, then
 * trims the stored value. The WeChat and QQ id and key getters also pass that value through
 * Encrypter.decryptDES.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

import java.io.IOException;
import java.lang.ref.SoftReference;
import java.util.Map;

public class ConfigValueHandler {
	private static final String TAG = "ConfigValueHandler";

	/**
	 * The field is static and not synchronized, so concurrent first calls may each parse the file,
	 * and the last assignment wins.
	 */
	private static SoftReference<Map<String, String>> XMLCache = null;

	private static void buildCache(Context context) {
		// Rebuilds when the cache was never built or its referent has been cleared.
		if (XMLCache == null || XMLCache.get() == null) {
			LogUtils.v(TAG, "没有channel以及gameID的信息缓存，或者缓存已释放，重新构建缓存");
			Map<String, Object> data = null;
			try {
				data = XMLParser.paraserXML(context.getAssets().open(
						"GalrovelConfig.xml"));
				LogUtils.v(TAG, data.toString());
			} catch (IOException e) {
				e.printStackTrace();
			}
			// If the asset could not be opened, data is still null here and this line throws
			// NullPointerException.
			Map<String, String> infosMap = (Map<String, String>) data
					.get("infos");
			XMLCache = new SoftReference<Map<String, String>>(infosMap);
		}
	}

	public static String getChannel(Context context) {
		buildCache(context);
		// A missing key makes get return null, so trim throws NullPointerException. The same holds
		// for every getter below.
		return XMLCache.get().get("ChannelID").trim();
	}

	public static String getGameID(Context context) {
		buildCache(context);
		return XMLCache.get().get("GameID").trim();
	}

	public static String getSDKKey(Context context) {
		buildCache(context);
		return XMLCache.get().get("SDK_KEY").trim();
	}

	public static String getPayConfigKey(Context context) {
		buildCache(context);
		return XMLCache.get().get("Pay_Config").trim();
	}

	public static String getWechatAPP_ID(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_APP_ID").trim(), "12345678");
	}

	public static String getWechatPARTNER_ID(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_PARTNER_ID").trim(), "12345678");
	}

	public static String getWechatPARTNER_KEY(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_PARTNER_KEY").trim(), "12345678");
	}
	
	public static String getWechatAPP_SECRET(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_APP_SECRET").trim(), "12345678");
	}

	public static String getWechatAPP_KEY(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("WECHAT_APP_KEY").trim(), "12345678");
	}
	
	public static String getQQAPP_ID(Context context) {
		buildCache(context);
		return Encrypter.decryptDES(XMLCache.get().get("QQ_APP_ID").trim(), "12345678");
	}
	
	public static String getQQAPP_NAME(Context context) {
		buildCache(context);
		return XMLCache.get().get("QQ_APP_NAME").trim();
	}

}
