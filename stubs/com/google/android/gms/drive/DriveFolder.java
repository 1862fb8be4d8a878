// Stand-in for a Google Drive folder (see Drive): a directory whose files are named by their titles.
package com.google.android.gms.drive;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DriveFolder {
	private final File dir;

	DriveFolder(File dir) {
		this.dir = dir;
	}

	public PendingResult<DriveApi.MetadataBufferResult> listChildren(GoogleApiClient client) {
		final Status status = DriveApi.status(client);
		final List<Metadata> children = new ArrayList<Metadata>();
		File[] files = dir.listFiles();
		if (status.isSuccess() && files != null) {
			for (File file : files) {
				children.add(new Metadata(file));
			}
		}
		return new PendingResult<DriveApi.MetadataBufferResult>(new DriveApi.MetadataBufferResult() {
			@Override
			public MetadataBuffer getMetadataBuffer() {
				return new MetadataBuffer(children);
			}

			@Override
			public Status getStatus() {
				return status;
			}
		});
	}

	/** Creates an empty file; only null contents are supported here. */
	public PendingResult<DriveFileResult> createFile(GoogleApiClient client, MetadataChangeSet changeSet, DriveContents contents) {
		Status status = DriveApi.status(client);
		final File file = new File(dir, changeSet.getTitle());
		if (status.isSuccess()) {
			try {
				dir.mkdirs();
				// An existing file with the same title is kept and reused, with its contents;
				// Drive would make a second file with that title.
				file.createNewFile();
				Log.i("Drive", "createFile " + file.getName());
			} catch (IOException e) {
				status = new Status(Status.INTERNAL_ERROR);
			}
		}
		final Status result = status;
		return new PendingResult<DriveFileResult>(new DriveFileResult() {
			@Override
			public DriveFile getDriveFile() {
				return result.isSuccess() ? new DriveFile(file) : null;
			}

			@Override
			public Status getStatus() {
				return result;
			}
		});
	}

	public interface DriveFileResult extends Result {
		DriveFile getDriveFile();
	}
}
