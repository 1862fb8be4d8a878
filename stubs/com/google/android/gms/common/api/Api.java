// Stand-in for Google Play services' Api token.
package com.google.android.gms.common.api;

public class Api {
	private final String name;

	public Api(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
