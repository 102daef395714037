/*
 * Checks strings against two fixed patterns: an 11-digit number that starts with 1, and a simple
 * email form; null never matches either one.
 */
package cn.torvarex.util;

import java.util.regex.Pattern;

public class PhoneValidator {
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isValidPhone(String phone) {
		return phone != null && PHONE.matcher(phone).matches();
	}

	public static boolean isEmail(String email) {
		return email != null && EMAIL.matcher(email).matches();
	}
}
