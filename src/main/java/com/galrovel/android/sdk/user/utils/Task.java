package com.galrovel.android.sdk.user.utils;

/**
 * 网络请求完成后在UI线程中执行的任务
 */
public interface Task {

	/**
	 * @param data 服务器返回的内容，请求失败时为null
	 * @param msg 请求时显示的提示信息
	 */
	void doTask(String data, String msg);
}
