/*
 * Epoxy model for a recent-search row that adds two settable properties to its parent: the query
 * string, set through text, and the onSearch callback. The builder setters call onMutation, then
 * the parent's setter, and return this so calls chain; the id setters do the same without
 * onMutation. Adding the model to a controller registers debug validation, which the pre-bind and
 * post-bind hooks use to check that it was not changed after being added. Equality, hashing and
 * toString add the query, the callback and whether a visibility listener is set to the parent's
 * state.
 */
package app.search;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

public class RecentSearchItemModel extends RecentSearchItem implements GeneratedModel, RecentSearchItemModelBuilder {
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  public void validateNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateNotChangedBeforeBind(EpoxyViewHolder previousModelBeforeBind, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RecentSearchItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentSearchItemModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public RecentSearchItemModel onSearch(Function0 onSearch) {
    // onMutation() runs before every setter here; keep that order for new ones.
    onMutation();
    super.setOnSearch(onSearch);
    return this;
  }

  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RecentSearchItemModel text(String text) {
    onMutation();
    // The builder's text maps onto the parent's query property; toString also prints it under the
    // name text.
    super.setQuery(text);
    return this;
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    validateNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RecentSearchItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    RecentSearchItemModel that = (RecentSearchItemModel) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // Null-safe comparison: two null queries match, one null and one non-null do not, and non-null
    // queries compare with String.equals.
    if ((getQuery() != null) ? !getQuery().equals(that.getQuery()) : that.getQuery() != null) {
      return false;
    }
    // The callback is compared with its own equals, null-safe in the same way as the query.
    if ((getOnSearch() != null) ? !getOnSearch().equals(that.getOnSearch()) : that.getOnSearch() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 29791 * _result + (visibilityStateListener != null ? 1 : 0);
    // The multipliers 29791, 961 and 31 are 31 cubed, 31 squared and 31. With a parent hash of 1
    // and all three fields null, the steps give 29791, then 28629151, then 887503681. Larger
    // values wrap in int arithmetic.
    _result = 961 * _result + (getQuery() != null ? getQuery().hashCode() : 0);
    _result = 31 * _result + (getOnSearch() != null ? getOnSearch().hashCode() : 0);
    return _result;
  }

  @Override
  public String toString() {
    return "RecentSearchItem_{"
        + "text=" + getQuery()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previousModelBeforeBind, Object holder, int position) {
    validateNotChangedBeforeBind(previousModelBeforeBind, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }
}
