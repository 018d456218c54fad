package app.search;

import app.hallow.android.models.search.SearchModelInterface;
import kotlin.jvm.functions.Function0;

/**
 * The model Epoxy's processor would generate for {@link SearchResultItemModel} (the processor is not
 * run in this build): the builder calls the search screen makes, each marking the model changed
 * before it sets the attribute.
 */
public class SearchResultItemModel_ extends SearchResultItemModel {

  public SearchResultItemModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  public SearchResultItemModel_ bind(SearchModelInterface model) {
    onMutation();
    setModel(model);
    return this;
  }

  public SearchResultItemModel_ viewType(SearchItemType type) {
    onMutation();
    setContentType(type);
    return this;
  }

  public SearchResultItemModel_ setLocked(boolean locked) {
    onMutation();
    setShowLock(locked);
    return this;
  }

  public SearchResultItemModel_ onClick(Function0<kotlin.Unit> onClick) {
    onMutation();
    setOnClick(onClick);
    return this;
  }
}
