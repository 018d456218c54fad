/*
 * Runtime annotation taking a required string array and a non-ASCII allowance flag.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface k_2 {
    boolean allowUnsafeNonAsciiValues() default false;
    String[] value();
}
