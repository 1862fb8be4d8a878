/*
 * Keeps one shared static Timer that writes the current time into stored values every 30 seconds.
 * startTimer goes through initTimer, which stops any timer already running, so repeated starts
 * leave only one running. stopTimer cancels it and clears the field.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 计时器封装库
 */
public class StickTimerHandler {
	
	private static final String TAG = "stick_timer";
	private static Timer timer;

	private static void initTimer(){
		stopTimer();
		timer = new Timer();
	}
	
	/**
	 * 启动一个计时器，每30秒记录一次当前时间
	 * 
	 * @param context
	 */
	public static void startTimer(final Context context) {
		initTimer();
		LogUtils.v(TAG, "启动一个计时器");
		// Delay 0 runs the task at once, then every 30000 ms on the Timer's own background thread.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				long currentTimeMillis = System.currentTimeMillis();
				LogUtils.v(TAG, "记录当前时间：" + TimeFormatter.format1(currentTimeMillis));
				SPValueHandler.setStickTimerRecordTime(context, currentTimeMillis); // 记录当前时间
			}
		}, 0, 1000 * 30);
	}

	/**
	 * 停止计时器
	 */
	public static void stopTimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

}
