package com.galrovel.android.sdk.user.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {

	/**
	 * 显示一个占位后自动消失的toast，提示文字可以由自己指定
	 * 
	 * @param context
	 * @param tips
	 */
	public static void showToast(Activity context, String tips) {
		Toast toast = new Toast(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		// The layout and the text view are found by resource name, so "galrovel_toast" must contain a
		// view with id "galrovel_toast_tipsView". With no parent given, the layout params on the root
		// are not applied.
		View toastView = inflater.inflate(IdentifierGetter.getLayoutIndentifier(context, "galrovel_toast"), null);

		TextView tipsView = (TextView) toastView.findViewById(IdentifierGetter.getIDIndentifier(context, "galrovel_toast_tipsView"));
		tipsView.setText(tips);

		// No duration is set, so the Toast default of LENGTH_SHORT applies.
		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER, 0, 0);// 屏幕居中时为Gravity.CENTER，1/4位置为Gravity.BOTTOM
		toast.show();
	}

	/**
	 * 显示一个占位后自动消失的toast，提示文字可以由自己指定，使用系统LENGTH_LONG
	 * 
	 * @param context
	 * @param tips
	 */
	public static void showLongTimeToast(Activity context, String tips) {
		Toast toast = new Toast(context);

		LayoutInflater inflater = LayoutInflater.from(context);
		View toastView = inflater.inflate(IdentifierGetter.getLayoutIndentifier(context, "galrovel_toast"), null);

		TextView tipsView = (TextView) toastView.findViewById(IdentifierGetter.getIDIndentifier(context, "galrovel_toast_tipsView"));
		tipsView.setText(tips);

		// This longer duration is the only difference from showToast.
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(toastView);
		toast.setGravity(Gravity.CENTER, 0, 0);// 屏幕居中时为Gravity.CENTER，1/4位置为Gravity.BOTTOM
		toast.show();
	}

}
