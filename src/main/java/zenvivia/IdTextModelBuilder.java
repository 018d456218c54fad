/*
 * A builder contract that sets an id and text, each returning the builder.
 */
package zenvivia;

public interface IdTextModelBuilder {
    IdTextModelBuilder id(CharSequence id);

    IdTextModelBuilder text(String text);
}
