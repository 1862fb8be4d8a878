/*
 * Forwards each lifecycle, focus, configuration and activity-result callback of the Unity activity
 * to U3dPlugin after running the base version, so the plugin sees every event in the order the
 * activity gets it.
 */
package com.galrovel.helper;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

/**
 * The game's activity: hands its lifecycle to U3dPlugin.
 */
public class MainActivity extends UnityPlayerActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		U3dPlugin.onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		U3dPlugin.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		U3dPlugin.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		U3dPlugin.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		U3dPlugin.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		U3dPlugin.onDestroy();
	}

	/**
	 * No super call, so the default back action never runs; U3dPlugin alone decides what the back
	 * key does.
	 */
	@Override
	public void onBackPressed() {
		U3dPlugin.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		U3dPlugin.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of screens started on this activity reach U3dPlugin only through this forward.
		U3dPlugin.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		U3dPlugin.onWindowFocusChanged(hasFocus);
	}
}
