package zenvivia;

/**
 * Setters return the builder itself, allowing calls to be chained in one expression.
 */
public interface DetailsBuilder {
    DetailsBuilder setId(CharSequence id);

    DetailsBuilder setAction(kotlin.jvm.functions.Function0<kotlin.Unit> action);

    DetailsBuilder setEnabled(Boolean enabled);

    DetailsBuilder setSubtitle(String subtitle);

    DetailsBuilder setTitle(String title);
}
