/*
 * Runtime-retained annotation declaring one encoded flag that defaults to false.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface v_2 {
    boolean encoded() default false;
}
