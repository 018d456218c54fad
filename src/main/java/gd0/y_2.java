/*
 * Element-free annotation whose retention keeps it visible to reflection.
 */
package gd0;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface y_2 {
}
