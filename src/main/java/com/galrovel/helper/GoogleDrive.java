/*
 * Keeps one game save as a text file in the Drive app folder. ChangeSave and ChangeLoad each start
 * a new thread that connects the shared client, finds the save by title when no file is given,
 * writes or reads it, and reports to Unity through a U3dPlugin callback. A connection failure that
 * has a resolution opens the resolution screen, and onActivityResult reconnects once that screen
 * returns RESULT_OK. The client is built once on first use and shared by both paths.
 */
package com.galrovel.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;

import com.galrovel.android.sdk.user.utils.StreamParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.drive.DriveApi;
import com.google.android.gms.drive.DriveContents;
import com.google.android.gms.drive.DriveFile;
import com.google.android.gms.drive.DriveFolder;
import com.google.android.gms.drive.Metadata;
import com.google.android.gms.drive.MetadataBuffer;
import com.google.android.gms.drive.MetadataChangeSet;

import java.io.IOException;

/**
 * 云存档：游戏存档是玩家 Google Drive 应用文件夹中的一个文件。Drive 的调用都是阻塞调用，在工作线程中执行。
 */
public class GoogleDrive {
	private static final String SAVE_TITLE = "GalrovelSave.txt";
	private static final int REQUEST_CODE_RESOLUTION = 9001;
	/**
	 * Null until the first save or load builds it, so onActivityResult does nothing before then.
	 */
	private static GoogleApiClient mGoogleApiClient;

	private static GoogleApiClient getClient() {
		if (mGoogleApiClient == null) {
			mGoogleApiClient = new GoogleApiClient.Builder(U3dPlugin.getActivity())
					.addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
						@Override
						public void onConnectionFailed(ConnectionResult result) {
							// With a resolution, the user is shown it and the answer comes back to
							// onActivityResult under REQUEST_CODE_RESOLUTION.
							Logger.LogError("GoogleDrive onConnectionFailed getErrorCode:" + result.getErrorCode());
							if (result.hasResolution()) {
								try {
									result.startResolutionForResult(U3dPlugin.getActivity(), REQUEST_CODE_RESOLUTION);
								} catch (IntentSender.SendIntentException e) {
									e.printStackTrace();
								}
							}
						}
					})
					.addApi(Drive.API)
					.addScope(Drive.SCOPE_APPFOLDER).build();
		}
		return mGoogleApiClient;
	}

	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK answer to this request code retries; a canceled resolution leaves the client
		// unconnected.
		if (requestCode == REQUEST_CODE_RESOLUTION && resultCode == Activity.RESULT_OK && mGoogleApiClient != null) {
			mGoogleApiClient.connect();
		}
	}

	//在应用文件夹中找存档文件，没有时返回null
	private static DriveFile findSave(GoogleApiClient client) {
		// await blocks until Drive answers, so this runs only on the worker threads of save and
		// load.
		DriveApi.MetadataBufferResult result = Drive.DriveApi.getAppFolder(client).listChildren(client).await();
		if (!result.getStatus().isSuccess()) {
			return null;
		}
		MetadataBuffer buffer = result.getMetadataBuffer();
		try {
			// Matches by exact title; with several files of that title, the first one listed wins.
			for (Metadata metadata : buffer) {
				if (SAVE_TITLE.equals(metadata.getTitle())) {
					return metadata.getDriveId().asDriveFile();
				}
			}
			return null;
		} finally {
			// The buffer is released on every path; on a match the DriveFile is taken out before
			// the finally block runs.
			buffer.release();
		}
	}

	//保存存档，file为null时自己找存档文件
	public static void ChangeSave(final DriveFile file, final String data) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// "2" reports a committed save and "1" any failure along the way.
				U3dPlugin.Android_ICloudEditDocCallBack(save(file, data) ? "2" : "1");
			}
		}).start();
	}

	private static boolean save(DriveFile file, String data) {
		GoogleApiClient client = getClient();
		// If the connection fails, nothing is written and the callback gets "1".
		if (!client.blockingConnect().isSuccess()) {
			return false;
		}
		if (file == null) {
			file = findSave(client);
		}
		// No save yet: create an empty plain-text file with the save title in the app folder, then
		// write into it.
		if (file == null) {
			MetadataChangeSet changeSet = new MetadataChangeSet.Builder().setTitle(SAVE_TITLE).setMimeType("text/plain").build();
			DriveFolder.DriveFileResult created = Drive.DriveApi.getAppFolder(client).createFile(client, changeSet, null).await();
			if (!created.getStatus().isSuccess()) {
				return false;
			}
			file = created.getDriveFile();
		}
		// Write-only mode replaces the file's contents with data rather than appending to them.
		DriveApi.DriveContentsResult opened = file.open(client, DriveFile.MODE_WRITE_ONLY, null).await();
		if (!opened.getStatus().isSuccess()) {
			return false;
		}
		DriveContents contents = opened.getDriveContents();
		try {
			contents.getOutputStream().write(data.getBytes("UTF-8"));
		} catch (IOException e) {
			// Discarding drops the open contents, so the file keeps its old data.
			contents.discard(client);
			return false;
		}
		// The commit status alone decides between "2" and "1".
		return contents.commit(client, null).await().isSuccess();
	}

	//读取存档，file为null时自己找存档文件；没有存档时返回空字符串
	public static void ChangeLoad(final DriveFile file, String confirmDownload) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Sends the save text, or "" when connecting, finding or opening fails, or null
				// when reading the stream fails.
				U3dPlugin.Android_ICloudDataCallBack(load(file));
			}
		}).start();
	}

	private static String load(DriveFile file) {
		GoogleApiClient client = getClient();
		if (!client.blockingConnect().isSuccess()) {
			return "";
		}
		if (file == null) {
			file = findSave(client);
		}
		if (file == null) {
			return "";
		}
		DriveApi.DriveContentsResult opened = file.open(client, DriveFile.MODE_READ_ONLY, null).await();
		if (!opened.getStatus().isSuccess()) {
			return "";
		}
		DriveContents contents = opened.getDriveContents();
		// Null if the read fails.
		String text = StreamParser.parseStream(contents.getInputStream());
		// Read-only contents are discarded after reading, since there is nothing to commit.
		contents.discard(client);
		return text;
	}
}
