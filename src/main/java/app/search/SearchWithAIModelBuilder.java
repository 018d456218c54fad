/*
 * Chainable setters for the search-with-AI row model, each returning the builder.
 */
package app.search;

import kotlin.jvm.functions.Function0;

public interface SearchWithAIModelBuilder {
    SearchWithAIModelBuilder id(CharSequence id);

    SearchWithAIModelBuilder text(String text);

    SearchWithAIModelBuilder onSelected(Function0 onSelected);
}
