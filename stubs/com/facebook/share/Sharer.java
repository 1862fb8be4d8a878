// Stand-in for the Facebook SDK's Sharer and its result.
package com.facebook.share;

public interface Sharer {
	class Result {
	}
}
