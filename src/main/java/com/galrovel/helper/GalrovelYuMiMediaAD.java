/*
 * Wraps one rewarded video ad in static fields. onCreate builds the listener, creates a YumiMedia
 * on U3dPlugin's activity, starts loading it, and sets the channel ID, version name and listener.
 * ShowMedia and OpenVideoIsLoad run on the UI thread; OpenVideoIsLoad reports "2" through
 * Android_GetVideoADCallBack when a video is prepared and "1" otherwise. The reward and close
 * callbacks share IsMediaReward, so a rewarded view reports "2" and a view closed without a reward
 * reports "1".
 */
package com.galrovel.helper;

import android.util.Log;

import com.yumi.android.sdk.ads.publish.YumiMedia;
import com.yumi.android.sdk.ads.publish.listener.IYumiMediaListener;

public class GalrovelYuMiMediaAD
{
    //变量
    private static YumiMedia media;
    private static IYumiMediaListener mediaListener;
    /**
     * Set by onMediaIncentived, then read and cleared by onMediaClosed. A reward followed by a
     * close sends only "2"; a close alone sends "1".
     */
    private static boolean IsMediaReward;
    private static String m_strParam;

    //创建视屏广告
    public static void onCreate()
    {
        Logger.LogError("开始初始化视屏了 , channelID :" + gameApplication.channelID);
        SetYUMIMediaListener();
        //初始化YUMI的视屏
        media = new YumiMedia(U3dPlugin.getActivity(), "YOUR_YUMI_MEDIA_SLOT_ID");
        media.requestYumiMedia();
        //设置渠道id和版本号
        media.setChannelID(gameApplication.channelID);
        media.setVersionName(Helper.GetVersion());
        //设置视屏广告回调
        media.setMediaEventListner(mediaListener);
    }

    //创建对应的操作监听接口
    private static void SetYUMIMediaListener()
    {
        //实现监听接口
        mediaListener = new IYumiMediaListener()
        {
            @Override
            public void onMediaIncentived()// 获得视屏奖励时回调
            {
                Log.e("GalrovelYuMiMediaAD", "视屏奖励回调:");
                IsMediaReward = true;
                //获得奖励，给予回调成功
                U3dPlugin.Android_PlayVideoADEndCallBack("2");
            }

            @Override
            public void onMediaExposure() //视屏广告曝光时回调
            {
                Log.e("GalrovelYuMiMediaAD", "视屏展示成功:");
            }

            @Override
            public void onMediaClosed() //视屏广告被关闭
            {
                Log.e("GalrovelYuMiMediaAD", "视屏关闭:");
                if (IsMediaReward == false)
                {
                    //未获得奖励就关闭，给予回调失败
                    U3dPlugin.Android_PlayVideoADEndCallBack("1");
                }
                // Reset after every close so the next show starts unrewarded.
                IsMediaReward = false;
            }

            @Override
            public void onMediaClicked() // 视屏点击时回调
            {
                Log.e("GalrovelYuMiMediaAD", "视屏点击:");
            }
        };
    }

    //显示视屏窗口
    public static void ShowMedia()
    {
        Log.e("GalrovelYuMiMediaAD", "----------------开始显示视屏了:" + media);

        U3dPlugin.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // The null check inside the Runnable makes the call a no-op when onCreate has not
                // run.
                if (media != null)
                {
                    //显示窗口
                    media.showMedia();
                }
            }
        });
    }

    //检查视屏是否已加载
    public static void OpenVideoIsLoad()
    {
        U3dPlugin.getActivity().runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // When media is null, neither "1" nor "2" is sent, so the caller gets no
                // GetVideoAD callback.
                if (media != null)
                {
                    boolean m_OpenVideoIsLoad = media.isMediaPrepared();
                    Logger.LogError("----------------是否有视屏可看》》》》》》:" + m_OpenVideoIsLoad);
                    if (m_OpenVideoIsLoad == true)
                    {
                        //有视屏可看，给予回调成功
                        U3dPlugin.Android_GetVideoADCallBack("2");
                    }
                    else
                    {
                        //没有视屏可看，给予回调失败
                        U3dPlugin.Android_GetVideoADCallBack("1");
                    }
                }
            }
        });
    }

    //销毁该广告
    public static void onDestroy()
    {
        // The guard makes onDestroy a no-op when onCreate never created the ad.
        if (media != null)
        {
            media.onDestory();
        }
    }
}
