// Stand-in for the Alipay SDK's PayTask: no one can pay here, so an order answers unpaid, "4000"
// (refused) when its sign is empty and "6001" (left by the payer) otherwise. Only a test's own call
// to setResultStatus sets another answer.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
	private static String resultStatus;

	public PayTask(Activity activity) {
	}

	public static void setResultStatus(String status) {
		resultStatus = status;
	}

	public String pay(String orderInfo) {
		Log.i("Alipay", "pay " + orderInfo);
		String status = resultStatus != null ? resultStatus : orderInfo.contains("&sign=\"\"") ? "4000" : "6001";
		return "resultStatus={" + status + "};memo={};result={}";
	}
}
