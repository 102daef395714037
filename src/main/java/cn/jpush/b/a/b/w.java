/*
 * Builds a p from the exposed fields. The long a always goes into the builder, b and c_2 go in
 * only when non-null, and the built value is wrapped together with id and tag.
 */
package cn.jpush.b.a.b;

import cn.jpush.a.a.u_2;
import cn.jpush.a.a.v;

import com.google.protobuf.jpush.c;

public class w
  extends q
{
  @com.google.gson.jpush.annotations.Expose
  long a;
  @com.google.gson.jpush.annotations.Expose
  String b;
  @com.google.gson.jpush.annotations.Expose
  String c_2;
  
  @Override
  final p a(long id, String tag)
  {
    v builder = u_2.j().a(a);
    if (b != null) {
      builder.a(c.a(b));
    }
    if (c_2 != null) {
      builder.b(c.a(c_2));
    }
    return new p(12, 1, id, tag, builder.a());
  }
}
