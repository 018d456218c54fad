/*
 * An Epoxy data-binding model for epoxy_large_button_shimmer that binds no variables, so both
 * setDataBindingVariables forms leave the binding unchanged. Epoxy still runs the before-bind and
 * after-bind unchanged checks around the bind. An id and a span-size callback are its only
 * settings. Equality and hashing depend on base-class state plus whether a visibility-state
 * listener is set.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Model for epoxy_large_button_shimmer with no data variables. Only the base-class state and
 * whether visibilityStateListener is set tell instances apart.
 */
public class LargeButtonShimmerBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    public LargeButtonShimmerBindingModel() {
        super();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout has no variables to fill, so only this resource decides what is shown.
        return R.layout.epoxy_large_button_shimmer;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder object) {
        // Routes the size callback through handleVisibilityChanged, which forwards it to the base
        // class.
        this.handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // Epoxy calls this after a bind. With no setters in this class, only base-class changes
        // could trip the check.
        this.checkUnchangedAfterBind((DataBindingHolder)object, index);
    }

    @Override
    public void onVisibilityStateChanged(int index, DataBindingHolder object) {
        this.handleVisibilityStateChanged(index, object);
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        // The listener, when set, runs before super.onVisibilityStateChanged.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    public void checkUnchangedAfterBind(DataBindingHolder holder, int adapterPosition) {
        // The bind changes nothing here, so this check can fail only if base-class state changed
        // during the bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }


    /**
     * There are no variables, so this never calls setVariable and never throws.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {

    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // The full bind is called only for a previous model of another type. It sets nothing here, so the
        // binding is left as it is.
        if (!(previousModel instanceof LargeButtonShimmerBindingModel)) {
            this.setDataBindingVariables(binding);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int adapterPosition) {
        this.checkUnchangedBeforeBind(viewHolder, (DataBindingHolder)object, adapterPosition);
    }

    public void checkUnchangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int adapterPosition) {
        // The check compares current state with the state recorded at addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }

    @Override
    public LargeButtonShimmerBindingModel id(long id) {
        // The long id is set through the base class, and this type is returned for chaining.
        super.id(id);
        return this;
    }

    public LargeButtonShimmerBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Hands itemCallback to super.spanSizeOverride and returns this for chaining.
     */
    public LargeButtonShimmerBindingModel setItemCallback(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback itemCallback) {
        super.spanSizeOverride(itemCallback);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The base addTo runs before the debug registration that the unchanged checks rely on.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LargeButtonShimmerBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LargeButtonShimmerBindingModel that = (LargeButtonShimmerBindingModel)o;
        // Two shimmer models are equal only if the base says so and both have, or both lack, the
        // listener.
        return (this.visibilityStateListener == null) == (that.visibilityStateListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // For example, a base hash of 7 with no listener gives 208537, and 31 × 208537 = 6464647.
        result = 29791 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 31 * result;
        return result;
    }

    @Override
    public String toString() {
        // This prints no fields of its own, only the base-class text after the empty braces.
        return "LargeButtonShimmerBindingModel_{}" + super.toString();
    }

}
