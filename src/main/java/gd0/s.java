/*
 * Runtime annotation: required string value plus an encoded flag defaulting false.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface s {
    boolean encoded() default false;
    String value();
}
