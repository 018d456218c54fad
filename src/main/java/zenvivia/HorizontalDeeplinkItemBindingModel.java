package zenvivia;

import androidx.databinding.p_2;

import app.hallow.android.R;
import app.hallow.android.models.DeeplinkCardData;

import callbacks.BooleanAction;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.m_2.a_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

public class HorizontalDeeplinkItemBindingModel extends m_2 implements h0_2, DeeplinkCardModelBuilder {
  private w0_2 boundListener;

  private DeeplinkCardData data;

  private BooleanAction onTap;

  @Override
  public void B3(a_2 holder) {
    super.B3(holder);
  }

  @Override
  public HorizontalDeeplinkItemBindingModel setDeeplinkCard(DeeplinkCardData data2) {
    a3();
    this.data = data2;
    return this;
  }

  public void checkChangedDuringBind(a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void checkChangedBeforeBind(d0_2 model, a_2 holder, int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public HorizontalDeeplinkItemBindingModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public HorizontalDeeplinkItemBindingModel setKey(CharSequence key) {
    super.V2(key);
    return this;
  }

  @Override
  public void H2(r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @Override
  public HorizontalDeeplinkItemBindingModel setOnCardClick(BooleanAction onTap) {
    a3();
    this.onTap = onTap;
    return this;
  }

  public void bindWithSize(float width, float height, int width1, int height2, a_2 holder) {
    super.r3(width, height, width1, height2, holder);
  }

  public void notifyModelBound(int position, a_2 holder) {
    { w0_2 listener = this.boundListener; if (listener != null) { listener.a(this, holder, position); } }
    super.s3(position, holder);
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_horizontal_deeplink_item;
  }

  /**
   * This and the other Object-holder overrides cast to a_2. Any other holder type throws
   * ClassCastException.
   */
  @Override
  public void d3(float width, float height, int width1, int height2, Object holder) {
    bindWithSize(width, height, width1, height2, (a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    checkChangedDuringBind((a_2) holder, position);
  }

  @Override
  public void e3(int position, Object holder) {
    notifyModelBound(position, (a_2) holder);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof HorizontalDeeplinkItemBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    HorizontalDeeplinkItemBindingModel that = (HorizontalDeeplinkItemBindingModel) o;
    if ((boundListener == null) != (that.boundListener  == null)) {
      return false;
    }
    if (data != null ? !data.equals(that.data) : that.data != null) {
      return false;
    }
    // onTap counts only by whether it is null. Models differing only in which non-null action they
    // hold compare equal.
    if ((onTap == null) != (that.onTap  == null)) {
      return false;
    }
    return true;
  }

  /**
   * Fields are mixed in the same order as in equals. With data and both listeners null the result
   * is super.hashCode() * 31^6, wrapping on int overflow.
   */
  @Override
  public int hashCode() {
    // 29791 and 961 are 31^3 and 31^2.
    int result = (super.hashCode() * 29791 + (boundListener != null ? 1 : 0)) * 961;
    result = (result + (data != null ? data.hashCode() : 0)) * 31;
    return result + (onTap != null ? 1 : 0);
  }

  @Override
  public void j3(Object holder) {
    B3((a_2) holder);
  }

  @Override
  public String toString() {
    // Only data is printed. onTap does not appear in the output.
    return "HorizontalDeeplinkItemBindingModel_{"
        + "data=" + data
        + "}"
        + super.toString();
  }

  @Override
  protected void y3(p_2 binding) {
    // A false result from T throws IllegalStateException. If id 31 fails, onTap is never set.
    if (!binding.T(31, data)) {
      throw new IllegalStateException("The attribute data was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
    if (!binding.T(152, onTap)) {
      throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }
  }

  @Override
  public void z2(d0_2 model, Object holder, int position) {
    checkChangedBeforeBind(model, (a_2) holder, position);
  }

  // Sets only the variables that differ from the previous model.
  @Override
  protected void z3(p_2 binding, w_2 diffModel) {
    // A diff model of another class gives nothing to compare against, so both variables are set
    // through y3.
    if (!(diffModel instanceof HorizontalDeeplinkItemBindingModel)) {
      y3(binding);
      return;
    }
    HorizontalDeeplinkItemBindingModel that = (HorizontalDeeplinkItemBindingModel) diffModel;
    // This depends on DeeplinkCardData.equals, so data is set again only when it is unequal to the
    // previous value.
    if (data != null ? !data.equals(that.data) : that.data != null) {
      binding.T(31, data);
    }
    // onTap is rebound only when exactly one side is null, matching equals. A different non-null
    // action is not pushed to the binding here.
    if ((onTap == null) != (that.onTap  == null)) {
      binding.T(152, onTap);
    }
  }
}
