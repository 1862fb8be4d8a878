// Stand-in for Google Drive's buffer of metadata (see Drive).
package com.google.android.gms.drive;

import java.util.Iterator;
import java.util.List;

public class MetadataBuffer implements Iterable<Metadata> {
	private final List<Metadata> items;

	MetadataBuffer(List<Metadata> items) {
		this.items = items;
	}

	@Override
	public Iterator<Metadata> iterator() {
		return items.iterator();
	}

	public void release() {
	}
}
