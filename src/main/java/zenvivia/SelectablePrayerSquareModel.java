/*
 * Stores a selected flag, a prayer and a one-argument select action for one list row and binds
 * them into a data-binding layout. Chained setters write fields after onMutation, while setTitle
 * sets the row's id rather than a bound field. The equals, hashCode and partial-rebind methods
 * compare selected and prayer by value, but the action and the visibility-state listener only by
 * whether they are null. Pre-bind and post-bind hooks check that the model was not altered after
 * being added. Visibility callbacks pass through handle methods to the base class.
 */
package zenvivia;

import app.hallow.android.R;
import app.hallow.android.models.Prayer;
import kotlin.jvm.functions.Function1;

/**
 * Data-binding model for the epoxy_selectable_prayer_square layout. equals, hashCode and the partial rebind must
 * cover the same fields, or diffing and partial rebinds stop agreeing.
 */
public class SelectablePrayerSquareModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SelectablePrayerSquareModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * A nullable Boolean, so null, true and false are three distinct states for both equals and
     * the partial rebind.
     */
    private Boolean selected;
    private Prayer prayer;
    /**
     * A raw Function1 handed to the layout as it is. Its argument and return types are not checked
     * in this class.
     */
    private Function1 onSelect;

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
    public SelectablePrayerSquareModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setTitle(CharSequence title) {
        // Passes the CharSequence to the base id(CharSequence), so it sets the row's identity used
        // in diffing, not any bound text.
        super.id(title);
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setOnSelected(Function1 action) {
        // onMutation runs first, so a model already added to a controller can be rejected before
        // onSelect changes.
        onMutation();
        this.onSelect = action;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectablePrayerSquareModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SelectablePrayerSquareModel that = (SelectablePrayerSquareModel) o;
        // The listener is compared by presence only, which matches the 1-or-0 term in hashCode.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            return false;
        }
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            return false;
        }
        // onSelect is also compared by presence only. Two models with different non-null actions
        // are therefore equal, and diffing sees no content change between them.
        if ((onSelect == null) != (that.onSelect == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        // The model is added first, and then addWithDebugValidation records the state that the
        // pre-bind and post-bind checks compare against.
        addWithDebugValidation(holder);
    }

    public void handleVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    /**
     * The listener is read once into a local and notified before super.onVisibilityStateChanged runs.
     */
    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public SelectablePrayerSquareModel setPrayer(Prayer prayer) {
        // Stores the prayer by reference. Its own equals later decides whether the partial rebind
        // pushes it again.
        onMutation();
        this.prayer = prayer;
        return this;
    }

    @Override
    public SelectablePrayerSquareModel setChecked(Boolean checked) {
        // The checked value is written to selected, which is the field bound to the layout.
        onMutation();
        this.selected = checked;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout inflated for this model. It must declare the selected, prayer and onSelect
        // variables, or the full bind throws.
        return R.layout.epoxy_selectable_prayer_square;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The Object holder is cast before the during-bind change check. A holder of another type
        // throws ClassCastException.
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(position, object);
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 0, no listener, selected true (Boolean hash
        // 1231), null prayer and a set onSelect, the steps give 0, 1231, 38161 and finally
        // 1182992.
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (selected != null ? selected.hashCode() : 0);
        result = 31 * result + (prayer != null ? prayer.hashCode() : 0);
        return 31 * result + (onSelect == null ? 0 : 1);
    }


    @Override
    public String toString() {
        // Prints selected and prayer and then the base class string. Neither the action nor the
        // listener appears.
        return "SelectablePrayerSquareBindingModel_{selected=" + selected + ", prayer=" + prayer + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // This is a full bind, so the layout must declare every variable. If setVariable returns false, this
        // throws and names the missing variable.
        if (!binding.setVariable(185, selected)) {
            throw new IllegalStateException("The attribute selected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(171, prayer)) {
            throw new IllegalStateException("The attribute prayer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(143, onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        // The holder is cast here as in the post-bind hook, then checked for changes made between
        // adding and binding.
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type gives no baseline to compare against, so everything is
        // bound through the full bind.
        if (!(previousModel instanceof SelectablePrayerSquareModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SelectablePrayerSquareModel that = (SelectablePrayerSquareModel) previousModel;
        // These use the same ids as the full bind and must stay in step with it. Only fields that differ from
        // the previous model are pushed.
        if (selected != null ? !selected.equals(that.selected) : that.selected != null) {
            // Here the result of setVariable is ignored, so a missing layout variable only
            // surfaces in the full bind.
            binding.setVariable(185, selected);
        }
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            binding.setVariable(171, prayer);
        }
        if ((onSelect == null) != (that.onSelect == null)) {
            // Because of the presence check, replacing one non-null action with another pushes
            // nothing and the layout keeps the earlier action. Only a change from null to set, or
            // from set to null, is rebound.
            binding.setVariable(143, onSelect);
        }
    }
}
