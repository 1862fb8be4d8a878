/*
 * Holds the fixed endpoint addresses the SDK calls. They fall into groups: account services on the
 * passport host, order and report endpoints on the account host, union pay on an online-pay host,
 * the WeChat pay server, and the public WeChat OAuth API. Every field is a public static final
 * String. Most of them are string constants that the compiler copies into calling classes, so
 * those callers must be rebuilt after an address changes.
 */
package com.galrovel.android.sdk.user.constants;

public class APIList {

	public static final String USER_LOGIN = "https://g.passport.gamesdk.example/user/login";// 用户登录
	public static final String VISITOR_LOGIN = "https://g.passport.gamesdk.example/visitor/login";// 游客登录
	public static final String USER_LOGOUT = "https://g.passport.gamesdk.example/user/logout";// 用户登出

	public static final String UINFO_REGISTER = "https://g.passport.gamesdk.example/reguser/register";// 游客转为用户：用户注册
	public static final String UINFO_LOGIN = "https://g.passport.gamesdk.example/reguser/login";// 游客转为用户：用户登录
	public static final String BECOME_REG_USER = "https://g.passport.gamesdk.example/visitor/becomeRegUser";//游客转用户
	public static final String BECOME_BIND_USER = "https://g.passport.gamesdk.example/visitor/becomeBindUser";
	/**
	 * Holds null, so a caller must check it before building a request from it.
	 */
	public static final String UINFO_RELATED = null;// 预留接口

	public static final String SEND_PHONE_AUTH_CODE = "https://g.passport.gamesdk.example/reguser/sendMsg";// 发送手机验证码
	public static final String BIND_PHONE = "https://g.passport.gamesdk.example/reguser/addTel";// 绑定手机
	public static final String SEND_EMAIL_AUTH_CODE = "https://g.passport.gamesdk.example/reguser/sendMail";// 发送邮箱验证码
	public static final String BIND_EMAIL = "https://g.passport.gamesdk.example/reguser/addEmail";// 绑定邮箱

	public static final String BIND_QUESTION = "https://g.passport.gamesdk.example/reguser/addQa";// 绑定密保问题
	public static final String BIND_RELATED = "https://g.passport.gamesdk.example/reguser/checkAllAppend";// 检验绑定信息

	public static final String UNBIND_APPEND = "https://g.passport.gamesdk.example/reguser/removeAppend";// 解除绑定

	public static final String FIND_PASSWORD = "https://g.passport.gamesdk.example/reguser/resetPassword";// 重置密码接口

	public static final String USER_FEEDBACK = "http://g.passport.gamesdk.example/feedback/add";// 用户反馈

	/**
	 * Base addresses end in a slash, so the paths joined to PAYHOSTS below start without one.
	 */
	public static final String HOSTS = "http://g.passport.gamesdk.example/";
	public static final String PAYHOSTS = "http://g.account.gamesdk.example/";
	
	/**
	 * Each is PAYHOSTS plus a channel path ending in getOrderId/, so any suffix a caller adds
	 * follows that slash.
	 */
	public static final String REQUEST_ALIPAY_ORDERID = PAYHOSTS + "alipay/getOrderId/";
	public static final String REQUEST_WECHAT_ORDERID = PAYHOSTS + "weixin/getOrderId/";
	public static final String REQUEST_UNION_ORDERID = PAYHOSTS + "union/getOrderId/";
	public static final String REQUEST_ALIPAY_WAP_ORDERID = PAYHOSTS + "webpay/getOrderId/";

	public static final String PAY_RELATED = "http://g.account.gamesdk.example/alipay/report/beatracer";// 服务器浏览器关联计费点接口
	/**
	 * Union pay submit and query live on a separate host rather than under PAYHOSTS.
	 */
	public static final String UNION_PAY_PAYMSG_REQUEST = "http://op.gamesdk.example/onlinepay/unionpay/SubmitService.php";
	public static final String PAY_RESULT_REPORT_UNION = "http://op.gamesdk.example/onlinepay/unionpay/QueryService.php";// 查询银联支付结果
	// ---------------------------wechat api list---------------------------
	public static final String URL = "http://weixin.gamesdk.example/anorder.php";// 向平台微信服务器获取prepayid等参数
	public static final String RESULT_URL = "http://weixin.gamesdk.example/search.php";// 查询微信支付结果
	public static final String NOTIFY_URL = "http://weixin.gamesdk.example/notify_url.php";// 微信支付结果通知
	
	/**
	 * Public WeChat OAuth endpoints that exchange an authorization code for an access token and
	 * fetch the user's profile.
	 */
	public static final String WECHAT_TOKEN_URL = "https://api.weixin.qq.com/sns/oauth2/access_token";
	public static final String WECHAT_USERINFO_URL = "https://api.weixin.qq.com/sns/userinfo";

}
