package app.search;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;

/**
 * Adds no fields of its own; equality and hash depend on the superclass plus whether a visibility
 * listener is set.
 */
public class LoadingResultItemModel extends LoadingResultItemModel_ implements h0_2, EntityAndContent {
  private w0_2 boundListener;

  @Override
  public void B3(m_2.a_2 holder) {
    super.B3(holder);
  }

  public void validateNotChangedDuringBind(m_2.a_2 holder, int position) {
    k3("The model was changed during the bind call.", position);
  }

  public void validateNotChangedBeforeBind(d0_2 previousModelBeforeBind, m_2.a_2 holder,
      int position) {
    k3("The model was changed between being added to the controller and being bound.", position);
  }

  @Override
  public LoadingResultItemModel U2(long id) {
    super.U2(id);
    return this;
  }

  @Override
  public LoadingResultItemModel id(CharSequence key) {
    super.V2(key);
    return this;
  }

  public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec,
      m_2.a_2 holder) {
    super.r3(width, height, widthSpec, heightSpec, holder);
  }

  @Override
  public void H2(r_2 holder) {
    super.H2(holder);
    I2(holder);
  }

  public void onVisibilityStateChanged(int visibilityState, m_2.a_2 holder) {
    // The listener, if set, is notified before the superclass handler.
    w0_2 listener = boundListener;
    if (listener != null) {
      listener.a(this, holder, visibilityState);
    }
    super.s3(visibilityState, holder);
  }

  @Override
  public void d3(float width, float height, int widthSpec, int heightSpec, Object holder) {
    onVisibilityChanged(width, height, widthSpec, heightSpec, (m_2.a_2) holder);
  }

  @Override
  public void e0(Object holder, int position) {
    validateNotChangedDuringBind((m_2.a_2) holder, position);
  }

  @Override
  public void e3(int position, Object context) {
    // The first argument is forwarded as the visibility state, despite its name.
    onVisibilityStateChanged(position, (m_2.a_2) context);
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof LoadingResultItemModel)) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    LoadingResultItemModel that = (LoadingResultItemModel) o;
    // Only the null-ness of the listener is compared, so two different listeners still count as
    // equal.
    return (boundListener == null) == (that.boundListener == null);
  }

  @Override
  public int hashCode() {
    int _result = super.hashCode();
    // 29791 is 31 cubed; with super hash 1 and no listener this gives 29791, then 923521 after the
    // final multiply.
    _result = 29791 * _result + (boundListener != null ? 1 : 0);
    return 31 * _result;
  }

  @Override
  public void j3(Object holder) {
    B3((m_2.a_2) holder);
  }

  @Override
  public String toString() {
    return "LoadingResultItem_{}" + super.toString();
  }

  @Override
  public void z2(d0_2 previousModelBeforeBind, Object holder, int position) {
    validateNotChangedBeforeBind(previousModelBeforeBind, (m_2.a_2) holder, position);
  }
}
