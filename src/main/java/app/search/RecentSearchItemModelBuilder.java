package app.search;

import c70.a_2;

/**
 * Each setter returns the builder so calls can be chained.
 */
public interface RecentSearchItemModelBuilder {

  RecentSearchItemModelBuilder id(CharSequence id);

  RecentSearchItemModelBuilder text(String text);

  RecentSearchItemModelBuilder onSearch(a_2 onSearch);
}
