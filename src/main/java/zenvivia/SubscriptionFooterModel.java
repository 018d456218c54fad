/*
 * Holds the two price strings and three click handlers of a subscription footer in an Epoxy list
 * and writes them into the footer layout's data-binding variables on bind. The setters come from
 * ButtonRowModelBuilder. Each one stores into one field after onMutation and returns the model for
 * chaining. handlePreBind and handlePostBind check that state did not change after the model was
 * added or while it was being bound. A full bind writes six variables and throws at the first one
 * the layout does not declare. A rebind against an earlier model of this class writes only those
 * whose compared state differs.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

/**
 * Data-binding model for the subscription footer layout. The two price strings are compared and
 * rebound by value. The three click listeners and bottomTextRes are compared only by whether they
 * are set. equals, hashCode and the partial rebind must treat each field the same way.
 */
public class SubscriptionFooterModel extends DataBindingEpoxyModel implements GeneratedModel, ButtonRowModelBuilder {
    /**
     * Each _Na field maps to exactly one layout variable id in both setDataBindingVariables
     * methods: yearlyPriceOffset 243, yearlyPriceText 244, onRestoreClick 137, onPrivacyClick 132,
     * onTermsClick 155, bottomTextRes 15. This field is written only by setLabel.
     */
    private String yearlyPriceOffset_Na;
    /**
     * Written only by setSubtitle.
     */
    private String yearlyPriceText_Na;
    /**
     * Written only by setPrimaryClickListener.
     */
    private View.OnClickListener onRestoreClick_Na;
    /**
     * Written only by setTertiaryClickListener, so the primary, secondary and tertiary setters do
     * not follow the field order.
     */
    private View.OnClickListener onPrivacyClick_Na;
    /**
     * Written only by setSecondaryClickListener.
     */
    private View.OnClickListener onTermsClick_Na;
    /**
     * Typed as a data-binding Observable and passed to its variable as is. A null value still sets
     * the variable to null rather than skipping it.
     */
    private androidx.databinding.Observable bottomTextRes_Na;

    /**
     * Read by handleVisibilityStateChanged, which calls it only when non-null, and by equals and
     * hashCode, which check only whether it is set.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void checkNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The message is the only difference from checkNotChangedSinceAdded, so the error shows
        // whether the change happened during the bind or earlier.
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void checkNotChangedSinceAdded(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // The controller and holder arguments are not used; only position is passed on to the base
        // check.
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Casts the untyped holder, so any other holder type fails here with ClassCastException
        // before the check runs.
        checkNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
        // Same cast as handlePostBind; this runs before the bind, so a change made after addTo is
        // reported with the earlier message.
        checkNotChangedSinceAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    /**
     * Overridden only to narrow the return type, so chained setters keep this model's type.
     */
    @Override
    public SubscriptionFooterModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubscriptionFooterModel setTitle(CharSequence title) {
        // The title only becomes the model id through the base CharSequence id overload; no layout
        // variable is written from it.
        super.id(title);
        return this;
    }

