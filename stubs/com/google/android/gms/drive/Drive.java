// Stand-in for Google Drive in Google Play services: the app folder is a directory under the app's
// files dir, so a save comes back from a load, also after a restart. Calls fail while the client is
// not connected.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Drive {
	public static final Api API = new Api("Drive.API");
	public static final Scope SCOPE_APPFOLDER = new Scope("https://www.googleapis.com/auth/drive.appdata");
	public static final DriveApi DriveApi = new DriveApi();
}
