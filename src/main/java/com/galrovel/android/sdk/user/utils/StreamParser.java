/*
 * Reads an input stream to its end in 2048-byte chunks, closes it and decodes the bytes as UTF-8;
 * on an IOException it prints the trace and returns null.
 */
package com.galrovel.android.sdk.user.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将输入流读取为字符串（UTF-8）
 */
public class StreamParser {

	/**
	 * @return 流中的文字，读取失败时为null
	 */
	public static String parseStream(InputStream is) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[2048];
		try {
			int len;
			while ((len = is.read(buffer)) != -1) {
				out.write(buffer, 0, len);
			}
			is.close();
			return out.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
