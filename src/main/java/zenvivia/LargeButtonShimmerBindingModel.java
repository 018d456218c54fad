package zenvivia;

import app.hallow.android.R;

/**
 * Model for epoxy_large_button_shimmer with no data variables. Only the base-class state and
 * whether boundListener is set tell instances apart.
 */
public class LargeButtonShimmerBindingModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2 {
    private com.airbnb.epoxy.w0_2 boundListener;

    public LargeButtonShimmerBindingModel() {
        super();
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_large_button_shimmer;
    }

    @Override
    public void d3(float width, float height, int widthSpec, int heightSpec, Object object) {
        this.bindDimensions(width, height, widthSpec, heightSpec, (a_2) object);
    }

    @Override
    public void e0(Object object, int index) {
        this.checkUnchangedAfterBind((a_2)object, index);
    }

    @Override
    public void e3(int index, Object object) {
        this.bindWithListener(index, (a_2) object);
    }

    public void bindDimensions(float width, float height, int widthSpec, int heightSpec, a_2 holder) {
        super.r3(width, height, widthSpec, heightSpec, holder);
    }

    public void bindWithListener(int position, a_2 holder) {
        com.airbnb.epoxy.w0_2 listener = this.boundListener;
        // The listener, when set, runs before super.s3.
        if (listener != null) {
            listener.a(this, holder, position);
        }
        super.s3(position, holder);
    }

    public void checkUnchangedAfterBind(a_2 holder, int adapterPosition) {
        this.k3("The model was changed during the bind call.", adapterPosition);
    }

    @Override
    public void B3(a_2 holder) {
        super.B3(holder);
    }

    @Override
    public void j3(Object object) {
        this.B3((a_2)object);
    }

    /**
     * This layout takes no variables, so the full pass sets nothing.
     */
    @Override
    protected void y3(androidx.databinding.p_2 binding) {

    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // y3 is called only for a previous model of another type. It sets nothing here, so the
        // binding is left as it is.
        if (!(previousModel instanceof LargeButtonShimmerBindingModel)) {
            this.y3(binding);
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object object, int adapterPosition) {
        this.checkUnchangedBeforeBind(viewHolder, (a_2)object, adapterPosition);
    }

    public void checkUnchangedBeforeBind(com.airbnb.epoxy.d0_2 viewHolder, a_2 holder, int adapterPosition) {
        this.k3("The model was changed between being added to the controller and being bound.", adapterPosition);
    }

    @Override
    public LargeButtonShimmerBindingModel U2(long id) {
        super.U2(id);
        return this;
    }

    public LargeButtonShimmerBindingModel id(CharSequence id) {
        super.V2(id);
        return this;
    }

    /**
     * Hands itemCallback to super.i3 and returns this for chaining.
     */
    public LargeButtonShimmerBindingModel setItemCallback(com.airbnb.epoxy.w_2.b_2 itemCallback) {
        super.i3(itemCallback);
        return this;
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        this.I2(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LargeButtonShimmerBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LargeButtonShimmerBindingModel that = (LargeButtonShimmerBindingModel)o;
        // Two instances are equal when the base state matches and both listeners are null or both
        // are set.
        return (this.boundListener == null) == (that.boundListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31³. The following 31 * result adds a zero term, which keeps the value in step
        // with equals.
        result = 29791 * result + (this.boundListener != null ? 1 : 0);
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        return "LargeButtonShimmerBindingModel_{}" + super.toString();
    }

}
