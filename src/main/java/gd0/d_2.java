/*
 * Runtime annotation with only an encoded flag, false unless set.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface d_2 {
    boolean encoded() default false;
}
