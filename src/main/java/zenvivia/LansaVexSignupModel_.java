/*
 * Binds top and bottom padding, a background image URL, an overlay flag and a Function0 action to
 * the epoxy_post_prayer_signup layout through five data binding variables. Setters store their
 * field and return this for chaining. The hooks handlePreBind and handlePostBind check, through
 * validateStateHasNotChangedSinceAdded, that no setter ran after addTo or during the bind. The
 * first bind sets all five variables and throws on any the layout lacks. A rebind from an earlier
 * model of this class sets only those whose values changed. equals, hashCode and the rebind diff
 * compare the four data fields by value, but the action only by whether it is null.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Implements the LansaVexReflectionBuilder setters, each returning this as LansaVexSignupModel_ so
 * chains keep the concrete type.
 */
public class LansaVexSignupModel_ extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, LansaVexReflectionBuilder {
  /**
   * Optional visibility-state listener. It is called from handleVisibilityStateChanged, and equals
   * and hashCode see only whether it is null.
   */
  private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  /**
   * Both paddings are nullable Integers, and a null is passed to setVariable as it is.
   */
  private Integer topPadding;
  private Integer bottomPadding;
  private String backgroundImageUrl;
  private Boolean showOverlay;
  /**
   * Raw Function0. equals, hashCode and the partial rebind check only whether it is null.
   */
  private kotlin.jvm.functions.Function0 onAction;

  @Override
  public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * The URL is compared with String.equals, so two models holding the same URL text are equal on
   * this field.
   */
  @Override
  public LansaVexSignupModel_ backgroundImageUrl(String backgroundImageUrl) {
    onMutation();
    this.backgroundImageUrl = backgroundImageUrl;
    return this;
  }

  @Override
  public LansaVexSignupModel_ bottomPadding(Integer bottomPadding) {
    onMutation();
    this.bottomPadding = bottomPadding;
    return this;
  }

  /**
   * Called from handlePostBind. The holder is not used; only the message and position p0 are.
   */
  public void throwChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p0) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", p0);
  }

  /**
   * Called from handlePreBind. p0 and the holder are not used; only the message and position p1
   * reach the validation.
   */
  public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int p1) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", p1);
  }

  @Override
  public LansaVexSignupModel_ id(long id) {
    super.id(id);
    return this;
  }

  /**
   * The model is added by super.addTo before addWithDebugValidation receives the same controller.
   */
  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController p0) {
    super.addTo(p0);
    addWithDebugValidation(p0);
  }

  /**
   * Forwards to super.id(CharSequence) and returns this as LansaVexSignupModel_ so builder chains
   * keep this type.
   */
  @Override
  public LansaVexSignupModel_ id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Stores the tap action for the layout variable onAction.
   */
  @Override
  public LansaVexSignupModel_ onAction(kotlin.jvm.functions.Function0 onAction) {
    onMutation();
    this.onAction = onAction;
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
   * The listener is read once into a local and runs before super.onVisibilityStateChanged.
   */
  public void handleVisibilityStateChanged(int p0, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
    com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, p0);
    }
    super.onVisibilityStateChanged(p0, holder);
  }

  /**
   * A null Boolean is stored and bound as null. equals treats null and null as equal, but null and
   * false as different.
   */
  @Override
  public LansaVexSignupModel_ showOverlay(Boolean showOverlay) {
    onMutation();
    this.showOverlay = showOverlay;
    return this;
  }

  @Override
  public LansaVexSignupModel_ topPadding(Integer topPadding) {
    onMutation();
    this.topPadding = topPadding;
    return this;
  }

  /**
   * The binding for this layout must declare all five variables that the full bind sets, or that
   * bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_post_prayer_signup;
  }

  @Override
  public void onVisibilityChanged(float p0, float p1, int p2, int p3, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder p4) {
    handleVisibilityChanged(p0, p1, p2, p3, p4);
  }

  /**
   * Casts the Object holder after binding and checks at position p1 that no setter ran during the
   * bind.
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
   * Example: topPadding 8 and 8, bottomPadding null and null, the same URL, showOverlay true and
   * true, and both actions set pass every check after super.equals.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LansaVexSignupModel_)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LansaVexSignupModel_ that = (LansaVexSignupModel_) o;
    if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
      return false;
    }
    if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
      return false;
    }
    if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
      return false;
    }
    if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
      return false;
    }
    if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
      return false;
    }
    if ((onAction == null) != (that.onAction == null)) {
      return false;
    }
    return true;
  }

  /**
   * Example: super hash h, no visibility listener, topPadding 8, the other data null and no action
   * give 31·31·31·31·(961·29791h + 8), since each later step multiplies by 31 and adds 0. Int
   * overflow wraps.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 961 * result + (topPadding != null ? topPadding.hashCode() : 0);
    result = 31 * result + (bottomPadding != null ? bottomPadding.hashCode() : 0);
    result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
    result = 31 * result + (showOverlay != null ? showOverlay.hashCode() : 0);
    result = 31 * result + (onAction != null ? 1 : 0);
    return result;
  }


  /**
   * Leaves out onAction and the visibility listener, and appends the superclass string after the
   * closing brace.
   */
  @Override
  public String toString() {
    return "LansaVexSignupBindingModel_{" +
        "topPadding=" + topPadding +
        ", bottomPadding=" + bottomPadding +
        ", backgroundImageUrl=" + backgroundImageUrl +
        ", showOverlay=" + showOverlay +
        "}" + super.toString();
  }

  /**
   * Variables are set in the order topPadding, bottomPadding, backgroundImageUrl, showOverlay,
   * onAction. A throw at showOverlay leaves the first three already set on the binding.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0) {
    // A false return from setVariable means the layout lacks the variable. Each id here must match its twin
    // in the partial rebind: 231, 14, 9, 206, 95.
    if (!p0.setVariable(231, topPadding)) {
      throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(14, bottomPadding)) {
      throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(9, backgroundImageUrl)) {
      throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(206, showOverlay)) {
      throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!p0.setVariable(95, onAction)) {
      throw new IllegalStateException("The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Casts the holder before binding and checks at position p2 that nothing changed after addTo; p0
   * is passed on unused.
   */
  @Override
  public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) p1, p2);
  }

  /**
   * Example: a previous model with topPadding 8 and showOverlay false, and this one with 16 and
   * false, all else equal, sets only variable 231. setVariable results are not checked on this
   * path.
   */
  @Override
  protected void setDataBindingVariables(androidx.databinding.ViewDataBinding p0, com.airbnb.epoxy.EpoxyModel p1) {
    // A previous model of another class gives nothing to diff, so all five variables are bound
    // through the full bind.
    if (!(p1 instanceof LansaVexSignupModel_)) {
      setDataBindingVariables(p0);
      return;
    }
    // Only rebind the variables that differ from the previously bound model.
    LansaVexSignupModel_ that = (LansaVexSignupModel_) p1;
    if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
      p0.setVariable(231, topPadding);
    }
    if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
      p0.setVariable(14, bottomPadding);
    }
    if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
      p0.setVariable(9, backgroundImageUrl);
    }
    if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
      p0.setVariable(206, showOverlay);
    }
    if ((onAction == null) != (that.onAction == null)) {
      p0.setVariable(95, onAction);
    }
  }
}
