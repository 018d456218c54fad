package app.search;

import c70.a_2;

/**
 * Setters return the builder so calls chain; text sets the search text.
 */
public interface SearchWithAIModelBuilder {
    SearchWithAIModelBuilder id(CharSequence id);

    SearchWithAIModelBuilder text(String text);

    SearchWithAIModelBuilder onSelected(a_2 onSelected);
}
