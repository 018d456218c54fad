/*
 * Epoxy data-binding model for a placeholder row that inflates epoxy_prayer_prayfor_item_shimmer
 * and binds no layout variables. It holds no data of its own, so its equality and hash depend only
 * on superclass state such as the id and on whether a visibility-state listener is set. The
 * generated checks still run around binding and compare the model's state with what was recorded
 * when it was added to a controller.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;

import app.hallow.android.R;

public class PrayerPrayforItemShimmerBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel, SimpleItemBuilder {
  /**
   * The only field; it is used by the visibility dispatch and counted by presence in equals and
   * hashCode.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

  public void validateAfterBind(DataBindingHolder holder, int position) {
    // With no fields of its own, only superclass state can trip this check.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder,
                                 int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // The cast expects the DataBindingHolder used by this base class.
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public PrayerPrayforItemShimmerBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PrayerPrayforItemShimmerBindingModel setId(CharSequence text) {
    // The text becomes the Epoxy model id, so rows given the same text share an id.
    super.id(text);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_prayer_prayfor_item_shimmer;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Recorded after super.addTo so the later checks compare against the state at the time of
    // adding.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }


  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    // Plain pass-through to the superclass.
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingHolder holder) {
    dispatchVisibilityChanged(x, y, width, height, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // Read once so the null check and the call agree.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener is called before the superclass update.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    // Only a previous model of another type reaches the full bind, which binds nothing. No early return is
    // needed because nothing follows.
    if (!(previousModel instanceof PrayerPrayforItemShimmerBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PrayerPrayforItemShimmerBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PrayerPrayforItemShimmerBindingModel that = (PrayerPrayforItemShimmerBindingModel) o;

    // Besides superclass state, only the listener's presence is compared.
    return ((visibilityStateListener == null) == (that.visibilityStateListener == null));
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed; the listener adds 1 or 0.
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    // Multiplies with no field term added, so with superclass hash s the result is 31 * (29791 * s
    // + l), where l is 1 if the listener is set and 0 if not.
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // Holds no fields of its own, so only the superclass text follows the braces.
    return "PrayerPrayforItemShimmerBindingModel_{"
        + "}"
        + super.toString();
  }
}
