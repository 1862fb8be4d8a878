package com.galrovel.android.sdk.user.utils;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * MD5 签名工具类。
 * decryptDES stands for the decoder of the code's hidden strings, which is not written here: it
 * returns the text as given.
 */
public class Encrypter {

	public static String doMD5EncodeWithUppercase(String text) {
		return doMD5EncodeWithLowercase(text).toUpperCase(Locale.US);
	}

	public static String doMD5EncodeWithLowercase(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String decryptDES(String text, String key) {
		return text;
	}
}
