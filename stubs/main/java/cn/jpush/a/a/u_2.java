// Stand-in for a JPush SDK internal message (cn.jpush.a.a), not rebuilt; only what cn/jpush/b/a/b/w.java needs.
package cn.jpush.a.a;

import com.google.protobuf.jpush.c;

/**
 * A message of one number and two byte strings, built through its builder {@link v}.
 */
public class u_2 {

    final long a;
    final c b;
    final c c;

    u_2(long a, c b, c c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static v j() {
        return new v();
    }
}
