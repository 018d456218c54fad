/*
 * Chainable builder contract with a single id setter.
 */
package zenvivia;

public interface SimpleItemBuilder {
    SimpleItemBuilder setId(CharSequence charSequence);
}
