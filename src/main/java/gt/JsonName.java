/*
 * Annotation readable at run time that gives one name plus optional alternate names, empty by
 * default.
 */
package gt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonName {
    String value();

    String[] alternate() default {};
}
