/*
 * Runtime-retained annotation without elements, applied with no arguments.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface x_2 {
}
