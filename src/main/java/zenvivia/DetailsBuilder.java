/*
 * Declares chainable setters, each returning the builder, for an id, an action callback, an
 * enabled flag and two strings.
 */
package zenvivia;

public interface DetailsBuilder {
    DetailsBuilder setId(CharSequence id);

    DetailsBuilder setAction(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    DetailsBuilder setEnabled(Boolean enabled);

    DetailsBuilder setDescription(String description);

    DetailsBuilder setTitle(String title);
}
