/*
 * Supplies a list item with a fixed layout and no data, so binding never touches layout variables.
 * Callers give it an id through id(long) or epoxyId(CharSequence), may set a span size override,
 * and then add it to a controller. addTo records the hashCode, and the pre-bind and post-bind
 * hooks compare against it. Visibility callbacks go through the handle methods to the super
 * implementations.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data-binding model for R.layout.epoxy_radio_station_details_header_shimmer with no layout
 * variables. Only super state and whether a visibility-state listener is set tell instances apart.
 */
public class RadioStationDetailsHeaderShimmerBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel {
    /**
     * When set, handleVisibilityStateChanged calls it before super; equals and hashCode use only
     * whether it is set.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder aVar) {
        super.unbind(aVar);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type leads to the full bind, which pushes nothing. Either path leaves
        // the binding unchanged.
        if (!(previousModel instanceof RadioStationDetailsHeaderShimmerBindingModel_)) {
            setDataBindingVariables(binding);
        }
    }

    @Override
    public RadioStationDetailsHeaderShimmerBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Empty because the model carries no layout variables; the diffing overload falls through to
     * it when the previous model has another type.
     */
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    /**
     * Not an override: it sets the id through super.id(CharSequence) and returns this, typed as
     * this class, for chaining.
     */
    public RadioStationDetailsHeaderShimmerBindingModel_ epoxyId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_radio_station_details_header_shimmer;
    }

    @Override
    public void handlePostBind(Object view, int position) {
        // The cast throws ClassCastException when view is not a DataBindingHolder; the check then
        // compares hashCode with the value recorded in addTo.
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) view, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) view, position);
    }


    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityChanged(x, y, width, height, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        addWithDebugValidation(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RadioStationDetailsHeaderShimmerBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        RadioStationDetailsHeaderShimmerBindingModel_ that = (RadioStationDetailsHeaderShimmerBindingModel_) o;
        // Equal when super.equals holds and both or neither have a visibility-state listener.
        return (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) == (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: super hash 2 with a listener set gives (2·29791 + 1)·31 = 59583·31 = 1847073;
        // without a listener it gives 2·29791·31 = 1847042.
        return ((result * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 31;
    }

    @Override
    public String toString() {
        // The braces stay empty because the model has no data fields; super.toString() supplies
        // the rest of the text.
        return "RadioStationDetailsHeaderShimmerBindingModel_{}" + super.toString();
    }

    public void handleVisibilityChanged(float width, float height, int x, int y, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // Values reach super in the order received; only the parameter names differ from those of
        // onVisibilityChanged.
        super.onVisibilityChanged(width, height, x, y, aVar);
    }

    public void handleVisibilityStateChanged(int itemPosition, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // A set visibility-state listener runs before super.onVisibilityStateChanged; a null listener is skipped.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, aVar, itemPosition);
        }
        super.onVisibilityStateChanged(itemPosition, aVar);
    }

    public RadioStationDetailsHeaderShimmerBindingModel_ spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Delegates to super and returns this, so the call can sit in a setter chain.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // holder is unused; the message names the bind stage as the one that saw the hashCode
        // change.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // viewHolder and holder are unused; the message names the span between addTo and bind as
        // the one that saw the change.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
