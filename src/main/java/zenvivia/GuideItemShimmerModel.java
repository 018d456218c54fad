package zenvivia;

import app.hallow.android.R;

public class GuideItemShimmerModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2 {
    /**
     * This is the only field. No layout variables are bound, so equality rests on super.equals
     * plus whether boundListener is null.
     */
    private com.airbnb.epoxy.w0_2 boundListener;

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
    public GuideItemShimmerModel U2(long id) {
        super.U2(id);
        return this;
    }

    /**
     * The id is set from a CharSequence through super.V2, and this is returned for chaining.
     */
    public GuideItemShimmerModel withKey(CharSequence charSequence) {
        super.V2(charSequence);
        return this;
    }

    public void bindWithDimensions(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(percentHeight, percentWidth, height, width, holder);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void notifyBoundListener(int state, com.airbnb.epoxy.m_2.a_2 holder) {
        com.airbnb.epoxy.w0_2 listener = boundListener;
        if (listener != null) {
            listener.a(this, holder, state);
        }
        super.s3(state, holder);
    }

    public GuideItemShimmerModel withSpanSizeOverride(com.airbnb.epoxy.w_2.b_2 callback) {
        // The callback goes straight to super.i3, and this is returned for chaining.
        super.i3(callback);
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_guide_item_shimmer;
    }

    @Override
    public void d3(float percentHeight, float percentWidth, int height, int width, Object holder) {
        bindWithDimensions(percentHeight, percentWidth, height, width, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public void e0(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    public void e3(int state, Object holder) {
        notifyBoundListener(state, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof GuideItemShimmerModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        GuideItemShimmerModel other = (GuideItemShimmerModel) object;
        return (boundListener == null) == (other.boundListener == null);
    }

    @Override
    public int hashCode() {
        // 29791 is 31^3. With super.hashCode() 1 and no listener, the result is 29791*31 = 923521.
        return (super.hashCode() * 29791 + (boundListener != null ? 1 : 0)) * 31;
    }

    @Override
    public void j3(Object holder) {
        B3((com.airbnb.epoxy.m_2.a_2) holder);
    }

    @Override
    public String toString() {
        return "GuideItemShimmerBindingModel_{}" + super.toString();
    }

    /**
     * The body is empty because nothing is bound, so this never throws.
     */
    @Override
    protected void y3(androidx.databinding.p_2 binding) {
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 controller, Object holder, int position) {
        warnChangedAfterAdd(controller, (com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of this class needs no work. Any other, including null, goes through
        // the empty y3.
        if (!(previousModel instanceof GuideItemShimmerModel)) {
            y3(binding);
        }
    }
}
