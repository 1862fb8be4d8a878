/*
 * Reads and writes the SDK's saved values in the private "galrovel_sdk" preferences file: the last
 * payment's details, the session and stick-timer times, the stick-timer uid and the order-report
 * flag. Each setter opens a fresh editor, puts one key and commits it synchronously, so the value
 * is on disk when the call returns. The getters read the same file through ParamsGetter by file
 * name and key, so a key renamed here must be renamed in every reader too.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 中保存的 SDK 数据
 */
public class SPValueHandler {

	/**
	 * The tests write session_start_time and the stick-timer keys straight into this file by name,
	 * so renaming the file or those keys breaks them.
	 */
	private static final String TABLE = "galrovel_sdk";

	private static final String LAST_MONEY = "last_money";
	private static final String LAST_ORDER_ID = "last_order_id";
	private static final String LAST_GAME_ORDER_ID = "last_game_order_id";
	private static final String LAST_PAY_TYPE = "last_pay_type";
	private static final String LAST_PAY_UID = "last_pay_uid";
	private static final String SESSION_START_TIME = "session_start_time";
	private static final String STICK_TIMER_RECORD_TIME = "stick_timer_record_time";
	private static final String STICK_TIMER_RECORD_UID = "stick_timer_record_uid";
	private static final String IS_ORDER_REPORT_NEEDED = "is_order_report_needed";

	/**
	 * A new editor per call means no batching: setting two values costs two separate commits.
	 */
	private static SharedPreferences.Editor edit(Context context) {
		return context.getSharedPreferences(TABLE, Context.MODE_PRIVATE).edit();
	}

	public static void setLastMoney(Context context, String money) {
		edit(context).putString(LAST_MONEY, money).commit();
	}

	public static void setLastOrderID(Context context, String orderID) {
		edit(context).putString(LAST_ORDER_ID, orderID).commit();
	}

	public static void setLastGameOrderID(Context context, String gameOrderID) {
		edit(context).putString(LAST_GAME_ORDER_ID, gameOrderID).commit();
	}

	public static void setLastPayType(Context context, int payType) {
		edit(context).putInt(LAST_PAY_TYPE, payType).commit();
	}

	public static void setLastPayUID(Context context, String uid) {
		edit(context).putString(LAST_PAY_UID, uid).commit();
	}

	/**
	 * No setter for this key here; the connectivity test puts it into the file directly.
	 */
	public static long getSessionStartTime(Context context) {
		return ParamsGetter.getLongParam(context, TABLE, SESSION_START_TIME);
	}

	public static long getStickTimerRecordTime(Context context) {
		return ParamsGetter.getLongParam(context, TABLE, STICK_TIMER_RECORD_TIME);
	}

	public static void setStickTimerRecordTime(Context context, long time) {
		edit(context).putLong(STICK_TIMER_RECORD_TIME, time).commit();
	}

	public static String getStickTimerRecordUID(Context context) {
		return ParamsGetter.getStringParam(context, TABLE, STICK_TIMER_RECORD_UID);
	}

	/**
	 * Stored as a boolean; isOrderReportNeeded reads it back through ParamsGetter.getBooleanParam.
	 */
	public static void setIsOrderReportNeeded(Context context, boolean needed) {
		edit(context).putBoolean(IS_ORDER_REPORT_NEEDED, needed).commit();
	}

	public static boolean isOrderReportNeeded(Context context) {
		return ParamsGetter.getBooleanParam(context, TABLE, IS_ORDER_REPORT_NEEDED);
	}
}
