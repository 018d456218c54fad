/*
 * Runtime-retained annotation with no elements, so it carries only its presence.
 */
package json;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface JsonTypeMarker {
}
