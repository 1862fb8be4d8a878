/*
 * Static helpers that read device, SIM and app details from Android system services. The
 * phone-state getters (IMEI, IMSI, PLMN) first check READ_PHONE_STATE through isPrmissionExist,
 * and when it is not granted they return an empty string instead of null. getMobileSP builds on
 * getIMSI and maps two of its digits to a carrier tag. The only shared state is the log tag.
 */
package com.galrovel.android.sdk.user.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.Locale;

/**
 * 手机信息获取简单封装库
 */
public class PhoneInfoGetter {

	private static final String TAG = "phoneInfo";

	/**
	 * 获取手机SP
	 * 
	 * @return 移动：SP=CMCC 联通：SP=CU 电信：SP=CT 其他：SP=NULL
	 */
	public static String getMobileSP(Context context) {
		String sp = "NULL";// 根据获得IMSI码手机SP
		String imsi = getIMSI(context);
		if (!imsi.equals("")) {
			// Takes the two digits after the three-digit country code. For example, "12301..."
			// gives "01" and so "CU". A non-empty IMSI shorter than five characters makes
			// substring throw.
			String imsi_5 = imsi.substring(3, 5);
			if (imsi_5.equals("00") || imsi_5.equals("02") || imsi_5.equals("07")) {
				sp = "CMCC";
			} else if (imsi_5.equals("01")) {
				sp = "CU";
			} else if (imsi_5.equals("03")) {
				sp = "CT";
			}
		}
		return sp;
	}

	/**
	 * 获取手机制造商
	 * 
	 * @return
	 */
	public static String getManufacture() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * 获取手机系统版本
	 * 
	 * @return
	 */
	public static String getSysVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * 获取手机 ANDROID_ID
	 * 
	 * @param context
	 * @return
	 */
	public static String getAndroidID(Context context) {
		String andID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (andID == null) {
			andID = "";
		}
		return andID;
	}

	/**
	 * 获取手机IMEI，序列号
	 * 
	 * @param context
	 * @return
	 */
	public static String getIMEI(Context context) {
		String imei = null;
		// Without the permission the result is ""; with it, a null or blank device id becomes
		// fifteen zeros.
		if (PhoneInfoGetter.isPrmissionExist(context, "android.permission.READ_PHONE_STATE")) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			if (imei == null) {
				imei = "";
			}
			if (imei == null || imei.trim().equals("")) {
				imei = "000000000000000";
			}
		}
		if (imei == null) {
			imei = "";
		}
		LogUtils.v(TAG, "imei:" + imei);
		return imei;
	}

	/**
	 * 判断是否获得指定权限
	 * 
	 * @param context
	 * @param prissionName 权限名字，可在Manifest.permission中直接取值，例如Manifest.permission.INTERNET
	 * @return true 代表获得了权限，false 代表未获得权限
	 */
	public static boolean isPrmissionExist(Context context, String prissionName) {
		PackageManager pm = context.getPackageManager();
		// Checks the permission against this app's own package; only PERMISSION_GRANTED gives
		// true.
		if (PackageManager.PERMISSION_GRANTED == pm.checkPermission(prissionName, context.getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 获取手机当地语言
	 * 
	 * @return
	 */
	public static String getLanguage() {
		// Gives the default locale's toString form, such as "en_US".
		return Locale.getDefault().toString();
	}

	/**
	 * 获取IMSI码，需要READ_PHONE_STATE权限，否则返回“”
	 * 
	 * @return
	 */
	public static String getIMSI(Context context) {
		String imsi = null;
		if (PhoneInfoGetter.isPrmissionExist(context, "android.permission.READ_PHONE_STATE")) {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			imsi = tm.getSubscriberId();
		}
		if (imsi == null) {
			imsi = "";
		}
		LogUtils.v(TAG, "imsi:" + imsi);
		return imsi;
	}

	/**
	 * 获取手机屏幕密度，用于控件拉伸时的比例计算
	 * 
	 * @return
	 */
	public static float getDisplayDensity(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		// Fills dm from the default display; density is the scale from dp to px, so 1.5 means 1dp
		// equals 1.5px.
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.density;
	}

	/**
	 * 获取手机PLMN码，需要READ_PHONE_STATE权限，否则返回“”
	 * 
	 * @param context
	 * @return
	 */
	public static String getPLMN(Context context) {
		String plmn = null;
		if (PhoneInfoGetter.isPrmissionExist(context, "android.permission.READ_PHONE_STATE")) {
			/* 获取SIM卡运营商代码 */
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			plmn = tm.getSimOperator();
		}
		if (plmn == null || plmn.equals("")) {
			plmn = "";
		} else {
			// Only values longer than six characters are split on commas, keeping the first part,
			// so "12345,67890" becomes "12345".
			if (plmn.length() > 6) {
				plmn = plmn.split(",")[0];
			}
		}
		return plmn;
	}

	/**
	 * 从apk中获取versionName
	 * 
	 * @param context
	 * @return 如获取失败返回空字符串
	 */
	public static String getAppVersionName(Context context) {
		String versionName = "";
		try {
			PackageManager pmManager = context.getPackageManager();
			// Any exception here is swallowed and leaves versionName as "".
			PackageInfo pInfo = pmManager.getPackageInfo(context.getPackageName(), 0);
			versionName = pInfo.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
		}
		return versionName;
	}

}
