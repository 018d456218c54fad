/*
 * Declares a single text setter that returns the builder for chaining.
 */
package zenvivia;

public interface TextModelBuilder {

    TextModelBuilder text(CharSequence text);

}
