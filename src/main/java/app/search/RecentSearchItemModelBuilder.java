/*
 * Chainable setters for the recent-search row model; each returns the builder so calls can be
 * strung together.
 */
package app.search;

import kotlin.jvm.functions.Function0;

public interface RecentSearchItemModelBuilder {

  RecentSearchItemModelBuilder id(CharSequence id);

  RecentSearchItemModelBuilder text(String text);

  RecentSearchItemModelBuilder onSearch(Function0 onSearch);
}
