/*
 * Builds an Alipay order string, signs it, runs the Alipay SDK payment on a worker thread and
 * sends the returned status back to the thread that called doPay. doPay gets the quoted key=value
 * order text from getOrderInfo and signs it with SignUtils, using a key decoded by Encrypter. It
 * URL-encodes the signature and appends it with sign_type. PayTask.pay blocks on the worker
 * thread, and its raw result reaches a Handler that maps the status and reports through
 * OwnStuffHandler.doOwnStuff.
 */
package com.galrovel.android.sdk.user.alipays;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.galrovel.android.sdk.user.Galrovel;
import com.galrovel.android.sdk.user.callback.GalrovelPayCallback;
import com.galrovel.android.sdk.user.utils.Encrypter;
import com.galrovel.android.sdk.user.utils.OwnStuffHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayUtils {
	private static final String TAG = "AlipayUtils";
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * call alipay sdk pay. 调用SDK支付
	 * 
	 */
	public static void doPay(final Activity activity, final String outTradeno, String subject, String body, final String totalFee, String notifyUrl,
			final String uid, final GalrovelPayCallback callback, final String cpDefiniedInfo) {
		// The no-argument constructor binds this Handler to the Looper of the thread calling
		// doPay, so doPay needs a thread with a Looper, such as the UI thread, where the Toast
		// below can also be shown.
		final Handler mHandler = new Handler() {
			public void handleMessage(Message msg) {
				String resultMsg = "";
				int result = 0;
				switch (msg.what) {
				case SDK_PAY_FLAG: {
					Result resultObj = new Result((String) msg.obj);
					String resultStatus = resultObj.resultStatus;

					// 判断resultStatus 为“9000”则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						result = 1;
						resultMsg = "使用支付宝支付：成功";
					} else {
						// "8000"代表支付结果确认中
						if (TextUtils.equals(resultStatus, "8000")) {
							Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
							// Returning here skips doOwnStuff, so a pending status only shows a
							// Toast and the callback hears nothing from this message.
							return;
						} else {
							// 其他值判断为支付失败
							result = 0;
							// Any other status, including an empty or null one, counts as failure.
							resultMsg = "使用支付宝支付：失败";
						}
					}
					break;
				}
				// For any other message code, result stays 0 and resultMsg stays empty, yet
				// doOwnStuff below still runs.
				default:
					break;
				}
				// Runs for success, failure and unrecognized messages, passing the order number,
				// amount and caller data through with the Alipay pay type.
				OwnStuffHandler.doOwnStuff(activity, uid, result, resultMsg, TAG, Galrovel.PAY_TYPE_ALIPAY, totalFee,
				outTradeno, callback, cpDefiniedInfo);
			};
		};

		// This exact text is what gets signed, so it must not change after signing.
		String orderInfo = getOrderInfo(activity, outTradeno, subject, body, totalFee, notifyUrl);

		/**
		 * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
		 */
		String sign = SignUtils.sign(orderInfo, Encrypter.decryptDES("tPPL+GtUERxVl7AEDqKk9o8wNArHf0icflRCT40q9N8ed4TGjIKmawL4yAMg 0qc9Ip6aAd9LxK66p+zOYkavXrtVAgth+e9wU0TmSgS3PZ9Kl53f5GS7JW/v 50uZzLXq0FY/rGcQqS2eRCAl80YZcODPBsUU87XZ3Wxs6HHeybhQi/quVQWM sdGN7AodKTNbSMD4dyTFzh29LgtTbeP/sFCHzGKVOS7wDRS7ZRweqBng1gXq R6dxy/qmzN5FDBggEjP2XYqaoZY4WF10IeQkSN06hMo44QW3T5PkVTbgBKDt oZ18RD3n+vf72++eU8DVWvYE861QVMUrJ4son4ZzM2o6eksKltGJkpudbZ8Z O/UoKF2hzf1mFbVp7te0FnB1V5SJORqNPblyndtj3A0nXDXlYA+c76SspR4m LjVD3FCRZomINqrEJIz3Adj07lYK9RvxBjL5uQP0ka/oItGDjH4ayAU3xCe9 XDB7sDgedHH6jEKNyQdRzZ7Mb/3W++YRjSwPf/lcvl/U4ixNyeEOk+VkErE7 au5K7P0uYkSSXjh4GnT66QebJ2Ex4RM9wIUN7Na5DU/b1Ta20rlBspVAI+Qp EV5rjZtINpA3A+rHEpEOcP6kOYwbcF5cG36U2QUVtiCZ1kiLgaapSzTCY1Hw 86f6Hwj0fhZ+b9qA5P+hPbGYYGuvEmACipIn3OfKEvg2GcHOs1aZ2gcRX+iI mhj0PIJBNd9fkOFBt+FSnf02OHKTaDbuq2DmvnOLHXXi/hxZDIGkuK/OcLEJ JRmcgGfZ1CqTxyCEAEYpJrW9FTJFD1JvVIiibb1/Q3mLNYqBeleuk7WvQxBf bKwE69SyXxLUfmUO546OkrxWFkIlI5nfReSAPli7etZebcE/0UaHyKIMUDeQ yZOu52LJKkCwsRHOQSZFx4r39UNIEtMGO1t2Bg7SEFlCo0ZdsNfdz/YCeA6h tUyWtdhyzqcIO/BJmC7JlvyRur2XMuOHXzitv9runTPyAU4NV9i9AxrjwD9s mGLkaTIEGlJMsjBXOb4KVFIDgm2kPttnFYr6UnzIVNEMRsZIEKbGPRzBK7Ay S5leZzyqZRZ3eWCawF628MQ0wapg6AkXCOuiS8XMprNqlWuyr3M=", "12345678"));
		// If encoding fails, the trace is printed and the unencoded signature is used.
		try {
			/**
			 * 仅需对sign 做URL编码
			 */
			sign = URLEncoder.encode(sign, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// The signed part is exactly orderInfo, for example partner="P"&...&it_b_pay="30m"
		// followed by &sign="S"&sign_type="RSA", where S is the encoded signature.
		final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + "sign_type=\"RSA\"";

		Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(activity);
				// 调用支付接口
				String result = alipay.pay(payInfo);

				// The result goes through the Handler because handleMessage must run on the
				// Handler's thread, not on this worker thread.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		// 在子线程中异步调用
		Thread payThread = new Thread(payRunnable);
		// doPay returns at once, and the outcome arrives later through the Handler.
		payThread.start();
	}

	/**
	 * create the order info. 创建订单信息
	 * 
	 */
	public static String getOrderInfo(Context context, String outTradeno, String subject, String body, String totalFee, String notifyUrl) {
		// 签约合作者身份ID
		String orderInfo = "partner=" + "\"" + Encrypter.decryptDES("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK", "12345678") + "\"";

		// 签约卖家支付宝账号
		orderInfo += "&seller_id=" + "\"" + Encrypter.decryptDES("yqzcuznjcsLPtsRF2qYwPC9Oxmzup9yK", "12345678") + "\"";

		// 商户网站唯一订单号
		orderInfo += "&out_trade_no=" + "\"" + outTradeno + "\"";

		// 商品名称
		orderInfo += "&subject=" + "\"" + subject + "\"";

		// 商品详情
		orderInfo += "&body=" + "\"" + body + "\"";

		// 商品金额
		orderInfo += "&total_fee=" + "\"" + totalFee + "\"";

		// 服务器异步通知页面路径
		orderInfo += "&notify_url=" + "\"" + notifyUrl + "\"";

		// 接口名称， 固定值
		orderInfo += "&service=\"mobile.securitypay.pay\"";

		// 支付类型， 固定值
		orderInfo += "&payment_type=\"1\"";

		// 参数编码， 固定值
		orderInfo += "&_input_charset=\"utf-8\"";

		// 设置未付款交易的超时时间：30分钟
		orderInfo += "&it_b_pay=\"30m\"";

		// Fields are joined in this fixed order, each value placed between double quotes as given.
		// For example, outTradeno A1 and totalFee 6 add &out_trade_no="A1" and &total_fee="6".
		return orderInfo;
	}

}
