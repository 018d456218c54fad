/*
 * Epoxy model subclass for a loading row that adds no properties of its own. It passes the
 * parent's bind, unbind and visibility hooks through, and makes the id setters return this
 * concrete type so calls can chain. Adding it to a controller also registers it for debug
 * validation. The pre-bind and post-bind hooks then check that the model has not changed since it
 * was added. Equality and hashing extend the parent's with one more fact: whether a
 * visibility-state listener is set.
 */
package app.search;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class LoadingResultItemModel extends LoadingResultItem implements GeneratedModel, LoadingResultItemModelBuilder {
  /**
   * Optional listener; equals and hashCode look only at whether it is null, not at which listener
   * it is.
   */
  private OnModelVisibilityStateChangedListener visibilityStateListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void validateNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateNotChangedBeforeBind(EpoxyViewHolder previousModelBeforeBind, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LoadingResultItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public LoadingResultItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = visibilityStateListener;
    if (listener != null) {
      // The listener is told before the parent handles the state change.
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The holder must be a DataBindingHolder; any other type throws ClassCastException here.
    validateNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingResultItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingResultItemModel that = (LoadingResultItemModel) o;
    return (visibilityStateListener == null) == (that.visibilityStateListener == null);
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // 29791 is 31 cubed. For example, a parent hash of 2 with a listener set gives 29791*2+1 =
    // 59583, and 59583*31 = 1847073 is returned.
    _result = 29791 * _result + (visibilityStateListener != null ? 1 : 0);
    return 31 * _result;
  }

  @Override
  public String toString() {
    return "LoadingResultItem_{}" + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder previousModelBeforeBind, Object holder, int position) {
    validateNotChangedBeforeBind(previousModelBeforeBind, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }
}
