/*
 * Describes one selectable text row for an Epoxy list through data binding, holding a text, a
 * boxed selected flag and a no-argument callback that are set by chainable setters calling
 * onMutation() before each write. Binding either pushes all three values into the layout and
 * throws when one has no matching variable, or, given a previous model of the same class, pushes
 * only what changed. Pre- and post-bind hooks run the library's check that the model was not
 * changed after being added, and equals and hashCode read the same fields so equal models hash
 * alike.
 */
package zenvivia;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class OnboardingSelectTextItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, OnboardingSelectTextItemModelBuilder {
    /**
     * Only its presence matters to equals and hashCode; when set, handleVisibilityStateChanged
     * calls it with this model, the holder and the state.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Compared only by being null or not, in equals, hashCode and the partial rebind, so replacing
     * one callback with another leaves two models equal.
     */
    private Function0<Unit> onSelect_Callback;
    /**
     * Boxed, so null is kept as its own state and bound as it is rather than read as false.
     */
    private Boolean selected_Boolean;
    private String text_String;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Reached through handlePostBind; only the message and the position go to the library check.
     */
    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    /**
     * Returns this model's own type so a chain started with id still reaches the setters declared
     * here.
     */
    @Override
    public OnboardingSelectTextItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public OnboardingSelectTextItemModel setOnTap(Function0<Unit> callback) {
        // onMutation() runs before the write; null is stored as given and later bound as is.
        onMutation();
        this.onSelect_Callback = callback;
        return this;
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo runs first, so the debug validation step runs on a model already added to
        // the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void handleVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The visibility-state listener runs before super.onVisibilityStateChanged, so it sees the holder for this position
        // first.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, i);
        }
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public OnboardingSelectTextItemModel setEnabled(Boolean bool) {
        onMutation();
        // The value goes to selected_Boolean, the field bound and printed as selected.
        this.selected_Boolean = bool;
        return this;
    }

    @Override
    public OnboardingSelectTextItemModel text(String str) {
        onMutation();
        this.text_String = str;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_onboarding_select_text_item;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // The cast assumes the bound object is a DataBindingHolder; any other type throws
        // ClassCastException here.
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityStateChanged(i, obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, and super.equals must agree on the base model state before
        // any field here is compared.
        if (!(obj instanceof OnboardingSelectTextItemModel) || !super.equals(obj)) {
            return false;
        }
        OnboardingSelectTextItemModel onboardingSelectTextItemModel = (OnboardingSelectTextItemModel) obj;
        // A visibility-state listener counts only by presence, so two models with different
        // non-null listeners pass this check.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (onboardingSelectTextItemModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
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
        return (this.onSelect_Callback == null) == (onboardingSelectTextItemModel.onSelect_Callback == null);
    }

    @Override
    public int hashCode() {
        // Each later field folds in with multiplier 31 and int overflow wraps silently. Example:
        // with base hash h, no listener, null text, null selected and no callback the result is
        // h*29791*961*961; a present callback adds 1.
        int hashCode = ((super.hashCode() * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        String str = this.text_String;
        int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
        Boolean bool = this.selected_Boolean;
        return ((hashCode2 + (bool != null ? bool.hashCode() : 0)) * 31) + (this.onSelect_Callback != null ? 1 : 0);
    }


    @Override
    public String toString() {
        // Only text and selected are printed; the listener and callback are left out, and the base
        // model's string follows.
        return "OnboardingSelectTextItemBindingModel_{text=" + this.text_String + ", selected=" + this.selected_Boolean + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Variables are set in the order text, selected, callback; the first one the binding
        // rejects throws, so those after it are never set.
        if (!binding.setVariable(222, this.text_String)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(185, this.selected_Boolean)) {
            throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(143, this.onSelect_Callback)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type triggers the full bind.
        if (!(previousModel instanceof OnboardingSelectTextItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        OnboardingSelectTextItemModel onboardingSelectTextItemModel = (OnboardingSelectTextItemModel) previousModel;
        String str = this.text_String;
        // Text and selected are passed again only when they differ from the previous model's, and
        // null versus non-null counts as a change. setVariable's results are not checked here.
        if (str == null ? onboardingSelectTextItemModel.text_String != null : !str.equals(onboardingSelectTextItemModel.text_String)) {
            binding.setVariable(222, this.text_String);
        }
        Boolean bool = this.selected_Boolean;
        if (bool == null ? onboardingSelectTextItemModel.selected_Boolean != null : !bool.equals(onboardingSelectTextItemModel.selected_Boolean)) {
            binding.setVariable(185, this.selected_Boolean);
        }
        // The callback is only compared by presence, not by identity
        Function0<Unit> callback = this.onSelect_Callback;
        // Example: a previous callback of null and a set one here passes the new callback; both
        // set passes nothing, even if they are different objects.
        if ((callback == null) != (onboardingSelectTextItemModel.onSelect_Callback == null)) {
            binding.setVariable(143, callback);
        }
    }
}
