/*
 * Epoxy data-binding model for the epoxy_post_prayer_intention layout, holding two paddings, a
 * background image URL, an overlay flag, an IntentionLansaVexStep and two callbacks. Each chained
 * setter calls onMutation, stores its value and returns this. A full bind pushes all seven fields
 * and throws if the layout lacks any of their variables, while a rebind against a previous model
 * of this class pushes only the changed ones. Value fields are compared with equals, but step and
 * both callbacks count only by whether they are null, in equals, hashCode and the rebind alike.
 * The bind hooks check the model was not changed after addTo, and the visibility hooks reach the
 * optional listener before the superclass.
 */
package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.lansavex.IntentionLansaVexStep;

public class LansaVexIntentionModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, IntentionLansaVexStepModelBuilder {

    /**
     * When non-null, handleVisibilityStateChanged calls it before the superclass; equals and
     * hashCode count only whether it is set.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Bound as variable 231; null is allowed and equals only another null.
     */
    private java.lang.Integer topPadding;
    /**
     * Bound as variable 14, compared by value like topPadding.
     */
    private java.lang.Integer bottomPadding;
    /**
     * Bound as variable 9; compared with String.equals, so two distinct String objects with the
     * same characters count as equal.
     */
    private java.lang.String backgroundImageUrl;
    /**
     * Boxed Boolean bound as variable 206; null, true and false are three distinct states for
     * equals.
     */
    private java.lang.Boolean showOverlay;
    /**
     * Bound as variable 217; only its nullness matters for equality and rebind, so its contents
     * are never compared.
     */
    private IntentionLansaVexStep step;
    /**
     * Raw Function1, so its argument and result types are not checked at compile time; bound as
     * variable 88.
     */
    private kotlin.jvm.functions.Function1 moreLinkCallback;
    /**
     * Raw Function1 bound as variable 145; like moreLinkCallback, only its nullness is compared.
     */
    private kotlin.jvm.functions.Function1 onShare;

