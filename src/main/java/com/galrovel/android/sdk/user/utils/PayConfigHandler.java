/*
 * Maps each payment type to the drawable name and title shown for it on the payment screen, held
 * in one static map that is filled on first use.
 */
package com.galrovel.android.sdk.user.utils;

import com.galrovel.android.sdk.user.Galrovel;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付界面支付方式title配置类
 *
 */
public class PayConfigHandler {

	/** 标题 */
	private static final String TITLE = "title";

	/** 图片名 */
	private static final String DRAWABLE = "drawable";

	/**
	 * Keyed by String.valueOf of the Galrovel pay-type constants, so lookups must pass that
	 * decimal text; each value holds "drawable" and "title" entries.
	 */
	private static Map<String, Map<String, String>> payConfigMap;

	/**
	 * 创建该类实例，用于获取支付方式支付方式title
	 */
	public static void buildInstance() {
		// Fills the map only once; both getters call this first, so callers never need to call it
		// themselves.
		if (payConfigMap == null) {
			payConfigMap = new HashMap<String, Map<String, String>>();

			payConfigMap.put(String.valueOf(Galrovel.PAY_TYPE_ALIPAY), buildPayTypeMap("galrovel_pay_aliwap", "支付宝客户端"));
			payConfigMap.put(String.valueOf(Galrovel.PAY_TYPE_WAP), buildPayTypeMap("galrovel_pay_ali", "支付宝网页"));
			payConfigMap.put(String.valueOf(Galrovel.PAY_TYPE_YEEP_PHONE), buildPayTypeMap("galrovel_pay_phone", "充值卡"));
			payConfigMap.put(String.valueOf(Galrovel.PAY_TYPE_YEEP_GAMECARD), buildPayTypeMap("galrovel_pay_gamecard", "游戏点卡"));
			payConfigMap.put(String.valueOf(Galrovel.PAY_TYPE_UNION), buildPayTypeMap("galrovel_pay_wap", "银联"));
		}

	}

	/**
	 * 根据传入的内容，创建支付方式标题的map
	 * 
	 * @param drawableName
	 * @param title
	 * @return
	 */
	private static Map<String, String> buildPayTypeMap(String drawableName, String title) {
		Map<String, String> typeMap = MapBuilder.buildMap(new String[] { DRAWABLE, TITLE }, new String[] { drawableName,
				title });
		return typeMap;
	}

	/**
	 * 获取支付方式图片文件名
	 * 
	 * @param type
	 * @return
	 */
	public static String getDrawableName(String type) {
		buildInstance();
		// An unknown type yields null instead of throwing.
		Map<String, String> temp = payConfigMap.get(type);
		return temp != null ? temp.get(DRAWABLE) : null;
	}

	/**
	 * 获取支付方式的标题
	 * 
	 * @param type
	 * @return
	 */
	public static String getTitle(String type) {
		buildInstance();
		Map<String, String> temp = payConfigMap.get(type);
		return temp != null ? temp.get(TITLE) : null;
	}
}
