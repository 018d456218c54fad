/*
 * Runtime annotation with optional value and an encoding string defaulting to binary.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface q_2 {
    String encoding() default "binary";
    String value() default "";
}
