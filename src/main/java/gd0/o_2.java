/*
 * Annotation kept at runtime, offering a single string value, empty by default.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface o_2 {
    String value() default "";
}
