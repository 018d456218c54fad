/*
 * Binds a tappable text button row by writing a text string and a no-argument Kotlin callback into
 * the suggested routine time button layout. Callers chain setStableId or id, then text and
 * setOnAction, where each setter runs onMutation before writing and returns this, and finally hand
 * the model to a controller with addTo. The full bind writes both variables and throws if the
 * layout lacks either one. The partial bind rewrites text when its value differs and the callback
 * only when it changes between null and non-null. Pre-bind and post-bind hooks check that the
 * model was not changed after it was added.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Implementing TextItemModelBuilder with covariant return types keeps chained calls typed as this
 * class.
 */
public class SuggestedRoutineTimeButtonModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, TextItemModelBuilder {
    /**
     * visibilityStateListener and listener take part in equals and hashCode only as null or not null. text
     * is compared by value.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Bound under the same variable id that ConsentItemModel uses for its text.
     */
    private String text;
    /**
     * Written only by setOnAction.
     */
    private kotlin.jvm.functions.Function0 listener;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePostBind, so a setter that runs during bind is reported with this
        // message and the position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePreBind. Only the position goes into the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SuggestedRoutineTimeButtonModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SuggestedRoutineTimeButtonModel setStableId(CharSequence charSequence) {
        // Sets the id from a CharSequence and returns this so calls can be chained.
        super.id(charSequence);
        return this;
    }

    @Override
    public SuggestedRoutineTimeButtonModel setOnAction(kotlin.jvm.functions.Function0 callback) {
        onMutation();
        // The callback is stored as listener and bound under id 81 in both setDataBindingVariables overloads.
        listener = callback;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The library add runs first, and addWithDebugValidation then records the state that the
        // pre-bind and post-bind checks use.
        addWithDebugValidation(controller);
    }

    public void handleVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    public void handleVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // A missing listener is skipped, but super.onVisibilityStateChanged always receives the state after it.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    public SuggestedRoutineTimeButtonModel text(String text) {
        this.onMutation();
        // Null text is stored and bound as null, and it compares equal to another null text.
        this.text = text;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout has to declare both the text variable and the listener variable.
        return R.layout.epoxy_suggested_routine_time_button;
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
        this.handleVisibilityStateChanged(state, holder);
    }

    @Override
    public boolean equals(Object object) {
        // The checks run in order: identity, then type, then super.equals, and then this class's
        // fields.
        if (object == this) {
            return true;
        }
        if (!(object instanceof SuggestedRoutineTimeButtonModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        SuggestedRoutineTimeButtonModel other = (SuggestedRoutineTimeButtonModel) object;
        if ((this.visibilityStateListener == null) != (other.visibilityStateListener == null)) {
            return false;
        }
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) {
            return false;
        }
        // Two models holding different non-null callbacks are still equal here.
        return (this.listener == null) == (other.listener == null);
    }

    @Override
    public int hashCode() {
        // With super.hashCode() 0, no visibilityStateListener, null text and a listener set, the result is
        // (0*29791+0)*961 = 0, then (0+0)*31+1 = 1.
        int result = (super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0)) * 961;
        String text = this.text;
        return (result + (text != null ? text.hashCode() : 0)) * 31 + (this.listener == null ? 0 : 1);
    }


    @Override
    public String toString() {
        // The callback is left out of the text, and the library's toString follows it.
        return "SuggestedRoutineTimeButtonBindingModel_{text=" + this.text + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Both setVariable calls must return true, otherwise IllegalStateException is thrown. text is
        // already set when the listener check fails. The ids match those in the partial rebind.
        if (!binding.setVariable(222, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(81, this.listener)) {
            throw new IllegalStateException("The attribute listener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object holder, int position) {
        // Runs before each bind. The cast throws ClassCastException if the holder is not a
        // DataBindingHolder.
        this.warnChangedAfterAdd(controller, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null or different-type previous model takes the full bind.
        if (!(previousModel instanceof SuggestedRoutineTimeButtonModel)) {
            this.setDataBindingVariables(binding);
            return;
        }
        SuggestedRoutineTimeButtonModel other = (SuggestedRoutineTimeButtonModel) previousModel;
        String text = this.text;
        if (text != null ? !text.equals(other.text) : other.text != null) {
            // This path does not check setVariable's return value.
            binding.setVariable(222, this.text);
        }
        // The listener is only rebound when its presence changes
        if ((this.listener == null) != (other.listener == null)) {
            // When a non-null callback replaces another, nothing is written, so the view keeps the
            // callback from the previous model.
            binding.setVariable(81, this.listener);
        }
    }
}
