package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

/**
 * Epoxy data-binding model for the shimmer layout. It carries no attributes of its own, so
 * instances differ only in superclass state or in whether a visibility listener is set.
 */
public class PrayerPrayforItemShimmerBindingModel extends DataBindingEpoxyModel
        implements com.airbnb.epoxy.h0_2, SafeNavigation {
  private com.airbnb.epoxy.w0_2 visibilityStateListener;

  public void validateAfterBind(DataBindingHolder holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void validateBeforeBind(com.airbnb.epoxy.d0_2 viewHolder, DataBindingHolder holder,
                                 int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public void e0(Object holder, int position) {
    validateAfterBind((DataBindingHolder) holder, position);
  }

  @Override
  public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object holder, int position) {
    validateBeforeBind(viewHolder, (DataBindingHolder) holder, position);
  }

  @Override
  public PrayerPrayforItemShimmerBindingModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public PrayerPrayforItemShimmerBindingModel setText(CharSequence text) {
    super.V2(text);
    return this;
  }

  @Override
  protected int N2() {
    return R.layout.epoxy_prayer_prayfor_item_shimmer;
  }

  @Override
  public void H2(com.airbnb.epoxy.r_2 controller) {
    super.H2(controller);
    I2(controller);
  }

  @Override
  public void B3(DataBindingHolder holder) {
    super.B3(holder);
  }

  @Override
  public void j3(Object holder) {
    B3((DataBindingHolder) holder);
  }

  public void dispatchVisibilityChanged(float x, float y, int width, int height,
                                        DataBindingHolder holder) {
    super.r3(x, y, width, height, holder);
  }

  @Override
  public void d3(float x, float y, int width, int height, Object holder) {
    dispatchVisibilityChanged(x, y, width, height, (DataBindingHolder) holder);
  }

  public void dispatchVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
    // The field is read once, so the null check and the call use the same reference. This model's
    // listener runs before the superclass handler.
    com.airbnb.epoxy.w0_2 listener = this.visibilityStateListener;
    if (listener != null) {
      listener.a(this, holder, visibilityState);
    }
    super.s3(visibilityState, holder);
  }

  @Override
  public void e3(int visibilityState, Object holder) {
    dispatchVisibilityStateChanged(visibilityState, (DataBindingHolder) holder);
  }

  /**
   * The layout receives no variables, so a full bind sets nothing.
   */
  @Override
  protected void y3(ViewDataBinding dataBinding) {
  }

  @Override
  protected void z3(ViewDataBinding dataBinding,
      EpoxyModel previousModel) {
    // Only a previous model of another type reaches y3, which binds nothing. No early return is
    // needed because nothing follows.
    if (!(previousModel instanceof PrayerPrayforItemShimmerBindingModel)) {
      // Must rebind all attributes if the previous model is of another type
      y3(dataBinding);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof PrayerPrayforItemShimmerBindingModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }

    PrayerPrayforItemShimmerBindingModel that = (PrayerPrayforItemShimmerBindingModel) o;

    return ((visibilityStateListener == null) == (that.visibilityStateListener == null));
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
    // With no fields, this step only multiplies by 31. Example: superclass hash 1 and no listener
    // gives 29791 after the previous line and 923521 here.
    result = 31 * result;
    return result;
  }

  @Override
  public String toString() {
    return "PrayerPrayforItemShimmerBindingModel_{"
        + "}"
        + super.toString();
  }
}
