/*
 * Epoxy data-binding model that carries one nullable Integer height for a divider layout.
 * setHeight calls onMutation and then stores the value; id and setId forward to the base id and
 * return this. Around each bind, handlePreBind and handlePostBind hand the position to
 * validateStateHasNotChangedSinceAdded, and setDataBindingVariables sets the height variable,
 * fully on a fresh bind and only on change when the previous model is also an EmptyDividerModel.
 * equals and hashCode combine base equality, height and whether a visibility-state listener
 * exists.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.hallow.android.R;

/**
 * Data binding model that binds its height as a variable of the empty divider layout.
 */
public class EmptyDividerModel
    extends DataBindingEpoxyModel
    implements GeneratedModel, DividerBuilder {

  /**
   * Compared by presence only in equals and hashCode; when non-null it is notified before the base
   * visibility-state handler.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Boxed so it can be null; equals compares it by value, so two distinct Integer objects holding
   * 8 count as equal.
   */
  private Integer height;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public EmptyDividerModel setHeight(Integer height) {
    // onMutation() runs before the new height is stored; keep that order.
    onMutation();
    this.height = height;
    return this;
  }

  public void reportModelChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder
    viewHolder, int position) {
    // Only position reaches validateStateHasNotChangedSinceAdded; the holder is unused.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(
      EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holderBeforeBinding, int position) {
    // Runs the same validation as the during-bind report, with a message for changes made before
    // binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this rather than the base type so chained calls keep EmptyDividerModel.
   */
  @Override
  public EmptyDividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public EmptyDividerModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // super.addTo runs before addWithDebugValidation on the same controller.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * The four figures here are visibility values passed through to super.onVisibilityChanged, separate from the height
   * field.
   */
  public void handleVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  public void handleVisibilityStateChanged(int position,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Taken into a local once so the check and the call use one reference.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * This layout must declare a height variable, or the full bind throws IllegalStateException.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_empty_divider;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A null height is passed to the binding as-is; id 55 must match the partial rebind.
    if (!binding.setVariable(55, height)) {
      throw new IllegalStateException("The attribute height was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A null or foreign previous model falls back to the full bind, which throws if the layout
    // lacks the variable.
    if (!(previousModel instanceof EmptyDividerModel)) {
      setDataBindingVariables(binding);
      return;
    }
    EmptyDividerModel that = (EmptyDividerModel) previousModel;
    // Example: previous 8 and new 8 skip the set; previous 8 and new 16 set variable 55 to 16;
    // previous 8 and new null set it to null.
    if ((height != null ? !height.equals(that.height) : that.height != null)) {
      binding.setVariable(55, height);
    }
  }


  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Throws ClassCastException if the holder object is not a DataBindingHolder.
    reportModelChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    reportModelChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder object) {
    handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    // Goes through handleVisibilityStateChanged so the listener, if set, runs before the base
    // handler.
    handleVisibilityStateChanged(position, object);
  }

  @Override
  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof EmptyDividerModel)) {
      return false;
    }
    // Base-class equality is required first; only then are listener presence and height compared.
    if (!super.equals(o)) {
      return false;
    }
    EmptyDividerModel that = (EmptyDividerModel) o;
    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((height != null ? !height.equals(that.height) : that.height != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with base hash 0, a listener set and height 4: 29791 * 0 + 1 = 1, then 961 * 1 + 4 =
    // 965.
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (height != null ? height.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Prints height and then the base toString(); the listener is omitted.
    return "EmptyDividerBindingModel_{"
        + "height=" + height
        + "}"
        + super.toString();
  }
}
