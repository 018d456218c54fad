package zenvivia;

import app.hallow.android.scenes.search.SearchCategory;
import callbacks.BooleanAction;

/**
 * Sets the id, the category and the selection action. Each call returns the builder for chaining.
 */
public interface SearchCategoryModelBuilder {

    SearchCategoryModelBuilder id(CharSequence key);

    SearchCategoryModelBuilder setCategory(SearchCategory category);

    SearchCategoryModelBuilder setOnSelect(BooleanAction onSelect);
}
