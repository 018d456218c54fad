/*
 * Supplies an Epoxy list row for the epoxy_string_selection_item layout, binding text, two
 * nullable Booleans for selected and locked state, and a Kotlin no-argument tap callback. The
 * setters call onMutation, write text, isSelected or onTap, and return this. The full bind sets
 * all four variables in a fixed order and throws on the first one the layout lacks. The partial
 * bind rebinds only the fields that differ from a previous StringSelectionItemModel, with onTap
 * judged by whether it is null. equals and hashCode use the same fields plus whether the listener
 * is present.
 */
package zenvivia;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class StringSelectionItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, TextActionModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private String text;
  /**
   * Nullable, so null, true and false are three distinct states in equals and hashCode.
   */
  private Boolean isSelected;
  private Boolean isLocked;
  private Function0<Unit> onTap;

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // Binds in a fixed order and throws at the first attribute whose setVariable call returns false. The ids
    // 222, 74, 72 and 152 must match those used in the partial rebind.
    if(!dataBinding.setVariable(222, this.text)) {
      // Because of the else-if chain, a missing text variable leaves isSelected, isLocked and
      // onTap unbound.
      throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(74, this.isSelected)) {
      throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(72, this.isLocked)) {
      throw new IllegalStateException("The attribute isLocked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(152, this.onTap)) {
      throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // A previous model of another type, or a null one, falls back to a full bind, which
    // can throw.
    if(!(previouslyBoundModel instanceof StringSelectionItemModel)) {
      this.setDataBindingVariables(dataBinding);
    } else {
      // The cast cannot fail because the instanceof test has just passed.
      StringSelectionItemModel that = (StringSelectionItemModel)previouslyBoundModel;
      // Example: if the previous text was "a", a new "a" is skipped, "b" sets variable 222 to "b",
      // and null sets it to null. When both are null nothing is set.
      if(this.text != null) {
        if(!this.text.equals(that.text)) {
          // The return value of setVariable is ignored here, so a missing variable does not throw
          // on this path.
          dataBinding.setVariable(222, this.text);
        }
      } else if(that.text != null) {
        dataBinding.setVariable(222, this.text);
      }

      if(this.isSelected != null) {
        if(!this.isSelected.equals(that.isSelected)) {
          dataBinding.setVariable(74, this.isSelected);
        }
      } else if(that.isSelected != null) {
        dataBinding.setVariable(74, this.isSelected);
      }

      if(this.isLocked != null) {
        if(!this.isLocked.equals(that.isLocked)) {
          dataBinding.setVariable(72, this.isLocked);
        }
      } else if(that.isLocked != null) {
        dataBinding.setVariable(72, this.isLocked);
      }

      // When both models hold non-null callbacks, even different ones, variable 152 keeps the
      // earlier model's callback. It rebinds only when the null-ness changes.
      if(this.onTap == null != (that.onTap == null)) {
        dataBinding.setVariable(152, this.onTap);
      }

    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleModelChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Same validation as before binding, with a message that marks a change made during the bind
    // call.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails when a setter changed the model after addTo and before binding.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public StringSelectionItemModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public StringSelectionItemModel setSpanSizes(Number ... spanSizes) {
    // Passes the spanSizes varargs to the superclass id overload that takes Number values, so
    // these numbers form the model id.
    super.id(spanSizes);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController state) {
    // The model is added to the controller before the superclass debug validation runs for it.
    super.addTo(state);
    this.addWithDebugValidation(state);
  }

  @Override
  public StringSelectionItemModel setOnAction(Function0<Unit> onTap) {
    this.onMutation();
    // Stored as given, and only whether it is null matters to equality and rebinding.
    this.onTap = onTap;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility-state listener is optional and runs before the superclass call.
    if(this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
    }

    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public StringSelectionItemModel setShowOverlay(Boolean isActionSelected) {
    this.onMutation();
    // The isActionSelected argument is stored in isSelected, which the binds send to variable 74.
    this.isSelected = isActionSelected;
    return this;
  }

  @Override
  public StringSelectionItemModel text(String title) {
    this.onMutation();
    // The title argument is stored in text, which the binds send to variable 222.
    this.text = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_string_selection_item;
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // Casts the Object holder to DataBindingHolder, so any other holder type throws
    // ClassCastException.
    this.handleModelChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void handlePostBind(Object holder, int position) {
    this.handleModelChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    this.handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    this.handleVisibilityStateChanged(position, holder);
  }

  @Override
  public boolean equals(Object o) {
    if(o == this) {
      return true;
    } else if(!(o instanceof StringSelectionItemModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      StringSelectionItemModel that = (StringSelectionItemModel)o;
      // The listener counts only by presence, so models with different listeners can still compare
      // equal.
      if((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
        return false;
      } else if(this.text != null) {
        if(!this.text.equals(that.text)) {
          return false;
        }
      } else if(that.text != null) {
        return false;
      }

      if(this.isSelected != null) {
        if(!this.isSelected.equals(that.isSelected)) {
          return false;
        }
      } else if(that.isSelected != null) {
        return false;
      }

      if(this.isLocked != null) {
        if(!this.isLocked.equals(that.isLocked)) {
          return false;
        }
      } else if(that.isLocked != null) {
        return false;
      }

      // onTap compares by null-ness only, in line with the rebinding rule of the partial rebind.
      return (this.onTap == null) == (that.onTap == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 and 961 are 31 cubed and 31 squared. Boolean.TRUE hashes to 1231, FALSE to 1237 and
    // null to 0, so all three states of isSelected and isLocked add different amounts.
    result = 29791 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null?1:0);
    result = 961 * result + (this.text != null?this.text.hashCode():0);
    result = 31 * result + (this.isSelected != null?this.isSelected.hashCode():0);
    result = 31 * result + (this.isLocked != null?this.isLocked.hashCode():0);
    result = 31 * result + (this.onTap != null?1:0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out onTap and the listener, prints null fields as null, and appends the superclass
    // text.
    return "StringSelectionItemBindingModel_{text=" + this.text + ", isSelected=" + this.isSelected + ", isLocked=" + this.isLocked + "}" + super.toString();
  }
}
