/*
 * Runtime annotation carrying only a non-ASCII allowance flag, false by default.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface j_2 {
    boolean allowUnsafeNonAsciiValues() default false;
}
