/*
 * Epoxy data-binding model that pushes five values into the epoxy_button_item layout's binding.
 * Chained setters call onMutation, store the value and return this, and addTo registers the model
 * with a controller. The one-argument setDataBindingVariables pushes every field and throws on a
 * missing layout variable, while the overload given previousModel pushes only the fields that
 * differ, using the same comparisons as equals and hashCode. handlePreBind and handlePostBind
 * check that the model's state has not changed since addTo, and the visibility callbacks reach the
 * optional visibilityStateListener before the superclass.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for R.layout.epoxy_button_item. The value fields compare by value.
 * visibilityStateListener and listener compare only by whether they are null.
 */
public class ButtonItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {

    /**
     * When non-null, handleVisibilityStateChanged calls it before the superclass hook.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Bound as variable 225; null is allowed and matches only another null.
     */
    private java.lang.Integer textRes;
    private java.lang.Integer iconRes;
    private java.lang.Integer contentDescriptionRes;
    /**
     * Boxed Boolean bound as variable 71, so it may be null as well as true or false.
     */
    private java.lang.Boolean isLoading;
    /**
     * Compared only by nullness, so swapping one non-null lambda for another changes neither
     * equals nor hashCode, and the partial rebind does not push variable 81 for it.
     */
    private kotlin.jvm.functions.Function0<kotlin.Unit> listener;


    @java.lang.Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Forwards to the superclass; no field here is cleared on unbind.
        super.unbind(object);
    }

    /**
     * Writes contentDescriptionRes, which both setDataBindingVariables overloads push as variable 28.
     */
    public ButtonItemModel bottomPadding(java.lang.Integer value1) {
        // onMutation runs before the write so the superclass can flag a change to a model already
        // added to a controller; every setter here follows this order.
        onMutation();
        this.contentDescriptionRes = value1;
        return this;
    }

    @java.lang.Override
    public ButtonItemModel id(long id) {
        // Overridden only to narrow the return type, so id(...) can sit in a chain with this
        // class's setters.
        super.id(id);
        return this;
    }

    @java.lang.Override
    public ButtonItemModel id(java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the checks in handlePreBind and handlePostBind compare against
        // the state recorded when the model was added.
        addWithDebugValidation(controller);
    }

    public ButtonItemModel listener(kotlin.jvm.functions.Function0<kotlin.Unit> value1) {
        // The lambda is stored as given, including null.
        onMutation();
        this.listener = value1;
        return this;
    }

    @java.lang.Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_button_item;
    }

    /**
     * Casts the holder to DataBindingHolder. A holder of any other type throws ClassCastException, and the
     * same applies to handlePreBind.
     */
    @java.lang.Override
    public void handlePostBind(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @java.lang.Override
    public void onVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    public ButtonItemModel textRes(java.lang.Integer value1) {
        onMutation();
        this.textRes = value1;
        return this;
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Goes through handleVisibilityStateChanged so the optional listener is told before the
        // superclass.
        handleVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;

        }
        if (!(o instanceof ButtonItemModel)) {
            return false;
        }
        // The base model's equality is checked before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        ButtonItemModel that = (ButtonItemModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Example: 5 vs 5 continues, 5 vs null and null vs 5 both return false, null vs null
        // continues.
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

    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31 cubed and 961 is 31 squared; int multiplication wraps on overflow. The
        // listener adds only 1 or 0, matching the nullness check in equals.
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (textRes != null ? textRes.hashCode() : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (contentDescriptionRes != null ? contentDescriptionRes.hashCode() : 0);
        result = 31 * result + (isLoading != null ? isLoading.hashCode() : 0);
        // Two models with different non-null listeners hash alike, as they must, since equals
        // treats them as equal.
        result = 31 * result + (listener != null ? 1 : 0);

        return result;
    }


    @java.lang.Override
    public java.lang.String toString() {
        // The two listeners are left out; the other fields print through string concatenation,
        // with null shown as null.
        return "ButtonItemBindingModel_{"
                + "textRes=" + textRes
                + ", iconRes=" + iconRes
                + ", contentDescriptionRes=" + contentDescriptionRes
                + ", isLoading=" + isLoading
                + "}"
                + super.toString();
    }

    /**
     * Full bind. Fields are pushed in this order, and the first one setVariable rejects throws
     * IllegalStateException, so the fields after it are not set.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The numbers are the layout's data-binding variable ids.
        if (!binding.setVariable(225, textRes)) {
            // setVariable returns false when the layout declares no variable with this id.
            throw new java.lang.IllegalStateException("The attribute textRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(58, iconRes)) {
            throw new java.lang.IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(28, contentDescriptionRes)) {
            throw new java.lang.IllegalStateException("The attribute contentDescriptionRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(71, isLoading)) {
            throw new java.lang.IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(81, listener)) {
            throw new java.lang.IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    public void handleVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Called by onVisibilityChanged; it adds nothing before the superclass call.
        super.onVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    /**
     * visibilityStateListener, when set, is told first. super.onVisibilityStateChanged then gets the same attributeIndex.
     */
    public void handleVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, attributeIndex);
        }

        super.onVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int index) {
        // index is passed through unchanged to the change check.
        warnChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // The message marks a change made during bind; index is the position handed in by
        // handlePostBind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // Same check as warnChangedDuringBind, with a message for a change made between addTo and
        // bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * Partial rebind. A previousModel of another type, or null, gets the full bind. Otherwise
     * only fields that differ from previousModel are set, and setVariable's result is not checked here.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof ButtonItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ButtonItemModel that = (ButtonItemModel) previousModel;
        // Example: textRes 5 vs previous 5 skips the push; 5 vs null or null vs 5 pushes the
        // current value, which may be null.
        if (textRes != null ? !textRes.equals(that.textRes) : that.textRes != null) {
            binding.setVariable(225, textRes);
        }
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            binding.setVariable(58, iconRes);
        }
        if (contentDescriptionRes != null ? !contentDescriptionRes.equals(that.contentDescriptionRes) : that.contentDescriptionRes != null) {
            binding.setVariable(28, contentDescriptionRes);
        }
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            binding.setVariable(71, isLoading);
        }
        // Pushes only when one side is null and the other is not; the pushed value can be null.
        if ((listener == null) != (that.listener == null)) {
            binding.setVariable(81, listener);
        }
    }

}
