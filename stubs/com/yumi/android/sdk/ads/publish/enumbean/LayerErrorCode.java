// Stand-in for the YuMi ads SDK's error codes.
package com.yumi.android.sdk.ads.publish.enumbean;

public enum LayerErrorCode {
	ERROR_NO_FILL
}
