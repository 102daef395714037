// Stand-in for the byte string of the protobuf copy inside the JPush SDK (com.google.protobuf.jpush), not rebuilt; only what cn/jpush/b/a/b/w.java needs.
package com.google.protobuf.jpush;

import java.nio.charset.Charset;

/**
 * An unchangeable string of bytes.
 */
public final class c {

    private final byte[] bytes;

    private c(byte[] bytes) {
        this.bytes = bytes;
    }

    /** The UTF-8 bytes of the text. */
    public static c a(String text) {
        return new c(text.getBytes(Charset.forName("UTF-8")));
    }
}
