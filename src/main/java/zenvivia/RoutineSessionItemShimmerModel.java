package zenvivia;

import androidx.databinding.p_2;
import app.hallow.android.R;
import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

/**
 * Data binding row with no bound variables that uses the epoxy_routine_session_item_shimmer
 * layout. Two such models can differ only through the superclass or through whether a visibility
 * listener is set.
 */
public class RoutineSessionItemShimmerModel extends m_2
        implements h0_2, IdModelBuilder {
  private w0_2 visibilityListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_routine_session_item_shimmer;
  }

  /**
   * Only the position and a fixed message are passed to k3. The holder is not used.
   */
  public void warnChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  /**
   * The controller and holder are ignored. Only the position is passed on.
   */
  public void warnChangedAfterAdded(final d0_2 controller, m_2.a_2 holder,
                                    int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public RoutineSessionItemShimmerModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public RoutineSessionItemShimmerModel id(CharSequence id) {
    super.V2(id);
    return this;
  }

  public void bindWithMargins(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, m_2.a_2 totalSpanSize) {
    super.r3(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, totalSpanSize);
  }

  public void notifyVisibilityChanged(int position, m_2.a_2 holder) {
    w0_2 listener = this.visibilityListener;
    if (listener != null) {
      listener.a(this, holder, position);
    }
    super.s3(position, holder);
  }

  /**
   * This override and the ones below cast the holder to m_2.a_2, so any other holder type throws
   * ClassCastException.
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

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  /**
   * There are no variables, so nothing is bound here and nothing can throw.
   */
  @Override
  protected void y3(p_2 binding) {
  }

  /**
   * A previous model of this class needs no work. Any other class falls back to the empty full
   * bind.
   */
  @Override
  protected void z3(p_2 binding, w_2 previousModel) {
    if (!(previousModel instanceof RoutineSessionItemShimmerModel)) {
      y3(binding);
      return;
    }
  }

  @Override
  public String toString() {
    return "RoutineSessionItemShimmerBindingModel_{" +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RoutineSessionItemShimmerModel)) return false;
    if (!super.equals(o)) return false;
    RoutineSessionItemShimmerModel that = (RoutineSessionItemShimmerModel) o;
    if ((visibilityListener == null) != (that.visibilityListener == null)) return false;
    return true;
  }

  /**
   * Only the superclass hash and the listener's null-ness count, matching equals.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    return 31 * result;
  }
}
