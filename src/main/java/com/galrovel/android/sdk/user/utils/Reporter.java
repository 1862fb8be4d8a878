/*
 * Sets the stored order-report-needed flag to true, then starts OrderReportService to do the
 * upload in the background.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;
import android.content.Intent;

import com.galrovel.android.sdk.user.OrderReportService;

public class Reporter{

	/**
	 * 上传订单（后台服务上传）
	 * @param context
	 */
	public static void reportOrder(Context context) {
		SPValueHandler.setIsOrderReportNeeded(context, true);
		Intent intent = new Intent(context, OrderReportService.class);
		context.startService(intent);
	}
	
}
