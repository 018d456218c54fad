/*
 * Epoxy data-binding model for a single header string. text() calls onMutation before storing, and
 * it and setId return this model so calls chain. Before and after a bind, handlePreBind and
 * handlePostBind pass the position to validateStateHasNotChangedSinceAdded.
 * setDataBindingVariables pushes text into the layout's binding, either fully or, against a
 * previous model of this class, only when text changed. equals and hashCode use base equality,
 * text and whether a visibility-state listener is present.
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
 * Data binding model that binds its text as a variable of the centered details header layout.
 */
public class CenteredDetailsHeaderModel
    extends DataBindingEpoxyModel
    implements GeneratedModel, HeaderTextBuilder {

  /**
   * Only its presence counts in equals and hashCode; when set, it hears of visibility-state
   * changes before the base class does.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Kept as given; equals and the partial rebind compare it with a null-safe equals.
   */
  private String text;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public CenteredDetailsHeaderModel text(String text) {
    // onMutation() is called before the field changes, as in every setter here.
    onMutation();
    this.text = text;
    return this;
  }

  public void reportModelChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder
    viewHolder, int position) {
    // Only position reaches validateStateHasNotChangedSinceAdded; the holder is ignored.
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(
      EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holderBeforeBinding, int position) {
    // Same check as the during-bind report with a different message; neither holder argument is
    // read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The id overloads forward to the base id and return this, keeping the concrete type for chained
   * calls.
   */
  @Override
  public CenteredDetailsHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CenteredDetailsHeaderModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // super.addTo runs first, then addWithDebugValidation with the same controller.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  public void handleVisibilityStateChanged(int position,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // Read into a local once so the null check and the call see the same reference.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The layout must declare a text variable, or the full bind throws IllegalStateException.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_centered_details_header;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A null text is bound as-is; id 222 must match the one in the partial rebind.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // A null previous model also fails instanceof, so it gets the full bind with its
    // missing-variable check.
    if (!(previousModel instanceof CenteredDetailsHeaderModel)) {
      setDataBindingVariables(binding);
      return;
    }
    CenteredDetailsHeaderModel that = (CenteredDetailsHeaderModel) previousModel;
    // Example: previous "A" and new "A" skip the set; previous null and new "B" set variable 222
    // to "B"; both null skip it.
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      binding.setVariable(222, text);
    }
  }


  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // The cast throws ClassCastException if the object passed in is not a DataBindingHolder.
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
    // Delegates so the optional listener runs first and the base handler second.
    handleVisibilityStateChanged(position, object);
  }

  @Override
  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof CenteredDetailsHeaderModel)) {
      return false;
    }
    // Base-class equality must hold before the listener and text are compared.
    if (!super.equals(o)) {
      return false;
    }
    CenteredDetailsHeaderModel that = (CenteredDetailsHeaderModel) o;
    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((text != null ? !text.equals(that.text) : that.text != null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with base hash 1, no listener and null text: 29791 * 1 + 0 = 29791, then 961 * 29791
    // + 0 = 28629151; larger values wrap on int overflow.
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (text != null ? text.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // The listener is not printed; the base toString() follows the closing brace.
    return "CenteredDetailsHeaderBindingModel_{"
        + "text=" + text
        + "}"
        + super.toString();
  }
}
