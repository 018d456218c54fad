/*
 * Declares chainable setters for an id and a nullable Integer height.
 */
package zenvivia;

public interface DividerBuilder {
    DividerBuilder setId(CharSequence id);

    DividerBuilder setHeight(Integer height);
}
