/*
 * Supplies an Epoxy list row for the epoxy_search_header layout, binding a title, action text, a
 * nullable Boolean that shows the action button, and a Kotlin no-argument callback for the action.
 * Each setter calls onMutation, stores its value and returns this. The full bind sets all four
 * variables and throws on the first one the layout lacks. The partial bind compares against a
 * previous SearchHeaderModel and rebinds only what changed, judging the callback by whether it is
 * null. equals and hashCode follow the same rules, and the visibility callbacks run an optional
 * listener before the superclass.
 */
package zenvivia;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SearchHeaderModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ImageOverlayModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private String title;
  private String actionText;
  private Boolean showActionButton;
  /**
   * Compared in equals, hashCode and the partial rebind only by whether it is null, never by
   * identity.
   */
  private Function0<Unit> onAction;

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // Binds in a fixed order and stops at the first attribute whose setVariable call returns false, throwing
    // with that attribute's name. Each numeric id here must match the id used for the same
    // attribute in the partial rebind.
    if(!dataBinding.setVariable(228, this.title)) {
      // Thrown for title first, and because of the else-if chain actionText, showActionButton and
      // onAction stay unset when it is.
      throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(1, this.actionText)) {
      throw new IllegalStateException("The attribute actionText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(194, this.showActionButton)) {
      throw new IllegalStateException("The attribute showActionButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(95, this.onAction)) {
      throw new IllegalStateException("The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // A previous model of another type, or a null one, gets a full bind, which can
    // throw.
    if(!(previouslyBoundModel instanceof SearchHeaderModel)) {
      this.setDataBindingVariables(dataBinding);
    } else {
      // The cast cannot fail here because the instanceof test has just passed.
      SearchHeaderModel that = (SearchHeaderModel)previouslyBoundModel;
      // Example: if the previous title was "A", a new "A" is skipped, "B" sets variable 228 to
      // "B", and null sets it to null. When both are null nothing is set.
      if(this.title != null) {
        if(!this.title.equals(that.title)) {
          // The return value of setVariable is ignored on this path, so a missing variable does
          // not throw here as it does in the full bind.
          dataBinding.setVariable(228, this.title);
        }
      } else if(that.title != null) {
        dataBinding.setVariable(228, this.title);
      }

      if(this.actionText != null) {
        if(!this.actionText.equals(that.actionText)) {
          dataBinding.setVariable(1, this.actionText);
        }
      } else if(that.actionText != null) {
        dataBinding.setVariable(1, this.actionText);
      }

      if(this.showActionButton != null) {
        if(!this.showActionButton.equals(that.showActionButton)) {
          dataBinding.setVariable(194, this.showActionButton);
        }
      } else if(that.showActionButton != null) {
        dataBinding.setVariable(194, this.showActionButton);
      }

      // The callback rebinds only when one side is null and the other is not. When both models
      // hold non-null callbacks, even different ones, variable 95 keeps the callback of the
      // earlier model.
      if(this.onAction == null != (that.onAction == null)) {
        dataBinding.setVariable(95, this.onAction);
      }

    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public SearchHeaderModel setActionText(String actionText) {
    // onMutation runs before the write so the superclass can check that the model has not changed
    // since it was added to a controller.
    this.onMutation();
    this.actionText = actionText;
    return this;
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
  public SearchHeaderModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public SearchHeaderModel setId(CharSequence key) {
    // Builds the model id from the CharSequence key through the superclass and returns this for
    // chaining.
    super.id(key);
    return this;
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController state) {
    // The model is added to the controller first, then the superclass debug validation runs for
    // that controller.
    super.addTo(state);
    this.addWithDebugValidation(state);
  }

  @Override
  public SearchHeaderModel setOnAction(Function0<Unit> onAction) {
    this.onMutation();
    // The callback is stored as given, and only whether it is null affects equality and rebinding.
    this.onAction = onAction;
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility-state listener is optional and, when set, runs before the superclass call.
    if(this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
    }

    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public SearchHeaderModel setShowOverlay(Boolean isActionSelected) {
    // The isActionSelected argument is stored in showActionButton, which the binds send to
    // variable 194.
    this.onMutation();
    this.showActionButton = isActionSelected;
    return this;
  }

  @Override
  public SearchHeaderModel setTitle(String title) {
    this.onMutation();
    this.title = title;
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_search_header;
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // Casts the Object holder to DataBindingHolder, so any other holder type throws
    // ClassCastException before validation runs.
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
    } else if(!(o instanceof SearchHeaderModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      SearchHeaderModel that = (SearchHeaderModel)o;
      // The visibility-state listener counts only by presence, so two models with different listeners still
      // compare equal.
      if((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
        return false;
      } else if(this.title != null) {
        if(!this.title.equals(that.title)) {
          return false;
        }
      } else if(that.title != null) {
        return false;
      }

      if(this.actionText != null) {
        if(!this.actionText.equals(that.actionText)) {
          return false;
        }
      } else if(that.actionText != null) {
        return false;
      }

      if(this.showActionButton != null) {
        if(!this.showActionButton.equals(that.showActionButton)) {
          return false;
        }
      } else if(that.showActionButton != null) {
        return false;
      }

      // Callbacks compare by null-ness only, matching the rebinding rule of the partial rebind, so equal models
      // may hold different callbacks.
      return (this.onAction == null) == (that.onAction == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 and 961 are 31 cubed and 31 squared, so every field is weighted by a power of 31. The
    // listener and onAction each add 1 or 0 by presence, which matches equals, and int overflow
    // wraps silently.
    result = 29791 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null?1:0);
    result = 961 * result + (this.title != null?this.title.hashCode():0);
    result = 31 * result + (this.actionText != null?this.actionText.hashCode():0);
    result = 31 * result + (this.showActionButton != null?this.showActionButton.hashCode():0);
    result = 31 * result + (this.onAction != null?1:0);
    return result;
  }

  @Override
  public String toString() {
    // Leaves out onAction and the listener, prints null fields as null, and appends the superclass
    // text.
    return "SearchHeaderBindingModel_{title=" + this.title + ", actionText=" + this.actionText + ", showActionButton=" + this.showActionButton + "}" + super.toString();
  }
}
