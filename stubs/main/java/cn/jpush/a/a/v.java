// Stand-in for a JPush SDK internal message builder (cn.jpush.a.a), not rebuilt; only what cn/jpush/b/a/b/w.java needs.
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;

/**
 * Builder of {@link u_2}.
 */
public class v {

    private long a;
    private c b;
    private c c;

    v() {
    }

    public v a(long value) {
        this.a = value;
        return this;
    }

    public v a(c value) {
        this.b = value;
        return this;
    }

    public v b(c value) {
        this.c = value;
        return this;
    }

    public u_2 a() {
        return new u_2(a, b, c);
    }
}
