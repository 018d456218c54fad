/*
 * Binds one routine item row by writing a RoutineItem, a description string, two Boolean flags and
 * two raw Kotlin Function1 callbacks into the routine session item layout. The builder setters
 * write fields with different names: setSubtitle writes description, setCompleted writes
 * isClickable, setChecked writes showMoreOption and setOnLongClick writes onMoreClick. Each setter
 * runs onMutation first and then returns this. A full bind writes all six variables and throws if
 * the layout lacks one of them. When the previous model bound to the view is also a
 * RoutineSessionItemModel, only fields whose values changed, and callbacks whose null-ness
 * changed, are written again. Pre-bind and post-bind hooks check that nothing changed after the
 * model was added.
 */
package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.routine.RoutineItem;

/**
 * Data binding model for a single routine item.
 */
public class RoutineSessionItemModel
        extends com.airbnb.epoxy.DataBindingEpoxyModel
        implements com.airbnb.epoxy.GeneratedModel, RoutineItemModelBuilder2 {

    /**
     * Equals and the partial rebind compare the item, description, isClickable and showMoreOption by value.
     * Both callbacks count only by whether they are null.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Compared with RoutineItem.equals and hashed with RoutineItem.hashCode, so those methods
     * decide when the item variable is rebound.
     */
    private RoutineItem routineItem;
    private String description;
    private Boolean isClickable;
    /**
     * Written only by setChecked and bound as showMoreOption.
     */
    private Boolean showMoreOption;
    /**
     * A raw Function1, so this class checks neither the argument type nor the return type.
     */
    private kotlin.jvm.functions.Function1 onClick;
    /**
     * Written only by setOnLongClick.
     */
    private kotlin.jvm.functions.Function1 onMoreClick;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public RoutineSessionItemModel setSubtitle(String description) {
        // As in every setter here, onMutation() runs before the field is written. The value is bound to
        // the layout as description.
        this.onMutation();
        this.description = description;
        return this;
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePostBind with the position that was just bound.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePreBind. Only the position is used, and both holder arguments are
        // ignored.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineSessionItemModel id(long id) {
        // Returns this typed as RoutineSessionItemModel so the builder chain keeps its type.
        super.id(id);
        return this;
    }

    @Override
    public RoutineSessionItemModel setStableId(CharSequence charSequence) {
        // Sets the id from a CharSequence and returns this so calls can be chained.
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The library add has to come first, because addWithDebugValidation then records the state
        // that the pre-bind and post-bind checks compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public RoutineSessionItemModel setCompleted(Boolean clickable) {
        this.onMutation();
        // The argument is stored as isClickable, which is bound under id 66 in both setDataBindingVariables overloads.
        this.isClickable = clickable;
        return this;
    }

    @Override
    public RoutineSessionItemModel setRoutineItem(RoutineItem routineItem) {
        this.onMutation();
        // The reference is stored as given. A null item is allowed and is bound as null.
        this.routineItem = routineItem;
        return this;
    }

    @Override
    public RoutineSessionItemModel setOnClick(kotlin.jvm.functions.Function1 onClick) {
        this.onMutation();
        // Only whether onClick is null affects equals, hashCode and the partial rebind.
        this.onClick = onClick;
        return this;
    }

    @Override
    public RoutineSessionItemModel setOnLongClick(kotlin.jvm.functions.Function1 onMoreClick) {
        this.onMutation();
        // Only whether onMoreClick is null affects equals, hashCode and the partial rebind.
        this.onMoreClick = onMoreClick;
        return this;
    }

    public void handleVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards size and percentage values to the library without calling any listener of this
        // model.
        super.onVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    public void handleVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        // A missing listener is skipped, but super.onVisibilityStateChanged still receives the state, and always after
        // the listener has run.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // The layout has to declare all six variables that the full bind writes.
        return R.layout.epoxy_routine_session_item;
    }

    @Override
    public RoutineSessionItemModel setChecked(Boolean showMoreOption) {
        this.onMutation();
        // Null is accepted and is bound to the layout as null.
        this.showMoreOption = showMoreOption;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // handlePostBind and handlePreBind cast the holder and throw ClassCastException if it is not a
        // DataBindingHolder.
        this.handleVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException if the holder is not a DataBindingHolder.
        this.warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Routes to handleVisibilityStateChanged, which calls the optional listener first and the
        // library second.
        this.handleVisibilityStateChanged(state, holder);
    }

    @Override
    public boolean equals(Object object) {
        // The checks run in order: identity, then type, then the library's own state through
        // super.equals, and then the fields of this class.
        if (object == this) {
            return true;
        }
        if (!(object instanceof RoutineSessionItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        RoutineSessionItemModel other = (RoutineSessionItemModel) object;
        // visibilityStateListener and the callbacks are compared only by presence. Two models that
        // differ just in which non-null lambda they hold are therefore equal.
        if ((this.visibilityStateListener == null) != (other.visibilityStateListener == null)) {
            return false;
        }
        // Nullable fields are equal when both are null, and otherwise this side's equals decides.
        if (this.routineItem != null ? !this.routineItem.equals(other.routineItem) : other.routineItem != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(other.description) : other.description != null) {
            return false;
        }
        if (this.isClickable != null ? !this.isClickable.equals(other.isClickable) : other.isClickable != null) {
            return false;
        }
        if (this.showMoreOption != null ? !this.showMoreOption.equals(other.showMoreOption) : other.showMoreOption != null) {
            return false;
        }
        if ((this.onClick == null) != (other.onClick == null)) {
            return false;
        }
        return (this.onMoreClick == null) == (other.onMoreClick == null);
    }

    @Override
    public int hashCode() {
        // Example: super.hashCode() 0 and null item and listener give 0 here. A null description
        // keeps 0, isClickable TRUE (hash 1231) gives 1231*31 = 38161, and with showMoreOption
        // null, onClick set and onMoreClick null the return is (38161*31+1)*31 = 36672752.
        int result = ((super.hashCode() * 29791 + (this.visibilityStateListener != null ? 1 : 0)) * 961 + (this.routineItem != null ? this.routineItem.hashCode() : 0)) * 31;
        result = (result + (this.description != null ? this.description.hashCode() : 0)) * 31;
        result = (result + (this.isClickable != null ? this.isClickable.hashCode() : 0)) * 31;
        return ((result + (this.showMoreOption != null ? this.showMoreOption.hashCode() : 0)) * 31 + (this.onClick != null ? 1 : 0)) * 31 + (this.onMoreClick == null ? 0 : 1);
    }


    @Override
    public String toString() {
        // The callbacks are left out of the text, and the library's toString is appended after the
        // four value fields.
        return "RoutineSessionItemBindingModel_{item=" + this.routineItem + ", description=" + this.description + ", isClickable=" + this.isClickable + ", showMoreOption=" + this.showMoreOption + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Every setVariable call must return true, or the bind stops with IllegalStateException. Variables
        // set before the failing one stay set. These ids must match the ones used in the partial rebind.
        if (!binding.setVariable(77, this.routineItem)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(35, this.description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(66, this.isClickable)) {
            throw new IllegalStateException("The attribute isClickable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(204, this.showMoreOption)) {
            throw new IllegalStateException("The attribute showMoreOption was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(104, this.onClick)) {
            throw new IllegalStateException("The attribute onClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(122, this.onMoreClick)) {
            throw new IllegalStateException("The attribute onMoreClick was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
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
        // A null or different-type previous model gets a full bind, since instanceof is
        // false for null.
        if (!(previousModel instanceof RoutineSessionItemModel)) {
            this.setDataBindingVariables(binding);
            return;
        }
        RoutineSessionItemModel other = (RoutineSessionItemModel) previousModel;
        // Callbacks are only rebound when their presence changes
        if (this.routineItem != null ? !this.routineItem.equals(other.routineItem) : other.routineItem != null) {
            // This path ignores setVariable's return value, so only the full bind throws when the
            // layout lacks a variable.
            binding.setVariable(77, this.routineItem);
        }
        if (this.description != null ? !this.description.equals(other.description) : other.description != null) {
            binding.setVariable(35, this.description);
        }
        if (this.isClickable != null ? !this.isClickable.equals(other.isClickable) : other.isClickable != null) {
            binding.setVariable(66, this.isClickable);
        }
        if (this.showMoreOption != null ? !this.showMoreOption.equals(other.showMoreOption) : other.showMoreOption != null) {
            binding.setVariable(204, this.showMoreOption);
        }
        if ((this.onClick == null) != (other.onClick == null)) {
            // When a non-null callback replaces another, nothing is written, so the view keeps the
            // callback from the previous model.
            binding.setVariable(104, this.onClick);
        }
        if ((this.onMoreClick == null) != (other.onMoreClick == null)) {
            binding.setVariable(122, this.onMoreClick);
        }
    }
}
