/*
 * Describes one Epoxy list item that inflates epoxy_plan_changes_check_item and binds a single
 * string, text, through data binding. addTo registers the model and records its state. The
 * pre-bind and post-bind hooks check that this state has not changed, and between them either the
 * full or the partial bind pushes text. equals and hashCode use text plus whether a listener is
 * set, and those are what Epoxy's diffing and change checks compare.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

public class PlanChangesCheckItemBindingModel extends DataBindingEpoxyModel implements GeneratedModel, TextCallbackModelBuilder {
  /**
   * Visibility-state callback; only its nullness takes part in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener listener;

  /**
   * Bound to the layout's text variable as is, null included.
   */
  private String text;

  @Override
  public void unbind(DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void warnChangedDuringBind(DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void warnChangedAfterAdded(EpoxyViewHolder model, DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public PlanChangesCheckItemBindingModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public PlanChangesCheckItemBindingModel title(CharSequence title) {
    // The title is not stored; super.id hashes it into the model id, so equal titles produce equal
    // ids.
    super.id(title);
    return this;
  }

  public void handleVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    super.onVisibilityChanged(top, right, bottom, left, holder);
  }

  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    // addWithDebugValidation runs after the add, and the state it records is what the bind hooks
    // compare against.
    addWithDebugValidation(holder);;
  }

  /**
   * The listener, if set, runs before super.onVisibilityStateChanged and receives the same position and holder.
   */
  public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
    // A local copy keeps the null check and the call on the same reference.
    OnModelVisibilityStateChangedListener listener = this.listener;
    if(listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public PlanChangesCheckItemBindingModel callback(EpoxyModel.SpanSizeOverrideCallback attributesCallback) {
    // Installs a span size override that the base class uses to work out this item's span in a
    // grid; nothing is bound.
    super.spanSizeOverride(attributesCallback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // The layout must declare a data variable with the id used for text, or the full bind throws.
    return R.layout.epoxy_plan_changes_check_item;
  }

  @Override
  public void onVisibilityChanged(float top, float right, int bottom, int left, DataBindingHolder holder) {
    handleVisibilityChanged(top, right, bottom, left, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Epoxy calls this after binding; a holder of any other type makes the cast throw
    // ClassCastException.
    warnChangedDuringBind((DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PlanChangesCheckItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    PlanChangesCheckItemBindingModel that = (PlanChangesCheckItemBindingModel) o;
    // Listeners match whenever both are null or both are non-null.
    if ((listener == null) != (that.listener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // 29791 and 961 are 31 cubed and 31 squared
    int _result = super.hashCode();
    // With no listener and null text, the result is super.hashCode() times 31 to the fifth power
    // (28629151), wrapped by int overflow.
    _result = 29791 * _result + (listener != null ? 1 : 0);
    _result = 961 * _result + (text != null ? text.hashCode() : 0);
    return _result;
  }


  @Override
  public String toString() {
    return "PlanChangesCheckItemBindingModel_{"
        + "text=" + text
        + "}"
        + super.toString();
  }

  /**
   * Throws IllegalStateException when setVariable returns false for text. The id 222 must match the one in
   * the partial rebind.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // A false return means the layout lacks this variable, and the bind stops with the exception.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model "
          + "(com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void handlePreBind(EpoxyViewHolder model, Object holder, int position) {
    // Epoxy calls this before binding; the cast throws ClassCastException for any other holder
    // type.
    warnChangedAfterAdded(model, (DataBindingHolder) holder, position);
  }

  /**
   * A previous model of another class gets a full bind. Otherwise text is pushed only if it
   * changed, null included, and setVariable's result is ignored.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // instanceof is false for null, so binding with no previous model also takes the full path.
    if (!(previousModel instanceof PlanChangesCheckItemBindingModel)) {
      setDataBindingVariables(binding);
      return;
    }
    PlanChangesCheckItemBindingModel that = (PlanChangesCheckItemBindingModel) previousModel;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      binding.setVariable(222, text);
    }
  }
}
