package app.hallow.android.ui;

import app.hallow.android.models.lansavex.HighlightsLansaVexStep;

import c70.l_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.w0_2;

import java.util.List;

/**
 * Each setter stores through a base-class property whose name differs from the builder's. For
 * example, setSpanCount writes themeColor, setEnabled writes showFooter and setItems writes
 * prayers. equals, hashCode and toString all read those base getters.
 */
public class LansaVexHighlightsModel2
    extends LansaVexHighlightsModel
    implements h0_2,
        HighlightsLansaVexModelBuilder {
  /**
   * Only whether the listener is null matters to equals and hashCode; the listener object itself
   * is never compared.
   */
  private w0_2 listener;

  public LansaVexHighlightsModel2() {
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
  public LansaVexHighlightsModel2 setSubtitle(String subtitle) {
    a3();
    super.setTitle(subtitle);
    return this;
  }

  @Override
  public LansaVexHighlightsModel2 setPosition(int position) {
    a3();
    super.setTitleRes(position);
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
  public LansaVexHighlightsModel2 U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public void d3(float percentVisibleHeight, float percentVisibleWidth,
                 int visibleHeight, int visibleWidth, Object view) {
    handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (m_2.a_2) view);
  }

  /**
   * Passes the text to V2 rather than to the title property, with no a3() call first, so
   * getTitle() is left unchanged.
   */
  @Override
  public LansaVexHighlightsModel2 setTitle(CharSequence title) {
    super.V2(title);
    return this;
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
  public LansaVexHighlightsModel2 setDecoration(l_2 decoration) {
    a3();
    super.setOnPrayerSelected(decoration);
    return this;
  }

  /**
   * The properties compared here are the same ones mixed into hashCode, so equal models produce
   * equal hashes; keep the two lists in step.
   */
  @Override
  public boolean equals(Object o) {
    if (o == this) return true;
    if (!(o instanceof LansaVexHighlightsModel2)) return false;
    if (!super.equals(o)) return false;
    LansaVexHighlightsModel2 that = (LansaVexHighlightsModel2) o;
    if ((listener == null) != (that.listener == null)) return false;
    if (getThemeColor() != that.getThemeColor()) return false;
    if (getTitleRes() != that.getTitleRes()) return false;
    if (getTitle() != null ? !getTitle().equals(that.getTitle()) : that.getTitle() != null) return false;
    if (getShowFooter() != that.getShowFooter()) return false;
    if (getStep() != null ? !getStep().equals(that.getStep()) : that.getStep() != null) return false;
    if (getPrayers() != null ? !getPrayers().equals(that.getPrayers()) : that.getPrayers() != null) return false;
    if (getOnPrayerSelected() != null ? !getOnPrayerSelected().equals(that.getOnPrayerSelected()) : that.getOnPrayerSelected() != null) return false;
    return true;
  }

  public void handleVisibilityChanged(float percentVisibleHeight,
                                      float percentVisibleWidth, int visibleHeight, int visibleWidth,
                                      m_2.a_2 dataBinding) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, dataBinding);
  }

  public void handleViewRecycled(int position, m_2.a_2 dataBinding) {
    // When a listener is present it runs before the base recycle handling in s3.
    if (listener != null) {
      listener.a(this, dataBinding, position);
    }
    super.s3(position, dataBinding);
  }

  @Override
  public LansaVexHighlightsModel2 setItems(List items) {
    a3();
    super.setPrayers(items);
    return this;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed and 961 is 31 squared; every later step multiplies by 31.
    result = 29791 * result + (listener != null ? 1 : 0);
    result = 961 * result + getThemeColor();
    result = 31 * result + getTitleRes();
    result = 31 * result + (getTitle() != null ? getTitle().hashCode() : 0);
    result = 31 * result + (getShowFooter() ? 1 : 0);
    result = 31 * result + (getStep() != null ? getStep().hashCode() : 0);
    result = 31 * result + (getPrayers() != null ? getPrayers().hashCode() : 0);
    result = 31 * result + (getOnPrayerSelected() != null ? getOnPrayerSelected().hashCode() : 0);
    return result;
  }

  @Override
  public LansaVexHighlightsModel2 setEnabled(boolean enabled) {
    a3();
    super.setShowFooter(enabled);
    return this;
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public LansaVexHighlightsModel2 setStep(
      HighlightsLansaVexStep step) {
    a3();
    super.setStep2(step);
    return this;
  }

  @Override
  public LansaVexHighlightsModel2 setSpanCount(int spanCount) {
    a3();
    super.setThemeColor(spanCount);
    return this;
  }

  @Override
  public String toString() {
    return "LansaVexHighlights_{"
        + "topPadding=" + getThemeColor()
        + ", bottomPadding=" + getTitleRes()
        + ", backgroundImageUrl=" + getTitle()
        + ", showOverlay=" + getShowFooter()
        + ", step=" + getStep()
        + ", sessions=" + getPrayers()
        + "}"
        + super.toString();
  }

  @Override
  public void z2(d0_2 boundModel, Object view, int position) {
    rejectChangeBeforeBind(boundModel, (m_2.a_2) view, position);
  }
}
