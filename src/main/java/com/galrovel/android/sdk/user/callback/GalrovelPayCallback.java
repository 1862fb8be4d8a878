package com.galrovel.android.sdk.user.callback;

/**
 * 支付回调接口
 */
public interface GalrovelPayCallback {

	/**
	 * 支付成功
	 * @param money 支付金额
	 * @param gameOrderId cp游戏订单号
	 */
	void paySuccess(String money, String gameOrderId);

	/**
	 * 支付失败
	 * @param code 错误码
	 * @param msg 错误信息
	 */
	void payFail(String code, String msg);

	/**
	 * 支付取消
	 */
	void payCancel();
}
