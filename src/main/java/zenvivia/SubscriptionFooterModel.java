package zenvivia;

import android.view.View;

import androidx.databinding.p_2;

import com.airbnb.epoxy.d0_2;
import com.airbnb.epoxy.h0_2;
import com.airbnb.epoxy.m_2;
import com.airbnb.epoxy.r_2;
import com.airbnb.epoxy.w0_2;
import com.airbnb.epoxy.w_2;

import app.hallow.android.R;

/**
 * Data-binding model for the subscription footer layout. The two price strings are compared and
 * rebound by value. The three click listeners and bottomTextRes are compared only by whether they
 * are set. equals, hashCode and the partial bind in z3 must treat each field the same way.
 */
public class SubscriptionFooterModel extends m_2 implements h0_2, ButtonRowModelBuilder {
    private String yearlyPriceOffset_Na;
    private String yearlyPriceText_Na;
    private View.OnClickListener onRestoreClick_Na;
    private View.OnClickListener onPrivacyClick_Na;
    private View.OnClickListener onTermsClick_Na;
    private androidx.databinding.j_2 bottomTextRes_Na;

    private w0_2 modelBoundListener_epoxyGeneratedModel;

    @Override
    public void B3(m_2.a_2 holder) {
        super.B3(holder);
    }

    public void checkNotChangedDuringBind(m_2.a_2 holder, int position) {
        super.k3("The model was changed during the bind call.", position);
    }

    public void checkNotChangedSinceAdded(d0_2 controller, m_2.a_2 holder, int position) {
        super.k3("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void e0(Object object, int position) {
        checkNotChangedDuringBind((m_2.a_2) object, position);
    }

    @Override
    public void z2(d0_2 controller, Object holder, int position) {
        checkNotChangedSinceAdded(controller, (m_2.a_2) holder, position);
    }

    @Override
    public SubscriptionFooterModel U2(long id) {
        super.U2(id);
        return this;
    }

    @Override
    public SubscriptionFooterModel setTitle(CharSequence title) {
        super.V2(title);
        return this;
    }

    /**
     * The tertiary listener is stored and bound as onPrivacyClick. The primary listener becomes
     * onRestoreClick and the secondary becomes onTermsClick.
     */
    @Override
    public SubscriptionFooterModel setTertiaryClickListener(View.OnClickListener onClickListener) {
        a3();
        this.onPrivacyClick_Na = onClickListener;
        return this;
    }

    @Override
    public void H2(r_2 controller) {
        super.H2(controller);
        I2(controller);
    }

    @Override
    public SubscriptionFooterModel setPrimaryClickListener(View.OnClickListener onClickListener) {
        a3();
        this.onRestoreClick_Na = onClickListener;
        return this;
    }

    @Override
    public SubscriptionFooterModel setSecondaryClickListener(View.OnClickListener onClickListener) {
        a3();
        this.onTermsClick_Na = onClickListener;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, m_2.a_2 holder) {
        super.r3(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, holder);
    }

    /**
     * When a bound listener is set, it runs before the base-class step and gets the same holder
     * and position.
     */
    public void handlePostBind(int position, final m_2.a_2 holder) {
        w0_2 listener = this.modelBoundListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.a(this, holder, position);
        }
        super.s3(position, holder);
    }


    /**
     * The label is bound in the layout as yearlyPriceOffset, and the subtitle as yearlyPriceText.
     */
    @Override
    public SubscriptionFooterModel setLabel(String yearlyPriceOffset) {
        a3();
        this.yearlyPriceOffset_Na = yearlyPriceOffset;
        return this;
    }

    @Override
    public SubscriptionFooterModel setSubtitle(String yearlyPriceText) {
        a3();
        this.yearlyPriceText_Na = yearlyPriceText;
        return this;
    }

    @Override
    protected int N2() {
        return R.layout.epoxy_subscription_footer;
    }

