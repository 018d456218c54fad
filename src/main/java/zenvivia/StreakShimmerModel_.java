/*
 * Shows the epoxy_streak_shimmer layout as one list item with no data fields. The hooks
 * handlePreBind and handlePostBind each cast the holder and pass the position to
 * validateStateHasNotChangedSinceAdded. Visibility callbacks go through the handle methods, which
 * call an optional listener before the superclass. equals and hashCode add only one thing to the
 * superclass: whether that listener is null.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Model with no data variables of its own, so the full bind binds nothing and the partial rebind has nothing to update.
 */
public class StreakShimmerModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, StreakShimmerModelBuilder {
  /**
   * The only field. It is read in handleVisibilityStateChanged and counted only as null or
   * non-null in equals and hashCode.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * Reached from handlePostBind after the cast; only the message and position p0 are passed to validateStateHasNotChangedSinceAdded.
   */
  public void throwChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p0) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p0);
  }

  /**
   * Called from handlePreBind. p0 and the holder are not used; the message and position p1 go to
   * validateStateHasNotChangedSinceAdded.
   */
  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p1);
  }

  /**
   * Forwards to super.id(long) and returns this as StreakShimmerModel_ for chaining.
   */
  @Override
  public StreakShimmerModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The builder's epoxyId maps to super.id(CharSequence) and returns this as StreakShimmerModel_.
   */
  @Override
  public StreakShimmerModel_ epoxyId(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Reached from onVisibilityChanged; passes all five arguments unchanged to
   * super.onVisibilityChanged.
   */
  public void handleVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.onVisibilityChanged(p0, p1, p2, p3, holder);
  }

  /**
   * super.addTo adds the model to the controller first, then addWithDebugValidation receives the
   * same controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController p0) {
    super.addTo(p0);
    addWithDebugValidation(p0);
  }

  /**
   * The listener is read into a local once so the null check and the call see the same value; it
   * runs before super.onVisibilityStateChanged.
   */
  public void handleVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, p0);
    }
    super.onVisibilityStateChanged(p0, holder);
  }

  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_streak_shimmer;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * A holder that is not a DataBindingHolder fails this cast with ClassCastException.
   */
  @Override
  public void handlePostBind(Object p0, int p1) {
    throwChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p0, p1);
  }

  @Override
  public void onVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p1) {
    handleVisibilityStateChanged(p0, p1);
  }

  /**
   * With no data fields, two instances differ here only through super.equals, or when one has the
   * visibility listener and the other does not.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof StreakShimmerModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    StreakShimmerModel_ that = (StreakShimmerModel_) o;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: super hash h with no listener gives 31·(29791h + 0); with a listener it gives
   * 31·(29791h + 1), with int overflow wrapping.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    return result;
  }


  /**
   * Empty braces, because there are no data fields, followed by the superclass string.
   */
  @Override
  public String toString() {
    return "StreakShimmerBindingModel_{}" + super.toString();
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0) {
  }

  /**
   * Casts the Object holder before binding and checks at position p2 that nothing changed since
   * addTo.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p1, p2);
  }

  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0, com.airbnb.epoxy.EpoxyModel p1) {
    if (!(p1 instanceof StreakShimmerModel_)) {
      setDataBindingVariables(p0);
    }
  }
}
