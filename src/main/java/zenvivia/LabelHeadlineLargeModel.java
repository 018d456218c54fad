package zenvivia;

import android.text.SpannableStringBuilder;

import app.hallow.android.R;

/**
 * Data binding headline model; text and the four paddings feed the layout variables and also
 * decide equality and hashing.
 */
public class LabelHeadlineLargeModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, LabelHeadlineLargeBuilder {

    private com.airbnb.epoxy.w0_2 boundCallback;
    /**
     * The builder passed to text() is stored, not copied, so later edits to it change this model's
     * equality and hash.
     */
    private SpannableStringBuilder text;
    private Integer gravity;
    /**
     * Paddings are boxed Integers; null is stored, compared and pushed to the layout like any
     * other value.
     */
    private Integer paddingStart;
    private Integer paddingTop;
    private Integer paddingEnd;
    private Integer paddingBottom;


    public void validateChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void validateChangedBeforeBind(com.airbnb.epoxy.d0_2 parent, com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelHeadlineLargeModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public LabelHeadlineLargeModel key(CharSequence key) {
        super.V2(key);
        return this;
    }

    public void bindWithSize(float width, float height, int widthPx, int heightPx, com.airbnb.epoxy.m_2.a_2 holder) {
      super.r3(width, height, widthPx, heightPx, holder);
    }

    /**
     * super.H2 runs before I2, both with the same controller; keep that order.
     */
    @java.lang.Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
      super.H2(controller);
      I2(controller);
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
      return R.layout.epoxy_label_headline_large;
    }

    /**
     * Like every setter here, a3() runs before the field is written, and the model returns itself
     * for chaining.
     */
    @Override
    public LabelHeadlineLargeModel paddingBottom(Integer paddingBottom) {
      a3();
      this.paddingBottom = paddingBottom;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingEnd(Integer paddingEnd) {
      a3();
      this.paddingEnd = paddingEnd;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingStart(Integer paddingStart) {
      a3();
      this.paddingStart = paddingStart;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel paddingTop(Integer paddingTop) {
      a3();
      this.paddingTop = paddingTop;
      return this;
    }

    @Override
    public LabelHeadlineLargeModel text(SpannableStringBuilder text) {
      a3();
      this.text = text;
      return this;
    }

    /**
     * d3, e0, e3, j3 and z2 cast the holder object to m_2.a_2; any other type throws
     * ClassCastException.
     */
    @java.lang.Override
    public void d3(float width, float height, int widthPx, int heightPx, Object object) {
      bindWithSize(width, height, widthPx, heightPx, (com.airbnb.epoxy.m_2.a_2) object);
    }

    /**
     * Reports through k3 with the "during the bind call" message; z2 uses the "before bind"
     * message.
     */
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
      if (!(o instanceof LabelHeadlineLargeModel)) {
        return false;
      }
      // Base-class equality is checked first; only then are this class's fields compared.
      if (!super.equals(o)) {
        return false;
      }
      LabelHeadlineLargeModel that = (LabelHeadlineLargeModel) o;
      if ((boundCallback == null) != (that.boundCallback == null)) {
        return false;
      }
      // text is compared with SpannableStringBuilder's own equals, so that implementation decides
      // whether a rebuilt builder counts as unchanged.
      if (text != null ? !text.equals(that.text) : that.text != null) {
        return false;
      }
      if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
        return false;
      }
      if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
        return false;
      }
      if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
        return false;
      }
      if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
        return false;
      }
      if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
        return false;
      }
      return true;
    }

    @java.lang.Override
    public int hashCode() {
      // Must use the same fields as equals, in the same set; 29791 is 31³ and 961 is 31², and each
      // later field adds one step of multiplying by 31.
      int _result = super.hashCode();
      _result = 29791 * _result + (boundCallback != null ? 1 : 0);
      _result = 961 * _result + (text != null ? text.hashCode() : 0);
      _result = 31 * _result + (gravity != null ? gravity.hashCode() : 0);
      _result = 31 * _result + (paddingStart != null ? paddingStart.hashCode() : 0);
      _result = 31 * _result + (paddingTop != null ? paddingTop.hashCode() : 0);
      _result = 31 * _result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
      _result = 31 * _result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
      return _result;
    }

    @java.lang.Override
    public void j3(Object object) {
      B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @java.lang.Override
    public java.lang.String toString() {
      return "LabelHeadlineLargeBindingModel_{"
          + "text=" + text
          + ", gravity=" + gravity
          + ", paddingStart=" + paddingStart
          + ", paddingTop=" + paddingTop
          + ", paddingEnd=" + paddingEnd
          + ", paddingBottom=" + paddingBottom
          + "}"
          + super.toString();
    }

    // The numbers are the generated data binding variable ids of the layout.
    @java.lang.Override
    protected void y3(androidx.databinding.p_2 binding) {
      // Variables are pushed in field order, text first and paddingBottom last; the first one T
      // rejects stops the rest with IllegalStateException.
      if (!binding.T(222, text)) {
        throw new java.lang.IllegalStateException("The attribute text "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(48, gravity)) {
        throw new java.lang.IllegalStateException("The attribute gravity "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(164, paddingStart)) {
        throw new java.lang.IllegalStateException("The attribute paddingStart "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(165, paddingTop)) {
        throw new java.lang.IllegalStateException("The attribute paddingTop "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(163, paddingEnd)) {
        throw new java.lang.IllegalStateException("The attribute paddingEnd "
            + "was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) "
            + "but a data variable of that name was not found in the layout.");
      }
      if (!binding.T(162, paddingBottom)) {
        throw new java.lang.IllegalStateException("The attribute paddingBottom "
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
      if (!(lastModel instanceof LabelHeadlineLargeModel)) {
        y3(binding);
        return;
      }
      LabelHeadlineLargeModel that = (LabelHeadlineLargeModel) lastModel;
      // Only fields that differ from lastModel are pushed, and T's result is not checked here, so
      // a missing variable is only reported through y3.
      if (text != null ? !text.equals(that.text) : that.text != null) {
        binding.T(222, this.text);
      }
      if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
        binding.T(48, this.gravity);
      }
      if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
        binding.T(164, this.paddingStart);
      }
      if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
        binding.T(165, this.paddingTop);
      }
      if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
        binding.T(163, this.paddingEnd);
      }
      if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
        binding.T(162, this.paddingBottom);
      }
    }

    @java.lang.Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
      super.B3(holder);
    }

}
