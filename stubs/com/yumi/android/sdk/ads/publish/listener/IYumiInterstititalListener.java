// Stand-in for the YuMi ads SDK's interstitial listener.
package com.yumi.android.sdk.ads.publish.listener;

import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;

/**
 * Receives an interstitial ad's load, show, close and click events.
 */
public interface IYumiInterstititalListener {
	void onInterstitialPrepared();

	void onInterstitialPreparedFailed(LayerErrorCode error);

	void onInterstitialExposureFailed();

	void onInterstitialExposure();

	void onInterstitialClosed();

	void onInterstitialClicked();
}
