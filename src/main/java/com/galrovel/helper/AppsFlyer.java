/*
 * Starts AppsFlyer with the dev key and logs named events with their values, each call passing the
 * activity from U3dPlugin.getActivity().
 */
package com.galrovel.helper;

import com.appsflyer.AppsFlyerLib;

import java.util.Map;

/**
 * AppsFlyer 事件统计
 */
public class AppsFlyer {
	private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

	public static void onCreate() {
		AppsFlyerLib.getInstance().start(U3dPlugin.getActivity(), AF_DEV_KEY);
	}

	public static void SetAppflyerEvent(String eventName, Map<String, Object> eventValues) {
		AppsFlyerLib.getInstance().logEvent(U3dPlugin.getActivity(), eventName, eventValues);
	}
}
