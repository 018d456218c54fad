/*
 * Declares chainable setters for an id key, a SearchCategory and a raw one-argument selection
 * callback, each returning the builder.
 */
package zenvivia;

import app.hallow.android.scenes.search.SearchCategory;
import kotlin.jvm.functions.Function1;

public interface SearchCategoryModelBuilder {

    SearchCategoryModelBuilder id(CharSequence key);

    SearchCategoryModelBuilder setCategory(SearchCategory category);

    SearchCategoryModelBuilder setOnSelect(Function1 onSelect);
}
