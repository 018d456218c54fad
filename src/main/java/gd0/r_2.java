/*
 * Runtime annotation with only an encoding string, which defaults to binary.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface r_2 {
    String encoding() default "binary";
}
