// Stand-in for the YuMi ads SDK's rewarded video: a requested video becomes ready, and showing it
// calls the listener as a shown, rewarded and closed video, then requests the next one. What it does
// is logged under the tag "YuMi".
package com.yumi.android.sdk.ads.publish;

import android.app.Activity;
import android.util.Log;

import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

public class YumiMedia {
	private final String slotId;
	private boolean prepared;
	private IYumiMediaListener listener;

	public YumiMedia(Activity activity, String slotId) {
		this.slotId = slotId;
	}

	public void requestYumiMedia() {
		Log.i("YuMi", "requestYumiMedia " + slotId);
		prepared = true;
	}

	public void setChannelID(String channelID) {
	}

	public void setVersionName(String versionName) {
	}

	public void setMediaEventListner(IYumiMediaListener listener) {
		this.listener = listener;
	}

	public boolean isMediaPrepared() {
		return prepared;
	}

	public void showMedia() {
		Log.i("YuMi", "showMedia " + slotId + " prepared=" + prepared);
		if (!prepared) {
			return;
		}
		prepared = false;
		listener.onMediaExposure();
		listener.onMediaIncentived();
		listener.onMediaClosed();
		requestYumiMedia();
	}

	public void onDestory() {
		Log.i("YuMi", "media onDestory " + slotId);
	}
}
