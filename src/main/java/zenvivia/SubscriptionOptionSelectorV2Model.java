/*
 * Holds one Epoxy list item with a title, a description, a selected flag and a Kotlin callback,
 * and binds them into a data-binding layout. Each field setter calls onMutation before writing and
 * returns the model; setEnabled writes the selected flag and setAction writes the onSelect
 * callback. After addTo, handlePreBind and handlePostBind check through
 * validateStateHasNotChangedSinceAdded that the hashed state is unchanged. The full bind pushes
 * all four variables and throws on the first one the layout lacks. The partial bind pushes only
 * what differs from the last bound model, judging the callback only by null-ness.
 */
package zenvivia;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SubscriptionOptionSelectorV2Model extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, DetailsBuilder {
  /**
   * Notified from handleVisibilityStateChanged when not null; equals and hashCode see it only as
   * set or unset.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
  /**
   * Title, description and selected are compared with equals and bound as variables 228, 35 and
   * 74.
   */
  private String title;
  private String description;
  private Boolean selected;
  /**
   * Set through setAction and bound as variable 143; compared only by whether it is null.
   */
  private Function0<Unit> onSelect;

  /**
   * Like every setter here, onMutation() runs before the field is written, and the model returns itself
   * for chaining.
   */
  @Override
  public SubscriptionOptionSelectorV2Model setDescription(String description) {
    onMutation();
    this.description = description;
    return this;
  }

  /**
   * Runs from handlePostBind, after the bind, with the during-bind message.
   */
  public void validateChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Runs from handlePreBind, catching changes made between addTo and the bind.
   */
  public void validateChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder parent, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SubscriptionOptionSelectorV2Model id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo runs before addWithDebugValidation, both with the same controller; keep that order.
   */
  @java.lang.Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    addWithDebugValidation(controller);
  }

  @java.lang.Override
  protected int getDefaultLayout() {
    // The layout must declare the variables with ids 228, 35, 74 and 143, or the full bind throws
    // IllegalStateException.
    return R.layout.epoxy_subscription_option_selector_v2;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setEnabled(Boolean selected) {
    // Writes the selected field, which equals, hashCode, both binds and toString (as isSelected)
    // read.
    onMutation();
    this.selected = selected;
    return this;
  }

  @Override
  public SubscriptionOptionSelectorV2Model setAction(Function0<Unit> callback) {
    // Stores the callback as onSelect; replacing one non-null callback with another changes
    // neither equals nor hashCode.
    onMutation();
    this.onSelect = callback;
    return this;
  }

  public void handleVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // Reached from onVisibilityChanged; forwards all five arguments unchanged to the superclass.
    super.onVisibilityChanged(width, height, widthPx, heightPx, holder);
  }

  /**
   * Reached from onVisibilityStateChanged; the listener gets this model, the holder and the
   * position as passed in.
   */
  public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // Read once into a local so the null check and the call see the same reference; it runs before
    // super.onVisibilityStateChanged.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public SubscriptionOptionSelectorV2Model setTitle(String title) {
    onMutation();
    this.title = title;
    return this;
  }

  /**
   * handlePostBind and handlePreBind cast the holder object to DataBindingHolder; any other type throws
   * ClassCastException.
   */
  @java.lang.Override
  public void onVisibilityChanged(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    // Epoxy's visibility tracking enters here; handleVisibilityChanged does the work.
    handleVisibilityChanged(width, height, widthPx, heightPx, object);
  }

  /**
   * Reports through validateStateHasNotChangedSinceAdded with the "during the bind call" message; handlePreBind uses the "before bind" message.
   */
  @java.lang.Override
  public void handlePostBind(Object object, int position) {
    validateChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @java.lang.Override
  public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
    // Same hand-off for state changes: handleVisibilityStateChanged notifies the listener before
    // the superclass.
    handleVisibilityStateChanged(position, object);
  }

  @java.lang.Override
  public boolean equals(java.lang.Object o) {
    // Checks identity, then class and super.equals, then the fields in declaration order; the
    // first mismatch returns false.
    if (o == this) {
      return true;
    }
    if (!(o instanceof SubscriptionOptionSelectorV2Model)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    SubscriptionOptionSelectorV2Model that = (SubscriptionOptionSelectorV2Model) o;
    if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    // Null-safe, so two nulls count as equal. Example: title "A" against null calls
    // "A".equals(null), which is false, so the models differ.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      return false;
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      return false;
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      return false;
    }
    if ((onSelect == null) != (that.onSelect == null)) {
      return false;
    }
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // Mirrors equals. 29791 is 31^3, 961 is 31^2, and overflow wraps. Example: with super hash s,
    // every field null and no listeners, each term adds 0, and the result is s × 29791 × 961 ×
    // 31^3, modulo 2^32.
    int _result = super.hashCode();
    _result = 29791 * _result + (visibilityStateListener != null ? 1 : 0);
    _result = 961 * _result + (title != null ? title.hashCode() : 0);
    _result = 31 * _result + (description != null ? description.hashCode() : 0);
    _result = 31 * _result + (selected != null ? selected.hashCode() : 0);
    _result = 31 * _result + (onSelect != null ? 1 : 0);
    return _result;
  }


  @java.lang.Override
  public java.lang.String toString() {
    // Prints title, description and selected, the last under the name isSelected; the callback is
    // left out.
    return "SubscriptionOptionSelectorV2BindingModel_{"
        + "title=" + title
        + ", description=" + description
        + ", isSelected=" + selected
        + "}"
        + super.toString();
  }

  // The numbers are the generated data binding variable ids of the layout.
  @java.lang.Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    // Variables are pushed in order title, description, selected, onSelect; the first one setVariable
    // rejects stops the rest with IllegalStateException.
    if (!binding.setVariable(228, title)) {
      throw new java.lang.IllegalStateException("The attribute title "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(35, description)) {
      throw new java.lang.IllegalStateException("The attribute description "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(74, selected)) {
      throw new java.lang.IllegalStateException("The attribute isSelected "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(143, onSelect)) {
      throw new java.lang.IllegalStateException("The attribute onSelect "
          + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
          + "but a data variable of that name was not found in the layout.");
    }
  }

  @java.lang.Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object object, int position) {
    validateChangedBeforeBind(controller, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @java.lang.Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel lastModel) {
    // A null lastModel or one of another class fails instanceof and gets the full bind.
    if (!(lastModel instanceof SubscriptionOptionSelectorV2Model)) {
      setDataBindingVariables(binding);
      return;
    }
    // Example: a title changed from "A" to "B" with everything else equal sets only variable 228,
    // and the binding keeps the rest from its last bind.
    SubscriptionOptionSelectorV2Model that = (SubscriptionOptionSelectorV2Model) lastModel;
    // Only fields that differ from lastModel are pushed, and setVariable's result is not checked here, so a
    // missing variable is only reported through the full bind.
    if (title != null ? !title.equals(that.title) : that.title != null) {
      binding.setVariable(228, this.title);
    }
    if (description != null ? !description.equals(that.description) : that.description != null) {
      binding.setVariable(35, this.description);
    }
    if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
      binding.setVariable(74, this.selected);
    }
    if ((onSelect == null) != (that.onSelect == null)) {
      binding.setVariable(143, this.onSelect);
    }
  }

  @java.lang.Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // Adds nothing to the superclass's unbind.
    super.unbind(holder);
  }
}
