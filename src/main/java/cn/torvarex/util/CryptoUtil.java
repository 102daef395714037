/*
 * Encodes and decodes strings symmetrically. crypt builds a new AES cipher with the fixed key on
 * every call; encryptAes Base64-encodes the result without line breaks, and decryptAes reverses
 * both steps. Null input returns null.
 */
package cn.torvarex.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 账号字段的传输编码: AES(ECB/PKCS5Padding) 后 Base64, 服务端用同一密钥解出
 */
public class CryptoUtil {
	public static final String KEY = "cn.ixvevel.assis";

	private static byte[] crypt(int mode, byte[] input) throws Exception {
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		// The key's UTF-8 bytes are used directly, so they must be 16, 24 or 32 bytes long for
		// AES.
		cipher.init(mode, new SecretKeySpec(KEY.getBytes("utf-8"), "AES"));
		return cipher.doFinal(input);
	}

	public static String encryptAes(String text) {
		if (text == null) {
			return null;
		}
		try {
			return Base64.encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes("utf-8")), Base64.NO_WRAP);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On failure the plain input is returned unchanged, so the output alone does not show
		// whether encryption happened.
		return text;
	}

	/**
	 * 无法解密时原样返回
	 */
	public static String decryptAes(String text) {
		if (text == null) {
			return null;
		}
		try {
			return new String(crypt(Cipher.DECRYPT_MODE, Base64.decode(text, Base64.NO_WRAP)), "utf-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * 链接中的uid, 与encryptAes同一编码
	 */
	public static String encryptLegacy(String text) {
		// Produces exactly the same output as encryptAes.
		return encryptAes(text);
	}
}
