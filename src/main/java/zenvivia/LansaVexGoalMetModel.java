/*
 * Epoxy data-binding row carrying a GoalMetLansaVexStep, an overlay flag, top and bottom padding,
 * a background image URL and two step callbacks. Builder setters call onMutation, store one field
 * and return this. On bind, the seven fields are pushed into the layout by variable id: all of
 * them when there is no earlier model of this class, otherwise only those that differ. addTo
 * records state that handlePreBind and handlePostBind check around each bind.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.lansavex.GoalMetLansaVexStep;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;
import kotlin.jvm.functions.Function1;

/**
 * Data binding row that uses the epoxy_post_prayer_goal_met layout. equals, hashCode and the partial rebind must
 * cover the same fields so that a changed row gets rebound.
 */
public class LansaVexGoalMetModel extends DataBindingEpoxyModel
        implements GeneratedModel, GoalMetStepModelBuilder {
  /**
   * Boxed, so null is a third state. It is passed to the binding as is and compared with equals.
   */
  private Boolean showOverlay;

  /**
   * Compared through GoalMetLansaVexStep.equals in equals and in the partial rebind, and hashed
   * with its hashCode.
   */
  private GoalMetLansaVexStep step;

  /**
   * Raw Function1 from onShare. Only whether it is null counts when comparing, hashing or
   * rebinding.
   */
  private Function1 onShare;

  /**
   * Bound like onShare and compared only by null-ness.
   */
  private Function1 onSecondaryAction;

  /**
   * Boxed padding values. null is a distinct value and is bound as null.
   */
  private Integer topPadding;

  private Integer bottomPadding;

  /**
   * Compared with String.equals, so two equal URLs in separate instances count as unchanged.
   */
  private String backgroundImageUrl;

  /**
   * Notified in handleVisibilityStateChanged. It counts in equals and hashCode by null-ness.
   */
  private OnModelVisibilityStateChangedListener visibilityListener;

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  /**
   * The layout returned here must declare every variable that the full bind sets, or the first bind throws.
   */
  @Override
  protected int getDefaultLayout() {
    return R.layout.epoxy_post_prayer_goal_met;
  }

  @Override
  public LansaVexGoalMetModel topPadding(Integer value) {
    // onMutation comes before the write so Epoxy can flag edits made after the model was added.
    // The other setters follow the same order.
    onMutation();
    topPadding = value;
    return this;
  }

  @Override
  public LansaVexGoalMetModel bottomPadding(Integer value) {
    onMutation();
    bottomPadding = value;
    return this;
  }

  @Override
  public LansaVexGoalMetModel backgroundImageUrl(String value) {
    onMutation();
    backgroundImageUrl = value;
    return this;
  }

  /**
   * Only the position and a fixed message are passed to validateStateHasNotChangedSinceAdded. The holder is not used.
   */
  public void warnChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reached from handlePreBind. The controller and holder arguments are not used.
   */
  public void warnChangedAfterAdded(final EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder,
                                    int position) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  /**
   * The id overloads return this class so chained calls keep the concrete type.
   */
  @Override
  public LansaVexGoalMetModel id(long id) {
    super.id(id);
    return this;
  }

  /**
   * super.addTo must attach the model before addWithDebugValidation records the state the bind
   * checks compare with.
   */
  @Override
  public void addTo(EpoxyController holder) {
    super.addTo(holder);
    addWithDebugValidation(holder);
  }

  @Override
  public LansaVexGoalMetModel id(CharSequence id) {
    super.id(id);
    return this;
  }

  /**
   * Accepts a typed Function1 but stores it raw, since the binding only receives an Object.
   */
  @Override
  public LansaVexGoalMetModel onShare(Function1<? super GoalMetLansaVexStep, kotlin.Unit> value) {
    onMutation();
    onShare = value;
    return this;
  }

  /**
   * Forwards all arguments unchanged. Despite its name, the last argument is the view holder that
   * onVisibilityChanged passes on.
   */
  public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder totalSpanSize) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  /**
   * The listener is read into a local once, then runs before the superclass handler.
   */
  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
    OnModelVisibilityStateChangedListener listener = this.visibilityListener;
    if (listener != null) {
      listener.onVisibilityStateChanged(this, holder, position);
    }
    super.onVisibilityStateChanged(position, holder);
  }

  @Override
  public LansaVexGoalMetModel showOverlay(Boolean value) {
    onMutation();
    showOverlay = value;
    return this;
  }

  /**
   * Storing a new step marks the row as changed only if GoalMetLansaVexStep.equals says it
   * differs.
   */
  @Override
  public LansaVexGoalMetModel step(GoalMetLansaVexStep value) {
    onMutation();
    step = value;
    return this;
  }

  /**
   * The Object-taking overrides below cast the holder to DataBindingHolder, so a holder of any other type
   * throws ClassCastException.
   */
  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
  }

  /**
   * Called by Epoxy after the bind, to check the model was not edited during it.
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
   * Called by Epoxy before the bind, to check the model was not edited since addTo.
   */
  @Override
  public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
  }

  /**
   * Full bind: the seven variables are set in a fixed order, and the first missing id throws. If
   * step's id were missing, the four variables before it would already be set.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.setVariable(231, topPadding)) {
      throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(14, bottomPadding)) {
      throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(9, backgroundImageUrl)) {
      throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(206, showOverlay)) {
      throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(217, step)) {
      throw new IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(145, onShare)) {
      throw new IllegalStateException("The attribute onShare was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.setVariable(139, onSecondaryAction)) {
      throw new IllegalStateException("The attribute onSecondaryAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial rebind with the previously bound model, which pushes only what differs.
   */
  @Override
  protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
    // A previous model of another class gives no baseline, so every variable is set.
    if (!(previousModel instanceof LansaVexGoalMetModel)) {
      setDataBindingVariables(binding);
      return;
    }
    LansaVexGoalMetModel that = (LansaVexGoalMetModel) previousModel;
    // Null-safe comparison. With 16 now and 16 before, nothing is set. With null now and 16
    // before, the else branch sees a non-null previous value and binds null.
    if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
      binding.setVariable(231, topPadding);
    }
    if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
      binding.setVariable(14, bottomPadding);
    }
    if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
      binding.setVariable(9, backgroundImageUrl);
    }
    if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
      binding.setVariable(206, showOverlay);
    }
    if (step != null ? !step.equals(that.step) : that.step != null) {
      binding.setVariable(217, step);
    }
    // The callbacks are rebound only when one side is null and the other is not.
    if ((onShare == null) != (that.onShare == null)) {
      binding.setVariable(145, onShare);
    }
    if ((onSecondaryAction == null) != (that.onSecondaryAction == null)) {
      binding.setVariable(139, onSecondaryAction);
    }
  }

  @Override
  public String toString() {
    // Lists the five value fields. The two callbacks and the listener are left out.
    return "LansaVexGoalMetBindingModel_{" +
        "topPadding=" + topPadding +
        ", bottomPadding=" + bottomPadding +
        ", backgroundImageUrl=" + backgroundImageUrl +
        ", showOverlay=" + showOverlay +
        ", step=" + step +
        "}" + super.toString();
  }

  /**
   * Mirrors the partial rebind: values are compared with equals, while visibilityListener and the actions are
   * compared only by whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LansaVexGoalMetModel)) return false;
    // The superclass result is checked before any field here, so its own fields must match first.
    if (!super.equals(o)) return false;
    LansaVexGoalMetModel that = (LansaVexGoalMetModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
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
    if (step != null ? !step.equals(that.step) : that.step != null) return false;
    if ((onShare == null) != (that.onShare == null)) return false;
    if ((onSecondaryAction == null) != (that.onSecondaryAction == null)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 29791 is 31 cubed and 961 is 31 squared, followed by steps of 31. Value fields add their
    // hashCode and callbacks add 1 or 0. With superclass hash 1, no listener and topPadding 16,
    // the first two steps give 29791 and 961*29791+16 = 28629167. Later steps multiply by 31 and
    // may wrap in int arithmetic.
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (topPadding != null ? topPadding.hashCode() : 0);
    result = 31 * result + (bottomPadding != null ? bottomPadding.hashCode() : 0);
    result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
    result = 31 * result + (showOverlay != null ? showOverlay.hashCode() : 0);
    result = 31 * result + (step != null ? step.hashCode() : 0);
    result = 31 * result + (onShare != null ? 1 : 0);
    result = 31 * result + (onSecondaryAction != null ? 1 : 0);
    return result;
  }
}
