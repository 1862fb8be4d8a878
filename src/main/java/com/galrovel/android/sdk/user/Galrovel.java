/*
 * Starts a payment order and hands it to Alipay. pay accepts only the payType "alipay", moves to
 * the UI thread and calls dopay with the Alipay code and the device's Android ID as the user name.
 * dopay picks a server path for the pay code and sends a signed request through TaskHandler. When
 * the response's errno is 0, it saves the order details in shared preferences and passes the
 * returned order ID to ZAliPayUtils.pay. The SDK key must be set through setGalrovelSdkKey before
 * paying, because both the request and its signature read it.
 */
package com.galrovel.android.sdk.user;

import android.app.Activity;

import com.galrovel.android.sdk.user.alipays.ZAliPayUtils;
import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;
import com.galrovel.android.sdk.user.utils.ConfigValueHandler;
import com.galrovel.android.sdk.user.utils.Encrypter;
import com.galrovel.android.sdk.user.utils.JSONParser;
import com.galrovel.android.sdk.user.utils.LogUtils;
import com.galrovel.android.sdk.user.utils.ParamsMapBuilder;
import com.galrovel.android.sdk.user.utils.PhoneInfoGetter;
import com.galrovel.android.sdk.user.utils.SPValueHandler;
import com.galrovel.android.sdk.user.utils.Task;
import com.galrovel.android.sdk.user.utils.TaskHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Galrovel SDK类<br>
 * 主要包括的功能：支付相关<br>
 */
public class Galrovel {

	/**
	 * Set by initGalrovelOnlineSDK; pay and dopay use their own activity argument instead of this
	 * field.
	 */
	public static Activity activity;//当前activity实例

    /**
     * dopay uses these pay codes to choose the server path and stores them as the last pay type;
     * OrderReportService compares stored order entries against PAY_TYPE_UNION.
     */
    public static final int PAY_TYPE_WECHAT=2;
	public static final int PAY_TYPE_ALIPAY=3;
	public static final int PAY_TYPE_YEEP_PHONE=4;
	public static final int PAY_TYPE_YEEP_GAMECARD=8;
	public static final int PAY_TYPE_WAP=9;
	public static final int PAY_TYPE_UNION=10;

	private static String TAG="GALROVEL";
	/**
	 * Null until setGalrovelSdkKey runs; dopay sends it as galrovel_key and uses it as the first
	 * part of the signed string.
	 */
	private static String Galrovel_SDK_KEY;
	
	/**
	 * 初始化在线sdk
	 */
	public static void initGalrovelOnlineSDK(Activity activity) {
		Galrovel.activity=activity;
	}
	
