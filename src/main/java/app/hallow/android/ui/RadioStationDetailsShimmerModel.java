/*
 * Provides an Epoxy list model for a shimmer placeholder whose view, ShimmerPlaceholderLayout2, is
 * built in code at full parent width. setTitle turns its argument into the model id, and setStyle
 * installs a span size callback. Around each bind, handlePreBind checks the model was not changed
 * after being added. bind then always delegates to the base bind, and handlePostBind checks again
 * and calls refreshModels. Visibility state changes reach an optional listener first and the base
 * class second.
 */
package app.hallow.android.ui;

import android.view.ViewGroup;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

public class RadioStationDetailsShimmerModel extends EpoxyModel<ShimmerPlaceholderLayout2> implements GeneratedModel<ShimmerPlaceholderLayout2>, RadioStationDetailsShimmerModelBuilder {
    private OnModelVisibilityStateChangedListener<RadioStationDetailsShimmerModel, ShimmerPlaceholderLayout2> visibilityStateListener;

    @Override
    protected int getDefaultLayout() {
        // No layout resource backs this model; requesting one throws, and buildView supplies the
        // view.
        throw new UnsupportedOperationException("Layout resources are unsupported for views created programmatically.");
    }

    @Override
    public int getSpanSize(int spanCount, int position, int itemCount) {
        // The default span is the whole row, e.g. 4 for a spanCount of 4. A callback set through
        // setStyle takes precedence in Epoxy's span lookup.
        return spanCount;
    }

    @Override
    public RadioStationDetailsShimmerModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RadioStationDetailsShimmerModel setTitle(CharSequence variableId) {
        super.id(variableId);
        return this;
    }

    @Override
    protected int getViewType() {
        // Overridden so the view type is not taken from a layout id, whose lookup would throw.
        return 0;
    }

    @Override
    public ShimmerPlaceholderLayout2 buildView(ViewGroup parent) {
        ShimmerPlaceholderLayout2 v = new ShimmerPlaceholderLayout2(parent.getContext());
        v.setLayoutParams(new ViewGroup.MarginLayoutParams(-1, -2));
        return v;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Follows the base add with addWithDebugValidation, which the later
        // validateStateHasNotChangedSinceAdded checks rely on.
        addWithDebugValidation(holder);
    }

    public void bindWithPrevious(ShimmerPlaceholderLayout2 view, EpoxyModel<?> previousModel) {
        // There is no diffing against the previous model: whatever it is, the result is
        // super.bind(view).
        if (!(previousModel instanceof RadioStationDetailsShimmerModel)) {
            bindInternal(view);
            return;
        }
        super.bind(view);
    }

    public void bindInternal(ShimmerPlaceholderLayout2 view) {
        super.bind(view);
    }

    public void handleVisibilityStateChanged(int position, ShimmerPlaceholderLayout2 view) {
        // The listener is copied to a local before the null check, and the call uses that same
        // copy.
        OnModelVisibilityStateChangedListener<RadioStationDetailsShimmerModel, ShimmerPlaceholderLayout2> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, view, position);
        }
        super.onVisibilityStateChanged(position, view);
    }

    public void unbindModel(ShimmerPlaceholderLayout2 view) {
        super.unbind(view);
    }

    public void validateBetweenAdd(EpoxyViewHolder controller, ShimmerPlaceholderLayout2 view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void validateBind(ShimmerPlaceholderLayout2 view, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
        // refreshModels runs only after the check returns, so the view is touched after the state
        // has been validated.
        view.refreshModels();
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, ShimmerPlaceholderLayout2 view) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, view);
    }

    @Override
    public RadioStationDetailsShimmerModel setStyle(EpoxyModel.SpanSizeOverrideCallback style) {
        // Stores the callback through spanSizeOverride; with null, the span falls back to
        // getSpanSize.
        super.spanSizeOverride(style);
        return this;
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, ShimmerPlaceholderLayout2 view, int position) {
        validateBetweenAdd(controller, view, position);
    }

    @Override
    public void bind(ShimmerPlaceholderLayout2 view, EpoxyModel<?> previousModel) {
        bindWithPrevious(view, previousModel);
    }

    @Override
    public void bind(ShimmerPlaceholderLayout2 view) {
        bindInternal(view);
    }

    @Override
    public void handlePostBind(ShimmerPlaceholderLayout2 view, int position) {
        validateBind(view, position);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalHeight, int totalWidth, ShimmerPlaceholderLayout2 view) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalHeight, totalWidth, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, ShimmerPlaceholderLayout2 view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void unbind(ShimmerPlaceholderLayout2 view) {
        unbindModel(view);
    }

    @Override
    public String toString() {
        return "RadioStationDetailsShimmerModel_{}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof RadioStationDetailsShimmerModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RadioStationDetailsShimmerModel that = (RadioStationDetailsShimmerModel) o;
        // Only the null-ness of the listener is compared, so two models with different listeners
        // and equal base state are equal.
        return (visibilityStateListener == null) == (that.visibilityStateListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Multiplies by 31 cubed, adds 1 when a listener is set, then multiplies by 31. For
        // example, base 2 without a listener gives 29791*2 = 59582, times 31 = 1847042.
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        return 31 * result;
    }
}
