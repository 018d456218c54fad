/*
 * Holds the text, enabled flag, selected flag, label and click listener for one Epoxy list row
 * inflated from epoxy_add_session_details_item, and writes them into that row's data binding. The
 * chained setters call onMutation before each write. Epoxy's pre-bind and post-bind hooks use
 * validateStateHasNotChangedSinceAdded to detect edits made after the model was added to a
 * controller. equals and hashCode compare the four value fields and only the null-ness of the two
 * listeners, and Epoxy's diffing uses them to decide whether a row needs rebinding. On rebind, a
 * previous model of this class lets the two-argument setDataBindingVariables send only the values
 * that changed.
 */
package zenvivia;

import android.view.View;

import com.airbnb.epoxy.DataBindingEpoxyModel;

import app.hallow.android.R;

/**
 * Each field starts null and is stored exactly as given. Null is a normal state that equals,
 * hashCode and the bind all handle without a default.
 */
public class AddSessionDetailsItemModel extends DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, AddSessionDetailsItemModelBuilder {
  private String text = null;
  private Boolean enabled = null;
  private Boolean hasValue = null;
  private String value = null;
  private View.OnClickListener clickListener = null;

  /**
   * Read by handleVisibilityStateChanged, equals and hashCode. While it is null, visibility-state
   * events go only to the superclass.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener modelVisibilityStateChangedListener;

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    // The superclass add runs first, and addWithDebugValidation then runs on the same controller,
    // so both see the model in its current state.
    super.addTo(controller);
    addWithDebugValidation(controller);
  }


  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }


  /**
   * The holder is not used. handlePostBind calls this after binding, so a setter that ran during
   * the bind call is reported with this message and the row position.
   */
  public void assertNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void assertNotChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder model, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    // The registered listener hears of the change before the superclass handler runs. With no
    // listener set, only the superclass is called.
    if (modelVisibilityStateChangedListener != null) {
      modelVisibilityStateChangedListener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }



  @Override
  public AddSessionDetailsItemModel text(String text) {
    // onMutation runs before the field changes so the superclass can act on edits made after the
    // model was added. The method returns this so calls can chain.
    onMutation();
    this.text = text;
    return this;
  }

  @Override
  public AddSessionDetailsItemModel setEnabled(Boolean enabled) {
    onMutation();
    this.enabled = enabled;
    return this;
  }

  @Override
  public AddSessionDetailsItemModel setSelected(Boolean hasValue) {
    onMutation();
    this.hasValue = hasValue;
    return this;
  }

  @Override
  public AddSessionDetailsItemModel setLabel(String value) {
    onMutation();
    this.value = value;
    return this;
  }

  /**
   * This listener is compared only by null-ness in equals, hashCode and the partial rebind.
   */
  @Override
  public AddSessionDetailsItemModel setOnClickListener(
      View.OnClickListener clickListener) {
    onMutation();
    this.clickListener = clickListener;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    // Epoxy inflates this layout for the row. Its binding must declare every variable the full
    // bind sets, or that bind throws.
    return R.layout.epoxy_add_session_details_item;
  }

  // WRAPPED METHODS

  @Override
  public AddSessionDetailsItemModel id(long id) {
    // The numeric id goes to the superclass, and returning this keeps the concrete type for
    // chaining.
    super.id(id);
    return this;
  }

