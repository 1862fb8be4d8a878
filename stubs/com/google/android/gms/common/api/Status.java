// Stand-in for Google Play services' Status: code 0 is success, 4 means the client is not signed in,
// 8 an internal error.
package com.google.android.gms.common.api;

public class Status implements Result {
	public static final int SUCCESS = 0;
	public static final int SIGN_IN_REQUIRED = 4;
	public static final int INTERNAL_ERROR = 8;

	private final int statusCode;

	public Status(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isSuccess() {
		return statusCode == SUCCESS;
	}

	@Override
	public Status getStatus() {
		return this;
	}
}
