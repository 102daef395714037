// Stand-in for a JPush SDK internal (cn.jpush.b.a.b), not rebuilt; only what w.java needs.
package cn.jpush.b.a.b;

/**
 * A packet: command, version, id, tag and its message body.
 */
class p {

    final int command;
    final int version;
    final long id;
    final String tag;
    final Object body;

    p(int command, int version, long id, String tag, Object body) {
        this.command = command;
        this.version = version;
        this.id = id;
        this.tag = tag;
        this.body = body;
    }
}
