/*
 * Application subclass that runs at process start. It stores itself in a static field, activates
 * Facebook app-event logging and loads the game and channel IDs from the GalrovelConfig.xml asset
 * into static fields. getChannelID does the loading and reports through PullCallBack before it
 * returns: Finsh(0) when the asset cannot be opened, Finsh(1) after the values are read.
 */
package com.galrovel.helper;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;
import com.galrovel.android.sdk.user.utils.XMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * gameID and channelID keep these defaults when GalrovelConfig.xml cannot be opened.
 */
public class gameApplication extends android.app.Application {
	public static String gameID = "YOUR_GAME_ID";
	public static String channelID="zw001";


	public static Application application;
	public void onCreate() {
		super.onCreate();
		Log.e("Android", "gameApplication:--------------onCreate():\n");
		application = this;
		AppEventsLogger.activateApp(this);
		try {
			Logger.LogError("----------------LoadLibrary:libmegjb");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {

			Log.e("开始读取gameID id","");
			// The callback runs synchronously inside getChannelID. The surrounding catch keeps
			// startup going if parsing throws, for example when the config lacks an infos section.
			getChannelID(gameApplication.this, new PullCallBack() {
				@Override
				public void Finsh(int State) {
					if(State==1)
					{

						Log.e("Android", "gameApplication:--------------success:"+State+"  GameID:"+ gameID +"\n");
						Log.e("Android", "gameApplication:--------------success:"+State+"  ChannelID:"+channelID +"\n");

					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * A single-method callback reporting 1 for loaded and 0 for config missing.
	 */
	public static abstract class PullCallBack {
		public abstract void Finsh(int State);
	}

	//  返回是渠道ID

	public static String getChannelID(Context context, PullCallBack pc) {
		Log.e("开始读取ZplayConfig","is");
		InputStream is = null;
		try {
			is = context.getAssets().open("GalrovelConfig.xml");
			Log.e("开始读取ZplayConfig","is");
		} catch (IOException e) {
			e.printStackTrace();
		}
		if(is == null){
			pc.Finsh(0);
			// gameID and channelID keep their current values in this case.
			return "unknow";
		}
		Map<String,Object> map = XMLParser.paraserXML(is);
		String USE_MM_CHANNEL = ((Map<String, String>)map.get("infos")).get("USE_MM_CHANNEL");
		// With USE_MM_CHANNEL set to "0", both IDs come from the infos section. Any other value
		// takes only the channel from XMLParser.getMMChannel and leaves gameID unchanged. A
		// missing key makes this equals call throw.
		if(USE_MM_CHANNEL.equals("0")){
			gameID=((Map<String, String>)map.get("infos")).get("GameID");
			channelID = ((Map<String, String>)map.get("infos")).get("ChannelID");
			Log.e("开始读取ZplayConfig","1111111111"+"channelID");
		}else{
			channelID = XMLParser.getMMChannel(context);
			Log.e("开始读取ZplayConfig","222222222222222"+"channelID");
		}
		Log.e("GameID","gameApplication:---------------------------GameID:"+gameID);
		Log.e("ChannelID","gameApplication:---------------------------channelID:"+channelID);
		pc.Finsh(1);
		return channelID;

	}

}
