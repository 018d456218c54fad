/*
 * Epoxy data-binding model for one routine entry shown in edit mode, inflating
 * epoxy_routine_edit_mode_item. It holds a RoutineItem, a click listener kept as onRemove and a
 * touch listener kept as onDragTouch. All three are set through onMutation-guarded setters and
 * pushed into the layout by setDataBindingVariables, either in full or, against a previous model
 * of this type, only where they differ. equals compares the item by value and the listeners by
 * presence, and hashCode follows that, so diffing sees a change when the item changes but not when
 * a listener is swapped for another.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import app.hallow.android.models.routine.RoutineItem;

public class RoutineEditModeItemBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel, RoutineItemModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
  /**
   * Bound under the item attribute and compared by value.
   */
  private RoutineItem item;
  /**
   * Click listener bound under the onRemove attribute.
   */
  private View.OnClickListener onRemove;
  /**
   * Touch listener bound under the onDragTouch attribute.
   */
  private View.OnTouchListener onDragTouch;

  @Override
  public RoutineEditModeItemBindingModel setRoutine(
      RoutineItem item) {
    this.onMutation();
    this.item = item;
    return this;
  }

  public RoutineItem getRoutine() {
    // Returns the reference setRoutine stored, with no copy.
    return item;
  }

  public void validateAfterBind(DataBindingHolder holder, int position) {
    // Throws if the state changed while binding.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder,
                                 int position) {
    // Throws if the state changed between addTo and binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public RoutineEditModeItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public RoutineItemModelBuilder setRoutineId(long id) {
    return id(id);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_routine_edit_mode_item;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // Records the controller and state after the superclass add, for the mutation and bind checks.
    addWithDebugValidation(controller);
  }

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }


  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    // Only forwards to the superclass.
    super.onVisibilityChanged(x, y, width, height, holder);
  }

  @Override
  public void onVisibilityChanged(float x, float y, int width, int height, DataBindingHolder holder) {
    dispatchVisibilityChanged(x, y, width, height, holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // Local copy so the null check and the call see one listener.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, visibilityState);
    }
    // The listener is notified before the superclass.
    super.onVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    dispatchVisibilityStateChanged(visibilityState, holder);
  }

  @Override
  public RoutineEditModeItemBindingModel setOnTouch(
      View.OnTouchListener onDragTouch) {
    this.onMutation();
    this.onDragTouch = onDragTouch;
    return this;
  }

  @Override
  public RoutineEditModeItemBindingModel setOnClick(
      View.OnClickListener onRemove) {
    this.onMutation();
    this.onRemove = onRemove;
    return this;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding) {
    // A false result means the layout lacks a variable with that id, and it becomes an
    // IllegalStateException. Ids 77, 136 and 114 must match those used in the partial rebind.
    if (!dataBinding.setVariable(77,  item)) {
      throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(136,  onRemove)) {
      throw new IllegalStateException("The attribute onRemove was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!dataBinding.setVariable(114,  onDragTouch)) {
      throw new IllegalStateException("The attribute onDragTouch was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    if (!(previousModel instanceof RoutineEditModeItemBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      setDataBindingVariables(dataBinding);
      return;
    }
    // Safe cast: the check above returned early for any other type.
    RoutineEditModeItemBindingModel that = (RoutineEditModeItemBindingModel) previousModel;
    // The item is compared with equals, so a different non-null RoutineItem is pushed to the binding.
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      dataBinding.setVariable(77,  item);
    }
    // Both listeners are compared only by presence.
    if ((onRemove == null) != (that.onRemove == null)) {
      dataBinding.setVariable(136,  onRemove);
    }
    if ((onDragTouch == null) != (that.onDragTouch == null)) {
      dataBinding.setVariable(114,  onDragTouch);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof RoutineEditModeItemBindingModel)) {
      return false;
    }
    // Superclass state such as the id must match first.
    if (!super.equals(o)) {
      return false;
    }

    RoutineEditModeItemBindingModel that = (RoutineEditModeItemBindingModel) o;

    if (((visibilityStateListener == null) != (that.visibilityStateListener == null))) {
      return false;
    }
    // The item's contents are compared with equals.
    if ((item != null ? !item.equals(that.item) : that.item != null)) {
      return false;
    }
    if (((onRemove == null) != (that.onRemove == null))) {
      return false;
    }
    return ((onDragTouch == null) == (that.onDragTouch == null));
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    // The item adds 1 or 0 by presence only. Models that are equal still hash alike, because equal
    // items are both non-null, but models with different non-null items share this term.
    result = 961 * result + (item != null ? 1 : 0);
    result = 31 * result + (onRemove != null ? 1 : 0);
    // Example: superclass hash s, an item and both listeners set, no visibility listener gives 31
    // * (31 * (961 * 29791 * s + 1) + 1) + 1.
    result = 31 * result + (onDragTouch != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints the item and listener references, whereas equals only checks whether each listener is set.
    return "RoutineEditModeItemBindingModel_{"
        + "item=" + item
        + ", onRemove=" + onRemove
        + ", onDragTouch=" + onDragTouch
        + "}"
        + super.toString();
  }
}
