/*
 * Declares chainable setters for an id and a text string.
 */
package zenvivia;

public interface HeaderTextBuilder {
    HeaderTextBuilder setId(CharSequence id);

    HeaderTextBuilder text(String text);
}
