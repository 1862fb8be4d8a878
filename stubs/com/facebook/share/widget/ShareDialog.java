// Stand-in for the Facebook SDK's ShareDialog: it only keeps the callback it is given, as nothing
// can be shared here.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;

public class ShareDialog {
	private FacebookCallback<Sharer.Result> callback;

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		this.callback = callback;
	}
}
