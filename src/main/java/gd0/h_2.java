/*
 * Runtime annotation requiring a method string, with optional path and hasBody flag.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface h_2 {
    boolean hasBody() default false;
    String method();
    String path() default "";
}
