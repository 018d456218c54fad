/*
 * Builder methods named setIconRes and setBackgroundRes supply the width and height, each calling
 * onMutation first and returning this. setItemCallback forwards a span size override to the
 * superclass. On bind, both values go to the layout by variable id: fully when there is no earlier
 * SpaceModel, otherwise only the one that changed. addTo records state that handlePreBind and
 * handlePostBind check around each bind.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data binding row holding a width and a height for the epoxy_space layout. equals, hashCode and
 * the partial rebind all compare both values with equals.
 */
public class SpaceModel extends DataBindingEpoxyModel
        implements GeneratedModel, ContainerModelBuilder {
  /**
   * Filled only by setIconRes and bound to the layout's width variable. null is bound as null.
   */
  private Integer width;

  /**
   * Filled only by setBackgroundRes and bound to the layout's height variable.
   */
  private Integer height;

  /**
   * Notified in handleVisibilityStateChanged. It counts only by null-ness in equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_space;
  }

  @Override
  public SpaceModel setBackgroundRes(Integer value) {
    onMutation();
    // The value goes into height, so setBackgroundRes(24) makes the layout's height variable 24.
    height = value;
    return this;
  }

  /**
   * Called from handlePostBind. Only the message and position reach the validation.
   */
  public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Called from handlePreBind. The controller and holder are unused.
   */
  public void warnChangedAfterAdded(final EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder,
                                    int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * Narrows the return type so chained calls stay on SpaceModel.
   */
  @Override
  public SpaceModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo must run before addWithDebugValidation records the state later bind checks use.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public SpaceModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Forwards unchanged. The parameter named totalSpanSize holds the view holder.
   */
  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder totalSpanSize) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  /**
   * The listener is read into a local once and runs before the superclass handler.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  /**
   * Passes the callback straight to the superclass spanSizeOverride and returns this so calls can be chained.
   */
  @Override
  public SpaceModel setItemCallback(EpoxyModel.SpanSizeOverrideCallback value) {
    super.spanSizeOverride(value);
    return this;
  }

  @Override
  public SpaceModel setIconRes(Integer value) {
    onMutation();
    // The value goes into width, so setIconRes(8) binds width 8.
    width = value;
    return this;
  }

  /**
   * The Object-taking overrides below cast the holder to DataBindingHolder, so any other holder type throws
   * ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * After the bind, checks that the model was not edited during it. The cast fails for other
   * holder types.
   */
  @Override
  public void handlePostBind(Object holder, int position) {
    warnChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityStateChanged(position, holder);
  }


  /**
   * Before the bind, checks that the model was not edited since addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  /**
   * Full bind: width then height. A missing width id throws before height is set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.setVariable(241, width)) {
      throw new IllegalStateException("The attribute width was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(55, height)) {
      throw new IllegalStateException("The attribute height was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial rebind against the model previously bound to this view.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // With no earlier SpaceModel there is nothing to diff, so both variables are set.
    if (!(previousModel instanceof SpaceModel)) {
      setDataBindingVariables(binding);
      return;
    }
    SpaceModel that = (SpaceModel) previousModel;
    // Null-safe value comparison. Previous width 8 and new width 8 makes no call, while previous 8
    // and new null binds null.
    if (width != null ? !width.equals(that.width) : that.width != null) {
      binding.setVariable(241, width);
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      binding.setVariable(55, height);
    }
  }

  @Override
  public String toString() {
    // Lists width and height, then the superclass text.
    return "SpaceBindingModel_{" +
        "width=" + width +
        ", height=" + height +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpaceModel)) return false;
    // The superclass comparison must pass before width and height are checked.
    if (!super.equals(o)) return false;
    SpaceModel that = (SpaceModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (width != null ? !width.equals(that.width) : that.width != null) {
      return false;
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // With superclass hash 1, no listener, width 8 and no height, the steps give 29791, then
    // 961*29791+8 = 28629159, then 31*28629159 = 887503929.
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (width != null ? width.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    return result;
  }
}
