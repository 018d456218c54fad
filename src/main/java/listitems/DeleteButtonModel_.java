/*
 * Binds a delete-button row into an Epoxy list through data binding, pushing four nullable
 * attributes from chained setters into the epoxy_delete_button_item layout as binding variables. A
 * first bind sets all four; a rebind against an earlier model of the same class sets only those
 * that differ. Equality, hashing and that diff all judge onClick only by whether it is present.
 * Setters go through onMutation, and the bind hooks check that the model was not changed after it
 * was added.
 */
package listitems;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Generated data-binding model for the epoxy_delete_button_item layout: its variables text,
 * contentDescription, disabled and onClick.
 */
public class DeleteButtonModel_ extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder> {
  /**
   * Boxed types let each attribute stay null when it is never set, and null is passed to the
   * layout as it is.
   */
  private Integer text;
  private Integer contentDescription;
  private Boolean disabled;
  private Function0<Unit> onClick;

  @Override
  public void addTo(EpoxyController controller) {
    super.addTo(controller);
    // Runs after super.addTo, so the debug checks in handlePreBind and handlePostBind start from
    // the state the model had once added.
    addWithDebugValidation(controller);
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder holder, final DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void handlePostBind(final DataBindingHolder object, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public DeleteButtonModel_ text(Integer text) {
    onMutation();
    this.text = text;
    return this;
  }

  public DeleteButtonModel_ contentDescription(Integer contentDescription) {
    onMutation();
    this.contentDescription = contentDescription;
    return this;
  }

  public DeleteButtonModel_ disabled(Boolean disabled) {
    onMutation();
    this.disabled = disabled;
    return this;
  }

  public DeleteButtonModel_ onClick(Function0<Unit> onClick) {
    onMutation();
    this.onClick = onClick;
    return this;
  }

  @Override
  public DeleteButtonModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_delete_button_item;
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // Each attribute goes to its own fixed binding variable id. setVariable returns false when the
    // layout declares no such variable, and the model then throws instead of binding a row without
    // it.
    if (!binding.setVariable(222, text)) {
      throw new IllegalStateException("The attribute text was defined in your data binding model (listitems.DeleteButtonModel_) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(27, contentDescription)) {
      throw new IllegalStateException("The attribute contentDescription was defined in your data binding model (listitems.DeleteButtonModel_) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(36, disabled)) {
      throw new IllegalStateException("The attribute disabled was defined in your data binding model (listitems.DeleteButtonModel_) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(104, onClick)) {
      throw new IllegalStateException("The attribute onClick was defined in your data binding model (listitems.DeleteButtonModel_) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
    // A previous model of another class has no values to compare, so every variable is set, as on
    // a first bind.
    if (!(previousModel instanceof DeleteButtonModel_)) {
      setDataBindingVariables(binding);
      return;
    }
    DeleteButtonModel_ that = (DeleteButtonModel_) previousModel;
    // The comparisons handle null on both sides, and a variable is set again only when its value
    // changed, for example text going from null to a string id or from one id to another.
    if (text == null ? that.text != null : !text.equals(that.text)) {
      binding.setVariable(222, text);
    }
    if (contentDescription == null ? that.contentDescription != null : !contentDescription.equals(that.contentDescription)) {
      binding.setVariable(27, contentDescription);
    }
    if (disabled == null ? that.disabled != null : !disabled.equals(that.disabled)) {
      binding.setVariable(36, disabled);
    }
    // Only a change between null and non-null resets onClick; one lambda replaced by another
    // leaves the earlier one bound.
    if ((onClick == null) != (that.onClick == null)) {
      binding.setVariable(104, onClick);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof DeleteButtonModel_) || !super.equals(o)) {
      return false;
    }
    DeleteButtonModel_ that = (DeleteButtonModel_) o;
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (contentDescription != null ? !contentDescription.equals(that.contentDescription) : that.contentDescription != null) {
      return false;
    }
    if (disabled != null ? !disabled.equals(that.disabled) : that.disabled != null) {
      return false;
    }
    // Two non-null click lambdas always count as equal here, which matches the diff above.
    return (onClick == null) == (that.onClick == null);
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    _result = 31 * _result + (text != null ? text.hashCode() : 0);
    _result = 31 * _result + (contentDescription != null ? contentDescription.hashCode() : 0);
    _result = 31 * _result + (disabled != null ? disabled.hashCode() : 0);
    // Adds 1 for a present onClick and 0 for none, so hashCode agrees with equals.
    _result = 31 * _result + (onClick != null ? 1 : 0);
    return _result;
  }

  @Override
  public String toString() {
    // onClick is left out of the text.
    return "DeleteButtonModel_{text=" + text + ", contentDescription=" + contentDescription + ", disabled=" + disabled + "}" + super.toString();
  }
}
