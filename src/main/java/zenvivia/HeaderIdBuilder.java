/*
 * Declares one id setter taking a CharSequence that returns the builder for chaining.
 */
package zenvivia;

public interface HeaderIdBuilder {
    HeaderIdBuilder id(CharSequence id);
}
