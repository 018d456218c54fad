package app.hallow.android.ui;

import app.hallow.android.models.lansavex.ForYouLansaVexStep;

import c70.l_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.w0_2;

/**
 * Setters store through base properties with different names: setBackgroundImageUrl writes title,
 * setTopPadding writes spacing, setBottomPadding writes titleRes and setTitle writes onCardClick.
 */
public class LansaVexRecommendationsModel2
    extends LansaVexRecommendationsModel
    implements h0_2, LansaVexRecommendationsModelBuilder {
  /**
   * Only whether the listener is null matters to equals and hashCode.
   */
  private w0_2 listener;

  public LansaVexRecommendationsModel2() {
    super();
  }

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @Override
  public LansaVexRecommendationsModel2 setBackgroundImageUrl(
      String backgroundImageUrl) {
    a3();
    super.setTitle(backgroundImageUrl);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 setTopPadding(int topPadding) {
    a3();
    super.setSpacing(topPadding);
    return this;
  }

  /**
   * Reports that the model was changed during the bind call.
   */
  public void rejectChangeDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  /**
   * Reports that the model was changed between being added to the controller and being bound.
   */
  public void rejectChangeBeforeBind(d0_2 boundModel, m_2.a_2 holder,
      int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LansaVexRecommendationsModel2 U2(long id) {
    super.U2(id);
    return this;
  }

  public void handleVisibilityChanged(float percentVisibleHeight,
                                      float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                      m_2.a_2 dataBinding) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  @Override
  public LansaVexRecommendationsModel2 setIdFromText(CharSequence text) {
    super.V2(text);
    return this;
  }

  public void handleViewRecycled(int position, m_2.a_2 dataBinding) {
    // When a listener is present it runs before the base recycle handling in s3.
    if (listener != null) {
      listener.a(this, dataBinding, position);
    }
    super.s3(position, dataBinding);
  }

  @Override
  public void d3(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth, Object view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (m_2.a_2) view);
  }

  @Override
  public void e0(Object view, int position) {
    // The Object arguments here and in d3, e3, j3 and z2 must be m_2.a_2 instances, or the cast
    // throws ClassCastException.
    rejectChangeDuringBind((m_2.a_2) view, position);
  }

  @Override
  public void e3(int position, Object view) {
    handleViewRecycled(position, (m_2.a_2) view);
  }

  @Override
  public LansaVexRecommendationsModel2 setShowOverlay(boolean showOverlay) {
    a3();
    super.setShowHeader(showOverlay);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 setStep(
      ForYouLansaVexStep step) {
    a3();
    super.setLansaVexStep(step);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 setBottomPadding(int bottomPadding) {
    a3();
    super.setTitleRes(bottomPadding);
    return this;
  }

  @Override
  public LansaVexRecommendationsModel2 setTitle(l_2 title) {
    a3();
    super.setOnCardClick(title);
    return this;
  }

  /**
   * The properties compared here match those in hashCode, so equal models hash alike.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LansaVexRecommendationsModel2)) return false;
    if (!super.equals(o)) return false;
    LansaVexRecommendationsModel2 that = (LansaVexRecommendationsModel2) o;
    if ((listener == null) != (that.listener == null)) return false;
    if (getTitleRes() != that.getTitleRes()) return false;
    if (getSpacing() != that.getSpacing()) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getShowHeader() != that.getShowHeader()) return false;
    if (getLansaVexStep() != null ? !getLansaVexStep().equals(that.getLansaVexStep()) : that.getLansaVexStep() != null) return false;
    if (getOnCardClick() != null ? !getOnCardClick().equals(that.getOnCardClick()) : that.getOnCardClick() != null) return false;
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared; every later step multiplies by 31.
    result = 29791 * result + (listener != null ? 1 : 0);
    result = 961 * result + getTitleRes();
    result = 31 * result + getSpacing();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getShowHeader() ? 1 : 0);
    result = 31 * result + (getLansaVexStep() != null ? getLansaVexStep().hashCode() : 0);
    result = 31 * result + (getOnCardClick() != null ? getOnCardClick().hashCode() : 0);
    return result;
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public String toString() {
    return "LansaVexRecommendations_{"
        + "topPadding=" + getTitleRes()
        + ", bottomPadding=" + getSpacing()
        + ", backgroundImageUrl=" + getTitle()
        + ", showOverlay=" + getShowHeader()
        + ", step=" + getLansaVexStep()
        + "}"
        + super.toString();
  }

  @Override
  public void z2(d0_2 boundModel, Object view, int position) {
    rejectChangeBeforeBind(boundModel, (m_2.a_2) view, position);
  }
}
