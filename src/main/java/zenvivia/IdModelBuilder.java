/*
 * A builder contract that sets only an id and returns the builder for chaining.
 */
package zenvivia;

public interface IdModelBuilder {
    IdModelBuilder id(CharSequence id);
}
