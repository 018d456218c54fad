/*
 * Stores a loading flag, a suggested routine and a click listener for one list row and binds them
 * into a data-binding layout. Setters call onMutation before writing and return the model.
 * setTitle sets the row's id, and setChecked writes the loading flag. The equals, hashCode and
 * partial-rebind methods compare the flag and the routine by value, and the click listener and
 * visibility-state listener only by presence. Pre-bind and post-bind hooks check that the model
 * was not changed after being added. Visibility callbacks pass through handle methods to the base
 * class, with the state callback first notifying an optional listener.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.R;
import app.hallow.android.models.routine.SuggestedRoutine;

/**
 * Data-binding model for the epoxy_suggested_routine_details layout. equals, hashCode and the partial rebind must
 * track the same three fields plus the visibility-state-listener flag, or diffs and rebinds disagree.
 */
public class SuggestedRoutineDetailsModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SuggestedRoutineDetailsModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Set only through setChecked. As a nullable Boolean, null, true and false all compare as
     * different values.
     */
    private Boolean isLoading;
    private SuggestedRoutine suggestedRoutine;
    /**
     * Compared only by whether it is null, in equals, hashCode and the partial rebind alike.
     */
    private View.OnClickListener onClickListener;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SuggestedRoutineDetailsModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setTitle(CharSequence title) {
        // The title goes to the base id(CharSequence), so it sets the identity that diffing
        // matches rows by and is not bound to the layout.
        super.id(title);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setChecked(Boolean checked) {
        onMutation();
        // The checked value is stored as isLoading, the field bound to the layout's isLoading
        // variable.
        this.isLoading = checked;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuggestedRoutineDetailsModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SuggestedRoutineDetailsModel that = (SuggestedRoutineDetailsModel) o;
        // Listener presence is compared, in step with the 1-or-0 listener term in hashCode.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            return false;
        }
        if (suggestedRoutine != null ? !suggestedRoutine.equals(that.suggestedRoutine) : that.suggestedRoutine != null) {
            return false;
        }
        // Two different non-null click listeners leave the models equal, so swapping one listener
        // for another does not register as a content change.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        // The model is added to the controller before addWithDebugValidation records the state
        // that the bind hooks later check.
        addWithDebugValidation(holder);
    }

    @Override
    public SuggestedRoutineDetailsModel setOnClick(View.OnClickListener onClick) {
        // onMutation runs before the listener is stored, so a model already added to a controller
        // can be rejected with nothing changed.
        onMutation();
        this.onClickListener = onClick;
        return this;
    }

    public void handleVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Forwards to the base class only. This model has no behavior of its own for size or
        // visible-area changes.
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // The listener is taken into a local once and called with this model, the holder and the
        // position before super.onVisibilityStateChanged runs.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public SuggestedRoutineDetailsModel setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Forwards the callback to the base spanSizeOverride and returns this model, so the chain
        // keeps this type.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public SuggestedRoutineDetailsModel setRoutine(SuggestedRoutine suggestedRoutine) {
        onMutation();
        // The routine is stored by reference, and its equals decides later whether a rebind pushes
        // it.
        this.suggestedRoutine = suggestedRoutine;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout inflated for this model. It must declare isLoading, suggestedRoutine and
        // onClickListener, or the full bind throws.
        return R.layout.epoxy_suggested_routine_details;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The Object holder is cast before the during-bind check. A holder of another type throws
        // ClassCastException.
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(position, object);
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 0, no listener, isLoading false (Boolean hash
        // 1237), null routine and no click listener, the steps give 0, 1237, 38347 and finally
        // 1188757.
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (isLoading != null ? isLoading.hashCode() : 0);
        result = 31 * result + (suggestedRoutine != null ? suggestedRoutine.hashCode() : 0);
        return 31 * result + (onClickListener == null ? 0 : 1);
    }


    @Override
    public String toString() {
        // Prints the click listener's own toString along with the flag and the routine, then
        // appends the base class string.
        return "SuggestedRoutineDetailsBindingModel_{isLoading=" + isLoading + ", suggestedRoutine=" + suggestedRoutine + ", onClickListener=" + onClickListener + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // For a full bind, each variable must exist in the layout. A false return from setVariable throws,
        // naming the variable.
        if (!binding.setVariable(71, isLoading)) {
            throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(220, suggestedRoutine)) {
            throw new IllegalStateException("The attribute suggestedRoutine was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(107, onClickListener)) {
            throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        // Casts the holder and checks for changes made between adding the model and binding it.
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // If the previous model is not of this type, there is nothing to diff against, so all
        // variables go through the full bind.
        if (!(previousModel instanceof SuggestedRoutineDetailsModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SuggestedRoutineDetailsModel that = (SuggestedRoutineDetailsModel) previousModel;
        // The ids must match the full bind. Unchanged fields are skipped so the binding only sees real
        // changes.
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            // The partial path ignores the result of setVariable, so only the full bind reports a
            // missing layout variable.
            binding.setVariable(71, isLoading);
        }
        if (suggestedRoutine != null ? !suggestedRoutine.equals(that.suggestedRoutine) : that.suggestedRoutine != null) {
            binding.setVariable(220, suggestedRoutine);
        }
        if ((onClickListener == null) != (that.onClickListener == null)) {
            // A null-to-set or set-to-null change is pushed, but replacing one non-null listener
            // with another is not, so the layout keeps the earlier listener.
            binding.setVariable(107, onClickListener);
        }
    }
}
