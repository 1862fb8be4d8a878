// Stand-in for the Facebook SDK's CallbackManager: it logs the activity results handed to it under
// the tag "Facebook"; no Facebook activity runs here to answer them.
package com.facebook;

import android.content.Intent;
import android.util.Log;

public interface CallbackManager {
	boolean onActivityResult(int requestCode, int resultCode, Intent data);

	class Factory {
		public static CallbackManager create() {
			return new CallbackManager() {
				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					Log.i("Facebook", "onActivityResult " + requestCode + " " + resultCode);
					return false;
				}
			};
		}
	}
}
