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
 * Data binding row holding a width and a height for the epoxy_space layout. equals, hashCode and
 * z3 all compare both values with equals.
 */
public class SpaceModel extends m_2
        implements h0_2, ContainerModelBuilder {
  private Integer width;

  private Integer height;

  private w0_2 visibilityListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_space;
  }

  @Override
  public SpaceModel setBackgroundRes(Integer value) {
    a3();
    height = value;
    return this;
  }

  public void warnChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void warnChangedAfterAdded(final d0_2 controller, m_2.a_2 holder,
                                    int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public SpaceModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  @Override
  public SpaceModel id(CharSequence id) {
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
   * Passes the callback straight to the superclass i3 and returns this so calls can be chained.
   */
  @Override
  public SpaceModel setItemCallback(w_2.b_2 value) {
    super.i3(value);
    return this;
  }

  @Override
  public SpaceModel setIconRes(Integer value) {
    a3();
    width = value;
    return this;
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

  /**
   * Full bind. width is set before height, and a variable missing from the layout throws
   * IllegalStateException.
   */
  @Override
  protected void y3(p_2 binding) {
    // The numbers are the layout's data binding variable ids.
    if (!binding.T(241, width)) {
      throw new IllegalStateException("The attribute width was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(55, height)) {
      throw new IllegalStateException("The attribute height was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  /**
   * A previous model of another class gets a full bind. Otherwise only a width or height that
   * differs, with null equal to null, is pushed.
   */
  @Override
  protected void z3(p_2 binding, w_2 previousModel) {
    if (!(previousModel instanceof SpaceModel)) {
      y3(binding);
      return;
    }
    SpaceModel that = (SpaceModel) previousModel;
    if (width != null ? !width.equals(that.width) : that.width != null) {
      binding.T(241, width);
    }
    if (height != null ? !height.equals(that.height) : that.height != null) {
      binding.T(55, height);
    }
  }

  @Override
  public String toString() {
    return "SpaceBindingModel_{" +
        "width=" + width +
        ", height=" + height +
        "}" + super.toString();
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SpaceModel)) return false;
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

  /**
   * Example with a superclass hash of 1, no listener, width 8 and a null height: 29791, then 961 ×
   * 29791 + 8 = 28629159, then 31 × that = 887503929.
   */
  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityListener != null ? 1 : 0);
    result = 961 * result + (width != null ? width.hashCode() : 0);
    result = 31 * result + (height != null ? height.hashCode() : 0);
    return result;
  }
}