    @Override
    public void d3(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, Object object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, (a_2) object);
    }

    @Override
    public void e3(int visibilityState, Object object) {
        handlePostBind(visibilityState, (m_2.a_2) object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionFooterModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SubscriptionFooterModel that = (SubscriptionFooterModel) o;
        // Listeners and the bottom text are compared only by presence
        if ((modelBoundListener_epoxyGeneratedModel == null) !=
                (that.modelBoundListener_epoxyGeneratedModel == null)) {
            return false;
        }
        if (this.yearlyPriceOffset_Na != null ? !this.yearlyPriceOffset_Na.equals(that.yearlyPriceOffset_Na) : that.yearlyPriceOffset_Na != null) {
            return false;
        }
        if (this.yearlyPriceText_Na != null ? !this.yearlyPriceText_Na.equals(that.yearlyPriceText_Na) : that.yearlyPriceText_Na != null) {
            return false;
        }
        if ((onRestoreClick_Na == null) != (that.onRestoreClick_Na == null)) {
            return false;
        }
        if ((onPrivacyClick_Na == null) != (that.onPrivacyClick_Na == null)) {
            return false;
        }
        if ((onTermsClick_Na == null) != (that.onTermsClick_Na == null)) {
            return false;
        }
        if ((bottomTextRes_Na == null) != (that.bottomTextRes_Na == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31*31*31 and 961 is 31*31, so every field still gets a power-of-31 weight. With
        // every field null, the result is super.hashCode() times 31 to the tenth, wrapping as int
        // arithmetic does. Fields hashed as 1 or 0 are exactly the ones equals compares by
        // presence, so equal models always hash alike.
        result = 29791 * result + (modelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
        result = (961 * result) + (yearlyPriceOffset_Na != null ? yearlyPriceOffset_Na.hashCode() : 0);
        result = (31 * result) + (yearlyPriceText_Na != null ? yearlyPriceText_Na.hashCode() : 0);
        result = (31 * result) + (onRestoreClick_Na != null ? 1 : 0);
        result = (31 * result) + (onPrivacyClick_Na != null ? 1 : 0);
        result = (31 * result) + (onTermsClick_Na != null ? 1 : 0);
        result = (31 * result) + (bottomTextRes_Na != null ? 1 : 0);
        return result;
    }

    @Override
    public void j3(Object holder) {
        B3((a_2) holder);
    }

    @Override
    public String toString() {
        return "SubscriptionFooterBindingModel_{" +
                "yearlyPriceOffset=" + yearlyPriceOffset_Na +
                ", yearlyPriceText=" + yearlyPriceText_Na +
                ", onRestoreClick=" + onRestoreClick_Na +
                ", onPrivacyClick=" + onPrivacyClick_Na +
                ", onTermsClick=" + onTermsClick_Na +
                ", bottomTextRes=" + bottomTextRes_Na +
                "}" + super.toString();
    }


    /**
     * Full bind, used when there is no comparable previous model. Every variable is set in this
     * order. The first false result stops the bind with an IllegalStateException that names that
     * variable.
     */
    @Override
    protected void y3(p_2 dataBinding) {
        // Each variable id here must be the same one z3 uses for that field; otherwise a partial
        // rebind writes a different variable than the full bind.
        if (!dataBinding.T(243, this.yearlyPriceOffset_Na)) {
            throw new IllegalStateException("The attribute yearlyPriceOffset was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(244, this.yearlyPriceText_Na)) {
            throw new IllegalStateException("The attribute yearlyPriceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(137, this.onRestoreClick_Na)) {
            throw new IllegalStateException("The attribute onRestoreClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(132, this.onPrivacyClick_Na)) {
            throw new IllegalStateException("The attribute onPrivacyClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(155, this.onTermsClick_Na)) {
            throw new IllegalStateException("The attribute onTermsClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.T(15, this.bottomTextRes_Na)) {
            throw new IllegalStateException("The attribute bottomTextRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void z3(p_2 binding, w_2 previousModel) {
        // A null previous model also fails instanceof, so it gets the full bind as well.
        if (!(previousModel instanceof SubscriptionFooterModel)) {
            y3(binding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        SubscriptionFooterModel previous = (SubscriptionFooterModel) previousModel;
        if (this.yearlyPriceOffset_Na != null ? !this.yearlyPriceOffset_Na.equals(previous.yearlyPriceOffset_Na) : previous.yearlyPriceOffset_Na != null) {
            binding.T(243, this.yearlyPriceOffset_Na);
        }
        if (this.yearlyPriceText_Na != null ? !this.yearlyPriceText_Na.equals(previous.yearlyPriceText_Na) : previous.yearlyPriceText_Na != null) {
            binding.T(244, this.yearlyPriceText_Na);
        }
        // Listeners are compared only by presence. Swapping one non-null listener for another sets
        // nothing here, and the layout keeps the listener from the earlier bind.
        if ((this.onRestoreClick_Na == null) != (previous.onRestoreClick_Na == null)) {
            binding.T(137, this.onRestoreClick_Na);
        }
        if ((this.onPrivacyClick_Na == null) != (previous.onPrivacyClick_Na == null)) {
            binding.T(132, this.onPrivacyClick_Na);
        }
        if ((this.onTermsClick_Na == null) != (previous.onTermsClick_Na == null)) {
            binding.T(155, this.onTermsClick_Na);
        }
        if ((this.bottomTextRes_Na == null) != (previous.bottomTextRes_Na == null)) {
            binding.T(15, this.bottomTextRes_Na);
        }
    }
}
