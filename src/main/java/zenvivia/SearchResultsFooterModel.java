/*
 * Epoxy data-binding model for a footer with body text, button text and a click listener. The
 * three field setters call onMutation before storing and return this for chaining. Around a bind,
 * handlePreBind and handlePostBind pass the position to validateStateHasNotChangedSinceAdded, and
 * setDataBindingVariables pushes the fields into the layout's binding. The two strings are
 * compared by value, while both listeners are compared only by presence in equals and hashCode,
 * and the click listener also in the partial rebind.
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
 * Data binding model that binds its fields as variables of the search results footer layout.
 */
public class SearchResultsFooterModel
    extends DataBindingEpoxyModel
    implements GeneratedModel, ButtonModelBuilder2 {

  /**
   * When set, it is called before the base visibility-state handler; otherwise only its absence
   * matters for equality.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

  /**
   * Both strings may be null; they are bound as given and compared with null-safe equals.
   */
  private String bodyText;

  private String buttonText;

  /**
   * Compared only as present or absent, never by identity; toString is the one place it is printed
   * itself.
   */
  private android.view.View.OnClickListener onButtonClickListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Storing an equal string still calls onMutation; the setters do not compare values.
   */
  @Override
  public SearchResultsFooterModel setBodyText(String bodyText) {
    onMutation();
    this.bodyText = bodyText;
    return this;
  }

  @Override
  public SearchResultsFooterModel setButtonText(String buttonText) {
    onMutation();
    this.buttonText = buttonText;
    return this;
  }

  @Override
  public SearchResultsFooterModel setOnClickListener(
      android.view.View.OnClickListener onButtonClickListener) {
    // Every setter calls onMutation() before storing its field; keep that order in new setters.
    onMutation();
    this.onButtonClickListener = onButtonClickListener;
    return this;
  }

  /**
   * Only position is forwarded to validateStateHasNotChangedSinceAdded; the holder is unused.
   */
  public void reportModelChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder
    viewHolder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void reportModelChangedBeforeBind(
      EpoxyViewHolder viewHolder,
      DataBindingEpoxyModel.DataBindingHolder holderBeforeBinding, int position) {
    // Same check as the during-bind report; only the message differs and both holders go unread.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Returns this so the chain stays typed as this model.
   */
  @Override
  public SearchResultsFooterModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public void addTo(EpoxyController holder) {
    // The base addTo runs first, then addWithDebugValidation on the same controller.
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  /**
   * Satisfies the builder interface by forwarding to the base id(CharSequence).
   */
  @Override
  public SearchResultsFooterModel setId(CharSequence id) {
    super.id(id);
    return this;
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec,
      int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  public void handleVisibilityStateChanged(int position,
      DataBindingEpoxyModel.DataBindingHolder holder) {
    // One local read keeps the null check and the call on the same reference.
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * The footer layout must declare bodyText, buttonText and onButtonClickListener variables, or the full bind
   * throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_search_results_footer;
  }

  /**
   * Binds all three fields, nulls included; ids 13, 16 and 98 must match those in the partial rebind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    if (!binding.setVariable(13, bodyText)) {
      throw new IllegalStateException("The attribute bodyText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    // Reached only after bodyText was accepted; a throw at any check leaves the later variables
    // unbound this time.
    if (!binding.setVariable(16, buttonText)) {
      throw new IllegalStateException("The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(98, onButtonClickListener)) {
      throw new IllegalStateException("The attribute onButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Another model type gets a full bind; otherwise only changed fields are set, without
   * checking the result of setVariable.
   */
  @SuppressWarnings("unchecked")
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding,
      EpoxyModel previousModel) {
    // Null or another model type takes the full bind with its missing-variable checks.
    if (!(previousModel instanceof SearchResultsFooterModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SearchResultsFooterModel that = (SearchResultsFooterModel) previousModel;
    // Example: previous "Try again" and new "Try again" skip the set; previous null and new
    // "Retry" set variable 13 to "Retry".
    if ((bodyText != null ? !bodyText.equals(that.bodyText) : that.bodyText != null)) {
      binding.setVariable(13, bodyText);
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      binding.setVariable(16, buttonText);
    }
    // Example: swapping listener L1 for a different non-null L2 skips the set, so variable 98 is
    // not updated; null to L2 or L2 to null sets it.
    if ((onButtonClickListener == null) != (that.onButtonClickListener == null)) {
      binding.setVariable(98, onButtonClickListener);
    }
  }


  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object object,
      int position) {
    // Throws ClassCastException unless the object is a DataBindingHolder.
    reportModelChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void handlePostBind(Object object, int position) {
    // Runs after binding with the same validation, under the during-bind message.
    reportModelChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      DataBindingEpoxyModel.DataBindingHolder object) {
    handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
    // Delegates so the visibility-state listener, when set, runs before the base handler.
    handleVisibilityStateChanged(position, object);
  }

  @Override
  @SuppressWarnings("EqualsReplaceableByObjectsCall")
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }

    if (!(o instanceof SearchResultsFooterModel)) {
      return false;
    }
    // Base-class equality must hold before the footer fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    SearchResultsFooterModel that = (SearchResultsFooterModel) o;
    // Both listeners count by presence only, matching the partial rebind, so swapping one non-null listener for
    // another keeps the models equal.
    if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
      return false;
    }
    if ((bodyText != null ? !bodyText.equals(that.bodyText) : that.bodyText != null)) {
      return false;
    }
    if ((buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null)) {
      return false;
    }
    if ((onButtonClickListener == null) != (that.onButtonClickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Example with base hash 0, no visibility listener, both strings null and a click listener
    // set: 0, 0, 0, then 31 * 0 + 1 = 1.
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    result = 961 * result + (bodyText != null ? bodyText.hashCode() : 0);
    result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
    result = 31 * result + (onButtonClickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Null fields print as "null"; the base toString() is appended after the brace.
    return "SearchResultsFooterBindingModel_{"
        + "bodyText=" + bodyText
        + ", buttonText=" + buttonText
        + ", onButtonClickListener=" + onButtonClickListener
        + "}"
        + super.toString();
  }
}
