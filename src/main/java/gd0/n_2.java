/*
 * Runtime-retained annotation whose only element is a string defaulting to empty.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface n_2 {
    String value() default "";
}
