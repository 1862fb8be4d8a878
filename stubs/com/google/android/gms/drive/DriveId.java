// Stand-in for a Google Drive id (see Drive): the file it names.
package com.google.android.gms.drive;

import java.io.File;

public class DriveId {
	private final File file;

	DriveId(File file) {
		this.file = file;
	}

	public DriveFile asDriveFile() {
		return new DriveFile(file);
	}
}
