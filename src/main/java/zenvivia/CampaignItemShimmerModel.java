/*
 * Supplies an Epoxy list row that inflates the epoxy_campaign_item_shimmer layout and binds no
 * data variables. Epoxy drives it: addTo registers it with a controller, and handlePreBind and
 * handlePostBind check that it has not been changed since then. The visibility callbacks pass
 * through the handle methods to an optional listener and then to the superclass.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Shimmer placeholder model with no bound data. Equality and hashing rest on the superclass and on
 * whether a visibility-state listener is set.
 */
public class CampaignItemShimmerModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  // The layout has no data variables to bind.
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding) {
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding dataBinding, com.airbnb.epoxy.EpoxyModel previouslyBoundModel) {
    // Because the full bind binds nothing, this branch has no effect, and a previous model of the same type
    // needs nothing either.
    if(!(previouslyBoundModel instanceof CampaignItemShimmerModel)) {
      this.setDataBindingVariables(dataBinding);
    }
  }

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  public void handleModelChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // validateStateHasNotChangedSinceAdded compares the model with the state recorded when it was
    // added to a controller. This message marks the check made after binding, so a failure points
    // at code that changed the model while it was being bound.
    this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  public void handleModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    // Runs before binding, so this message marks a change made between adding the model and
    // binding it.
    this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public CampaignItemShimmerModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * Sets the model id from key through the superclass CharSequence overload, then returns this for
   * chaining.
   */
  public CampaignItemShimmerModel setLabel(CharSequence key) {
    super.id(key);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController state) {
    // The model is added to the controller first, and only then does the superclass debug
    // validation run for that same controller.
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

  public CampaignItemShimmerModel setBindCallback(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
    // Hands the callback to the superclass as its span size override and returns this for
    // chaining.
    super.spanSizeOverride(callback);
    return this;
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_campaign_item_shimmer;
  }


  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object holder, int position) {
    // The holder arrives as Object and is cast to DataBindingHolder, so any other holder type
    // throws ClassCastException before validation runs.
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
    } else if(!(o instanceof CampaignItemShimmerModel)) {
      return false;
    } else if(!super.equals(o)) {
      return false;
    } else {
      CampaignItemShimmerModel that = (CampaignItemShimmerModel)o;
      return (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null);
    }
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed, and the next line multiplies by 31 again. With a superclass hash of 1 and
    // no listener the result is 29791 × 31 = 923521, and with a listener it is 923552. Only the
    // listener's presence counts, which matches equals, and int overflow wraps silently.
    result = 29791 * result + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null?1:0);
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    // Prints empty braces because the model holds no bound attributes, then appends the superclass
    // text.
    return "CampaignItemShimmerBindingModel_{}" + super.toString();
  }
}
