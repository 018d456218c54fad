/*
 * Epoxy model for a ShimmerListLayout placeholder, created in code at full width and wrapping
 * height. It has no attributes besides its id and an optional visibility listener, so nothing must
 * be set before addTo. A rebind over another GenericShimmerModel only runs the base bind. It
 * implements no builder interface, so its id methods return the concrete class.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class GenericShimmerModel
        extends EpoxyModel<ShimmerListLayout>
        implements GeneratedModel<ShimmerListLayout> {
    private OnModelVisibilityStateChangedListener<GenericShimmerModel, ShimmerListLayout> visibilityStateChangedListener;

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Adds through Epoxy's validating path. No required-attribute check follows, because
        // nothing is required.
        addWithDebugValidation(controller);
    }

    @Override
    public void bind(ShimmerListLayout shimmerListLayout) {
        super.bind(shimmerListLayout);
    }

    @Override
    public void bind(ShimmerListLayout shimmerListLayout, EpoxyModel<?> previousModel) {
        // A previous model of a different class sends this down the full bind path. No fields are
        // diffed, so both branches reach the same base bind.
        if (!(previousModel instanceof GenericShimmerModel)) {
            bind(shimmerListLayout);
            return;
        }
        super.bind(shimmerListLayout);
    }

    public ShimmerListLayout buildView(ViewGroup viewGroup) {
        ShimmerListLayout shimmerListLayout = new ShimmerListLayout(viewGroup.getContext());
        // Width MATCH_PARENT (-1) and height WRAP_CONTENT (-2).
        shimmerListLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return shimmerListLayout;
    }

    @Override
    public void handlePostBind(ShimmerListLayout shimmerListLayout, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
        // On every bind, the list placeholder is filled by buildModels, but only after the
        // mutation check passes.
        shimmerListLayout.buildModels();
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, ShimmerListLayout shimmerListLayout, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void onVisibilityChanged(float f, float f2, int i, int i2, ShimmerListLayout shimmerListLayout) {
        super.onVisibilityChanged(f, f2, i, i2, shimmerListLayout);
    }

    @Override
    public void onVisibilityStateChanged(int i, ShimmerListLayout shimmerListLayout) {
        // The listener is read into a local once. If present, it is called before the base class
        // handles the state change.
        OnModelVisibilityStateChangedListener<GenericShimmerModel, ShimmerListLayout> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, shimmerListLayout, i);
        }
        super.onVisibilityStateChanged(i, shimmerListLayout);
    }

    public GenericShimmerModel id(long j) {
        super.id(j);
        return this;
    }

    public GenericShimmerModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public int getSpanSize(int i, int i2, int i3) {
        // i is the total span count, so the placeholder fills the row in a grid layout.
        return i;
    }

    @Override
    protected int getDefaultLayout() {
        // The view comes from buildView, so asking for a layout resource id is an error.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GenericShimmerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GenericShimmerModel that = (GenericShimmerModel) o;
        // Only whether a listener is set is compared, so two models with different listeners are
        // equal.
        return (this.visibilityStateChangedListener == null) == (that.visibilityStateChangedListener == null);
    }

    @Override
    public int hashCode() {
        // With a super hash of 2 and no listener: (2 * 29791 + 0) * 31 = 1847042.
        return (super.hashCode() * 29791 + (this.visibilityStateChangedListener != null ? 1 : 0)) * 31;
    }

    public String toString() {
        return "GenericShimmerModel_{}" + super.toString();
    }

    @Override
    public void unbind(ShimmerListLayout shimmerListLayout) {
        super.unbind(shimmerListLayout);
    }

    @Override
    protected int getViewType() {
        return 0;
    }
}
