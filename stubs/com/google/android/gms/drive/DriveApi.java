// Stand-in for Google Drive's DriveApi (see Drive).
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveApi {

	public DriveFolder getAppFolder(GoogleApiClient client) {
		return new DriveFolder(new File(client.getContext().getFilesDir(), "drive_appfolder"));
	}

	static Status status(GoogleApiClient client) {
		// Only the connection state sets the code; Drive can also report network failures.
		return new Status(client.isConnected() ? Status.SUCCESS : Status.SIGN_IN_REQUIRED);
	}

	public interface MetadataBufferResult extends Result {
		MetadataBuffer getMetadataBuffer();
	}

	public interface DriveContentsResult extends Result {
		DriveContents getDriveContents();
	}
}
