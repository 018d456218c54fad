/*
 * Runtime annotation needing a string value; its encoded flag defaults false.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface t_2 {
    boolean encoded() default false;
    String value();
}