  /**
   * The key goes to super.id, and the method returns this class so chaining keeps the concrete type.
   */
  @Override
  public AddSessionDetailsItemModel id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
    // Forwards to handleVisibilityChanged, which in turn calls the superclass, so the visibility
    // logic sits in one method.
    handleVisibilityChanged(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    // Epoxy calls this after binding. The cast assumes a DataBindingHolder, and any other holder
    // type throws ClassCastException.
    assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder model, Object holder, int position) {
    // model and holder are not used; only the message and position reach validateStateHasNotChangedSinceAdded.
    assertNotChangedAfterAdd(model, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }


  // RENDERING MODEL

  @Override
  public boolean equals(Object o) {
    // The checks run in order: identity, then type, then superclass state, then each field. Each
    // ternary makes two null fields compare equal and a null against a non-null compare unequal.
    if (o == this) return true;
    if (!(o instanceof AddSessionDetailsItemModel)) return false;
    if (!super.equals(o)) return false;
    AddSessionDetailsItemModel that = (AddSessionDetailsItemModel) o;
    if ((modelVisibilityStateChangedListener == null) != (that.modelVisibilityStateChangedListener == null)) {
      return false;
    }
    if (text != null ? !text.equals(that.text) : that.text != null) {
      return false;
    }
    if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
      return false;
    }
    if (hasValue != null ? !hasValue.equals(that.hasValue) : that.hasValue != null) {
      return false;
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      return false;
    }
    // Because only null-ness is tested, two models that hold different non-null listeners but
    // match on every other field are equal, and Epoxy's diff treats the row as unchanged.
    if ((clickListener == null) != (that.clickListener == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // The result starts from super.hashCode(), and each listener adds 1 or 0 so the hash agrees
    // with the null-ness test in equals. Example: with every field and listener null, the result
    // is super.hashCode() multiplied by 31^3, then 31^2, then 31 four times, which is
    // super.hashCode() times 31^9, wrapping on int overflow.
    int result = super.hashCode();
    // 29791 = 31^3 and 961 = 31^2
    result = 29791 * result + (modelVisibilityStateChangedListener != null ? 1 : 0);
    result = 961 * result + (text != null ? text.hashCode() : 0);
    result = 31 * result + (enabled != null ? enabled.hashCode() : 0);
    result = 31 * result + (hasValue != null ? hasValue.hashCode() : 0);
    result = 31 * result + (value != null ? value.hashCode() : 0);
    result = 31 * result + (clickListener != null ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // Java string concatenation prints a null field as "null" and prints the listener through its
    // own toString.
    return "AddSessionDetailsItemBindingModel_{"
        + "text=" + text
        + ", enabled=" + enabled
        + ", hasValue=" + hasValue
        + ", value=" + value
        + ", clickListener=" + clickListener
        + "}"
        + super.toString();
  }



  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // 222, 40, 54, 239 and 21 are the layout's binding variable ids for the attributes below

    if (!dataBinding.setVariable(222, text)) {
      // setVariable returns false when the layout has no variable with this id. A layout that
      // lacks one of these variables therefore fails here on the first full bind.
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(40, enabled)) {
      throw new IllegalStateException("The attribute enabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(54, hasValue)) {
      throw new IllegalStateException("The attribute hasValue was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(239, value)) {
      throw new IllegalStateException("The attribute value was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    if (!dataBinding.setVariable(21, clickListener)) {
      throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * clickListener is re-sent only when it changes between null and non-null, so a different
   * non-null listener is not pushed on this path. setVariable's result is not checked here.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding,
      com.airbnb.epoxy.EpoxyModel previousModel) {
    // instanceof is false for null, so a bind with no previous model takes the full path,
    // including its missing-variable checks.
    if (!(previousModel instanceof AddSessionDetailsItemModel)) {
      setDataBindingVariables(dataBinding);
      return;
    }

    AddSessionDetailsItemModel that = (AddSessionDetailsItemModel) previousModel;
    // Uses the same null-safe test as equals, so only differing values are pushed. Example: text
    // going from "A" to "B" resends id 222, while an unchanged enabled flag is skipped.
    if (text != null ? !text.equals(that.text) : that.text != null) {
      dataBinding.setVariable(222, this.text);
    }
    if (enabled != null ? !enabled.equals(that.enabled) : that.enabled != null) {
      dataBinding.setVariable(40, this.enabled);
    }
    if (hasValue != null ? !hasValue.equals(that.hasValue) : that.hasValue != null) {
      dataBinding.setVariable(54, this.hasValue);
    }
    if (value != null ? !value.equals(that.value) : that.value != null) {
      dataBinding.setVariable(239, this.value);
    }
    if ((clickListener == null) != (that.clickListener == null)) {
      dataBinding.setVariable(21, this.clickListener);
    }
  }
}
