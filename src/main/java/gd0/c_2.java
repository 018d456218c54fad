/*
 * Runtime annotation needing a string value, with an encoded flag defaulting false.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface c_2 {
    boolean encoded() default false;
    String value();
}
