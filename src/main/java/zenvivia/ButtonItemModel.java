package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for R.layout.epoxy_button_item. The value fields compare by value.
 * onBoundListener and listener compare only by whether they are null.
 */
public class ButtonItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, PrayerModelBuilder2 {

    private com.airbnb.epoxy.w0_2 onBoundListener;
    private java.lang.Integer textRes;
    private java.lang.Integer iconRes;
    private java.lang.Integer contentDescriptionRes;
    private java.lang.Boolean isLoading;
    private callbacks.Callback listener;


    @java.lang.Override
    public void B3(com.airbnb.epoxy.m_2.a_2 object) {
        super.B3(object);
    }

    /**
     * Writes contentDescriptionRes, which y3 and z3 push as variable 28.
     */
    @java.lang.Override
    public ButtonItemModel bottomPadding(java.lang.Integer value1) {
        a3();
        this.contentDescriptionRes = value1;
        return this;
    }

    @java.lang.Override
    public ButtonItemModel U2(long id) {
        super.U2(id);
        return this;
    }

    @java.lang.Override
    public ButtonItemModel id(java.lang.CharSequence id) {
        super.V2(id);
        return this;
    }

    @java.lang.Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    @java.lang.Override
    public ButtonItemModel listener(callbacks.Callback value1) {
        a3();
        this.listener = value1;
        return this;
    }

    @java.lang.Override
    protected int N2() {
        return R.layout.epoxy_button_item;
    }

    /**
     * Casts the holder to m_2.a_2. A holder of any other type throws ClassCastException, and the
     * same applies to d3, e3, j3 and z2.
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
    public ButtonItemModel textRes(java.lang.Integer value1) {
        a3();
        this.textRes = value1;
        return this;
    }

    @java.lang.Override
    public void e3(int attributeIndex, Object holder) {
        dispatchBind(attributeIndex, (com.airbnb.epoxy.m_2.a_2) holder);
    }

    /**
     * Callbacks count only by presence, so two models with different non-null listeners are equal.
     * hashCode has to treat every field the same way, or equal models would hash apart.
     */
    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;

        }
        if (!(o instanceof ButtonItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ButtonItemModel that = (ButtonItemModel) o;

        if ((onBoundListener == null) != (that.onBoundListener == null)) {
            return false;
        }
        if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) {
            return false;
        }
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            return false;
        }
        if (contentDescriptionRes != null ? !contentDescriptionRes.equals(that.contentDescriptionRes) : that.contentDescriptionRes != null) {
            return false;
        }
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            return false;
        }
        if ((listener == null) != (that.listener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors equals: callbacks add 1 or 0, never their own hash. 29791 is 31*31*31 and 961 is
     * 31*31. Int overflow simply wraps, which is harmless for a hash.
     */
    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (onBoundListener != null ? 1 : 0);
        result = 961 * result + (textRes != null ? textRes.hashCode() : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (contentDescriptionRes != null ? contentDescriptionRes.hashCode() : 0);
        result = 31 * result + (isLoading != null ? isLoading.hashCode() : 0);
        result = 31 * result + (listener != null ? 1 : 0);

        return result;
    }

    @java.lang.Override
    public void j3(Object object) {
        B3((com.airbnb.epoxy.m_2.a_2) object);
    }

    /**
     * Callbacks are left out, so only the four value fields print, followed by super's text.
     */
    @java.lang.Override
    public java.lang.String toString() {
        return "ButtonItemBindingModel_{"
                + "textRes=" + textRes
                + ", iconRes=" + iconRes
                + ", contentDescriptionRes=" + contentDescriptionRes
                + ", isLoading=" + isLoading
                + "}"
                + super.toString();
    }

    /**
     * Full bind. Fields are pushed in this order, and the first one T rejects throws
     * IllegalStateException, so the fields after it are not set.
     */
    @java.lang.Override
    protected void y3(androidx.databinding.p_2 binding) {
        // The numbers are the layout's data-binding variable ids.
        if (!binding.T(225, textRes)) {
            throw new java.lang.IllegalStateException("The attribute textRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(58, iconRes)) {
            throw new java.lang.IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(28, contentDescriptionRes)) {
            throw new java.lang.IllegalStateException("The attribute contentDescriptionRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(71, isLoading)) {
            throw new java.lang.IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(81, listener)) {
            throw new java.lang.IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    public void bindWithDimensions(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(height, width, visibilityPercent, visibilityState, holder);
    }

    /**
     * onBoundListener, when set, is told first. super.s3 then gets the same attributeIndex.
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
     * Partial rebind. A previousModel of another type, or null, gets the full y3 bind. Otherwise
     * only fields that differ from previousModel are set, and T's result is not checked here.
     */
    @java.lang.Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        if (!(previousModel instanceof ButtonItemModel)) {
            y3(binding);
            return;
        }
        ButtonItemModel that = (ButtonItemModel) previousModel;
        if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) {
            binding.T(225, textRes);
        }
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            binding.T(58, iconRes);
        }
        if (contentDescriptionRes != null ? !contentDescriptionRes.equals(that.contentDescriptionRes) : that.contentDescriptionRes != null) {
            binding.T(28, contentDescriptionRes);
        }
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            binding.T(71, isLoading);
        }
        // A listener replaced by another non-null listener is not set again here, because only a
        // change to or from null counts.
        if ((listener == null) != (that.listener == null)) {
            binding.T(81, listener);
        }
    }

}
