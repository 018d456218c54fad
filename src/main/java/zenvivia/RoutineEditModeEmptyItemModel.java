/*
 * Shows the empty item of a routine in edit mode as an Epoxy data-binding row that binds a
 * routineId and a tap listener into its layout. The time setter fills routineId and onClick fills
 * onTap, and both call onMutation first. equals and hashCode compare routineId by value but the
 * listeners by presence only, and partial rebinding with a previous model of the same type follows
 * those same tests. addTo records state that the pre-bind and post-bind hooks check for later
 * changes.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;

import app.hallow.android.R;

public class RoutineEditModeEmptyItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingHolder>, ActionModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private Long routineId;
    private View.OnClickListener onTap;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // Throws if the state recorded in addTo no longer matches when binding starts, for example
        // because time was called after the model was added.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineEditModeEmptyItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int heightPx, int widthPx, DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, heightPx, widthPx, holder);
    }

    @Override
    public RoutineEditModeEmptyItemModel text(CharSequence charSequence) {
        // The text becomes the model id, so it decides which row Epoxy treats as the same item
        // across updates.
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<RoutineEditModeEmptyItemModel, DataBindingHolder> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public RoutineEditModeEmptyItemModel onClick(View.OnClickListener onClickListener) {
        onMutation();
        // The listener passed to onClick is kept as onTap and bound under that name.
        this.onTap = onClickListener;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Must follow super.addTo so the recorded state belongs to a model already attached to the
        // controller.
        addWithDebugValidation(controller);
    }

    @Override
    public RoutineEditModeEmptyItemModel time(Long timeMs) {
        onMutation();
        // The timeMs argument is kept as routineId; null is allowed and binds as null.
        this.routineId = timeMs;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_routine_edit_mode_empty_item;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof RoutineEditModeEmptyItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        RoutineEditModeEmptyItemModel routineEditModeEmptyItemModel = (RoutineEditModeEmptyItemModel) other;
        // Listeners are compared by presence only
        if ((this.visibilityStateListener == null) != (routineEditModeEmptyItemModel.visibilityStateListener == null)) {
            return false;
        }
        Long routine = this.routineId;
        // Two null routineIds are equal, but null against 0L is not, so an unset id and an id of
        // zero give different rows.
        if (routine == null ? routineEditModeEmptyItemModel.routineId != null : !routine.equals(routineEditModeEmptyItemModel.routineId)) {
            return false;
        }
        if ((this.onTap == null) != (routineEditModeEmptyItemModel.onTap == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with super.hashCode() 0, no visibility listener, routineId 7L (hash 7) and onTap
        // set: (0 + 7)*31 = 217, plus 1 gives 218. Long.hashCode folds the high and low halves, so
        // distinct ids can still collide.
        int result = ((((super.hashCode() * 29791) + (this.visibilityStateListener != null ? 1 : 0)) * 961) + (this.routineId != null ? this.routineId.hashCode() : 0)) * 31;
        int listenerFlag = 0;
        if (this.onTap != null) {
            listenerFlag = 1;
        }
        // Adds 1 only when onTap is present, matching the presence test in equals.
        return result + listenerFlag;
    }

    @Override
    public String toString() {
        return "RoutineEditModeEmptyItemBindingModel_{routineId=" + this.routineId + ", onTap=" + this.onTap + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Writes routineId first; if the layout lacks that variable, the method throws before
        // onTap is written.
        if (!binding.setVariable(180, this.routineId)) {
            throw new IllegalStateException("The attribute routineId was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(152, this.onTap)) {
            throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof RoutineEditModeEmptyItemModel)) {
            // With no previous model of this type to compare, both variables are written and a
            // missing layout variable throws.
            setDataBindingVariables(binding);
            return;
        }
        RoutineEditModeEmptyItemModel routineEditModeEmptyItemModel = (RoutineEditModeEmptyItemModel) previousModel;
        Long routine = this.routineId;
        if (routine == null ? routineEditModeEmptyItemModel.routineId != null : !routine.equals(routineEditModeEmptyItemModel.routineId)) {
            // Re-set only when routineId changed by value, so an unchanged id skips the layout
            // update.
            binding.setVariable(180, this.routineId);
        }
        if ((this.onTap == null) != (routineEditModeEmptyItemModel.onTap == null)) {
            // A different listener object does not trigger a re-set; only a change between null
            // and non-null does.
            binding.setVariable(152, this.onTap);
        }
    }
}
