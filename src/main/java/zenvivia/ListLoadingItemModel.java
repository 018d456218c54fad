/*
 * Epoxy data-binding model for the epoxy_list_loading_item layout with no data fields, so both
 * bind methods set nothing. It still follows the usual model lifecycle: chained id setters, addTo
 * with debug validation, pre- and post-bind checks that the state has not changed since addTo, and
 * visibility hooks that notify an optional listener before the superclass.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for R.layout.epoxy_list_loading_item with no bound variables. Equality rests
 * only on super.equals and on whether visibilityStateListener is set.
 */
public class ListLoadingItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, HeaderIdBuilder {

    /**
     * When non-null, handleVisibilityStateChanged notifies it before the superclass.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    @java.lang.Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Forwards to the superclass; with no fields there is nothing of its own to release.
        super.unbind(object);
    }

    @java.lang.Override
    public ListLoadingItemModel id(long id) {
        // Narrows the return type to ListLoadingItemModel so the call can be chained.
        super.id(id);
        return this;
    }

    @java.lang.Override
    public ListLoadingItemModel id(java.lang.CharSequence id) {
        super.id(id);
        return this;
    }

    @java.lang.Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the pre- and post-bind checks compare against the state from
        // the moment of adding.
        addWithDebugValidation(controller);
    }

    @java.lang.Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_list_loading_item;
    }

    /**
     * Casts the holder to DataBindingHolder. Any other type throws ClassCastException.
     */
    @java.lang.Override
    public void handlePostBind(Object holder, int position) {
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @java.lang.Override
    public void onVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards through handleVisibilityChanged to the superclass.
        handleVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    @java.lang.Override
    public void onVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards through handleVisibilityStateChanged so the listener runs first.
        handleVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public boolean equals(final java.lang.Object o) {
        if (o == this) {
            return true;

        }
        if (!(o instanceof ListLoadingItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ListLoadingItemModel that = (ListLoadingItemModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Matches equals: super's hash plus a 1 or 0 for visibilityStateListener. The last step multiplies by
     * 31 with no field added.
     */
    @java.lang.Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31 cubed; a null listener adds 0 and a set one adds 1, keeping hashCode
        // consistent with equals.
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 31 * result;

        return result;
    }


    @java.lang.Override
    public java.lang.String toString() {
        // Empty braces because there are no fields to print; the superclass string follows.
        return "ListLoadingItemBindingModel_{"
                + "}"
                + super.toString();
    }

    /**
     * Empty: the layout gets no variables, so this full bind sets nothing and cannot throw.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
    }

    public void handleVisibilityChanged(float height, float width, int visibilityPercent, int visibilityState, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Called by onVisibilityChanged; it only forwards to the superclass.
        super.onVisibilityChanged(height, width, visibilityPercent, visibilityState, holder);
    }

    /**
     * visibilityStateListener, when set, is called before super.onVisibilityStateChanged with the same attributeIndex.
     */
    public void handleVisibilityStateChanged(int attributeIndex, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, attributeIndex);
        }

        // Runs whether or not a listener is set.
        super.onVisibilityStateChanged(attributeIndex, holder);
    }

    @java.lang.Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int index) {
        // The Object argument is cast to DataBindingHolder; another type throws
        // ClassCastException.
        warnChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, index);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // index is the position handed in by handlePostBind, used with the message if the model
        // changed during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    public void warnChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        // Same check, with a message for a change between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * A previousModel of another type runs the empty full bind. The same type has no fields to compare,
     * so nothing is set.
     */
    @java.lang.Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof ListLoadingItemModel)) {
            // Nothing follows the call, so no return is needed; a null previousModel also fails
            // instanceof and lands here.
            setDataBindingVariables(binding);
        }
    }

}
