/*
 * Builder interface whose setters each return the builder, so a search model's data and callbacks
 * can be set in one chained expression.
 */
package app.search;

import app.hallow.android.models.search.SearchModelInterface;

import kotlin.jvm.functions.Function0;

public interface SearchModelBuilder {

  SearchModelBuilder id(CharSequence id);

  SearchModelBuilder enabled(boolean enabled);

  SearchModelBuilder model(SearchModelInterface model);

  SearchModelBuilder listener(SearchListener listener);

  SearchModelBuilder onSearch(Function0 onSearch);
}
