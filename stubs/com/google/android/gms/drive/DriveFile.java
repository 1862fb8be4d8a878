// Stand-in for a Google Drive file (see Drive): a file in the app folder's directory.
package com.google.android.gms.drive;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.File;

public class DriveFile {
	public static final int MODE_READ_ONLY = 268435456;
	public static final int MODE_WRITE_ONLY = 536870912;

	private final File file;

	DriveFile(File file) {
		this.file = file;
	}

	/**
	 * The listener is never called here; Drive reports download progress to it while opening a
	 * file.
	 */
	public PendingResult<DriveApi.DriveContentsResult> open(GoogleApiClient client, final int mode, DownloadProgressListener listener) {
		final Status status = DriveApi.status(client);
		return new PendingResult<DriveApi.DriveContentsResult>(new DriveApi.DriveContentsResult() {
			@Override
			public DriveContents getDriveContents() {
				return status.isSuccess() ? new DriveContents(file, mode) : null;
			}

			@Override
			public Status getStatus() {
				return status;
			}
		});
	}

	public interface DownloadProgressListener {
		void onProgress(long bytesDownloaded, long bytesExpected);
	}
}
