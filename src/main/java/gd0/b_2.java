/*
 * Runtime-retained annotation with one optional string value, empty when not given.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String value() default "";
}
