// Stand-in for the Gson copy inside the JPush SDK (com.google.gson.jpush), not rebuilt; only what cn/jpush/b/a/b/w.java needs.
package com.google.gson.jpush.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field as one that is written to and read from JSON.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Expose {
}
