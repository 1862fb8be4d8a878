/*
 * Regex checks for account strings. Each method compiles its pattern on every call and needs the
 * whole string to match.
 */
package com.galrovel.android.sdk.user.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * UID格式校验简单封装库
 */
public class UIDFormaterVerifier {

	/**
	 * 判断UID是否合理
	 * 
	 * @param uid
	 * @return
	 */
	public static boolean isValidUID(String uid) {

		// Needs 'z' or 'Z' followed by exactly eight digits, such as "Z12345678".
		Pattern pattern = Pattern.compile("^[zZ]\\d{8}$");
		Matcher mc = pattern.matcher(uid);
		return mc.matches();

	}

	/**
	 * 判断昵称是否合理（不允许同一字符连续出现5次及以上）
	 * 
	 * @param uid
	 * @return
	 */
	public static boolean isValidNickName(String uid) {

		// The backreference finds any character repeated five times in a row. "abbbbbc" matches,
		// so the method returns false. "." does not match line breaks.
		Pattern pattern = Pattern.compile("^.*(.)\\1{4}.*$");
		Matcher mc = pattern.matcher(uid);
		return !mc.matches();
	}

	/**
	 * 仅仅包含数字和字母
	 * 
	 * @param uid
	 * @return
	 */
	public static boolean isOnlyNumAndAlphabet(String uid) {

		// Needs at least one character, so "" fails; only ASCII letters and digits are allowed.
		Pattern pattern = Pattern.compile("^[A-Za-z0-9]{1,}$");
		Matcher mc = pattern.matcher(uid);
		return mc.matches();
	}

	/**
	 * 仅仅包含 @A-Za-z0-9!#$%^&*.~ 且长度为6-15
	 * 
	 * @param uid
	 * @return
	 */
	public static boolean isPasswordFormat(String uid) {
		// Needs 6 to 15 characters, each an ASCII letter, a digit or one of @!#$%^&*.~
		Pattern pattern = Pattern.compile("^[\\@A-Za-z0-9\\!\\#\\$\\%\\^\\&\\*\\.\\~]{6,15}$");
		Matcher mc = pattern.matcher(uid);
		return mc.matches();
	}
}
