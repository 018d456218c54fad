package zenvivia;

import app.hallow.android.R;
import callbacks.Callback;

/**
 * Data-binding model for epoxy_onboarding_select_text_item. setOnTap fills onSelect_Callback,
 * setEnabled fills selected_Boolean and text fills text_String.
 */
public class OnboardingSelectTextItemModel extends com.airbnb.epoxy.m_2 implements com.airbnb.epoxy.h0_2, OnboardingSelectTextItemModelBuilder {
    private com.airbnb.epoxy.w0_2 onBoundListener_Epoxy_GeneratedModel;
    private Callback onSelect_Callback;
    private Boolean selected_Boolean;
    private String text_String;

    @Override
    public void B3(com.airbnb.epoxy.m_2.a_2 holder) {
        super.B3(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed during the bind call.", i);
    }

    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.d0_2 viewHolder, com.airbnb.epoxy.m_2.a_2 holder, int i) {
        k3("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public OnboardingSelectTextItemModel U2(long j) {
        super.U2(j);
        return this;
    }

    @Override
    public OnboardingSelectTextItemModel setOnTap(Callback callback) {
        a3();
        this.onSelect_Callback = callback;
        return this;
    }

    public void bindWithBounds(float f, float f2, int i, int i2, com.airbnb.epoxy.m_2.a_2 holder) {
        super.r3(f, f2, i, i2, holder);
    }

    @Override
    public void H2(com.airbnb.epoxy.r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    public void bindWithPosition(int i, com.airbnb.epoxy.m_2.a_2 holder) {
        // The on-bound listener runs before super.s3, so it sees the holder for this position
        // first.
        com.airbnb.epoxy.w0_2 listener = this.onBoundListener_Epoxy_GeneratedModel;
        if (listener != null) {
            listener.a(this, holder, i);
        }
        super.s3(i, holder);
    }

    @Override
    public OnboardingSelectTextItemModel setEnabled(Boolean bool) {
        a3();
        this.selected_Boolean = bool;
        return this;
    }

    @Override
    public OnboardingSelectTextItemModel text(String str) {
        a3();
        this.text_String = str;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_onboarding_select_text_item;
    }

    @Override
    public void d3(float f, float f2, int i, int i2, Object obj) {
        bindWithBounds(f, f2, i, i2, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public void e0(Object obj, int i) {
        warnChangedDuringBind((com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    public void e3(int i, Object obj) {
        bindWithPosition(i, (com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardingSelectTextItemModel) || !super.equals(obj)) {
            return false;
        }
        OnboardingSelectTextItemModel onboardingSelectTextItemModel = (OnboardingSelectTextItemModel) obj;
        if ((this.onBoundListener_Epoxy_GeneratedModel == null) != (onboardingSelectTextItemModel.onBoundListener_Epoxy_GeneratedModel == null)) {
            return false;
        }
        String str = this.text_String;
        if (str == null ? onboardingSelectTextItemModel.text_String != null : !str.equals(onboardingSelectTextItemModel.text_String)) {
            return false;
        }
        Boolean bool = this.selected_Boolean;
        if (bool == null ? onboardingSelectTextItemModel.selected_Boolean != null : !bool.equals(onboardingSelectTextItemModel.selected_Boolean)) {
            return false;
        }
        // Like the listener, the callback counts only by presence, so replacing one non-null
        // callback with another keeps the models equal.
        return (this.onSelect_Callback == null) == (onboardingSelectTextItemModel.onSelect_Callback == null);
    }

    @Override
    public int hashCode() {
        // Text, selected and callback presence are folded in with factor 31. For example, super
        // hash 0, no listener, null text, selected true and a callback set give (1231 * 31) + 1 =
        // 38,162.
        int hashCode = ((super.hashCode() * 29791) + (this.onBoundListener_Epoxy_GeneratedModel != null ? 1 : 0)) * 961;
        String str = this.text_String;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.selected_Boolean;
        return ((hashCode2 + (bool != null ? bool.hashCode() : 0)) * 31) + (this.onSelect_Callback != null ? 1 : 0);
    }

    @Override
    public void j3(Object obj) {
        B3((com.airbnb.epoxy.m_2.a_2) obj);
    }

    @Override
    public OnboardingSelectTextItemModelBuilder id(long j) {
        return U2(j);
    }

    @Override
    public String toString() {
        // The callback is left out of this string.
        return "OnboardingSelectTextItemBindingModel_{text=" + this.text_String + ", selected=" + this.selected_Boolean + "}" + super.toString();
    }

    @Override
    protected void y3(androidx.databinding.p_2 binding) {
        // Ids 222, 185 and 143 are checked in this order. The first false result throws and the
        // later values are not passed.
        if (!binding.T(222, this.text_String)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(185, this.selected_Boolean)) {
            throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.T(143, this.onSelect_Callback)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void z2(com.airbnb.epoxy.d0_2 viewHolder, Object obj, int i) {
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.m_2.a_2) obj, i);
    }

    @Override
    protected void z3(androidx.databinding.p_2 binding, com.airbnb.epoxy.w_2 previousModel) {
        // A previous model of another type triggers the full y3 bind.
        if (!(previousModel instanceof OnboardingSelectTextItemModel)) {
            y3(binding);
            return;
        }
        OnboardingSelectTextItemModel onboardingSelectTextItemModel = (OnboardingSelectTextItemModel) previousModel;
        String str = this.text_String;
        // Text and selected are passed again only when they differ from the previous model's, and
        // null versus non-null counts as a change. T's results are not checked here.
        if (str == null ? onboardingSelectTextItemModel.text_String != null : !str.equals(onboardingSelectTextItemModel.text_String)) {
            binding.T(222, this.text_String);
        }
        Boolean bool = this.selected_Boolean;
        if (bool == null ? onboardingSelectTextItemModel.selected_Boolean != null : !bool.equals(onboardingSelectTextItemModel.selected_Boolean)) {
            binding.T(185, this.selected_Boolean);
        }
        // The callback is only compared by presence, not by identity
        Callback callback = this.onSelect_Callback;
        // If a different non-null callback replaces an old non-null one, it is not passed to the
        // binding on this path.
        if ((callback == null) != (onboardingSelectTextItemModel.onSelect_Callback == null)) {
            binding.T(143, callback);
        }
    }
}
