/*
 * Runtime annotation; its sole string value defaults to empty when omitted.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface p_2 {
    String value() default "";
}
