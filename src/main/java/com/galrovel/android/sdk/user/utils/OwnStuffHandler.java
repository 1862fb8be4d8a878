/*
 * Finishes a payment by storing the order with its result and the current time in milliseconds,
 * calling Reporter.reportOrder, and then telling the callback how it ended.
 */
package com.galrovel.android.sdk.user.utils;

import android.app.Activity;

import com.galrovel.android.sdk.user.Galrovel;
import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;

/**
 * 处理支付回调后需要做的工作
 *
 */
public class OwnStuffHandler {


	/**
	 * 处理支付回调后需要做的工作
	 * 
	 * @param act
	 * @param uid
	 * @param result
	 * @param msg
	 * @param tag
	 * @param payType
	 * @param money
	 */
	public static void doOwnStuff(Activity act, String uid, int result, String msg, String tag, int payType, String money, String payOrderId, GalrovelPayCallback callback, String extra) {
		LogUtils.v(tag, msg);
		DBHelper.insertItemIntoOrderTable(act, uid, payOrderId, money, String.valueOf(payType), String.valueOf(result),
				String.valueOf(System.currentTimeMillis()));
		Reporter.reportOrder(act);
		// result 1 leads to paySuccess, but only when payType is PAY_TYPE_ALIPAY. 2 leads to
		// payCancel, and any other value to payFail with tag and msg. The order row has been
		// written before this in every case.
		if (result == 1) {
			if (callback != null) {
                if (payType == Galrovel.PAY_TYPE_ALIPAY) {// 支付宝
                    callback.paySuccess(money, extra);
                }
            }
		} else if (result == 2) {
			if (callback != null) {
				callback.payCancel();
			}
		} else {
			if (callback != null) {
				callback.payFail(tag, msg);
			}
		}

	}

}
