/*
 * Pads a string with randomly chosen letters from a five-letter set, a given number before it and
 * a given number after it.
 */
package com.galrovel.android.sdk.user.utils;

/**
 * 构建冗余字符串 
 */
public class RedundantStringBuilder {
	
	private final static char[] chars = {
		'a','b','c','d','e'
	};

	/**
	 * 根据原始字符串，构建冗余字符串
	 * @param originalStr
	 * @param beforeOriginalStrCount 在原始字符串前面添加的冗余字符串个数
	 * @param afterOriginalStrCount 在原始字符串后面添加的冗余字符串个数
	 * @return
	 */
	public static String buildRedundantString(String originalStr, int beforeOriginalStrCount, int afterOriginalStrCount){
		StringBuilder sb = new StringBuilder();
		// A zero or negative count adds nothing on that side.
		for(int i = 0; i < beforeOriginalStrCount; i++){
			sb.append(chars[getRandom()]);
		}
		sb.append(originalStr);
		for(int i = 0; i < afterOriginalStrCount; i++){
			sb.append(chars[getRandom()]);
		}
		return sb.toString();
	}

	private static int getRandom() {
		// Math.random is in [0,1), so times 5 and truncated gives 0 to 4, which is always a valid
		// index.
		int random = (int) (Math.random() * chars.length);
		return random;
	}
}
