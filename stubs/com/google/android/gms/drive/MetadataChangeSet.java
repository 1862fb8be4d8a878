// Stand-in for Google Drive's metadata change set (see Drive): the title names the file.
package com.google.android.gms.drive;

public class MetadataChangeSet {
	private final String title;

	private MetadataChangeSet(String title) {
		this.title = title;
	}

	String getTitle() {
		return title;
	}

	public static class Builder {
		private String title;

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setMimeType(String mimeType) {
			return this;
		}

		public MetadataChangeSet build() {
			return new MetadataChangeSet(title);
		}
	}
}
