/*
 * Looks up resource ids by name at run time in the app's own package, so callers need no generated
 * R fields; an unknown name gives 0.
 */
package com.galrovel.android.sdk.user.utils;

import android.content.Context;

/**
 * 按名字获取本应用的资源id
 */
public class IdentifierGetter {

	public static int getLayoutIndentifier(Context context, String name) {
		return context.getResources().getIdentifier(name, "layout", context.getPackageName());
	}

	public static int getIDIndentifier(Context context, String name) {
		return context.getResources().getIdentifier(name, "id", context.getPackageName());
	}
}
