/*
 * Connects the Heyzap ad SDK to a Unity host reached through U3dPlugin. onCreate starts the SDK on
 * the host activity, registers listeners for interstitial and rewarded video, and then requests
 * one of each, so the listeners are in place before any fetch result arrives. The listeners
 * request a new ad after a show, a failed show, a failed fetch or a reward result, so another ad
 * is normally loading. Rewarded outcomes go back through Android_PlayVideoADEndCallBack, with "2"
 * for a completed view and "1" for an incomplete view or no ad. The availability check answers
 * through Android_GetVideoADCallBack with the same two codes.
 */
package com.galrovel.helper;

import android.util.Log;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.IncentivizedAd;
import com.heyzap.sdk.ads.VideoAd;

public class GalrovelHeyZap {
    private static String TAG = "==ZplayHeyZap==";

    // 在这里引入你的HeyZap ID
    private static String PublisherID = "YOUR_HEYZAP_PUBLISHER_ID";

    //初始化heyZap
    public static void onCreate() {

        // Consent is passed as given before start, so the SDK has it when it initialises.
        HeyzapAds.setGdprConsent(true, U3dPlugin.getActivity());

        HeyzapAds.start(PublisherID, U3dPlugin.getActivity());

        //准备好视频监听器
        FetchInterstitialVideoListenter();
        FetchRewardVideoListenter();
        // 开始第一次获取一个视频广告
        FetchInterstitialVideo();
        FetchRewardVideo();
    }

    /**
     * Opens the SDK's own test activity on top of the host activity, for checking the integration
     * by hand.
     */
    public static void TestDebug() {
        HeyzapAds.startTestActivity(U3dPlugin.getActivity());
    }

    private static void FetchInterstitialVideo() {
        VideoAd.fetch();
    }

    private static void FetchRewardVideo() {
        IncentivizedAd.fetch();
    }

    private static void FetchInterstitialVideoListenter() {
        VideoAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String tag) {

                Log.e(TAG, "==VideoAd 开始展示插屏视屏广告 ==" + tag);

                // Requesting again as soon as an interstitial is shown lets the next one load
                // while the current one is on screen.
                FetchInterstitialVideo();

            }

            @Override
            public void onClick(String tag) {

                Log.e(TAG, "==VideoAd 开始奖插屏屏广告 被点击 ==" + tag);
            }

            @Override
            public void onHide(String tag) {

                Log.e(TAG, "==VideoAd 开始插屏视屏广告 隐藏 ==" + tag);
            }

            @Override
            public void onFailedToShow(String tag) {

                // 准备好广告再次调用获取

                Log.e(TAG, "==VideoAd 展示被调用 但是没有广告 ==" + tag);

                // A failed show also starts a new request, so a later HeyZapShowPopAD call has a
                // chance of finding an ad.
                FetchInterstitialVideo();
            }

            @Override
            public void onAvailable(String tag) {

                Log.e(TAG, "==VideoAd 开始插屏视屏是否加载成功 ==" + tag);
            }

            @Override
            public void onFailedToFetch(String tag) {

                // 如果刚开始加载的增加失败了 准备好下一个广告 并不是调用了广告

                Log.e(TAG, "==VideoAd 开始没有广告可以请求 ==" + tag);
                //如果请求出现就不停的请求

                FetchInterstitialVideo();
            }

            @Override
            public void onAudioStarted() {
            }

            @Override
            public void onAudioFinished() {
            }
        });
    }

    public static void FetchRewardVideoListenter() {
        IncentivizedAd.setOnIncentiveResultListener(new HeyzapAds.OnIncentiveResultListener() {
            @Override
            public void onComplete(String tag) {
                Log.e(TAG, "==IncentivizedAd 开始发放视屏奖励成功 ==");

                // Reports "2" to Unity before fetching again, so the reward is signalled even if
                // the new request later fails.
                U3dPlugin.Android_PlayVideoADEndCallBack("2");

                //播放完成之后准备下一个视频广告
                FetchRewardVideo();
            }

            @Override
            public void onIncomplete(String tag) {

                // 如果激励广告失败了
                Log.e(TAG, "==IncentivizedAd 开始发放视屏奖励失败 ==");

                // A skipped or unfinished rewarded video reports "1" and still fetches the next
                // ad.
                U3dPlugin.Android_PlayVideoADEndCallBack("1");

                FetchRewardVideo();
            }
        });
        IncentivizedAd.setOnStatusListener(new HeyzapAds.OnStatusListener() {
            @Override
            public void onShow(String tag) {

                Log.e(TAG, "==IncentivizedAd 开始展示奖励视屏广告 ==" + tag);
            }

            @Override
            public void onClick(String tag) {

                Log.e(TAG, "==IncentivizedAd 开始奖励视屏广告 被点击 ==" + tag);
            }

            @Override
            public void onHide(String tag) {

                Log.e(TAG, "==IncentivizedAd 开始奖励视屏广告 隐藏 ==" + tag);

            }

            @Override
            public void onFailedToShow(String tag) {
                // 准备好广告再次调用获取

                Log.e(TAG, "==IncentivizedAd 展示被调用 但是没有广告 ==" + tag);

                // Reports "1" here too, so the Unity side always gets an end result even when
                // nothing was played.
                U3dPlugin.Android_PlayVideoADEndCallBack("1");

                FetchRewardVideo();
            }

            @Override
            public void onAvailable(String tag) {

                Log.e(TAG, "==IncentivizedAd 开始奖励视屏是否加载成功 ==" + tag);
            }

            @Override
            public void onFailedToFetch(String tag) {
                // 刚开始加载的时候不调用广告 但是失败了

                Log.e(TAG, "==IncentivizedAd 开始没有广告可以请求 ==" + tag);

                FetchRewardVideo();
            }

            @Override
            public void onAudioStarted() {
            }

            @Override
            public void onAudioFinished() {
            }
        });

    }


    // 弹出广告
    public static void HeyZapShowPopAD() {
        // Makes no availability check, so a missing interstitial is handled only by the status
        // listener's onFailedToShow.
        VideoAd.display(U3dPlugin.getActivity());
    }

    // 弹出视频
    public static void HeyZapShowMedia() {
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checking and displaying on the UI thread keeps both steps on one thread. When no
                // rewarded ad is ready, "1" is reported at once instead of waiting for a listener.
                if (IncentivizedAd.isAvailable()) {
                    IncentivizedAd.display(U3dPlugin.getActivity());
                } else {
                    U3dPlugin.Android_PlayVideoADEndCallBack("1");
                }
            }
        });

    }

    // 检查是否有视屏可看
    public static void HeyZapOpenVideoIsLoad() {
        U3dPlugin.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Uses the same availability check as HeyZapShowMedia but only reports it, so
                // Unity can ask before offering a video.
                boolean ifvideo = IncentivizedAd.isAvailable();

                Logger.LogError("----------------是否有视屏可看》》》》》》:" + ifvideo);

                if (ifvideo) {
                    U3dPlugin.Android_GetVideoADCallBack("2");
                } else {
                    U3dPlugin.Android_GetVideoADCallBack("1");
                }
            }
        });

    }


}
