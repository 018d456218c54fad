/*
 * Epoxy data-binding row for the epoxy_routine_session_item_shimmer layout with no data variables,
 * so binding sets nothing and only the layout appears. Its state is the id plus an optional
 * visibility listener, and equals and hashCode add only that listener's null-ness to the
 * superclass result. addTo records state that handlePreBind and handlePostBind check around each
 * bind. Visibility state events reach the listener before the superclass.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class RoutineSessionItemShimmerModel extends DataBindingEpoxyModel
        implements GeneratedModel, IdModelBuilder {
  /**
   * The only field here. It counts by null-ness in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * This layout is inflated for every instance, whatever the id.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_routine_session_item_shimmer;
  }

  /**
   * Only the position and a fixed message are passed to validateStateHasNotChangedSinceAdded. The holder is not used.
   */
  public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Called from handlePostBind after the bind completes.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Called from handlePreBind before the bind. Both the controller and the holder are ignored.
   */
  public void warnChangedAfterAdded(final EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder,
                                    int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this class so a chain after id keeps the concrete type.
   */
  @Override
  public RoutineSessionItemShimmerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RoutineSessionItemShimmerModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Pure pass-through to the superclass. The last parameter, named totalSpanSize, carries the
   * holder.
   */
  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder totalSpanSize) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  /**
   * The listener is copied to a local once and called before the superclass handler.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The Object-taking overrides below cast the holder to DataBindingHolder, so any other holder type throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * The cast fails for a holder that is not a DataBindingHolder.
   */
  @Override
  public void handlePostBind(Object holder, int position) {
    warnChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  /**
   * Same cast as handlePostBind, run before the bind.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  /**
   * Attaches the model first, then records its state for the bind checks.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * Nothing to set, so a layout without variables never throws here.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
  }

  /**
   * Both paths bind nothing. The fallback calls the empty full bind, and a previous shimmer model
   * has no fields to compare.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    if (!(previousModel instanceof RoutineSessionItemShimmerModel)) {
      setDataBindingVariables(binding);
      return;
    }
  }

  @Override
  public String toString() {
    // Holds no fields, so only the superclass text follows the empty braces.
    return "RoutineSessionItemShimmerBindingModel_{" +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RoutineSessionItemShimmerModel)) return false;
    // Two instances are equal when the superclass agrees and both or neither have a listener.
    if (!super.equals(o)) return false;
    RoutineSessionItemShimmerModel that = (RoutineSessionItemShimmerModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // With superclass hash 1 and no listener, this gives 29791, then 31*29791 = 923521.
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    return 31 * result;
  }
}
