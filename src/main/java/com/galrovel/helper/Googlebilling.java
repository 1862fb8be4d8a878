/*
 * Connects a Unity game to Google Play game services and in-app billing, with all state held in
 * static fields shared by every call. onCreate must run first: it builds the GoogleApiClient,
 * whose callbacks report login status to U3dPlugin, then fills the key-to-id maps, the product
 * list and the default price string, and starts the IabHelper, which queries owned items once
 * setup is done. Login, leaderboard and achievement calls look up ids in the maps and act through
 * the shared client. Purchases go from google_pay through onActivityResult to
 * mPurchaseFinishedListener. GetOrder fetches prices on a worker thread and returns them as one
 * pipe-terminated string.
 */
package com.galrovel.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.widget.Toast;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.plus.Plus;
import com.googlebilling.helper.IabHelper;
import com.googlebilling.helper.IabResult;
import com.googlebilling.helper.Inventory;
import com.googlebilling.helper.Purchase;
import com.googlebilling.helper.SkuDetails;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;

public class Googlebilling {
	static final String TAG = "MainActivity";
	private static IInAppBillingService billingservice;
	/**
	 * Maps the product code Unity passes to google_pay onto a billing product id; googl_init fills
	 * it with identical keys and values, and an unknown code maps to null.
	 */
	public static HashMap<String, String> billingcode;
	/**
	 * Filled by googl_init; showLeaderboards and commit read it, so calling either before onCreate
	 * throws NullPointerException.
	 */
	public static HashMap<String, String> leaderboard_id;//排行榜
	public static HashMap<String, String> achievement_id;//成就
	/**
	 * Product ids in the order mGotInventoryListener checks them for owned purchases.
	 */
	private static ArrayList<String> sku_list;
	/**
	 * Keeps billingservice in step with the binding: it is set on connect and cleared on
	 * disconnect. getPrice overwrites it with mHelper.getService() before every query.
	 */
	public static ServiceConnection mServiceConn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder binder) {
			billingservice = IInAppBillingService.Stub.asInterface(binder);
			Log.e("wangce ", "mServiceConn init succeed ：" + billingservice);
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			billingservice = null;
			Log.e("wangce ", "mServiceConn init Fill ：" + billingservice);
		}
	};
   //初始化google
	public static void onCreate() {
		try {
			// SetListener runs before googl_init inside the same try, so an exception in
			// SetListener also skips all billing setup. Any exception is only logged, which leaves
			// mGoogleApiClient or mHelper null for later calls.
			SetListener();
			googl_init();
		} catch (Exception e) {
			Logger.LogError("初始化google 保错："+e);
		}
	}
	
	public static void SaveGoogleStringData(String itemName_, String name_){
		// Uses a private preferences file named "SharedPreferences", the same one
		// GetGoogleStringData reads; commit writes synchronously before returning.
		SharedPreferences.Editor userInfo = U3dPlugin
				.getActivity()
				.getSharedPreferences("SharedPreferences",
						Context.MODE_PRIVATE).edit();
		userInfo.putString(itemName_, name_);
		userInfo.commit();
	}
	
	public static String GetGoogleStringData(String itemName_) {
		SharedPreferences info = U3dPlugin
				.getActivity()
				.getSharedPreferences("SharedPreferences",
						Context.MODE_PRIVATE);
		// A missing key yields "". Every call also shows a long toast with the value, so onStart
		// can show it up to twice.
		String str = info.getString(itemName_,"");
		Toast.makeText(U3dPlugin.getActivity(),
				"读取数据如下：\n"+"name："+str, Toast.LENGTH_LONG).show();
		return str;
	}
	
	
    // 登陆账号相关
	private static GoogleApiClient mGoogleApiClient;
	private static String mAccountName = "";
	/**
	 * Raw score from the last successful leaderboard load; it keeps its previous value when the
	 * load returns no score.
	 */
	public static long mAccountScore;
	/**
	 * Holds prices as "price|" segments; googl_init seeds defaults and getPrice replaces it with
	 * fetched prices when the store returns a details list.
	 */
	private static StringBuilder shopOrdeStr;

	private static void SetListener() {
		
		mGoogleApiClient = new GoogleApiClient.Builder(U3dPlugin.getActivity())
				.addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks(){
					@Override
					public void onConnectionSuspended(int cause)
					{
						// Sends Unity the same "2|0" status that onConnected sends.
						Logger.LogError("=========wangce===========================================onConnectionSuspended  " + cause);
						//游戏用户登出
						U3dPlugin.Android_LoginCallBack("2|0");
					}
					@Override
					public void onConnected(Bundle connectionHint) {
						Logger.LogError("=========wangce===========================================onConnected");
						// Starts an asynchronous score load before Unity is told the login
						// succeeded, so loginCallback may run after the callback below.
						OnConnected();

						//游戏登入成功
						U3dPlugin.Android_LoginCallBack("2|0");
					}
					
				})
				.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener(){

					@Override
					public void onConnectionFailed(ConnectionResult result)
					{
						Logger.LogError("=================wangce onConnectionFailed=================onConnectionFailed  getErrorCode:" + result.getErrorCode());
						// With no resolution available nothing else happens, and Unity gets no
						// login status for this failure.
						if (result.hasResolution())
						{
							try
							{
								// Shows the sign-in or error-resolution screen; its result returns
								// to the activity under RC_SIGN_IN, and Unity is sent the
								// logged-out status "1|0" at once.
								result.startResolutionForResult(U3dPlugin.getActivity(), RC_SIGN_IN);
								//游戏登出
								U3dPlugin.Android_LoginCallBack("1|0");
							}
							catch (IntentSender.SendIntentException e)
							{
								// If the resolution intent cannot be sent, the client simply tries
								// to connect again.
								mGoogleApiClient.connect();
							}
						}
					}
				})
				.addApi(Plus.API)
				.addScope(Plus.SCOPE_PLUS_LOGIN)
   				.addApi(Games.API).addScope(Games.SCOPE_GAMES).build();
	}
  //排行榜
	private static void OnConnected() {
		// Uses the shared LEADERBOARD_ID, so the board loaded is whichever one showLeaderboards or
		// commit set last, or the initial value if neither has run.
		Games.Leaderboards.loadCurrentPlayerLeaderboardScore(mGoogleApiClient,LEADERBOARD_ID,2,0)
		.setResultCallback(new ResultCallback<Leaderboards.LoadPlayerScoreResult> () {
					@Override
					public void onResult(Leaderboards.LoadPlayerScoreResult scoreResult) {
						
						 final LeaderboardScore score= scoreResult.getScore();
		                 if(score!=null){
		                	 Log.i(TAG, "onResult " + score.getDisplayScore() + " rawScore:" + score.getRawScore());
		                	 mAccountScore = score.getRawScore();
		                 }
		                 // Runs whether or not a score was found.
		                 loginCallback();
					}
				});
	}
	// Called after the player's leaderboard score has been loaded; does nothing here
	protected static void loginCallback(){
	}
	protected static final int RC_SIGN_IN = 8888;
	private static final int REQUEST_LEADERBOARD = 100;
	private static final int REQUEST_ACHIEVEMENTS = 100;

	private static Handler mHandler = new Handler(Looper.getMainLooper());

	//登陆
	public static void Login()
	{
		// When already connected, only the score is reloaded; Unity's login callback is sent only
		// from onConnected after a fresh connect.
		if(mGoogleApiClient.isConnected())
		{
			Logger.LogError("========= Google Play ===========================login00000");
			OnConnected();
		}
		else
		{
			Logger.LogError("========= Google Play ===========================login11111");
			mGoogleApiClient.connect();
		}
	}
	
	//登出
	public static void LoginOut(final String out)
	{
		Logger.LogError("========= Google Play ===========================loginOut0000");
		
        // Does nothing when not connected, so Unity receives no status and no toast. The toast
        // text is whatever the caller passes in.
        if(mGoogleApiClient.isConnected())
        {
        	mGoogleApiClient.disconnect();
			//设置游戏登陆状态
			U3dPlugin.Android_LoginCallBack("1|0");
        	
			Toast.makeText(U3dPlugin.getActivity(), out, Toast.LENGTH_SHORT).show();
        	
        	Logger.LogError("========= Google Play ===========================loginOut1111");
        }
	}
	
	public static void onStart()
	{
		Logger.LogError("=======  google  ================  google onStart =========");
		
		// Connects automatically only while no LoginSwitch value is stored; the value saved next
		// makes later starts skip the automatic connect.
		if(GetGoogleStringData("LoginSwitch")==""||GetGoogleStringData("LoginSwitch")==null){
			mGoogleApiClient.connect();
			SaveGoogleStringData("LoginSwitch", "Close");
		}
	}
	
	public static void onStop()
	{
		if(mGoogleApiClient.isConnected()){
			Logger.LogError("=======  google  ================  google onStop =========");
			mGoogleApiClient.disconnect();
		}
		
	}
										/*排行榜:*/
	//排行榜id;
	private static String LEADERBOARD_ID = "CgkIlojH6M0cEAIQBg";

	//显示排行榜
		public static void showLeaderboards(String str_)
		{
			// Overwrites the shared LEADERBOARD_ID, which later score loads in OnConnected also
			// use; a key missing from the map sets it to null.
			LEADERBOARD_ID=leaderboard_id.get(str_);
			Logger.LogError("============showLeaderboards================================================LEADERBOARD_ID: "+LEADERBOARD_ID);
			if(mGoogleApiClient.isConnected())
			{
				Logger.LogError("============showLeaderboards================================================已连接");

				U3dPlugin.getActivity().startActivityForResult(Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, LEADERBOARD_ID), REQUEST_LEADERBOARD);
			}
			else
			{
				Logger.LogError("============showLeaderboards================================================没有连接");
				// Connecting does not reopen the board. The player must call this again after
				// onConnected has run.
				mGoogleApiClient.connect();
			}
		}

	
	//更新排行榜
	public static void commit(String key,long value_)
	{
		LEADERBOARD_ID=leaderboard_id.get(key);
		Logger.LogError("============commit================================================LEADERBOARD_ID: "+LEADERBOARD_ID+"   "
	+"Score:  "+value_);
		// While disconnected the score is dropped: nothing connects the client and nothing is
		// queued.
		if(mGoogleApiClient.isConnected())
		{
			Logger.LogError("============showLeaderboards================================================已连接");
			Games.Leaderboards.submitScore(mGoogleApiClient, LEADERBOARD_ID, value_);
		}
		
	}
	
	 /*成就*/
    //显示成就
	 public static void ShowAchievementWin()
		{
			if(mGoogleApiClient.isConnected())
			{
				U3dPlugin.getActivity().startActivityForResult(Games.Achievements.getAchievementsIntent(mGoogleApiClient), REQUEST_ACHIEVEMENTS);
			}
			else
			{
				Logger.LogError("============youkunyu  解锁成就================================================没有连接");

				mGoogleApiClient.connect();
			}
		}

	//解锁成就
		private static String ACHIEVEMENT_ID = "CgkIlojH6M0cEAIQAQ";
	    /**
	     * Unlike ShowAchievementWin, this and IncrementAchievement never start a connection, so
	     * unlocks made while offline are only logged.
	     */
	    public static void UnLockAchievement(String key)
		{
	    	ACHIEVEMENT_ID=achievement_id.get(key);
			if(mGoogleApiClient.isConnected())
			{
				Logger.LogError("============youkunyu  解锁成就================================================已连接");
				Games.Achievements.unlock(mGoogleApiClient, ACHIEVEMENT_ID);
			}
			else
			{
				Logger.LogError("============youkunyu  解锁成就================================================没有连接");
			}
		}

	//累计增量
	public static void IncrementAchievement(String key,String value)
	{
		ACHIEVEMENT_ID=achievement_id.get(key);
		if(mGoogleApiClient.isConnected())
		{
			Logger.LogError("============youkunyu  累计解锁增量成就================================================已连接");
			// A non-numeric value makes Integer.parseInt throw NumberFormatException to the caller
			// before anything is sent.
			Games.Achievements.increment(mGoogleApiClient, ACHIEVEMENT_ID,Integer.parseInt(value));
		}
		else
		{
			Logger.LogError("============youkunyu  累计解锁增量成就================================================没有连接");
		}
	}

											/*内购*/	
	// The helper object
	static IabHelper mHelper;

	// Listener that's called when we finish querying the items and subscriptions
	// we own
	static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Walks sku_list in order and consumes only the first owned purchase that passes
		// verifyDeveloperPayload. For example, if coin_pack_2 and coin_pack_5 are both owned, only
		// coin_pack_2 is consumed by this query.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d(TAG, "QueryInventoryFinishedListener!" +inventory);
			if (inventory == null)  {
				return;
			}
			
			for (int i = 0;i<sku_list.size();i++){
				String strSku = sku_list.get(i);
				Purchase itemPurchase = inventory.getPurchase(strSku);
				Log.e(TAG, "onQueryInventoryFinished: "+itemPurchase );
				if(itemPurchase!=null&&verifyDeveloperPayload(itemPurchase)){
					Log.d(TAG, "We have gas. Consuming it.");
					mHelper.consumeAsync(inventory.getPurchase(sku_list.get(i)), mConsumeFinishedListener);
					break;
				}
			}
		}
	};

	// Callback for when a consumption is finished
	static IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
		// Only logs the outcome; Unity is not called back here, because the purchase result was
		// already reported by mPurchaseFinishedListener.
		public void onConsumeFinished(Purchase purchase, IabResult result) {
			Log.d(TAG, "Consumption finished. Purchase: " + purchase + ", result: " + result);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			if (result.isSuccess()) {
				Log.d(TAG, "----------Consumption successful. Provisioning.");
			} else {
				Log.d(TAG, "----------Consumption no-successful. Provisioning.");
			}
		}
	};

	static IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null)
				return;

			// Reports "2" on success, "1" on failure and "0" otherwise, with the code stored by
			// the latest google_pay call. A successful item is then consumed, so it can be bought
			// again.
			if (result.isSuccess()) {
				Log.e("wangce","----------2222222222222222222222222222222222GooglePlay  isSuccess");
				showPayResultOffLine("2",productCode);
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			} else if (result.isFailure()) {
				showPayResultOffLine("1",productCode);
				Log.e("wangce","----------11111111111111111111111111111111111GooglePlay  isFailure");
			} else {
				showPayResultOffLine("0",productCode);
				Log.e("wangce","----------00000000000000000000000000000000000GooglePlay  NO");
			}
		}
	};
	/** Accepts every purchase regardless of its developer payload. */
	static boolean verifyDeveloperPayload(Purchase purchase) {
		purchase.getDeveloperPayload();
		return true;
	}
	//开启计费

	private static void googl_init() {
		/* google id */
		billingcode = new HashMap<String, String>();
		// Keys are the codes Unity sends and values are the store product ids; here each pair is
		// identical.
		billingcode.put("coin_pack_1","coin_pack_1");
 		billingcode.put("coin_pack_2","coin_pack_2");
		billingcode.put("coin_pack_3","coin_pack_3");
		billingcode.put("coin_pack_4","coin_pack_4");
		billingcode.put("coin_pack_5","coin_pack_5");
		billingcode.put("coin_pack_6","coin_pack_6");
		billingcode.put("beatracer_remove_ad","beatracer_remove_ad");

		/*google排行榜id*/
		leaderboard_id=new HashMap<String, String>();
		leaderboard_id.put("BestStageScore","CgkIlojH6M0cEAIQBg");
		leaderboard_id.put("BestWorldScore","CgkIlojH6M0cEAIQBw");
		leaderboard_id.put("PerfectclearStages","CgkIlojH6M0cEAIQCA");
		leaderboard_id.put("PerfectclearWorlds","CgkIlojH6M0cEAIQCQ");
		
		/*google成就id*/
		achievement_id=new HashMap<String, String>();
		achievement_id.put("achievement_3_world_achievement","CgkIlojH6M0cEAIQAQ");
		achievement_id.put("achievement_5_worlds_achievement","CgkIlojH6M0cEAIQAg");
		achievement_id.put("achievement_10_worlds_achievement","CgkIlojH6M0cEAIQAw");
		achievement_id.put("achievement_robot_rock_unlocked","CgkIlojH6M0cEAIQBA");
		achievement_id.put("achievement_technologic_unlocked","CgkIlojH6M0cEAIQBQ");
		
		/* get productID */
		sku_list = new ArrayList<String>();
		sku_list.add("coin_pack_1");
		sku_list.add("coin_pack_2");
		sku_list.add("coin_pack_3");
		sku_list.add("coin_pack_4");
		sku_list.add("coin_pack_5");
		sku_list.add("coin_pack_6");
		
		//移除所有广告
		sku_list.add("beatracer_remove_ad");

		// Eight default price segments, sent to Unity by getPrice whenever the store returns no
		// details.
		shopOrdeStr = new StringBuilder();
		shopOrdeStr.append("$ 6.00").append("|");
		shopOrdeStr.append("$ 12.00").append("|");
		shopOrdeStr.append("$ 18.00").append("|");
		shopOrdeStr.append("$ 24.00").append("|");
		shopOrdeStr.append("$ 30.00").append("|");
		shopOrdeStr.append("$ 6.00").append("|");
		shopOrdeStr.append("$ 12.00").append("|");
		shopOrdeStr.append("$ 3.00").append("|");
		
		// Thrown inside onCreate's try, so it is only logged, and mHelper is never created.
		if (U3dPlugin.getActivity().getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}
       
		Log.d(TAG, "Creating IAB helper.");
		// IabHelper is given the app's public key string, which it uses when checking purchase
		// data.
		mHelper = new IabHelper(U3dPlugin.getActivity(), "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg1mGWPah1oFXAHJC9x3Di9RYGQmYkn9lhTErEUHk9rWQs240F2xDGrh/v4UykBqL8XwHs/vVZMYhUBajVF1M8SkUD3nO9UMT9I3N5jVAQzvQG1aRbMsGjhk+yCJNKDTuPMx9R4/eg4wkmCYdLNdS7MFI1mxwyeZfD8FAIwrpfGuXGOTS7QJdhkhNZ/64qqKK6RerFn15UOCM42D9DtKKc0M7qZBJSUuSDTD2RB67pVkNPEDDTH3kHJHNYodwoc2CyISeLV5TyzApA8Uq2RfmG+qUJReR31WEMoxdOT+DzFq8cmqg5Hh2SHoitjWxPWkE7s5B5Ocmit5DcsEQCYMkTwIDAQAB");
		// enable debug logging (for a production application, you should set
		// this to false).
		mHelper.enableDebugLogging(true);
		Log.d(TAG, "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d(TAG, "Setup finished.");

				if (!result.isSuccess()) {
					Log.e("wangce ","----------GooglePlay  Googlebilling  Failure");
					
				}else{
					if (mHelper == null)
						return;
					if (result.isSuccess()) {
						Log.e("wangce ","----------GooglePlay  Googlebilling isSuccess");

					}
					Log.d(TAG, "Setup successful. Querying inventory.");
					// The inventory query starts only after a successful setup, and only while
					// mHelper is still set.
					mHelper.queryInventoryAsync(mGotInventoryListener);
				}
			}
		});
		Log.e("wangce ","---------------------------Init2");
	}
	public static String productCode;

	public static void google_pay(String strProductCode) {
		String productId = billingcode.get(strProductCode);
		Log.e("wangce","---------Googlebilling.java  google_pay()" + productId);
		// Stored statically so mPurchaseFinishedListener can report it; a second call before the
		// first purchase finishes replaces it.
		productCode=strProductCode;
		// Request code 10001 ties the purchase screen's result to mHelper.handleActivityResult,
		// which the host must reach through onActivityResult below.
		mHelper.launchPurchaseFlow(U3dPlugin.getActivity(), productId, 10001,mPurchaseFinishedListener);
	}

	// Reports the purchase result and product code to Unity
	protected static void showPayResultOffLine( String msg,String productCode) {
		
		U3dPlugin.Android_BillingCallBack(msg, productCode);
	}
	
	/**
	 * The host activity must forward its results here for purchases to complete. Both branches
	 * below only log, whether or not the helper claimed the request.
	 */
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Pass on the activity result to the helper for handling
		Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);

		// if we were disposed of in the meantime, quit.
		if (mHelper == null)
			return;
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("wangce","onActivityResult handled by IABUtil.");
		} else {
			Log.d("wangce","onActivityResult handled by IABUtil.");
		}
	}
	
	/*线程获取价格*/
	public static void GetOrder()
	{
		// getPrice makes a blocking remote billing call, so it runs on a new thread, and the Unity
		// callback is also made from that thread.
		new Thread(new Runnable() {
			@Override
			public void run() {
				getPrice();
			}
		}).start();
	}
	private static void getPrice() {
		ArrayList<String> orderlist = new ArrayList<String>();
		orderlist.add("coin_pack_1");
		orderlist.add("coin_pack_2");
		orderlist.add("coin_pack_3");
		orderlist.add("coin_pack_4");
		orderlist.add("coin_pack_5");
		orderlist.add("coin_pack_6");
		
		//移除所有广告
		orderlist.add("beatracer_remove_ad");
		
		// Takes the service from mHelper, so prices can be fetched only after googl_init has
		// created it.
		billingservice = mHelper.getService();
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", orderlist);
		try {

			// Asks for details of in-app products only, for the ids listed above, using this app's
			// package name.
			Bundle skuDetails = billingservice.getSkuDetails(3, U3dPlugin
					.getActivity().getPackageName(), "inapp", querySkus);
			
			if (!skuDetails.isEmpty()) {
				Log.e("wangce","response is 0: " + skuDetails.getInt("RESPONSE_CODE"));
				ArrayList<String> responseList = skuDetails.getStringArrayList("DETAILS_LIST");
				if (responseList != null) {
					// Rebuilt in the order the store returns entries, not in orderlist order. For
					// example, entries priced "$0.99" then "$1.99" give "$0.99|$1.99|".
					shopOrdeStr = new StringBuilder();
					for (String thisResponse : responseList) {
						SkuDetails details;
						try {
							details = new SkuDetails(thisResponse);
							shopOrdeStr.append(details.getPrice()).append("|");
							Log.e("wangce","--------ShopBillingAllInformation getPrice:" + details.getPrice()
									+ " , 获取出来的值："
									+ " "+ " , title :"+ details.getSku());
						} catch (JSONException e) {
							// An entry whose JSON cannot be parsed is skipped, and the rest of the
							// string is still built.
							e.printStackTrace();
						}
					}
					Log.e("wangce","--------ShopBilling All Information 最终的值:" + shopOrdeStr.toString());
					U3dPlugin.Android_GetBillingOrderShopCallBack(shopOrdeStr.toString());
				} else {
					Log.e("wangce","--------Shop Billing All Information responseList is null :"+ shopOrdeStr.toString());
					// Without a details list, Unity gets the previous string: the googl_init
					// defaults or the last fetched prices.
					U3dPlugin.Android_GetBillingOrderShopCallBack(shopOrdeStr.toString());
				}
			} else {
				Log.e("wangce ","--------No NetWork skuDetails init fail");
				U3dPlugin.Android_GetBillingOrderShopCallBack(shopOrdeStr.toString());
			}
		} catch (RemoteException e) {
			// On a RemoteException Unity gets no price callback at all.
			e.printStackTrace();
		}
	}
}
