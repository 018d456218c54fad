package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for the epoxy_plan_changes_title_item layout, holding a single text field.
 * equals, hashCode, y3 and z3 must all agree on that one field.
 */
public class PlanChangesTitleItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, TextModelBuilder4 {
    private com.airbnb.epoxy.w0_2 onModelBoundListener;
    private String text;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void C3(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void D3(com.airbnb.epoxy.d0_2 changeSource, com.airbnb.epoxy.m_2.a_2 holder,
        int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlanChangesTitleItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public PlanChangesTitleItemModel id(CharSequence id) {
        super.V2(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlanChangesTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanChangesTitleItemModel that = (PlanChangesTitleItemModel) o;
        // The bound listener is compared by presence only, so any two non-null listeners count as
        // equal.
        if ((onModelBoundListener == null) != (that.onModelBoundListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    public void G3(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.m_2.a_2 object) {
        super.r3(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 holder) {
        super.H2(holder);
        I2(holder);
    }

    /**
     * The listener is copied to a local once and called before super.s3.
     */
    public void H3(int position, com.airbnb.epoxy.m_2.a_2 object) {
        com.airbnb.epoxy.w0_2 listener = onModelBoundListener;
        if (listener != null) {
            listener.a(this, object, position);
        }
        super.s3(position, object);
    }

    @Override
    public PlanChangesTitleItemModel spanSizeOverride(com.airbnb.epoxy.w_2.b_2 spanSizeOverride) {
        super.i3(spanSizeOverride);
        return this;
    }

    @Override
    public PlanChangesTitleItemModel text(String text) {
        a3();
        this.text = text;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_plan_changes_title_item;
    }

    @Override
    public void d3(float width, float height, int oldWidth, int oldHeight, Object object) {
        G3(width, height, oldWidth, oldHeight, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public void e0(Object object, int position) {
        C3((com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    public void e3(int position, Object object) {
        H3(position, (com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31^3 and 961 is 31^2. With a listener set and null text, this yields 961 *
        // (29791 * super.hashCode() + 1).
        result = 29791 * result + (onModelBoundListener != null ? 1 : 0);
        return 961 * result + (text != null ? text.hashCode() : 0);
    }

    @Override
    public void j3(Object object) {
        B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @Override
    public String toString() {
        return "PlanChangesTitleItemBindingModel_{text=" + text + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // The layout must declare a text variable. Otherwise T returns false and this throws.
        if (!binding.T(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 diffInfo, Object object, int position) {
        D3(diffInfo, (com.airbnb.epoxy.m_2.a_2) object, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // Without a previous model of this type there is no old text to compare, so the full bind
        // in y3 runs.
        if (!(previousModel instanceof PlanChangesTitleItemModel)) {
            y3(binding);
            return;
        }
        PlanChangesTitleItemModel that = (PlanChangesTitleItemModel) previousModel;
        // The id must match the one in y3. Text is rebound only when it differs, with null against
        // a value counting as a change.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.T(222, text);
        }
    }
}
