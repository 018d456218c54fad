/*
 * Runtime annotation: required string value plus a non-ASCII allowance flag, default false.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface i_2 {
    boolean allowUnsafeNonAsciiValues() default false;
    String value();
}
