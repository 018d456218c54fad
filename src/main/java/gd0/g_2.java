/*
 * Runtime-retained annotation; its single string value may be omitted, yielding empty.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface g_2 {
    String value() default "";
}
