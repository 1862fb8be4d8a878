/*
 * Signs order text for Alipay by decoding the Base64 PKCS#8 key into an RSA private key, signing
 * the UTF-8 bytes of content with SHA1withRSA and returning the signature as Base64.
 */
package com.galrovel.android.sdk.user.alipays;

import android.util.Base64;

import com.galrovel.android.sdk.user.utils.LogUtils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * 支付宝订单签名：SHA1withRSA，私钥为Base64编码的PKCS#8；私钥无法读取时返回空字符串
 */
public class SignUtils {

	public static String sign(String content, String privateKey) {
		try {
			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(keySpec);
			Signature signature = Signature.getInstance("SHA1withRSA");
			signature.initSign(key);
			signature.update(content.getBytes("UTF-8"));
			// NO_WRAP keeps the Base64 signature on one line with no line breaks inside it.
			return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			LogUtils.v("SignUtils", "private key can't be read: " + e);
			return "";
		}
	}
}
