package zenvivia;

import app.hallow.android.R;

public class SuggestedRoutineTimeButtonModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, TextItemModelBuilder {
    /**
     * boundListener and listener take part in equals and hashCode only as null or not null. text
     * is compared by value.
     */
    private com.airbnb.epoxy.w0_2 boundListener;
    private String text;
    private c70.a_2 listener;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int position) {
        k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SuggestedRoutineTimeButtonModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public SuggestedRoutineTimeButtonModel setStableId(CharSequence charSequence) {
        super.V2(charSequence);
        return this;
    }

    @Override
    public SuggestedRoutineTimeButtonModel setOnAction(c70.a_2 callback) {
        a3();
        // The callback is stored as listener and bound under id 81 in both y3 and z3.
        listener = callback;
        return this;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void bindWithDimensions(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(percentHeight, percentWidth, height, width, holder);
    }

    public void notifyBoundListener(int state, com.airbnb.epoxy.m_2.a_2 holder) {
        // A missing listener is skipped, but super.s3 always receives the state after it.
        com.airbnb.epoxy.w0_2 listener = boundListener;
        if (listener != null) {
            listener.a(this, holder, state);
        }
        super.s3(state, holder);
    }

    @Override
    public SuggestedRoutineTimeButtonModel text(String text) {
        this.a3();
        this.text = text;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_suggested_routine_time_button;
    }

    @Override
    public void d3(float percentHeight, float percentWidth, int height, int width, Object holder) {
        // The cast throws ClassCastException when the holder is not an m_2.a_2.
        bindWithDimensions(percentHeight, percentWidth, height, width, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    public void e3(int state, Object holder) {
        this.notifyBoundListener(state, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof SuggestedRoutineTimeButtonModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SuggestedRoutineTimeButtonModel other = (SuggestedRoutineTimeButtonModel) object;
        if ((this.boundListener == null) != (other.boundListener == null)) {
            return false;
        }
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) {
            return false;
        }
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public int hashCode() {
        // With super.hashCode() 0, no boundListener, null text and a listener set, the result is
        // (0*29791+0)*961 = 0, then (0+0)*31+1 = 1.
        int result = (super.hashCode() * 29791 + (this.boundListener != null ? 1 : 0)) * 961;
        String text = this.text;
        return (result + (text != null ? text.hashCode() : 0)) * 31 + (this.listener == null ? 0 : 1);
    }

    @Override
    public void j3(Object holder) {
        B3((com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public String toString() {
        return "SuggestedRoutineTimeButtonBindingModel_{text=" + this.text + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // Both T calls must return true, otherwise IllegalStateException is thrown. text is
        // already set when the listener check fails. The ids match those in z3.
        if (!binding.T(222, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(81, this.listener)) {
            throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 controller, Object holder, int position) {
        this.warnChangedAfterAdd(controller, (com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A null or different-type previous model takes the full bind through y3.
        if (!(previousModel instanceof SuggestedRoutineTimeButtonModel)) {
            this.y3(binding);
            return;
        }
        SuggestedRoutineTimeButtonModel other = (SuggestedRoutineTimeButtonModel) previousModel;
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) {
            binding.T(222, this.text);
        }
        // The listener is only rebound when its presence changes
        if ((this.listener == null) != (other.listener == null)) {
            binding.T(81, this.listener);
        }
    }
}
