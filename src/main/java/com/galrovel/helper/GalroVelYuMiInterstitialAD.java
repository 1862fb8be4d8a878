/*
 * Wraps one interstitial ad held in static fields. onCreate builds the callback listener, creates
 * a YumiInterstitial on U3dPlugin's activity, starts loading it, and then sets the channel ID,
 * version name and listener on it. ShowPopAD moves to the UI thread, marks U3dPlugin.IsOpenpause
 * and shows the ad, while onDestroy and onBackPressed forward to the same instance. The callbacks
 * only log, so no load, show or close result goes back to the game from here.
 */
package com.galrovel.helper;

import android.util.Log;

import com.yumi.android.sdk.ads.publish.YumiInterstitial;
import com.yumi.android.sdk.ads.publish.enumbean.LayerErrorCode;
import com.yumi.android.sdk.ads.publish.listener.IYumiInterstititalListener;

public class GalroVelYuMiInterstitialAD
{
    //定义插屏的变量
    private static YumiInterstitial interstitial;
    //定义插屏监听的变量
    private static IYumiInterstititalListener interstititalListener;

    public static void onCreate()
    {
        Logger.LogError("开始初始化插屏了, channelID :" + gameApplication.channelID);
        //设置插屏监听
        SetInterstititalListener();
        //初始化插屏
        interstitial = new YumiInterstitial(U3dPlugin.getActivity(), "YOUR_YUMI_INTERSTITIAL_SLOT_ID", true);
        interstitial.requestYumiInterstitial();
        //设置渠道id和版本号
        interstitial.setChannelID(gameApplication.channelID);
        interstitial.setVersionName(Helper.GetVersion());
        //设置插屏的回调
        interstitial.setInterstitialEventListener(interstititalListener);
    }

    /**
     * Stores a new listener in the static field on every call. onCreate must run this before it
     * passes the field to setInterstitialEventListener, or null would be passed.
     */
    private static void SetInterstititalListener()
    {
        //设置插屏的回调函数
        interstititalListener = new IYumiInterstititalListener()
        {
            @Override
            public void onInterstitialPrepared()// 插屏加载完成回调方法
            {
                Log.e("GalroVelYuMiInterstitialAD", "插屏加载成功");
            }

            @Override
            public void onInterstitialPreparedFailed(LayerErrorCode error)// 插屏加载失败回调
            {
                Log.e("GalroVelYuMiInterstitialAD", "插屏加载失败:" + error);
            }

            @Override
            public void onInterstitialExposureFailed() //插屏曝光失败
            {
            }

            @Override
            public void onInterstitialExposure()// 插屏曝光时回调
            {
                Log.e("GalroVelYuMiInterstitialAD", "插屏展示成功");
            }

            @Override
            public void onInterstitialClosed() // 插屏关闭时回调
            {
                Log.e("GalroVelYuMiInterstitialAD", "插屏关闭");
            }

            @Override
            public void onInterstitialClicked()// 插屏点击时回调
            {
                Log.e("GalroVelYuMiInterstitialAD", "插屏被点击");
            }
        };
    }

    //展示插屏
    public static void ShowPopAD()
    {
        Log.e("ShowPopAD", "开始展示插屏了:" + interstitial);

        // The null check sits inside the Runnable, so if onCreate has not run, nothing is shown
        // and IsOpenpause is left untouched.
        U3dPlugin.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (interstitial != null)
                {
                    //表示打开广告了
                    U3dPlugin.IsOpenpause = true;
                    interstitial.showInterstitial(false);
                }
            }
        });
    }

    //销毁插页广告
    public static void onDestroy()
    {
        // The guard makes onDestroy a no-op when onCreate never created the ad.
        if (interstitial != null)
        {
            interstitial.onDestory();
        }
    }

    //插屏返回
    public static void onBackPressed()
    {
        if (interstitial.onBackPressed())
        {
        }
    }
}
