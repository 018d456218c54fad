/*
 * Runtime annotation with just an encoded flag, false when omitted.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface u_2 {
    boolean encoded() default false;
}
