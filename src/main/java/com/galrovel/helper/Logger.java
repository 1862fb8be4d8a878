package com.galrovel.helper;

import android.util.Log;

/**
 * The bridge's log: silent until Android_SetDebug turns Debug on.
 */
public class Logger {
	public static Boolean Debug = false;

	public static void LogError(String msg) {
		if (Debug) {
			Log.e("U3dPlugin", msg);
		}
	}
}
