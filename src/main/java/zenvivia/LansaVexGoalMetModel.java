package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import app.hallow.android.models.lansavex.GoalMetLansaVexStep;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;
import functions.BooleanAction;

/**
 * Data binding row that uses the epoxy_post_prayer_goal_met layout. equals, hashCode and z3 must
 * cover the same fields so that a changed row gets rebound.
 */
public class LansaVexGoalMetModel extends m_2
        implements h0_2, GoalMetStepModelBuilder {
  private Boolean showOverlay;

  private GoalMetLansaVexStep step;

  private BooleanAction onShare;

  private BooleanAction onSecondaryAction;

  private Integer topPadding;

  private Integer bottomPadding;

  private String backgroundImageUrl;

  private w0_2 visibilityListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  /**
   * The layout returned here must declare every variable that y3 sets, or the first bind throws.
   */
  @Override
  protected int N2() {
    return R.layout.epoxy_post_prayer_goal_met;
  }

  @Override
  public LansaVexGoalMetModel setBackgroundRes(Integer value) {
    a3();
    topPadding = value;
    return this;
  }

  @Override
  public LansaVexGoalMetModel setColorRes(Integer value) {
    a3();
    bottomPadding = value;
    return this;
  }

  @Override
  public LansaVexGoalMetModel setBackgroundImageUrl(String value) {
    a3();
    backgroundImageUrl = value;
    return this;
  }

  /**
   * Only the position and a fixed message are passed to k3. The holder is not used.
   */
  public void warnChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  /**
   * The controller and holder are ignored. Only the position is passed on with the message.
   */
  public void warnChangedAfterAdded(final d0_2 controller, m_2.a_2 holder,
                                    int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LansaVexGoalMetModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  @Override
  public LansaVexGoalMetModel id(CharSequence id) {
    super.V2(id);
    return this;
  }

  @Override
  public LansaVexGoalMetModel setOnDismiss(BooleanAction value) {
    a3();
    onShare = value;
    return this;
  }

  /**
   * Forwards all arguments unchanged. Despite its name, the last argument is the view holder that
   * d3 casts.
   */
  public void bindWithMargins(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, m_2.a_2 totalSpanSize) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  /**
   * A set listener runs before the superclass handling. A null listener is skipped.
   */
  public void notifyVisibilityChanged(int position, m_2.a_2 holder) {
    w0_2 listener = this.visibilityListener;
    if (listener != null) {
      listener.a(this, holder, position);
    }
    super.s3(position, holder);
  }

  @Override
  public LansaVexGoalMetModel setCompleted(Boolean value) {
    a3();
    showOverlay = value;
    return this;
  }

  @Override
  public LansaVexGoalMetModel setGoalMetStep(GoalMetLansaVexStep value) {
    a3();
    step = value;
    return this;
  }

  /**
   * This override and the ones below cast the holder to m_2.a_2, so a holder of any other type
   * throws ClassCastException.
   */
  @Override
  public void d3(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object holder) {
    bindWithMargins(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (m_2.a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    warnChangedDuringBind((m_2.a_2) holder, position);
  }

  @Override
  public void e3(int position, Object holder) {
    notifyVisibilityChanged(position, (m_2.a_2) holder);
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public void z2(d0_2 controller, Object holder, int position) {
    warnChangedAfterAdded(controller, (m_2.a_2) holder, position);
  }

  /**
   * Full bind. Variables are set in field order, and the first one the layout lacks throws
   * IllegalStateException after the earlier ones have already been set.
   */
  @Override
  protected void y3(p_2 binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.T(231, topPadding)) {
      throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(14, bottomPadding)) {
      throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(9, backgroundImageUrl)) {
      throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(206, showOverlay)) {
      throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(217, step)) {
      throw new IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(145, onShare)) {
      throw new IllegalStateException("The attribute onShare was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(139, onSecondaryAction)) {
      throw new IllegalStateException("The attribute onSecondaryAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * Partial rebind. A previous model of another class gets a full bind. Otherwise only fields that
   * differ are pushed, with two nulls counting as equal.
   */
  @Override
  protected void z3(p_2 binding, w_2 previousModel) {
    if (!(previousModel instanceof LansaVexGoalMetModel)) {
      y3(binding);
      return;
    }
    LansaVexGoalMetModel that = (LansaVexGoalMetModel) previousModel;
    if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
      binding.T(231, topPadding);
    }
    if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
      binding.T(14, bottomPadding);
    }
    if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
      binding.T(9, backgroundImageUrl);
    }
    if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
      binding.T(206, showOverlay);
    }
    if (step != null ? !step.equals(that.step) : that.step != null) {
      binding.T(217, step);
    }
    // Actions are compared only by whether they are null, so replacing one non-null action with
    // another is not pushed to the layout.
    if ((onShare == null) != (that.onShare == null)) {
      binding.T(145, onShare);
    }
    if ((onSecondaryAction == null) != (that.onSecondaryAction == null)) {
      binding.T(139, onSecondaryAction);
    }
  }

  /**
   * The actions and visibilityListener are left out of the text.
   */
  @Override
  public String toString() {
    return "LansaVexGoalMetBindingModel_{" +
        "topPadding=" + topPadding +
        ", bottomPadding=" + bottomPadding +
        ", backgroundImageUrl=" + backgroundImageUrl +
        ", showOverlay=" + showOverlay +
        ", step=" + step +
        "}" + super.toString();
  }

  /**
   * Mirrors z3: values are compared with equals, while visibilityListener and the actions are
   * compared only by whether they are null.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LansaVexGoalMetModel)) return false;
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

  /**
   * Must agree with equals, so fields compared by null-ness add only 1 or 0. 29791 is 31 cubed and
   * 961 is 31 squared.
   */
  @Override
  public int hashCode() {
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