    @java.lang.Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        super.unbind(object);
    }

    @java.lang.Override
    public LansaVexIntentionModel backgroundImageUrl(java.lang.String value1) {
        // onMutation precedes the write so the superclass can flag a change to a model already
        // added to a controller; every setter here follows this order.
        onMutation();
        this.backgroundImageUrl = value1;
        return this;
    }

    @java.lang.Override
    public LansaVexIntentionModel bottomPadding(java.lang.Integer value1) {
        onMutation();
        this.bottomPadding = value1;
        return this;
    }

    @java.lang.Override
    public LansaVexIntentionModel id(long id) {
        // Narrows the return type so id(...) chains with the other setters.
        super.id(id);
        return this;
    }

    @java.lang.Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Follows super.addTo so the later change checks compare against the state recorded at
        // this point.
        addWithDebugValidation(controller);
    }

    @java.lang.Override
    public LansaVexIntentionModel id(java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public LansaVexIntentionModel moreLinkCallback(kotlin.jvm.functions.Function1 value1) {
        onMutation();
        this.moreLinkCallback = value1;
        return this;
    }

    @java.lang.Override
    public LansaVexIntentionModel onShare(kotlin.jvm.functions.Function1 value1) {
        onMutation();
        this.onShare = value1;
        return this;
    }

    @java.lang.Override
    protected int getDefaultLayout() {
        // The binding inflated from this layout must declare all seven variable ids used in
        // setDataBindingVariables, or the full bind throws.
        return R.layout.epoxy_post_prayer_intention;
    }

    /**
     * Casts the holder to DataBindingHolder. Any other type throws ClassCastException, and the same applies
     * to handlePreBind.
     */
    @java.lang.Override
    public void handlePostBind(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @java.lang.Override
    public void onVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;

        }
        if (!(o instanceof LansaVexIntentionModel)) {
            return false;
        }
        // Base model equality is checked before any field of this class.
        if (!super.equals(o)) {
            return false;
        }
        LansaVexIntentionModel that = (LansaVexIntentionModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Example: topPadding 16 vs 16 continues, 16 vs null returns false, null vs null
        // continues.
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            return false;
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            return false;
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            return false;
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            return false;
        }
        // Two different non-null steps pass this check, so models that differ only in the step's
        // contents are equal.
        if ((step == null) != (that.step == null)) {
            return false;
        }
        if ((moreLinkCallback == null) != (that.moreLinkCallback == null)) {
            return false;
        }
        if ((onShare == null) != (that.onShare == null)) {
            return false;
        }
        return true;
    }

    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        // 961 is 31 squared and 29791 on the line above is 31 cubed; int multiplication wraps on
        // overflow.
        result = 961 * result + (topPadding != null ? topPadding.hashCode() : 0);
        result = 31 * result + (bottomPadding != null ? bottomPadding.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (showOverlay != null ? showOverlay.hashCode() : 0);
        // step, moreLinkCallback and onShare each add just 1 or 0, consistent with equals checking
        // only their nullness.
        result = 31 * result + (step != null ? 1 : 0);
        result = 31 * result + (moreLinkCallback != null ? 1 : 0);
        result = 31 * result + (onShare != null ? 1 : 0);

        return result;
    }


    @java.lang.Override
    public java.lang.String toString() {
        // step is printed through its own toString, or as null; the two callbacks are omitted.
        return "LansaVexIntentionBindingModel_{"
                + "topPadding=" + topPadding
                + ", bottomPadding=" + bottomPadding
                + ", backgroundImageUrl=" + backgroundImageUrl
                + ", showOverlay=" + showOverlay
                + ", step=" + step
                + "}"
                + super.toString();
    }

    /**
     * Full bind. Fields are pushed in this order, and the first variable setVariable rejects throws
     * IllegalStateException, leaving the later fields unset.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The numbers are the layout's data-binding variable ids.
        if (!binding.setVariable(231, topPadding)) {
            // setVariable returns false when the layout declares no variable with this id.
            throw new java.lang.IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(14, bottomPadding)) {
            throw new java.lang.IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(9, backgroundImageUrl)) {
            throw new java.lang.IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(206, showOverlay)) {
            throw new java.lang.IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(217, step)) {
            throw new java.lang.IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(88, moreLinkCallback)) {
            throw new java.lang.IllegalStateException("The attribute moreLinkCallback was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(145, onShare)) {
            throw new java.lang.IllegalStateException("The attribute onShare was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    public void handleVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Called by onVisibilityChanged; it adds nothing before the superclass call.
        super.onVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    /**
     * visibilityStateListener, when set, runs before super.onVisibilityStateChanged and receives the same attributeIndex.
     */
    public void handleVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, attributeIndex);
        }

        // The superclass hook runs whether or not a listener is set.
        super.onVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public LansaVexIntentionModel showOverlay(java.lang.Boolean value1) {
        // null is stored as a valid value, distinct from false for equals and rebind.
        onMutation();
        this.showOverlay = value1;
        return this;
    }

    @java.lang.Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int index) {
        warnChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // index is the position handed in by handlePostBind; the message marks a change made
        // during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // Same check, with a message for a change between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * Partial rebind. A previousModel of another type, or null, falls back to the full bind,
     * which can throw. Otherwise only the fields that differ are pushed, and setVariable's result is
     * ignored.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof LansaVexIntentionModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LansaVexIntentionModel that = (LansaVexIntentionModel) previousModel;
        // Example: topPadding 24 vs previous 16 pushes 24; 16 vs 16 pushes nothing; 16 vs null
        // pushes 16.
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            binding.setVariable(231, topPadding);
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            binding.setVariable(14, bottomPadding);
        }
        // String.equals compares characters, so an equal URL held in a new String object is not
        // pushed again.
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            binding.setVariable(9, backgroundImageUrl);
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            binding.setVariable(206, showOverlay);
        }
        // Pushes only when one side is null and the other is not, so a different non-null step
        // replacing another is not pushed here.
        if ((step == null) != (that.step == null)) {
            binding.setVariable(217, step);
        }
        if ((moreLinkCallback == null) != (that.moreLinkCallback == null)) {
            // Same nullness rule for both callbacks: a replaced non-null lambda is not pushed
            // here.
            binding.setVariable(88, moreLinkCallback);
        }
        if ((onShare == null) != (that.onShare == null)) {
            binding.setVariable(145, onShare);
        }
    }

    /**
     * step is stored as given. equals, hashCode and the partial rebind only look at whether it is null.
     */
    @java.lang.Override
    public LansaVexIntentionModel step(IntentionLansaVexStep value1) {
        onMutation();
        this.step = value1;
        return this;
    }

    @java.lang.Override
    public LansaVexIntentionModel topPadding(java.lang.Integer value1) {
        // Stored as given, including null, after the mutation guard.
        onMutation();
        this.topPadding = value1;
        return this;
    }

}
