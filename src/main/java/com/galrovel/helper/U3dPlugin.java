/*
 * Bridges a Unity game and Android services through static methods. onCreate must run first: it
 * stores the activity that getActivity hands to other helpers, sets the flags, allocates the
 * event-parameter maps and starts the Facebook, ad, billing, attribution and Flurry helpers. The
 * activity lifecycle hooks are forwarded here to those helpers. The Android_* methods forward
 * requests to helper classes such as Googlebilling, GoogleDrive and the ad classes. Most *CallBack
 * methods return results to Unity through SendMessage as one string, with multi-part values joined
 * by '|'.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class U3dPlugin {
	private static Activity m_pActivity = null;
	/**
	 * Gates the leaderboard and achievement windows. As a boxed Boolean it stays null until
	 * onCreate sets it to true, so the show methods need onCreate to have run before their if
	 * unboxes it.
	 */
	private static Boolean IsOpenShowAchievementLeaderboards;
	/**
	 * Setting this to true skips the pause message for exactly the next onPause call, because
	 * onPause resets it to false every time.
	 */
	public static Boolean IsOpenpause;
	/**
	 * Returns null and logs an error until onCreate has stored an activity; GalrovelFacebook
	 * dereferences the result directly.
	 */
	public static Activity getActivity() {
		if (null != m_pActivity) {
			return m_pActivity;
		}

		Logger.LogError("Activity is NULL !!!");
		return null;

	}

	/**
	 * The order matters: the activity is stored first because GalrovelFacebook.initFacebook reads it
	 * through getActivity, and the maps are allocated here because Android_EventStatistics clears
	 * them without a null check.
	 */
	public static void onCreate(final Activity Activity) {
		m_pActivity = Activity;
		Logger.Debug = false;
		IsOpenShowAchievementLeaderboards = true;	//打开排行和成就
		IsOpenpause = false;
		articleParams = new HashMap<String, String>();
		articleParams2 = new HashMap<String, Object>();
		articleParams.clear();
		articleParams2.clear();
		// Tells Unity the starting debug flag, which has just been forced to false.
		SendMessage("Unity_SetDebugCallBack", Logger.Debug.toString());
		GalrovelFacebook.initFacebook();

		GalroVelYuMiInterstitialAD.onCreate();
		GalrovelYuMiMediaAD.onCreate();
		Googlebilling.onCreate();
		AppsFlyer.onCreate();
		// Sessions resumed within 10000 ms (10 seconds) count as the same Flurry session. Uncaught
		// exceptions are reported, and verbose logging is on.
		FlurryAgent.Builder builder= new FlurryAgent.Builder();
		builder.withListener(new FlurryAgentListener() {
			@Override
			public void onSessionStarted() {
				Log.e("BratRacer Furry"," dev studio");
			}
		})
		.withLogEnabled(true)
				.withLogLevel(Log.VERBOSE)
		.withContinueSessionMillis(10000)
				.withCaptureUncaughtExceptions(true)
		.build(Activity, "YOUR_FLURRY_API_KEY");
		// Reports "false" to Unity_OpenDebugPlayADCallBack, so the game starts with ad-debug play
		// off.
		Android_OpenDebugPlayADCallBack("false");
	}

	public static void onDestroy() {
		GalroVelYuMiInterstitialAD.onDestroy();
		GalrovelYuMiMediaAD.onDestroy();
	}

	public static void onPause(){
		// With IsOpenpause false, Unity receives Unity_GamePauseCallBack with an empty message.
		// With it true, that one pause is silent.
		if(!IsOpenpause)
		{
			Logger.LogError("开启暂停了");
			Android_GamePause("");
		}
		IsOpenpause=false;
	}
	public static void onResume(){}
	public static void onStart(){
		Googlebilling.onStart();
	}
	public static void onStop(){
		Googlebilling.onStop();
	}
	public static void onBackPressed(){
		GalroVelYuMiInterstitialAD.onBackPressed();
	}
	public static void onConfigurationChanged(Configuration newConfig){}
	/**
	 * The same result goes to both helpers whatever the requestCode is.
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		Googlebilling.onActivityResult(requestCode, resultCode, data);
		GoogleDrive.onActivityResult(requestCode, resultCode, data);
	}
	public static void onWindowFocusChanged (boolean hasFocus){}

	/**
	 * All replies to the game pass through here. UnitySendMessage targets the GameObject named
	 * UnityHelper and invokes functionName with Message as its single string argument, which is
	 * why callers pack values into one string.
	 */
	public static void SendMessage(String functionName, String Message) {
		Logger.LogError(
				"----------------SendMessage():" + functionName + ";" + Message);
		UnityPlayer.UnitySendMessage("UnityHelper", functionName, Message);
	}

	//获取平台类型
	//返回:Unity_GetPlatformTypeCallBack( String PlatformType)
	public static void Android_GetPlatformType() {
		String pString =Helper.GetPlatformType();
		Logger.LogError("----------------Android_GetPlatformType():" + pString);
		SendMessage("Unity_GetPlatformTypeCallBack", pString);
	}
	
	public static void Android_OpenDebugPlayADCallBack(String des) {
		SendMessage("Unity_OpenDebugPlayADCallBack", des);
		}

	public static void Android_GetGameID() {
		final String pString = Helper.GetGameID();
		Logger.LogError("----------------Android_GetGameID():" + pString);
		SendMessage("Unity_GetGameIDCallBack", pString);
	}
	
	//获取语言类型
	//返回:Unity_GetLanguageTypeCallBack(int type);//返回语言类型（0中文简体，1中文繁体，2英文）
	private static void Android_LanguageType(){
		// The code is chosen as follows: zh-CN gives "0", while zh-TW and zh-HK give "1". Any
		// other language gives "2". A Chinese locale with another country, such as zh-SG, keeps
		// the default "1".
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();
		String languageCountry="1";
		if (language.equals("zh") && country.equals("CN")) {//简体中文
			languageCountry="0";
		}else if (language.equals("zh") && country.equals("TW")) {			//繁体中文；
			languageCountry="1";
		}else if (language.equals("zh") && country.equals("HK")) {
			languageCountry="1";
		}else if (!language.equals("zh")) {
			languageCountry="2";
		}
		SendMessage("Unity_GetLanguageTypeCallBack", languageCountry);
		Logger.LogError("----------------Current_LanguageType():" + language + "-"+ country);
	}

	//获取渠道ID
	//返回:Unity_GetChannelIDCallBack( String ChannelID)   //渠道ID
	public static void Android_GetChannelID() {
		String pString =Helper.GetChannelID();
		Logger.LogError("----------------Android_GetChannelID():" + pString);
		SendMessage("Unity_GetChannelIDCallBack", pString);
	}

	//获取SIM卡类型
	//返回:Unity_GetSIMTypeCallBack(String SIMType)
	public static void Android_GetSIMType() {
		String pString =Helper.GetSIMType();
		Logger.LogError("----------------Android_GetSIMType():" + pString);
		SendMessage("Unity_GetSIMTypeCallBack", pString);
	}

	//获取Version
	//返回:Unity_GetVersionCallBack(String Version)
	public static void Android_GetVersion() {
		String pString =Helper.GetVersion();
		Logger.LogError("----------------Android_GetVersion():" + pString);
		SendMessage("Unity_GetVersionCallBack", pString);
	}

	//是否开启Log ,Player设置的Log
	public static void Android_SetDebug(String IsDebug) {
		Logger.LogError("----------------Android_SetDebug():");
		// Only the exact strings "true" and "false" change the flag. Null or any other text leaves
		// Logger.Debug as it was.
		if ("true".equals(IsDebug)) {
			Logger.Debug = true;
		} else if ("false".equals(IsDebug)) {
			Logger.Debug = false;
		}
	}

	//选择商品1
	public static void Android_BillingPrice() {
        Googlebilling.GetOrder();
	}

	//返回 商店的
	public static void Android_GetBillingOrderShopCallBack(
			String BillingOrderCallBack) {
		// Shop-item and car-skin price replies both go to Unity_BillingPriceCallBack, so the
		// payload is the only difference between them.
		Logger.LogError("----------------Android_GetBillingOrderCallBack():"
				+ BillingOrderCallBack);
		SendMessage("Unity_BillingPriceCallBack", BillingOrderCallBack);
	}

	//返回 小车的
	public static void Android_GetBillingOrderCatSkinCallBack(
			String BillingOrderCallBack) {
		Logger.LogError("----------------Android_GetBillingOrderCallBack():"
				+ BillingOrderCallBack);
		SendMessage("Unity_BillingPriceCallBack", BillingOrderCallBack);
	}

	//选择商品2
	//参数:String BillingOrder
	//返回:Unity_BillingCallBack(String ChargePointId, String state)
	public static void Android_Billing(final String BillingOrder) {
		Logger.LogError("----------------Android_Billing():" + BillingOrder);
		Googlebilling.google_pay(BillingOrder);
	}

	//回调消费的状态
	public static void Android_BillingCallBack(String ChargePointId,String state) {
		Logger.LogError("----------------Android_BillingCallBack():" + ChargePointId+"|"+ state);
		// Packs both values as "id|state". For example, ("coin_100", "1") sends "coin_100|1".
		SendMessage("Unity_BillingCallBack", ChargePointId+"|"+state);
	}

	//显示排行榜
	public static void Android_ShowLeaderboards(String MyLeaderboards) {
		Logger.LogError("----------------Android_ShowLeaderboards()" + MyLeaderboards + " , IsOpenShowAchievementLeaderboards :"+ IsOpenShowAchievementLeaderboards);
			// False or null here blocks the window. onCreate sets the flag to true.
			if (IsOpenShowAchievementLeaderboards)
			{
				Googlebilling.showLeaderboards(MyLeaderboards);
			}
	}
	
	//上传提交排行榜
	public static void Android_CommitScore(String LeaderboardScore) {
		Logger.LogError("----------------Android_ShowLeaderboards()");
		// Expects "leaderboardId|score". For example, "board_1|250" commits score 250L to
		// "board_1". Input without '|' throws ArrayIndexOutOfBoundsException, and a non-numeric
		// score throws NumberFormatException.
		String strMsgArr[] = LeaderboardScore.split("\\|");
		Logger.LogError("----------------Android_CommitScore( My_LEADERBOARD_ID= " + strMsgArr[0] + " , Score= " + strMsgArr[1] + " ):   " + LeaderboardScore);
		Googlebilling.commit(strMsgArr[0], Long.parseLong(strMsgArr[1]));
	}
	
	//显示成就列表
	public static void Android_ShowAchievement() {
		Logger.LogError("----------------Android_ShowAchievement() , IsOpenShowAchievementLeaderboards :" + IsOpenShowAchievementLeaderboards);
		if (IsOpenShowAchievementLeaderboards)
		{
			Googlebilling.ShowAchievementWin();
		}
	}
	
	//解锁成就
	public static void Android_UnLockAchievement(String achievement_id) {
		Logger.LogError("----------------Android_UnLockAchievement:  " + achievement_id);
		Googlebilling.UnLockAchievement(achievement_id);
	}
	
	//增量解锁的成就
	public static void Android_IncrementAchievement(String IncrementAchievement) {
		Logger.LogError("----------------Android_IncrementAchievement():" + IncrementAchievement);
		// Expects "achievementId|value". For example, "ach_x|5" passes "ach_x" and "5", with the
		// value left as a string.
		String strMsgArr[] = IncrementAchievement.split("\\|");
		Logger.LogError("----------------Android_IncrementAchievement( my_incremental_achievment_id= " + strMsgArr[0] + " , my_Incrementvalue= " + strMsgArr[1] + " ):   " + IncrementAchievement);
		Googlebilling.IncrementAchievement(strMsgArr[0], strMsgArr[1]);
	}
	
	//发送手机消息
	public static void Android_Notice() {
		Logger.LogError("----------------Android_Notice():");
		if(Helper.isNetwork()){}
	}

	//是否显示 发送手机消息的按钮 开关
	public static void Android_ISNoticeButton() {
	}

	//手机消息 回调
	public static void Android_NoticeCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_NoticeCallBack():"+ ParameterOut);
	}

	//手机消息注册状态
	public static void Android_NoticeState() {
		Logger.LogError("----------------Android_NoticeState()");
		if (Helper.isNetwork()){}
	}
	
	//输入激活码激活
	public static void Android_ConvertCode(final String ConvertCode) {
		Logger.LogError("----------------Android_ConvertCode():" + ConvertCode);
		// With no network the code is not sent, and nothing reaches Unity_ConvertCodeCallBack.
		if (Helper.isNetwork()) {
			GalrovelConvert.CreateConvert(ConvertCode);
		}
	}

	//兑换结果回调
	public static void Android_ConvertCodeCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_ConvertCodeCallBack():"+ ParameterOut);
		SendMessage("Unity_ConvertCodeCallBack", ParameterOut);
	}

	//是否显示 输入激活码 的按钮 开关
	public static void Android_ISConvertButton() {
	}
	
	public static void Android_PopAD() {
		Logger.LogError("----------------Android_PopAD():");
		GalroVelYuMiInterstitialAD.ShowPopAD();
	}

	//显示banner广告
	public static void Android_BannerAD() {
		Logger.LogError("----------------Android_BannerAD():");
	}

	//关闭banner广告
	public static void Android_CloseBannerAD() {
		Logger.LogError("----------------Android_CloseBannerAD():");
	}

	//banner广告回调
	public static void Android_BannerADCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_PlayVideoADEndCallBack():"+ ParameterOut);
		SendMessage("Unity_BannerADCallBack", ParameterOut);
	}


	//请求播放第三方视频广告(激励视频)
	public static void Android_GetVideoAD() {
		Logger.LogError("----------------Android_GetVideoAD()>>>>>>>>>>>>>>>>>>>>>>>>:");
		GalrovelYuMiMediaAD.OpenVideoIsLoad();
	}

	//请求播放第三方视频广告（激励视频）回调
	public static void Android_GetVideoADCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_GetVideoADCallBack():"+ ParameterOut);
		SendMessage("Unity_GetVideoADCallBack", ParameterOut);
	}


	//播放第三方视频广告
	public static void Android_PlayVideoAD() {
		Logger.LogError("----------------Android_PlayVideoAD():");
		GalrovelYuMiMediaAD.ShowMedia();
	}

	//播放第三方视频广告  播放结束后返回回调
	public static void Android_PlayVideoADEndCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_PlayVideoADEndCallBack():"+ ParameterOut);
		SendMessage("Unity_PlayVideoADEndCallBack", ParameterOut);
	}

	//广告测试开关
	public static void Android_DebugPlayAD() {
		Logger.LogError("----------------Android_DebugPlayAD():");
	}

	//获取设置音量大小
	public static void Android_GetMute() {
		Logger.LogError("----------------Android_GetMute():");
	}

	/**
	 * Reused for every statistics event. onCreate allocates them, and Android_EventStatistics
	 * clears them first, so each event carries only its own pair.
	 */
	private static Map<String, String> articleParams = null;
	private static Map<String, Object> articleParams2 = null;

	//Flurry事件统计
	public static void Android_EventStatistics(String EventName) {
		Logger.LogError("----------------Android_EventStatistics():" + EventName);
		articleParams.clear();
		articleParams2.clear();
		// Expects "Name|Value". For example, "level_end|3" logs event "level_end" with parameters
		// {level_end: 3}. The split and put run outside the try, so input without '|' throws to
		// the caller.
		String strMsgArr[] = EventName.split("\\|");
		articleParams.put(strMsgArr[0], strMsgArr[1]);
		articleParams2.put(strMsgArr[0], strMsgArr[1]);
		try {
			// Offline events are dropped, not queued. Exceptions raised while logging are caught
			// and printed.
			if (Helper.isNetwork()) {
				Logger.LogError("Android_EventStatistics = " + articleParams.size());
				FlurryAgent.logEvent(strMsgArr[0], articleParams);
				AppsFlyer.SetAppflyerEvent(strMsgArr[0], articleParams2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	//离开游戏
	public static void Android_ExitApp() {
		Logger.LogError("----------------Android_ExitApp():");
		// Answers "1" straight away without closing anything itself.
		Android_ExitAppCallBack("1");
	}

	public static void Android_ExitAppCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_ExitAppCallBack():");
		SendMessage("Unity_ExitAppCallBack", ParameterOut);
	}

	//插入广告
	public static void Android_ShowRecommend() {
		Logger.LogError("----------------Android_ShowRecommend():");
	}

	//调用登录
	public static void Android_Login(String ParameterOut) {
		Logger.LogError("----------------Android_Login():");
		Googlebilling.Login();
	}

	//调用登出
	public static void Android_LoginOut(String ParameterOut) {
		Logger.LogError("----------------Android_LoginOut():" + ParameterOut);
		Googlebilling.LoginOut(ParameterOut);
	}

	//返回登录状态
	public static void Android_LoginCallBack(String ParameterOut) {
		Logger.LogError("----------------Unity_LoginCallBack():"+ ParameterOut);
		SendMessage("Unity_LoginCallBack", ParameterOut);
	}

	//分享
	public static void Android_ShareCircle(String ParameterOut) {
		Logger.LogError("----------------Android_ShareCircle():"+ ParameterOut);
	}

	//分享回调
	public static void Android_ShareCircleCallBack(String ParameterOut) {
		Logger.LogError("----------------Android_ShareCircleCallBack():"+ ParameterOut);
	}

	public static void Android_CloudFile(String ParameterOut){

	}

	public static void Android_FaceBookEvent(String ParameterOut){
		Logger.LogError("----------------Android_FaceBookEvent():"+ ParameterOut);

		// Depends on the initFacebook Runnable having already set the logger.
		GalrovelFacebook.LoggerEvent(ParameterOut);

	}

	public static void Android_GetFriends(){
		Logger.LogError("----------------Android_GetFriends():");
	}

	public static void Android_InitBaiduPay(String GameID) {
		Logger.LogError("----------------Android_InitBaiduPay():"+ GameID);
	}

	public static void Android_PhoneStateCallBack(String PhoneState){
		Logger.LogError("----------------Android_PhoneStateCallBack():"+ PhoneState);
		SendMessage("Unity_PhoneStateCallBack", PhoneState);
	}

	public static void Android_GamePause(String PhoneState){
		Logger.LogError("----------------Unit_GamePauseCallBack()");
		// Forwards its argument unchanged. onPause passes an empty string.
		SendMessage("Unity_GamePauseCallBack", PhoneState);
	}

	public static void Android_ICloudEditDoc(String Savedate){
		// The first argument is passed as null and the save data as the second.
		GoogleDrive.ChangeSave(null,Savedate);
	}

	public static void Android_ICloudEditDocCallBack(String Saveresult){
		Logger.LogError("----------------Android_ICloudEditDocCallBack():"+ Saveresult);
		SendMessage("Unity_ICloudEditDocCallBack", Saveresult);
	}

	public static void Android_ICloudDownloadDoc(String ConfirmDownload){
		GoogleDrive.ChangeLoad(null,ConfirmDownload);
	}

	public static void Android_ICloudDataCallBack(String json){
		SendMessage("Unity_ICloudDataCallBack", json);
	}

}
