/*
 * Runs one form POST per execute: onPreExecute may show a dialog, doInBackground sends the request
 * packed by ParamsMapBuilder and reads the body off the UI thread, and onPostExecute closes the
 * dialog and hands the text to the Task.
 */
package com.galrovel.android.sdk.user.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

/**
 * 在后台线程中以 POST 表单提交 ParamsMapBuilder 构造的请求，结果交给 Task 在UI线程中处理
 */
public class TaskHandler extends AsyncTask<Map<String, Object>, Void, String> {

	private final Context context;
	private final boolean showDialog;
	private final String message;
	private final Task task;
	private ProgressDialog dialog;

	public TaskHandler(Context context, boolean showDialog, String message, Task task) {
		this.context = context;
		this.showDialog = showDialog;
		this.message = message;
		this.task = task;
	}

	@Override
	protected void onPreExecute() {
		if (showDialog) {
			// Indeterminate and not cancelable, so the user waits until onPostExecute dismisses
			// it.
			dialog = ProgressDialog.show(context, null, message, true, false);
		}
	}

	@Override
	protected String doInBackground(Map<String, Object>... params) {
		Map<String, Object> request = params[0];
		WebMethodHandler.ResultObject result = WebMethodHandler.accessWebByPost(context,
				(String) request.get(ParamsMapBuilder.URL), (String[]) request.get(ParamsMapBuilder.KEYS),
				(String[]) request.get(ParamsMapBuilder.VALUES));
		// Only status 0, the HTTP 200 case, yields a body; no network, an IO error or a non-200
		// answer all reach the Task as null.
		return result.getStatus() == 0 ? StreamParser.parseStream(result.getInputStream()) : null;
	}

	@Override
	protected void onPostExecute(String data) {
		if (dialog != null) {
			dialog.dismiss();
		}
		// Runs on the UI thread after the dialog is gone; message is handed back so the Task can
		// reuse the same prompt text.
		task.doTask(data, message);
	}
}
