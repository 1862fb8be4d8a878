// Stand-in for Google Play services' GoogleApiClient: sign-in always succeeds here. connect()
// connects and calls onConnected, disconnect() ends it. Logged under the tag "PlayServices".
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient {
	private static final String TAG = "PlayServices";

	private final Context context;
	private final List<ConnectionCallbacks> callbacks;
	private final List<Api> apis;
	private boolean connected;

	private GoogleApiClient(Builder builder) {
		context = builder.context;
		callbacks = builder.callbacks;
		apis = builder.apis;
	}

	public Context getContext() {
		return context;
	}

	public synchronized boolean isConnected() {
		return connected;
	}

	public void connect() {
		synchronized (this) {
			if (connected) {
				return;
			}
			connected = true;
		}
		Log.i(TAG, "connect " + apis);
		for (ConnectionCallbacks callback : callbacks) {
			// Callbacks run on the caller's thread before connect returns, unlike Play services,
			// where connect is asynchronous.
			callback.onConnected(null);
		}
	}

	public ConnectionResult blockingConnect() {
		connect();
		return new ConnectionResult(ConnectionResult.SUCCESS, null);
	}

	public synchronized void disconnect() {
		Log.i(TAG, "disconnect " + apis);
		connected = false;
	}

	public interface ConnectionCallbacks {
		void onConnected(Bundle connectionHint);

		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener {
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder {
		private final Context context;
		private final List<ConnectionCallbacks> callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<Api> apis = new ArrayList<Api>();

		public Builder(Context context) {
			this.context = context;
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callback) {
			callbacks.add(callback);
			return this;
		}

		/**
		 * The listener is dropped, unlike Play services, which calls it when connecting fails;
		 * here connecting never fails.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
			return this;
		}

		public Builder addApi(Api api) {
			apis.add(api);
			return this;
		}

		/**
		 * The scope is ignored in this stub.
		 */
		public Builder addScope(Scope scope) {
			return this;
		}

		public GoogleApiClient build() {
			return new GoogleApiClient(this);
		}
	}
}
