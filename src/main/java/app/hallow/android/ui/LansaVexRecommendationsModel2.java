/*
 * Epoxy data-binding model for a recommendations step, with paddings, a background image URL, an
 * overlay switch, the step and a card-click callback. Setters call onMutation before writing.
 * equals and hashCode cover the same values plus the listener's null-ness, so Epoxy's diff skips
 * rebinding unchanged models. The bind hooks check that the model was not changed after being
 * added, and visibility events reach the base class through the two handle methods.
 */
package app.hallow.android.ui;

import app.hallow.android.models.DeeplinkCardData;
import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

/**
 * Each setter stores through the base property of its name.
 */
public class LansaVexRecommendationsModel2
    extends LansaVexRecommendationsModel
    implements GeneratedModel, LansaVexRecommendationsModelBuilder {
  /**
   * Only whether this is null affects equals and hashCode.
   */
  private OnModelVisibilityStateChangedListener listener;

  public LansaVexRecommendationsModel2() {
    super();
  }

  @Override
  public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
    super.unbind(holder);
  }

  @Override
  public void addTo(com.airbnb.epoxy.EpoxyController controller) {
    super.addTo(controller);
    // No attribute is required, so addTo only adds debug validation after super.addTo.
    addWithDebugValidation(controller);
  }

  @Override
  public LansaVexRecommendationsModel2 backgroundImageUrl(
      String backgroundImageUrl) {
    // onMutation precedes the write, so a rejected change leaves the old URL in place.
    onMutation();
    super.setBackgroundImageUrl(backgroundImageUrl);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 topPadding(int topPadding) {
    onMutation();
    super.setTopPadding(topPadding);
    return this;
  }

  /**
   * Reports that the model was changed during the bind call.
   */
  public void rejectChangeDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  /**
   * Reports that the model was changed between being added to the controller and being bound.
   */
  public void rejectChangeBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
      int position) {
    // Both checks use only the message and position; the viewHolder and holder arguments are not
    // read.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LansaVexRecommendationsModel2 id(long id) {
    super.id(id);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight,
                                      float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                      DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // Calls the base directly; the listener is not consulted for these percentage events.
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public LansaVexRecommendationsModel2 id(CharSequence text) {
    super.id(text);
    return this;
  }

  public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder dataBinding) {
    // When a listener is present it runs before super.onVisibilityStateChanged.
    if (listener != null) {
      listener.onVisibilityStateChanged(this, dataBinding, position);
    }
    super.onVisibilityStateChanged(position, dataBinding);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth, DataBindingEpoxyModel.DataBindingHolder view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view);
  }

  @Override
  public void handlePostBind(Object view, int position) {
    // The Object arguments here and in handlePreBind must be DataBindingHolder instances, or the cast
    // throws ClassCastException.
    rejectChangeDuringBind((DataBindingEpoxyModel.DataBindingHolder) view, position);
  }

  @Override
  public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder view) {
    handleVisibilityStateChanged(position, view);
  }

  @Override
  public LansaVexRecommendationsModel2 showOverlay(boolean showOverlay) {
    onMutation();
    super.setShowOverlay(showOverlay);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 step(
      ForYouLansaVexStep step) {
    onMutation();
    super.setStep(step);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 bottomPadding(int bottomPadding) {
    onMutation();
    super.setBottomPadding(bottomPadding);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 onCardClick(Function1<? super DeeplinkCardData, kotlin.Unit> onCardClick) {
    onMutation();
    super.setOnCardClick(onCardClick);
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LansaVexRecommendationsModel2)) return false;
    if (!super.equals(o)) return false;
    LansaVexRecommendationsModel2 that = (LansaVexRecommendationsModel2) o;
    if ((listener == null) != (that.listener == null)) return false;
    if (getBottomPadding() != that.getBottomPadding()) return false;
    if (getTopPadding() != that.getTopPadding()) return false;
    if (getBackgroundImageUrl() != null ? !getBackgroundImageUrl().equals(that.getBackgroundImageUrl()) : that.getBackgroundImageUrl() != null) return false;
    if (getShowOverlay() != that.getShowOverlay()) return false;
    if (getStep() != null ? !getStep().equals(that.getStep()) : that.getStep() != null) return false;
    // Unless the Function1 overrides equals, callbacks compare by identity, so a fresh lambda per
    // build marks the model as changed.
    if (getOnCardClick() != null ? !getOnCardClick().equals(that.getOnCardClick()) : that.getOnCardClick() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (listener != null ? 1 : 0);
    // bottomPadding is mixed in before topPadding, in the same order equals checks them. 961 is 31
    // squared and 29791 is 31 cubed.
    result = 961 * result + getBottomPadding();
    result = 31 * result + getTopPadding();
    result = 31 * result + (getBackgroundImageUrl() != null ? getBackgroundImageUrl().hashCode() : 0);
    result = 31 * result + (getShowOverlay() ? 1 : 0);
    result = 31 * result + (getStep() != null ? getStep().hashCode() : 0);
    result = 31 * result + (getOnCardClick() != null ? getOnCardClick().hashCode() : 0);
    return result;
  }


  @Override
  public String toString() {
    // The card callback and the listener are left out of the string.
    return "LansaVexRecommendations_{"
        + "topPadding=" + getTopPadding()
        + ", bottomPadding=" + getBottomPadding()
        + ", backgroundImageUrl=" + getBackgroundImageUrl()
        + ", showOverlay=" + getShowOverlay()
        + ", step=" + getStep()
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(EpoxyViewHolder viewHolder, Object view, int position) {
    rejectChangeBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) view, position);
  }
}
