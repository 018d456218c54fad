/*
 * Runtime annotation with an optional string value; omitting it gives empty.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface m_2 {
    String value() default "";
}
