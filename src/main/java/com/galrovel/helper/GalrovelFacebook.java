/*
 * Wraps the Facebook SDK in static state for the game. initFacebook must run once the plugin
 * activity exists; on the UI thread it creates a callback manager, a share dialog registered with
 * the share callback, and an app-events logger. LoggerEvent then sends named app events through
 * that logger, and onActivityResult feeds activity results into the callback manager.
 */
package com.galrovel.helper;

import android.content.Intent;
import android.util.Log;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.share.Sharer;
import com.facebook.share.widget.ShareDialog;

public class GalrovelFacebook {

	private static CallbackManager callbackManager;				//管理和分发回调信息
	private static ShareDialog shareDialog;					//分享Dialog
	private static AppEventsLogger loggerEvent;					//fb统计

	//分享结果的回调函数
	private static FacebookCallback<Sharer.Result> facebookShareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onSuccess(Sharer.Result result) {
		}
		@Override
		public void onCancel() {

		}

		@Override
		public void onError(FacebookException exception) {
			// Appending an empty string turns a null exception message into the text "null", so
			// Log.e always gets a string.
			Log.e("onError ", exception.getMessage()+"");
		}
	};

	public static void initFacebook(){

		// The fields are filled only when this Runnable runs on the UI thread. A LoggerEvent or
		// onActivityResult call that arrives before then finds them still null.
		U3dPlugin.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FacebookSdk.setIsDebugEnabled(true);								//打印测试log
				FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
				callbackManager = CallbackManager.Factory.create();
				shareDialog = new ShareDialog(U3dPlugin.getActivity());
				shareDialog.registerCallback(callbackManager, facebookShareCallback);
				loggerEvent = AppEventsLogger.newLogger(U3dPlugin.getActivity());
				Log.e("initFacebook","initFacebook初始化");
			}
		});

	}

	public static void LoggerEvent(String event) {
		loggerEvent.logEvent(event);
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The share dialog's result reaches facebookShareCallback only through this forwarding.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}
}
