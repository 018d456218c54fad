/*
 * Epoxy model for a ShimmerFeedLayout placeholder, built in code at full width. After each bind
 * passes Epoxy's mutation check, it fills its placeholder items through bindShimmerItems. It
 * implements TextModelBuilder, whose setIdFromText is routed to Epoxy's CharSequence id. With no
 * attributes beyond its id and an optional visibility listener, nothing is required before addTo,
 * and rebinding over a previous RoutineShimmerModel changes nothing beyond the base bind.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class RoutineShimmerModel
        extends EpoxyModel<ShimmerFeedLayout>
        implements GeneratedModel<ShimmerFeedLayout>, TextModelBuilder {
    private OnModelVisibilityStateChangedListener<RoutineShimmerModel, ShimmerFeedLayout> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public RoutineShimmerModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public RoutineShimmerModel setIdFromText(CharSequence charSequence) {
        // The text becomes the Epoxy id through super.id, so two models given the same text get
        // the same id.
        super.id(charSequence);
        return this;
    }

    @Override
    public void bind(ShimmerFeedLayout shimmerFeedLayout) {
        super.bind(shimmerFeedLayout);
    }

    @Override
    public void bind(ShimmerFeedLayout shimmerFeedLayout, EpoxyModel<?> previousModel) {
        // Any previous model of another class triggers the full bind. With nothing to diff, both
        // branches converge on the base bind.
        if (!(previousModel instanceof RoutineShimmerModel)) {
            bind(shimmerFeedLayout);
            return;
        }
        super.bind(shimmerFeedLayout);
    }

    public ShimmerFeedLayout buildView(ViewGroup viewGroup) {
        ShimmerFeedLayout shimmerFeedLayout = new ShimmerFeedLayout(viewGroup.getContext());
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height.
        shimmerFeedLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return shimmerFeedLayout;
    }

    @Override
    public void handlePostBind(ShimmerFeedLayout shimmerFeedLayout, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // Feed placeholders are bound only after validateStateHasNotChangedSinceAdded returns, so
        // a model changed mid-bind throws before any item is bound.
        shimmerFeedLayout.bindShimmerItems();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShimmerFeedLayout shimmerFeedLayout, int i) {
        // Throws if the model was changed after being added to the controller. i is the adapter
        // position passed to the check.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ShimmerFeedLayout shimmerFeedLayout) {
        super.onVisibilityChanged(f, f2, i, i2, shimmerFeedLayout);
    }

    @Override
    public void onVisibilityStateChanged(int i, ShimmerFeedLayout shimmerFeedLayout) {
        // A set listener hears the new state before the base class does.
        OnModelVisibilityStateChangedListener<RoutineShimmerModel, ShimmerFeedLayout> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, shimmerFeedLayout, i);
        }
        super.onVisibilityStateChanged(i, shimmerFeedLayout);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // Returning the total span count makes the placeholder a full-width row.
        return i;
    }

    @Override
    protected int getDefaultLayout() {
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RoutineShimmerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RoutineShimmerModel that = (RoutineShimmerModel) o;
        // Equality rests on the base fields plus whether a listener is present.
        return (this.visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null);
    }

    @Override
    public int hashCode() {
        // 29791 is 31 cubed. A super hash of 0 with a listener set gives (0 + 1) * 31 = 31.
        return (super.hashCode() * 29791 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31;
    }

    public String toString() {
        return "RoutineShimmerModel_{}" + super.toString();
    }

    @Override
    public void unbind(ShimmerFeedLayout shimmerFeedLayout) {
        super.unbind(shimmerFeedLayout);
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
