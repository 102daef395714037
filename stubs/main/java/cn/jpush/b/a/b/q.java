// Stand-in for a JPush SDK internal (cn.jpush.b.a.b), not rebuilt; only what w.java needs.
package cn.jpush.b.a.b;

/**
 * A request that builds the packet it is sent as, given the packet's id and tag.
 */
abstract class q {

    abstract p a(long id, String tag);
}
