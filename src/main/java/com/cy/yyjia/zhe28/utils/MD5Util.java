/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex characters.
 */
package com.cy.yyjia.zhe28.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * 将源字符串转成小写十六进制的md5结果
	 */
	public static String toMD5(String source) {
		// Stays empty if MD5 or UTF-8 is unavailable, so callers get an empty string rather than
		// an exception. A null source still throws.
		String result = "";
		try {
			// 1:得到md5算法的对象
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// 2:设置对哪个字符串进行md5计算
			digest.update(source.getBytes("utf-8"));
			// 3:进行计算,(md5出来的结果是128位的2进制);
			byte[] resultBytes = digest.digest();
			// 4:将128位的2进制转成32位的16进制
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < resultBytes.length; i++) {
				int n = resultBytes[i];
				// Maps a signed byte to the range 0-255, e.g. byte -1 becomes 255 and prints as
				// ff.
				if (n < 0) {
					n = n + 256;// byte是从-128到127,以前的0到255
				}
				// Pads single-digit values so each byte yields two characters, e.g. 10 gives 0a
				// rather than a.
				if (n < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(n));
			}
			result = sb.toString();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return result;
	}

}
