package app.search;

/**
 * The builder calls of the generated loading row model.
 */
public interface LoadingResultItemModelBuilder {
  LoadingResultItemModelBuilder id(CharSequence id);
}
