package zenvivia;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Data binding button model; isLoading and listener feed the layout variables and also decide
 * equality and hashing.
 */
public class RoutineAddGroupButtonModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, RoutineAddGroupButtonBuilder {

    private com.airbnb.epoxy.w0_2 boundCallback;
    private Boolean isLoading;
    private Callback listener;

    public void validateChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void validateChangedBeforeBind(com.airbnb.epoxy.d0_2 parent, com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineAddGroupButtonModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public RoutineAddGroupButtonModel key(CharSequence key) {
        super.V2(key);
        return this;
    }

    @Override
    public RoutineAddGroupButtonModel listener(Callback listener) {
        a3();
        this.listener = listener;
        return this;
    }

    /**
     * super.H2 runs before I2, both with the same controller; keep that order.
     */
    @java.lang.Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
      super.H2(controller);
      I2(controller);
    }

    public void bindWithSize(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.m_2.a_2 holder) {
      super.r3(width, height, widthPx, heightPx, holder);
    }

    public void bindInternal(int position, com.airbnb.epoxy.m_2.a_2 holder) {
      // Read once into a local so the null check and the call see the same reference; it runs
      // before super.s3.
      com.airbnb.epoxy.w0_2 boundCallback = this.boundCallback;
      if (boundCallback != null) {
        boundCallback.a(this, holder, position);
      }
      super.s3(position, holder);
    }

    @java.lang.Override
    protected int N2() {
      return R.layout.epoxy_routine_add_group_button;
    }

    /**
     * d3, e0, e3, j3 and z2 cast the holder object to m_2.a_2; any other type throws
     * ClassCastException.
     */
    @java.lang.Override
    public void d3(float width, float height, int widthPx, int heightPx, Object object) {
      bindWithSize(width, height, widthPx, heightPx, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @java.lang.Override
    public void e0(Object object, int position) {
      validateChangedDuringBind((com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @java.lang.Override
    public void e3(int position, Object object) {
      bindInternal(position, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @java.lang.Override
    public boolean equals(java.lang.Object o) {
      if (o == this) {
        return true;
      }
      if (!(o instanceof RoutineAddGroupButtonModel)) {
        return false;
      }
      // Base-class equality is checked first; only then are this class's fields compared.
      if (!super.equals(o)) {
        return false;
      }
      RoutineAddGroupButtonModel that = (RoutineAddGroupButtonModel) o;
      if ((boundCallback == null) != (that.boundCallback == null)) {
        return false;
      }
      if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
        return false;
      }
      // The listener counts only by whether it is set, so swapping one set listener for another
      // keeps two models equal.
      if ((listener == null) != (that.listener == null)) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Must use the same fields as equals; callbacks add 1 or 0 to match their set-or-not
      // comparison. 29791 is 31³ and 961 is 31².
      int _result = super.hashCode();
      _result = 29791 * _result + (boundCallback != null ? 1 : 0);
      _result = 961 * _result + (isLoading != null ? isLoading.hashCode() : 0);
      _result = 31 * _result + (listener != null ? 1 : 0);
      return _result;
    }

    @java.lang.Override
    public void j3(Object object) {
      B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @java.lang.Override
    public java.lang.String toString() {
      return "RoutineAddGroupButtonBindingModel_{"
          + "isLoading=" + isLoading
          + "}"
          + super.toString();
    }

    // The numbers are the generated data binding variable ids of the layout.
    @java.lang.Override
    protected void y3(androidx.databinding.p_2 binding) {
      // isLoading is pushed before listener; if T rejects a variable, binding stops with
      // IllegalStateException.
      if (!binding.T(71, isLoading)) {
        throw new java.lang.IllegalStateException("The attribute isLoading "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(81, listener)) {
        throw new java.lang.IllegalStateException("The attribute listener "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
    }

    @java.lang.Override
    public void z2(com.airbnb.epoxy.d0_2 controller, Object object, int position) {
      validateChangedBeforeBind(controller, (com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @java.lang.Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 lastModel) {
      // A null lastModel or one of another class fails instanceof and gets the full bind through
      // y3.
      if (!(lastModel instanceof RoutineAddGroupButtonModel)) {
        y3(binding);
        return;
      }
      RoutineAddGroupButtonModel that = (RoutineAddGroupButtonModel) lastModel;
      if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
        binding.T(71, this.isLoading);
      }
      // The listener is pushed again only when it goes from set to unset or back, and T's result
      // is not checked here.
      if ((listener == null) != (that.listener == null)) {
        binding.T(81, this.listener);
      }
    }

    @java.lang.Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
      super.B3(holder);
    }
}
