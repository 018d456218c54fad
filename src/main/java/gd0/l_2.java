/*
 * Runtime-retained annotation declaring no elements, so it is written without arguments.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface l_2 {
}
