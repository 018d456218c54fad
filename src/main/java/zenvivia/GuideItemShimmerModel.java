/*
 * Shows a placeholder row by inflating the guide shimmer layout and binding no data variables at
 * all. The model carries only its id, an optional span size override set through
 * withSpanSizeOverride, and a visibility state listener. Callers chain id or withKey before addTo.
 * Both setDataBindingVariables overloads end up writing nothing, yet handlePreBind and
 * handlePostBind still run the library's checks that the model did not change after it was added.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Implements no builder interface, so the chain methods withKey and withSpanSizeOverride are
 * declared only here.
 */
public class GuideItemShimmerModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
    /**
     * This is the only field. No layout variables are bound, so equality rests on super.equals
     * plus whether visibilityStateListener is null.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // No per-row state exists to clear, so unbind only delegates to the library.
        super.unbind(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public GuideItemShimmerModel id(long id) {
        // Returns this typed as GuideItemShimmerModel so calls can be chained.
        super.id(id);
        return this;
    }

    /**
     * The id is set from a CharSequence through super.id, and this is returned for chaining.
     */
    public GuideItemShimmerModel withKey(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    public void handleVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The library add runs first, and addWithDebugValidation then records this model for the
        // pre-bind and post-bind checks.
        addWithDebugValidation(controller);
    }

    public void handleVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            // The listener sees the new state before the library handles it.
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    public GuideItemShimmerModel withSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // The callback goes straight to super.spanSizeOverride, and this is returned for chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The shimmer layout receives no variables from this model.
        return R.layout.epoxy_guide_item_shimmer;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException if the holder is not a DataBindingHolder.
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityStateChanged(state, holder);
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
        // Two shimmer rows with the same library state and the same listener presence are equal,
        // so they compare as the same content.
        return (visibilityStateListener == null) == (other.visibilityStateListener == null);
    }

    @Override
    public int hashCode() {
        // Example: super.hashCode() 2 with a listener set gives (2*29791+1)*31 = 59583*31 =
        // 1847073.
        return (super.hashCode() * 29791 + (visibilityStateListener != null ? 1 : 0)) * 31;
    }


    @Override
    public String toString() {
        return "GuideItemShimmerBindingModel_{}" + super.toString();
    }

    /**
     * The body is empty, so the full bind writes nothing and cannot throw for a missing variable.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object holder, int position) {
        // The cast throws ClassCastException if the holder is not a DataBindingHolder.
        warnChangedAfterAdd(controller, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of this class needs no work. Any other, including null, goes through
        // the empty full bind.
        if (!(previousModel instanceof GuideItemShimmerModel)) {
            setDataBindingVariables(binding);
        }
    }
}
