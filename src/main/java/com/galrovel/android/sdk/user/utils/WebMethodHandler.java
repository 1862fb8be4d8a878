/*
 * Sends a POST with a JSON or URL-encoded form body and turns every outcome into a ResultObject
 * status: no network, IO error, non-200 answer, or success with the open response stream. Both
 * public methods feed the private post, which checks connectivity before opening any connection.
 * On success the stream is left to the caller to read and close, as TaskHandler does through
 * StreamParser.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * HTTP POST 请求封装
 */
public class WebMethodHandler {

	/**
	 * TaskHandler compares the status with the literal 0, so STATUS_OK has to keep that value.
	 */
	private static final int STATUS_OK = 0;
	private static final int STATUS_NO_NETWORK = 1;
	private static final int STATUS_IO_ERROR = 2;
	private static final int STATUS_HTTP_ERROR = 3;

	/**
	 * 请求结果：状态（STATUS_OK 表示服务器返回200）以及返回内容
	 */
	public static class ResultObject {
		private final int status;
		private final InputStream inputStream;

		ResultObject(int status, InputStream inputStream) {
			this.status = status;
			this.inputStream = inputStream;
		}

		public int getStatus() {
			return status;
		}

		public InputStream getInputStream() {
			return inputStream;
		}
	}

	/**
	 * 以JSON为请求体发送POST请求
	 */
	public static ResultObject accessWebByPost(Context context, String url, String body) {
		return post(context, url, "application/json; charset=utf-8", body);
	}

	/**
	 * 以表单发送POST请求
	 */
	public static ResultObject accessWebByPost(Context context, String url, String[] keys, String[] values) {
		StringBuilder form = new StringBuilder();
		try {
			// Keys and values pair by index, so values must be at least as long as keys; a null
			// value is sent as the text null. Example: keys {"a","b"} with values {"1 2","x"} give
			// a=1+2&b=x.
			for (int i = 0; i < keys.length; i++) {
				if (i > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(keys[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(String.valueOf(values[i]), "UTF-8"));
			}
		} catch (IOException e) {
			// Only an UnsupportedEncodingException can land here, reported as an IO error before
			// any network check.
			return new ResultObject(STATUS_IO_ERROR, null);
		}
		return post(context, url, "application/x-www-form-urlencoded", form.toString());
	}

	private static ResultObject post(Context context, String url, String contentType, String body) {
		if (!NetworkStatusHandler.isNetWorkAvaliable(context)) {
			return new ResultObject(STATUS_NO_NETWORK, null);
		}
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Connect and read each give up after 10 seconds; the timeout is an IOException and
			// ends as STATUS_IO_ERROR.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream out = connection.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			// getResponseCode sends the written body and waits for the answer; any code but 200
			// gives STATUS_HTTP_ERROR with no stream.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return new ResultObject(STATUS_HTTP_ERROR, null);
			}
			return new ResultObject(STATUS_OK, connection.getInputStream());
		} catch (IOException e) {
			LogUtils.v("WebMethodHandler", url + " : " + e);
			return new ResultObject(STATUS_IO_ERROR, null);
		}
	}
}
