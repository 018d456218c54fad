package zenvivia;

import app.hallow.android.R;

/**
 * Model with no data variables of its own, so y3 binds nothing and z3 has nothing to update.
 */
public class StreakShimmerModel_ extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, StreakShimmerModelBuilder {
  private com.airbnb.epoxy.w0_2 onModelBoundListener_epoxyGeneratedModel;

  @Override
  public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
    super.B3(holder);
  }

  /**
   * Reached from e0 after the cast; only the message and position p0 are passed to k3.
   */
  public void throwChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int p0) {
    k3("The model was changed during the bind call.", p0);
  }

  public void throwChangedBeforeBind(com.airbnb.epoxy.d0_2 p0, com.airbnb.epoxy.m_2.a_2 holder, int p1) {
    k3("The model was changed between being added to the controller and being bound.", p1);
  }

  @Override
  public StreakShimmerModel_ U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public StreakShimmerModel_ epoxyId(CharSequence id) {
    super.V2(id);
    return this;
  }

  public void bindSized(float p0, float p1, int p2, int p3, com.airbnb.epoxy.m_2.a_2 holder) {
    super.r3(p0, p1, p2, p3, holder);
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 p0) {
    super.H2(p0);
    I2(p0);
  }

  /**
   * The listener is read into a local once so the null check and the call see the same value; it
   * runs before super.s3.
   */
  public void bindAndNotify(int p0, com.airbnb.epoxy.m_2.a_2 holder) {
    com.airbnb.epoxy.w0_2 listener = onModelBoundListener_epoxyGeneratedModel;
    if (listener != null) {
      listener.a(this, holder, p0);
    }
    super.s3(p0, holder);
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_streak_shimmer;
  }

  @Override
  public void d3(float p0, float p1, int p2, int p3, Object p4) {
    bindSized(p0, p1, p2, p3, (com.airbnb.epoxy.m_2.a_2) p4);
  }

  /**
   * A holder that is not an m_2.a_2 fails this cast with ClassCastException.
   */
  @Override
  public void e0(Object p0, int p1) {
    throwChangedDuringBind((com.airbnb.epoxy.m_2.a_2) p0, p1);
  }

  @Override
  public void e3(int p0, Object p1) {
    bindAndNotify(p0, (com.airbnb.epoxy.m_2.a_2) p1);
  }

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
    if ((onModelBoundListener_epoxyGeneratedModel == null) != (that.onModelBoundListener_epoxyGeneratedModel == null)) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // 29791 is 31 cubed; after the next line the result is super.hashCode() * 923521 (31 to the
    // fourth) + listenerFlag * 31.
    result = 29791 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result;
    return result;
  }

  @Override
  public void j3(Object p0) {
    B3((com.airbnb.epoxy.m_2.a_2) p0);
  }

  @Override
  public String toString() {
    // The label reads StreakShimmerBindingModel_, not the class name.
    return "StreakShimmerBindingModel_{}" + super.toString();
  }

  @Override
  protected void y3(androidx.databinding.p_2 p0) {
  }

  @Override
  public void z2(com.airbnb.epoxy.d0_2 p0, Object p1, int p2) {
    throwChangedBeforeBind(p0, (com.airbnb.epoxy.m_2.a_2) p1, p2);
  }

  @Override
  protected void z3(androidx.databinding.p_2 p0, com.airbnb.epoxy.w_2 p1) {
    // A previous model of the same class leaves nothing to rebind.
    if (!(p1 instanceof StreakShimmerModel_)) {
      y3(p0);
    }
  }
}
