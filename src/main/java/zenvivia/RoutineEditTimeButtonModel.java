/*
 * Epoxy model for a routine edit time button that binds a routine, a text, two Boolean flags and
 * four callbacks to an Android data binding layout. Each setter calls onMutation, stores one field
 * and returns this. The setter names differ from the field names, so each setter's comment names
 * the layout variable it feeds. addTo registers the model and records its state for the pre- and
 * post-bind checks. The visibility hooks route through handle methods to the base class.
 * setDataBindingVariables binds all eight variables, or, given a previous model of this class,
 * only those that changed.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.routine.Routine;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class RoutineEditTimeButtonModel extends DataBindingEpoxyModel
        implements GeneratedModel, RoutineItemBuilder {
    /**
     * Notified first on each visibility state change when set; equals and hashCode count it only
     * by whether it is null.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * routine, text and the two Boolean flags compare by value in equals and in the partial bind;
     * the four callback fields compare only by being null or not.
     */
    private Routine routine;
    private String text;
    private Boolean notificationsEnabled;
    /**
     * These three Function1 fields are raw types, while the setters that fill them take Function1
     * of Routine to Unit.
     */
    private kotlin.jvm.functions.Function1 timeListener;
    private kotlin.jvm.functions.Function1 notificationListener;
    private kotlin.jvm.functions.Function1 deleteListener;
    private Boolean showTopAddButton;
    private kotlin.jvm.functions.Function0<kotlin.Unit> addTopAddListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * setOnDelete stores addTopAddListener (variable 5); onMutation() runs before the field changes.
     */
    @Override
    public RoutineEditTimeButtonModel setOnDelete(kotlin.jvm.functions.Function0<kotlin.Unit> callback) {
        onMutation();
        this.addTopAddListener = callback;
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel setOnEdit(kotlin.jvm.functions.Function1<Routine, kotlin.Unit> booleanAction) {
        // Stores the callback as deleteListener, layout variable 33; onMutation first lets Epoxy,
        // when its validation is on, refuse changes to a model already added.
        onMutation();
        this.deleteListener = booleanAction;
        return this;
    }

    /**
     * Called via handlePostBind after binding; hands this message and position to validateStateHasNotChangedSinceAdded.
     */
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Called via handlePreBind before binding; hands this message and position to validateStateHasNotChangedSinceAdded.
     */
    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public RoutineEditTimeButtonModel id(long id) {
        // Returns this type so chained setters stay available after the id is set.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController styleBuilder) {
        // Adding must come before addWithDebugValidation, which records the state that the pre-
        // and post-bind checks later compare with.
        super.addTo(styleBuilder);
        addWithDebugValidation(styleBuilder);
    }

    @Override
    public RoutineEditTimeButtonModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel setOnStart(kotlin.jvm.functions.Function1<Routine, kotlin.Unit> callback) {
        // Stores the callback as notificationListener, layout variable 93.
        onMutation();
        this.notificationListener = callback;
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel setCompleted(Boolean enabled) {
        // Stores the flag as notificationsEnabled, layout variable 94; null is kept and bound as
        // null.
        onMutation();
        this.notificationsEnabled = enabled;
        return this;
    }

    public void handleVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Reached from onVisibilityChanged; it passes the values straight to the base class.
        super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Skipped when no listener is set; otherwise it runs before super.onVisibilityStateChanged.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    public Routine getRoutine() {
        // Returns the routine last set, or null if none was set.
        return routine;
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare all eight variable ids used in the full
        // bind, or that bind throws.
        return R.layout.epoxy_routine_edit_time_button;
    }

    @Override
    public RoutineEditTimeButtonModel setRoutine(Routine routine) {
        // Stores the routine for layout variable 179; equals and the partial bind compare it with
        // the routine's own equals.
        onMutation();
        this.routine = routine;
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel setExpanded(Boolean expanded) {
        // Stores the flag as showTopAddButton, layout variable 210.
        onMutation();
        this.showTopAddButton = expanded;
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel text(String text) {
        // Stores the text for layout variable 222.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public RoutineEditTimeButtonModel setOnRemove(kotlin.jvm.functions.Function1<Routine, kotlin.Unit> callback) {
        // Stores the callback as timeListener, layout variable 227.
        onMutation();
        this.timeListener = callback;
        return this;
    }

    @Override
    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Overrides the base hook and forwards to handleVisibilityChanged, which calls the base
        // implementation.
        handleVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Casts to the data binding holder; any other holder class throws ClassCastException.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards to handleVisibilityStateChanged, which notifies the listener before the base
        // class.
        handleVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        // After the base equals, routine, text and both flags compare by value, and all five
        // listener fields only by whether they are null, so swapping one non-null callback for
        // another leaves two models equal.
        if (o == this) return true;
        if (!(o instanceof RoutineEditTimeButtonModel)) return false;
        if (!super.equals(o)) return false;
        RoutineEditTimeButtonModel that = (RoutineEditTimeButtonModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if (routine != null ? !routine.equals(that.routine) : that.routine != null) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (notificationsEnabled != null ? !notificationsEnabled.equals(that.notificationsEnabled) : that.notificationsEnabled != null)
            return false;
        if ((timeListener == null) != (that.timeListener == null)) return false;
        if ((notificationListener == null) != (that.notificationListener == null)) return false;
        if ((deleteListener == null) != (that.deleteListener == null)) return false;
        if (showTopAddButton != null ? !showTopAddButton.equals(that.showTopAddButton) : that.showTopAddButton != null)
            return false;
        return (addTopAddListener == null) == (that.addTopAddListener == null);
    }

    @Override
    public int hashCode() {
        // Follows equals: value fields add their hashes, each set listener adds 1, and int
        // overflow wraps. With a base hash of 0 and only notificationsEnabled set to true (hash
        // 1231), the result runs 1231, 38161, 1182991, 36672721, 1136854351, and the last step's
        // 35242484881 wraps to 882746513.
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (routine != null ? routine.hashCode() : 0);
        result = 31 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (notificationsEnabled != null ? notificationsEnabled.hashCode() : 0);
        result = 31 * result + (timeListener != null ? 1 : 0);
        result = 31 * result + (notificationListener != null ? 1 : 0);
        result = 31 * result + (deleteListener != null ? 1 : 0);
        result = 31 * result + (showTopAddButton != null ? showTopAddButton.hashCode() : 0);
        result = 31 * result + (addTopAddListener != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Lists routine, text and the two flags; none of the listener fields appear.
        return "RoutineEditTimeButtonBindingModel_{" +
                "routine=" + routine +
                ", text=" + text +
                ", notificationsEnabled=" + notificationsEnabled +
                ", showTopAddButton=" + showTopAddButton +
                "}" + super.toString();
    }

    // The numbers are the layout's data-binding variable ids.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind of all eight variables; the first false return from setVariable throws and skips the
        // rest.
        if (!binding.setVariable(179, routine)) {
            throw new IllegalStateException("The attribute routine was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(94, notificationsEnabled)) {
            throw new IllegalStateException("The attribute notificationsEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(227, timeListener)) {
            throw new IllegalStateException("The attribute timeListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(93, notificationListener)) {
            throw new IllegalStateException("The attribute notificationListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(33, deleteListener)) {
            throw new IllegalStateException("The attribute deleteListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(210, showTopAddButton)) {
            throw new IllegalStateException("The attribute showTopAddButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(5, addTopAddListener)) {
            throw new IllegalStateException("The attribute addTopAddListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, Object holder, int position) {
        // Same cast bridge for the pre-bind hook; a holder of another class throws
        // ClassCastException.
        handlePreBind(modelCollector, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Any other previous model, including null, falls back to the full bind.
        if (!(previousModel instanceof RoutineEditTimeButtonModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // Example: if only text changed from one string to another, only variable 222 is set; the
        // listener variables are rebound only when one side is null and the other is not.
        RoutineEditTimeButtonModel that = (RoutineEditTimeButtonModel) previousModel;
        // Value fields are rebound only when they differ; return values of setVariable are not checked.
        if (routine != null ? !routine.equals(that.routine) : that.routine != null) {
            binding.setVariable(179, routine);
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(222, text);
        }
        if (notificationsEnabled != null ? !notificationsEnabled.equals(that.notificationsEnabled) : that.notificationsEnabled != null) {
            binding.setVariable(94, notificationsEnabled);
        }
        if ((timeListener == null) != (that.timeListener == null)) {
            binding.setVariable(227, timeListener);
        }
        if ((notificationListener == null) != (that.notificationListener == null)) {
            binding.setVariable(93, notificationListener);
        }
        if ((deleteListener == null) != (that.deleteListener == null)) {
            binding.setVariable(33, deleteListener);
        }
        if (showTopAddButton != null ? !showTopAddButton.equals(that.showTopAddButton) : that.showTopAddButton != null) {
            binding.setVariable(210, showTopAddButton);
        }
        if ((addTopAddListener == null) != (that.addTopAddListener == null)) {
            binding.setVariable(5, addTopAddListener);
        }
    }
}
