// Stand-in for the YuMi ads SDK's interstitial: a requested ad becomes ready, and showing it calls
// the listener as a shown and closed ad. What it does is logged under the tag "YuMi".
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.util.Log;

import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

public class YumiInterstitial {
	private final String slotId;
	private final boolean autoReload;
	private boolean prepared;
	private IYumiInterstititalListener listener;

	public YumiInterstitial(Activity activity, String slotId, boolean autoReload) {
		this.slotId = slotId;
		this.autoReload = autoReload;
	}

	public void requestYumiInterstitial() {
		Log.i("YuMi", "requestYumiInterstitial " + slotId);
		prepared = true;
		if (listener != null) {
			listener.onInterstitialPrepared();
		}
	}

	public void setChannelID(String channelID) {
	}

	public void setVersionName(String versionName) {
	}

	public void setInterstitialEventListener(IYumiInterstititalListener listener) {
		this.listener = listener;
	}

	public void showInterstitial(boolean delay) {
		Log.i("YuMi", "showInterstitial " + slotId + " prepared=" + prepared);
		if (!prepared) {
			listener.onInterstitialExposureFailed();
			return;
		}
		prepared = false;
		listener.onInterstitialExposure();
		listener.onInterstitialClosed();
		if (autoReload) {
			requestYumiInterstitial();
		}
	}

	public boolean onBackPressed() {
		return false;
	}

	public void onDestory() {
		Log.i("YuMi", "interstitial onDestory " + slotId);
	}
}
