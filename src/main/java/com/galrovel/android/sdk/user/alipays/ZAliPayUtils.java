/*
 * Logs the payment request, uses the product name as both subject and body, builds a notify URL
 * from the game abbreviation and hands everything to AlipayUtils.doPay.
 */
package com.galrovel.android.sdk.user.alipays;

import android.app.Activity;

import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;
import com.galrovel.android.sdk.user.utils.LogUtils;

public class ZAliPayUtils {

	private final static String TAG = "alipay";

	public static void pay(Activity activity, String uid, String money,
			String orderID, String productName, GalrovelPayCallback callback,
			String cpDefiniedInfo,String gameAbbreviation) {

		LogUtils.v(TAG, "使用支付宝进行支付：[金额：" + money + ",订单号：" + orderID + "]");

		String subject = productName;
		String body = productName;
		LogUtils.v(TAG, "商品：" + subject + "|描述：" + body);
		// An abbreviation abc gives a URL ending in /alipay/callback/abc, and a null abbreviation
		// appends the text null.
		String notifyUrl = "http://g.account.gamesdk.example/alipay/callback/" +  gameAbbreviation;

		// finally: call alipay sdk do pay. 最后调用SDK进行支付
		AlipayUtils.doPay(activity, orderID, subject, body, money, notifyUrl,
				uid, callback, cpDefiniedInfo);

	}
}
