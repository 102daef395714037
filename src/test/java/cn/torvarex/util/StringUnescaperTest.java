package cn.torvarex.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringUnescaperTest {

	@Test
	public void decodesUnicodeAndControlEscapes() {
		assertEquals("\u7406\u8d22\n\tA", StringUnescaper.unescape("\\u7406\\u8D22\\n\\tA"));
		assertEquals("", StringUnescaper.unescape(null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void refusesMalformedUnicode() {
		StringUnescaper.unescape("\\u12g4");
	}
}
