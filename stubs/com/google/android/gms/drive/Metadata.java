// Stand-in for a Google Drive file's metadata (see Drive): its title is the file's name.
package com.google.android.gms.drive;

import java.io.File;

public class Metadata {
	private final File file;

	Metadata(File file) {
		this.file = file;
	}

	public String getTitle() {
		return file.getName();
	}

	public DriveId getDriveId() {
		return new DriveId(file);
	}
}