    @Override
    public SubscriptionFooterModel setTertiaryClickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.onPrivacyClick_Na = onClickListener;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first, and then addWithDebugValidation with the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public SubscriptionFooterModel setPrimaryClickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.onRestoreClick_Na = onClickListener;
        return this;
    }

    @Override
    public SubscriptionFooterModel setSecondaryClickListener(View.OnClickListener onClickListener) {
        onMutation();
        this.onTermsClick_Na = onClickListener;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards all four visibility values unchanged; onVisibilityChanged reaches the base
        // class only through this method.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, holder);
    }

    /**
     * When a visibility-state listener is set, it runs before the base-class step and gets the same holder
     * and position.
     */
    public void handleVisibilityStateChanged(int position, final DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }


    @Override
    public SubscriptionFooterModel setLabel(String yearlyPriceOffset) {
        onMutation();
        this.yearlyPriceOffset_Na = yearlyPriceOffset;
        return this;
    }

    @Override
    public SubscriptionFooterModel setSubtitle(String yearlyPriceText) {
        onMutation();
        this.yearlyPriceText_Na = yearlyPriceText;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Every full bind writes its six variables into this layout, which must declare all of
        // them or setDataBindingVariables throws.
        return R.layout.epoxy_subscription_footer;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingHolder object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        // The visibilityState value is passed in as the position argument of
        // handleVisibilityStateChanged.
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionFooterModel)) {
            return false;
        }
        // The base comparison runs before any field check, so a base mismatch returns false
        // without reading this model's fields.
        if (!super.equals(o)) {
            return false;
        }
        SubscriptionFooterModel that = (SubscriptionFooterModel) o;
        // Listeners and the bottom text are compared only by presence
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe value check: two nulls match, a null and a non-null never do, and otherwise
        // String equals decides.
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
        // Presence fields add only 0 or 1, which keeps hashCode consistent with equals. For
        // example, with super.hashCode() of 0 and only onRestoreClick_Na set, result goes 0, 0, 0,
        // 1, 31, 961, 29791; larger inputs wrap silently on int overflow.
        result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = (961 * result) + (yearlyPriceOffset_Na != null ? yearlyPriceOffset_Na.hashCode() : 0);
        result = (31 * result) + (yearlyPriceText_Na != null ? yearlyPriceText_Na.hashCode() : 0);
        result = (31 * result) + (onRestoreClick_Na != null ? 1 : 0);
        result = (31 * result) + (onPrivacyClick_Na != null ? 1 : 0);
        result = (31 * result) + (onTermsClick_Na != null ? 1 : 0);
        result = (31 * result) + (bottomTextRes_Na != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Field values come first and the base class string is appended after the closing brace.
        // Listeners and the Observable print through their own toString.
        return "SubscriptionFooterBindingModel_{" +
                "yearlyPriceOffset=" + yearlyPriceOffset_Na +
                ", yearlyPriceText=" + yearlyPriceText_Na +
                ", onRestoreClick=" + onRestoreClick_Na +
                ", onPrivacyClick=" + onPrivacyClick_Na +
                ", onTermsClick=" + onTermsClick_Na +
                ", bottomTextRes=" + bottomTextRes_Na +
                "}" + super.toString();
    }


    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Each variable id here must be the same one the partial rebind uses for that field; otherwise a partial
        // rebind writes a different variable than the full bind.
        if (!dataBinding.setVariable(243, this.yearlyPriceOffset_Na)) {
            // setVariable returns false when the layout has no variable with that id. The throw
            // ends the bind there, and variables already set keep their new values.
            throw new IllegalStateException("The attribute yearlyPriceOffset was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(244, this.yearlyPriceText_Na)) {
            throw new IllegalStateException("The attribute yearlyPriceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(137, this.onRestoreClick_Na)) {
            throw new IllegalStateException("The attribute onRestoreClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(132, this.onPrivacyClick_Na)) {
            throw new IllegalStateException("The attribute onPrivacyClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(155, this.onTermsClick_Na)) {
            throw new IllegalStateException("The attribute onTermsClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(15, this.bottomTextRes_Na)) {
            throw new IllegalStateException("The attribute bottomTextRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof SubscriptionFooterModel)) {
            // Any other previous model, including null since instanceof is false for it, gets the
            // full bind with its missing-variable checks.
            setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        SubscriptionFooterModel previous = (SubscriptionFooterModel) previousModel;
        if (this.yearlyPriceOffset_Na != null ? !this.yearlyPriceOffset_Na.equals(previous.yearlyPriceOffset_Na) : previous.yearlyPriceOffset_Na != null) {
            // The setVariable result is ignored on this path, so unlike the full bind a missing
            // variable is not reported.
            binding.setVariable(243, this.yearlyPriceOffset_Na);
        }
        if (this.yearlyPriceText_Na != null ? !this.yearlyPriceText_Na.equals(previous.yearlyPriceText_Na) : previous.yearlyPriceText_Na != null) {
            binding.setVariable(244, this.yearlyPriceText_Na);
        }
        if ((this.onRestoreClick_Na == null) != (previous.onRestoreClick_Na == null)) {
            // Each listener, and bottomTextRes below, is written again only when it switches
            // between null and non-null.
            binding.setVariable(137, this.onRestoreClick_Na);
        }
        if ((this.onPrivacyClick_Na == null) != (previous.onPrivacyClick_Na == null)) {
            binding.setVariable(132, this.onPrivacyClick_Na);
        }
        if ((this.onTermsClick_Na == null) != (previous.onTermsClick_Na == null)) {
            binding.setVariable(155, this.onTermsClick_Na);
        }
        if ((this.bottomTextRes_Na == null) != (previous.bottomTextRes_Na == null)) {
            binding.setVariable(15, this.bottomTextRes_Na);
        }
    }
}
