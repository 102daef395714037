/*
 * Turns backslash escapes back into the characters they stand for and copies everything else
 * unchanged; null input gives an empty string.
 */
package cn.torvarex.util;

public class StringUnescaper {

	public static String unescape(String str) {
		if (str != null) {
			int pos = 0;
			int len = str.length();
			StringBuffer buf = new StringBuffer(len);
			while (pos < len) {
				char ch = str.charAt(pos++);

				if (ch == '\\') {
					ch = str.charAt(pos++);
					if (ch == 'u') {

						// '0' takes us 48 spaces from 0
						int u = 0;
						// 4 characters to decode:
						for (int i = 0; i < 4; i++) {
							char x = str.charAt(pos++);
							switch (x) {
							case '0':
							case '1':
							case '2':
							case '3':
							case '4':
							case '5':
							case '6':
							case '7':
							case '8':
							case '9':
								// move 4 bits across for each hex value, then
								// add the decimal representation of the
								// character
								u = (u << 4) + x - '0';
								break;
							case 'a':
							case 'b':
							case 'c':
							case 'd':
							case 'e':
							case 'f':
								u = (u << 4) + 10 + (x - 'a');
								break;
							case 'A':
							case 'B':
							case 'C':
							case 'D':
							case 'E':
							case 'F':
								u = (u << 4) + 10 + (x - 'A');
								break;
							default:
								throw new IllegalArgumentException("Malformed   \\uxxxx   encoding.");
							}
						}
						// Four hex digits give at most 0xFFFF, so the cast to char loses nothing.
						buf.append((char) u);
					} else {
						switch (ch) {
						case 'f':
							ch = '\f';
							break;
						case 'n':
							ch = '\n';
							break;
						case 'r':
							ch = '\r';
							break;
						case 't':
							ch = '\t';
							break;
						}
						// Any other escaped character, such as a quote or backslash, is kept as
						// itself without the backslash.
						buf.append(ch);
					}
				} else {
					buf.append(ch);
					continue;
				}
			}
			return buf.toString();
		} else {
			return "";
		}
	}

}
