/*
 * Declares one chainable setter that takes text and returns the builder.
 */
package zenvivia;

public interface SimpleTextModelBuilder {

    SimpleTextModelBuilder text(CharSequence text);

}