	/**
     * 游戏购买商品接口
     * @param activity 游戏中的activity
	 * @param payType 支付方式，暂时只支持支付宝（"alipay"）
	 * @param appName 可以用是CP给游戏的命名 
	 * @param gameAbbreviation cp给游戏的命名缩写
     * @param productName 商品名
     * @param money 商品价格
	 * @param productId cp游戏订单号
     * @param payCallback 支付回调接口
     */
	public static void pay (final Activity activity, final String payType,final String appName,
			final String gameAbbreviation,final String productName, final String money,final String productId,final GalrovelPayCallback payCallback) {

		// The branch runs on the activity's UI thread; a payType other than "alipay" does nothing,
		// and the callback is never called.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if(payType.equals("alipay")){
					dopay(activity,appName,gameAbbreviation,PhoneInfoGetter.getAndroidID(activity), money, productName,PAY_TYPE_ALIPAY,productId, payCallback);
				}
			}
		});
	}
	
	private static void dopay(final Activity activity,final String appName,final String gameAbbreviation, final String uName, final String money, final String productName,
			final int payType,final String gameOrderId, final GalrovelPayCallback callback) {
		
		// For a pay code outside the four handled below, the address stays empty.
		String requestAddress = "";
		if (payType == PAY_TYPE_ALIPAY) {
			requestAddress = "http://g.account.sdkhost.example/alipay/getOrderId/"+gameAbbreviation;
		} else if (payType == PAY_TYPE_UNION) {
			requestAddress = "http://g.account.sdkhost.example/union/getOrderId/"+gameAbbreviation;
		} else if (payType == PAY_TYPE_WAP) {
			requestAddress = "http://g.account.sdkhost.example/webpay/getOrderId/"+gameAbbreviation;
		} else if (payType == PAY_TYPE_WECHAT) {
			requestAddress = "http://g.account.sdkhost.example/weixin/getOrderId/"+gameAbbreviation;
		}

		// Read once so the same millisecond value goes into the order name field and into the
		// signature.
		final long time=System.currentTimeMillis();
		
		// The request names and values are paired by position in the two arrays; sign is the
		// uppercase MD5 of the SDK key, Android ID, time, user name and a fixed suffix joined
		// together, so with key "k", ID "a1", time 1000 and user "a1" the hashed text begins
		// "ka11000a1".
		new TaskHandler(activity, true, "正在处理订单，请稍候...", new Task() {
			@Override
			public void doTask(String data, String msg) {
				// A null response body is reported to the callback as code -100.
				if (data==null) {
					callback.payFail("-100", "get galrovel orderid fail");
				} else {
					try {
						JSONObject jsonObject=JSONParser.buildJSON(data);
						// Both errno and errmsg must be present; a missing key throws a
						// JSONException, which is reported as -100022.
						int msgCode=jsonObject.getInt("errno");
						String errmsg=jsonObject.getString("errmsg");
						if (msgCode==0) {
							JSONObject dataJsonObject=JSONParser.getDataJSONObject(jsonObject);
							String orderID= JSONParser.getValueFromJSONObject(dataJsonObject, "orderId");

							// The amount, server order ID, game order ID, pay code and user name
							// are saved before the payment call starts.
							SPValueHandler.setLastMoney(activity,money);
							SPValueHandler.setLastOrderID(activity,orderID);
                            SPValueHandler.setLastGameOrderID(activity,gameOrderId);
                            SPValueHandler.setLastPayType(activity,payType);
							SPValueHandler.setLastPayUID(activity,uName);

							LogUtils.v(TAG, "生成的订单信息：" + orderID);

					         // Only the Alipay code leads to a payment call; any other code stops
					         // here after the values are saved, without calling the callback.
					         switch (payType) {
	                            case PAY_TYPE_ALIPAY:
	                                ZAliPayUtils.pay(activity, uName, money, orderID, productName, callback,gameOrderId,gameAbbreviation);
	                                break;
	                            default:
	                                break;
	                        }
						} else {
							callback.payFail(String.valueOf(msgCode), errmsg);
						}
					} catch (JSONException e) {
						callback.payFail("-100022", "service callback orderid data is error");
						e.printStackTrace();
					}
					}
				}
		}).execute(
				ParamsMapBuilder
						.buildParams(
						requestAddress,
						new String[]{
								"galrovel_key",
								"ChannelID",
								"quantity",
								"totalfee",
								"feeway",
								"imei",
								"idfa",
								"platform",
								"gameUserId",
								"cpDefineInfo",
								"gameOrderId",
								"name",
								"sign",
								"ver",
								"appname" },
						new String[]{
								Galrovel.getGalrovelSdkKey(),
								ConfigValueHandler.getChannel(activity),
								"1",
								money,
								"",
								PhoneInfoGetter.getIMEI(activity),
								"",
								"android",								
								uName,
								gameOrderId,
								PhoneInfoGetter.getAndroidID(activity)+""+time,
								productName,
								Encrypter.doMD5EncodeWithUppercase(Galrovel.getGalrovelSdkKey() + PhoneInfoGetter.getAndroidID(activity)
										+ time + uName + "SIGN_SALT_PLACEHOLDER"),
								PhoneInfoGetter
										.getAppVersionName(activity),
								appName}));
	}

	/**获取渠道号，这个在配置SDK时就已经设置
	 */
	public static String getChannelID(Activity activity) {
		return ConfigValueHandler.getChannel(activity);
	}
	
	/**
	 * 设置Zplay SDK KEY
	 */
	public static void setGalrovelSdkKey(final String Galrovel_SDK_KEY) {
		// Each call replaces the key used by every later request.
		Galrovel.Galrovel_SDK_KEY = Galrovel_SDK_KEY;
	}
	
	/**获取zplaysdk的key
	 */
	public static String getGalrovelSdkKey(){
		return Galrovel_SDK_KEY;
	}
}
