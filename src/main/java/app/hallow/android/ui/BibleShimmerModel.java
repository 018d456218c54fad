/*
 * Epoxy list model that shows a full-width ShimmerPlaceholderLayout3 built in code, not inflated
 * from a layout resource. The controller calls addTo. Epoxy then runs handlePreBind, bind and
 * handlePostBind, and the view's buildModels is triggered only after the model is confirmed
 * unchanged. The model has no attributes besides its id and an optional visibility listener, so
 * rebinding over a previous model of the same class does nothing beyond the base bind.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class BibleShimmerModel
        extends EpoxyModel<ShimmerPlaceholderLayout3>
        implements GeneratedModel<ShimmerPlaceholderLayout3>, BibleShimmerModelBuilder {
    /**
     * Notified before the base handler on each visibility state change. Only its presence, not its
     * identity, counts in equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener<BibleShimmerModel, ShimmerPlaceholderLayout3> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds the model through Epoxy's debug-validating path. No required-attribute check
        // follows, because this model has none.
        addWithDebugValidation(controller);
    }

    public BibleShimmerModel id(long j) {
        super.id(j);
        return this;
    }

    public BibleShimmerModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void bind(ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3) {
        super.bind(shimmerPlaceholderLayout3);
    }

    @Override
    public void bind(ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3, EpoxyModel<?> previousModel) {
        // A previous model of another class may have left other state on the reused view, so this
        // falls back to a full bind. With no attributes to diff, both paths end in the base bind.
        if (!(previousModel instanceof BibleShimmerModel)) {
            bind(shimmerPlaceholderLayout3);
            return;
        }
        super.bind(shimmerPlaceholderLayout3);
    }

    public ShimmerPlaceholderLayout3 buildView(ViewGroup viewGroup) {
        ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3 = new ShimmerPlaceholderLayout3(viewGroup.getContext());
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        shimmerPlaceholderLayout3.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return shimmerPlaceholderLayout3;
    }

    @Override
    public void handlePostBind(ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // The placeholder content is built only after the mutation check passes, so a model
        // changed during bind throws before the view is filled.
        shimmerPlaceholderLayout3.buildModels();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3) {
        super.onVisibilityChanged(f, f2, i, i2, shimmerPlaceholderLayout3);
    }

    @Override
    public void onVisibilityStateChanged(int i, ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3) {
        OnModelVisibilityStateChangedListener<BibleShimmerModel, ShimmerPlaceholderLayout3> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, shimmerPlaceholderLayout3, i);
        }
        super.onVisibilityStateChanged(i, shimmerPlaceholderLayout3);
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // The first argument is the total span count, so the placeholder always spans the whole
        // row of a grid.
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
        if (!(o instanceof BibleShimmerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        BibleShimmerModel that = (BibleShimmerModel) o;
        return (this.visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null);
    }

    @Override
    public int hashCode() {
        // 29791 is 31 cubed. With a super hash of 1 and a listener set, the result is (29791 + 1)
        // * 31 = 923552.
        return (super.hashCode() * 29791 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31;
    }

    public String toString() {
        return "BibleShimmerModel_{}" + super.toString();
    }

    @Override
    public void unbind(ShimmerPlaceholderLayout3 shimmerPlaceholderLayout3) {
        super.unbind(shimmerPlaceholderLayout3);
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
