// Stand-in for a Google Drive file's opened contents (see Drive): what is written reaches the file
// on commit.
package com.google.android.gms.drive;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DriveContents {
	private final File file;
	private final int mode;
	private final ByteArrayOutputStream written = new ByteArrayOutputStream();

	DriveContents(File file, int mode) {
		this.file = file;
		this.mode = mode;
	}

	public InputStream getInputStream() {
		if (mode != DriveFile.MODE_READ_ONLY) {
			throw new IllegalStateException("not opened for reading");
		}
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public OutputStream getOutputStream() {
		if (mode != DriveFile.MODE_WRITE_ONLY) {
			throw new IllegalStateException("not opened for writing");
		}
		return written;
	}

	/**
	 * The change set is ignored here; Drive applies it to the file's metadata on commit.
	 */
	public PendingResult<Status> commit(GoogleApiClient client, MetadataChangeSet changeSet) {
		Status status = DriveApi.status(client);
		if (status.isSuccess()) {
			try (FileOutputStream out = new FileOutputStream(file)) {
				written.writeTo(out);
				Log.i("Drive", "commit " + file.getName() + " " + written.size() + " bytes");
			} catch (IOException e) {
				status = new Status(Status.INTERNAL_ERROR);
			}
		}
		return new PendingResult<Status>(status);
	}

	/**
	 * Empty here; Drive closes the contents on discard and drops the changes.
	 */
	public void discard(GoogleApiClient client) {
	}
}
