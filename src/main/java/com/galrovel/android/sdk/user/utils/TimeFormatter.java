/*
 * Converts millisecond timestamps into display strings and parses a compact yyMMddHHmmss string
 * back into milliseconds, using the default time zone and locale.
 */
package com.galrovel.android.sdk.user.utils;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeFormatter {
	/*
	 * 时间格式化，用于在ui显示时间
	 */
	public static String format1(long millis) {
		Date date = new Date(millis);
		return date.toLocaleString();
	}

	/**
	 * 格式转换为：小时,分钟,秒
	 * 
	 * @param runTime 毫秒
	 * @return
	 */
	public static String format2(long runTime) {// 转换为：小时,分钟,秒
		// For example, 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, so "1小时,2分,5秒". Zero
		// parts are left out, so anything under one second returns "".
		int hour = (int) (runTime / 1000 / 60 / 60);
		int min = (int) (runTime / 1000 / 60 % 60);
		int sec = (int) (runTime / 1000 % 60);
		StringBuffer sb = new StringBuffer();
		if (hour != 0) {
			sb.append(hour).append("小时,");
		}
		if (min != 0) {
			sb.append(min).append("分,");
		}
		if (sec != 0) {
			sb.append(sec).append("秒");
		}
		return sb.toString();
	}

	@SuppressLint("SimpleDateFormat")
	public static String format3(long millis){
		Date date = new Date(millis);
		// Gives 14 digits, such as "20130911140916".
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
		return format.format(date);
	}
	
	/**
	 * @param timestamp yyMMddHHmmss格式，例如130911140916
	 * @return
	 */
	public static long format4(String timestamp){
		// The Calendar starts at the current time and the millisecond field is never set, so the
		// result keeps the current millisecond.
		Calendar c = Calendar.getInstance();
		// The two-digit year has 2000 added, and the month has 1 taken off because Calendar months
		// start at 0. So "130911140916" becomes 2013-09-11 14:09:16. Input shorter than 12
		// characters makes substring throw.
		c.set(Calendar.YEAR, Integer.parseInt(timestamp.substring(0, 2))+2000);
		c.set(Calendar.MONTH, Integer.parseInt(timestamp.substring(2, 4))-1);
		c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(timestamp.substring(4, 6)));
		c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timestamp.substring(6, 8)));
		c.set(Calendar.MINUTE, Integer.parseInt(timestamp.substring(8, 10)));
		c.set(Calendar.SECOND, Integer.parseInt(timestamp.substring(10, 12)));
		return c.getTimeInMillis();
	}
	
	/**
	 * 将unix时间转换为yyyy-MM-dd
	 * @param unixTime
	 * @return
	 */
	@SuppressLint("SimpleDateFormat")
	public static String format5(long unixTime){
		Date date = new Date(unixTime);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		return format.format(date);
	}
}
