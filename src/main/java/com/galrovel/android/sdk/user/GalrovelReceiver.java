/*
 * When a broadcast arrives and a network is available, records any session time that was left
 * unreported and then starts the order report. Both steps are skipped while offline, so leftover
 * time waits for a later broadcast.
 */
package com.galrovel.android.sdk.user;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrovel.android.sdk.user.utils.DBHelper;
import com.galrovel.android.sdk.user.utils.LogUtils;
import com.galrovel.android.sdk.user.utils.NetworkStatusHandler;
import com.galrovel.android.sdk.user.utils.Reporter;
import com.galrovel.android.sdk.user.utils.SPValueHandler;
import com.galrovel.android.sdk.user.utils.TimeFormatter;

public class GalrovelReceiver extends BroadcastReceiver {

    private static final String TAG="GalrovelReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(NetworkStatusHandler.isNetWorkAvaliable(context)){
            LogUtils.v(TAG, "当前有网络连接，进行订单信息/时长信息上报");
            checkIsTimeValid(context);
            Reporter.reportOrder(context);
        }
    }

    //检查当前缓存时间是否被上报了，主要用于异常关闭的时候，用于判断上次异常关闭没有上报的缓存中时间
    private void checkIsTimeValid(Context context){
        long startSessionTime=SPValueHandler.getSessionStartTime(context);
        long currentTime=System.currentTimeMillis();
        long recordTime=SPValueHandler.getStickTimerRecordTime(context);
        String uid= SPValueHandler.getStickTimerRecordUID(context);
        // A start time of -1 means no session start is stored. For example, with a start of 1000,
        // a record time of 50000 and a current time of 90000, the gap is 40000, which is over
        // 30000, and 50000 is later than 1000, so the start/end pair is inserted for that uid.
        if(startSessionTime!=-1&&(currentTime-recordTime)>30000L&&recordTime>startSessionTime){
            LogUtils.v(TAG, "上次应用异常结束，有残余时长信息需要上报：" + "启动时间：" + TimeFormatter.format1(startSessionTime) + ",结束时间：" + TimeFormatter.format1(recordTime) + "，用户id：" + uid);
            DBHelper.insertItemIntoSessionEndTimeTable(context,String.valueOf(startSessionTime),String.valueOf(recordTime),uid);
        }
    }
}
