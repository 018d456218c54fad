/*
 * Supplies an Epoxy list row for the epoxy_divider layout whose four nullable Integer paddings are
 * bound as data-binding variables. Chained setters call onMutation and store a padding, addTo
 * registers the model, and handlePreBind and handlePostBind verify that it has not changed since.
 * The full bind sets all four variables and throws if the layout lacks one. The partial bind,
 * given a previous DividerModel, sets only the paddings that differ. equals and hashCode cover the
 * four paddings plus whether the optional visibility-state listener is present.
 */
package zenvivia;

import app.hallow.android.R;

public class DividerModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, CommonModelBuilder {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Each padding may be null. Null is bound as given and counts as a value of its own in equals,
   * so null and 0 are different.
   */
  private Integer paddingStart;
  private Integer paddingTop;
  private Integer paddingEnd;
  private Integer paddingBottom;

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
    // Binds in a fixed order and throws at the first attribute whose setVariable call returns false. The ids
    // 164, 165, 163 and 162 must match those used in the partial rebind.
    if(!dataBinding.setVariable(164, this.paddingStart)) {
      // Because of the else-if chain, a missing paddingStart variable stops the bind before
      // paddingTop, paddingEnd and paddingBottom are set.
      throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(165, this.paddingTop)) {
      throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(163, this.paddingEnd)) {
      throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    } else if(!dataBinding.setVariable(162, this.paddingBottom)) {
      throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  // Rebinds only the variables that differ from the previously bound model.
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // A previous model of another type, or a null one, gets a full bind, which can
    // throw.
    if(!(previouslyBoundModel instanceof DividerModel)) {
      this.setDataBindingVariables(dataBinding);
    } else {
      // The cast cannot fail, since previouslyBoundModel has just passed the instanceof test.
      DividerModel that = (DividerModel)previouslyBoundModel;
      // A non-null padding rebinds only when it differs from the previous value, and a null
      // padding rebinds only when the previous value was non-null. Example: if the previous
      // paddingStart was 8, a new value of 8 is skipped, 16 sets variable 164 to 16, and null sets
      // it to null. When both are null nothing is set.
      if(this.paddingStart != null) {
        if(!this.paddingStart.equals(that.paddingStart)) {
          // Unlike the full bind, the boolean returned by setVariable is ignored here, so a
          // missing variable raises no exception on this path.
          dataBinding.setVariable(164, this.paddingStart);
        }
      } else if(that.paddingStart != null) {
        dataBinding.setVariable(164, this.paddingStart);
      }

      if(this.paddingTop != null) {
        if(!this.paddingTop.equals(that.paddingTop)) {
          dataBinding.setVariable(165, this.paddingTop);
        }
      } else if(that.paddingTop != null) {
        dataBinding.setVariable(165, this.paddingTop);
      }

      if(this.paddingEnd != null) {
        if(!this.paddingEnd.equals(that.paddingEnd)) {
          dataBinding.setVariable(163, this.paddingEnd);
        }
      } else if(that.paddingEnd != null) {
        dataBinding.setVariable(163, this.paddingEnd);
      }

      if(this.paddingBottom != null) {
        if(!this.paddingBottom.equals(that.paddingBottom)) {
          dataBinding.setVariable(162, this.paddingBottom);
        }
      } else if(that.paddingBottom != null) {
        dataBinding.setVariable(162, this.paddingBottom);
      }

    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleModelChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Same check as in handlePreBind, but with a message that marks a change made while the bind
    // call was running.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Fails when a setter changed the model after addTo and before binding.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public DividerModel id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public DividerModel setId(CharSequence key) {
    // Builds the model id from the CharSequence key through the superclass and returns this for
    // chaining.
    super.id(key);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController state) {
    // The superclass add comes first, then the debug validation for that same controller.
    super.addTo(state);
    this.addWithDebugValidation(state);
  }

  public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    // The visibility-state listener is optional and runs before the superclass call.
    if(this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, holder, position);
    }

    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public DividerModel setPaddingBottom(Integer paddingBottom) {
    // Returns this so setter calls can chain; onMutation runs before the field is written.
    this.onMutation();
    this.paddingBottom = paddingBottom;
    return this;
  }

  @Override
  public DividerModel setPaddingTop(Integer paddingTop) {
    this.onMutation();
    this.paddingTop = paddingTop;
    return this;
  }

  @Override
  public DividerModel setPaddingStart(Integer paddingStart) {
    this.onMutation();
    this.paddingStart = paddingStart;
    return this;
  }

  @Override
  public DividerModel setPaddingEnd(Integer paddingEnd) {
    this.onMutation();
    this.paddingEnd = paddingEnd;
    return this;
  }

  @Override
  public DividerModel setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    // Forwards the callback to the superclass span size override and returns this for chaining.
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_divider;
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // The Object holder is cast to DataBindingHolder, so a holder of any other type throws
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
    } else if(!(o instanceof DividerModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      DividerModel that = (DividerModel)o;
      // The listener counts only by presence, so two models holding different listeners can still
      // compare equal.
      if((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
        return false;
      } else if(this.paddingStart != null) {
        if(!this.paddingStart.equals(that.paddingStart)) {
          return false;
        }
      } else if(that.paddingStart != null) {
        return false;
      }

      if(this.paddingTop != null) {
        if(!this.paddingTop.equals(that.paddingTop)) {
          return false;
        }
      } else if(that.paddingTop != null) {
        return false;
      }

      if(this.paddingEnd != null) {
        if(!this.paddingEnd.equals(that.paddingEnd)) {
          return false;
        }
      } else if(that.paddingEnd != null) {
        return false;
      }

      if(this.paddingBottom != null) {
        if(!this.paddingBottom.equals(that.paddingBottom)) {
          return false;
        }
      } else if(that.paddingBottom != null) {
        return false;
      }

      // All four paddings and the listener presence matched.
      return true;
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 and 961 are 31 cubed and 31 squared, so the listener and each padding end up weighted
    // by powers of 31. A null padding adds 0, the same as Integer 0, so those two hash alike even
    // though equals keeps them apart.
    result = 29791 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null?1:0);
    result = 961 * result + (this.paddingStart != null?this.paddingStart.hashCode():0);
    result = 31 * result + (this.paddingTop != null?this.paddingTop.hashCode():0);
    result = 31 * result + (this.paddingEnd != null?this.paddingEnd.hashCode():0);
    result = 31 * result + (this.paddingBottom != null?this.paddingBottom.hashCode():0);
    return result;
  }

  @Override
  public String toString() {
    // Lists the four paddings, printing null fields as null, but leaves out the listener, then
    // appends the superclass text.
    return "DividerBindingModel_{paddingStart=" + this.paddingStart + ", paddingTop=" + this.paddingTop + ", paddingEnd=" + this.paddingEnd + ", paddingBottom=" + this.paddingBottom + "}" + super.toString();
  }
}
