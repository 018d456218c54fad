package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for R.layout.epoxy_list_loading_item with no bound variables. Equality rests
 * only on super.equals and on whether onBoundListener is set.
 */
public class ListLoadingItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, HeaderIdBuilder {

    private com.airbnb.epoxy.w0_2 onBoundListener;

    @java.lang.Override
    public void B3(com.airbnb.epoxy.m_2.a_2 object) {
        super.B3(object);
    }

    @java.lang.Override
    public ListLoadingItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @java.lang.Override
    public ListLoadingItemModel id(java.lang.CharSequence id) {
        super.V2(id);
        return this;
    }

    @java.lang.Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    @java.lang.Override
    protected int N2() {
        return R.layout.epoxy_list_loading_item;
    }

    /**
     * Casts the holder to m_2.a_2. Any other type throws ClassCastException.
     */
    @java.lang.Override
    public void e0(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) holder, position);
    }

    @java.lang.Override
    public void d3(float height, float width, int visibilityPercent, int visibilityState, Object holder) {
        bindWithDimensions(height, width, visibilityPercent, visibilityState, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @java.lang.Override
    public void e3(int attributeIndex, Object holder) {
        dispatchBind(attributeIndex, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;

        }
        if (!(o instanceof ListLoadingItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListLoadingItemModel that = (ListLoadingItemModel) o;

        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals: super's hash plus a 1 or 0 for onBoundListener. The last step multiplies by
     * 31 with no field added.
     */
    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (onBoundListener != null ? 1 : 0);
        result = 31 * result;

        return result;
    }

    @java.lang.Override
    public void j3(Object object) {
        B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    @java.lang.Override
    public java.lang.String toString() {
        return "ListLoadingItemBindingModel_{"
                + "}"
                + super.toString();
    }

    /**
     * There are no variables to push, so the full bind does nothing and cannot throw.
     */
    @java.lang.Override
    protected void y3(androidx.databinding.p_2 binding) {
    }

    public void bindWithDimensions(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(height, width, visibilityPercent, visibilityState, holder);
    }

    /**
     * onBoundListener, when set, is called before super.s3 with the same attributeIndex.
     */
    public void dispatchBind(int attributeIndex, com.airbnb.epoxy.m_2.a_2 holder) {
        if (onBoundListener != null) {
            onBoundListener.a(this, holder, attributeIndex);
        }

        super.s3(attributeIndex, holder);
    }

    @java.lang.Override
    public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object object, int index) {
        warnChangedBeforeBind(viewHolder, (com.airbnb.epoxy.m_2.a_2) object, index);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 object, int index) {
        k3("The model was changed during the bind call.", index);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 object, int index) {
        k3("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * A previousModel of another type runs the empty y3. The same type has no fields to compare,
     * so nothing is set.
     */
    @java.lang.Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        if (!(previousModel instanceof ListLoadingItemModel)) {
            y3(binding);
        }
    }

}
