/*
 * Pulls the text between "resultStatus={" and the next "}" out of an Alipay answer; resultStatus
 * stays null when rawResult is null or lacks the marker.
 */
package com.galrovel.android.sdk.user.alipays;

/**
 * 支付宝返回结果，形如 resultStatus={9000};memo={...};result={...}
 */
public class Result {
	private static final String RESULT_STATUS = "resultStatus={";

	public String resultStatus;

	public Result(String rawResult) {
		int start = rawResult == null ? -1 : rawResult.indexOf(RESULT_STATUS);
		if (start >= 0) {
			start += RESULT_STATUS.length();
			resultStatus = rawResult.substring(start, rawResult.indexOf('}', start));
		}
	}
}
