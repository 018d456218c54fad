/*
 * Describes a routine title row for an Epoxy list: styled title and toggle text, two nullable
 * flags and a no-argument tap callback, bound into epoxy_routine_title through data binding. A
 * caller chains the setters, then addTo registers the model and records its hash. handlePreBind
 * and handlePostBind recompare that hash, so edits after adding throw. On rebind from an earlier
 * RoutineTitleModel, text and flags are re-set when they differ by equals and the callback only
 * when its nullness differs; any other previous model gets a full bind. equals and hashCode apply
 * the same rules, hashing the callback only as a presence flag.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class RoutineTitleModel extends DataBindingEpoxyModel implements GeneratedModel, RoutineTitleModelBuilder {

    /**
     * Kept by reference, so later edits the caller makes to this builder reach the model's field;
     * compared and hashed through SpannableStringBuilder's equals and hashCode.
     */
    private SpannableStringBuilder title;
    private SpannableStringBuilder toggleText;

    /**
     * Passed to the layout boxed, so a null reaches the binding as null instead of a default.
     */
    private Boolean showAlarmFunctionality;

    private Boolean isChecked;

    /**
     * A no-argument callback; only its presence counts in equals, hashCode and the incremental
     * bind.
     */
    private Function0<Unit> onCheckTapped;

    public RoutineTitleModel() {
    }

    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // Without a previous RoutineTitleModel there is nothing to diff against, so every variable
        // is set with the missing-variable checks.
        if (!(previousModel instanceof RoutineTitleModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        RoutineTitleModel that = (RoutineTitleModel) previousModel;
        // Example: previous title "A" and new title "B" are unequal, so "B" is pushed; two null
        // titles push nothing.
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            dataBinding.setVariable(228, this.title);
        }
        if (this.toggleText != null ? !this.toggleText.equals(that.toggleText) : that.toggleText != null) {
            dataBinding.setVariable(230, this.toggleText);
        }
        if (this.showAlarmFunctionality != null ? !this.showAlarmFunctionality.equals(that.showAlarmFunctionality) : that.showAlarmFunctionality != null) {
            dataBinding.setVariable(196, this.showAlarmFunctionality);
        }
        // Previous isChecked TRUE and new FALSE differ by equals, so FALSE is set; TRUE to TRUE is
        // skipped.
        if (this.isChecked != null ? !this.isChecked.equals(that.isChecked) : that.isChecked != null) {
            dataBinding.setVariable(65, this.isChecked);
        }
        // Only nullness counts, so swapping one non-null callback for another leaves the bound
        // callback unchanged.
        if ((this.onCheckTapped == null) != (that.onCheckTapped == null)) {
            dataBinding.setVariable(103, this.onCheckTapped);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Each setVariable returns false when the layout lacks that variable, and the first
        // missing one throws before later variables are set; the ids must match the incremental
        // overload.
        if (!dataBinding.setVariable(228, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(230, toggleText)) {
            throw new IllegalStateException("The attribute toggleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(196, showAlarmFunctionality)) {
            throw new IllegalStateException("The attribute showAlarmFunctionality was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(65, isChecked)) {
            throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(103, onCheckTapped)) {
            throw new IllegalStateException("The attribute onCheckTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public RoutineTitleModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RoutineTitleModel id(CharSequence key) {
        super.id(key);
        return this;
    }
    /**
     * Each setter calls onMutation() before writing its field and returns this for chaining. A null
     * Boolean is stored as given and stays distinct from false in equals and in the incremental
     * bind.
     */
    @Override
    public RoutineTitleModel isChecked(Boolean isChecked) {
        onMutation();
        this.isChecked = isChecked;
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // Registers with the controller, then records the hash the bind-time checks compare;
        // setters must all run before this.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public RoutineTitleModel onCheckTapped(Function0<Unit> onCheckTapped) {
        onMutation();
        this.onCheckTapped = onCheckTapped;
        return this;
    }

    /**
     * Passes the four values and the holder unchanged to the base implementation;
     * onVisibilityChanged routes here.
     */
    public void handleVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(v, v1, i, i1, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read once into a local; the listener is called before the base visibility-state
        // handling.
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public RoutineTitleModel showAlarmFunctionality(Boolean showAlarmFunctionality) {
        onMutation();
        this.showAlarmFunctionality = showAlarmFunctionality;
        return this;
    }

    @Override
    public RoutineTitleModel title(SpannableStringBuilder builder) {
        onMutation();
        this.title = builder;
        return this;
    }

    @Override
    public RoutineTitleModel toggleText(SpannableStringBuilder builder) {
        onMutation();
        this.toggleText = builder;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare all five variables bound above, or the full bind throws.
        return R.layout.epoxy_routine_title;
    }

    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder o) {
        handleVisibilityChanged(v, v1, i, i1, o);
    }

    @Override
    public void handlePostBind(Object o, int i) {
        // Runs after bind; if binding altered a hashed field, the recorded hash no longer matches
        // and validation throws.
        assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) o, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder o) {
        handleVisibilityStateChanged(i, o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof RoutineTitleModel)) return false;
        // super.equals compares base state such as the id first; instanceof also admits
        // subclasses.
        if (!super.equals(o)) return false;
        RoutineTitleModel that = (RoutineTitleModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Null-safe comparison: two null titles are equal, while null against non-null is unequal.
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (toggleText != null ? !toggleText.equals(that.toggleText) : that.toggleText != null) {
            return false;
        }
        if (showAlarmFunctionality != null ? !showAlarmFunctionality.equals(that.showAlarmFunctionality) : that.showAlarmFunctionality != null) {
            return false;
        }
        if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
            return false;
        }
        // Two different non-null callbacks are equal here, so a callback swap alone is not a
        // change for the diff.
        if ((onCheckTapped == null) != (that.onCheckTapped == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with super.hashCode() = 0, listener, title and toggleText null,
        // showAlarmFunctionality FALSE (hash 1237), isChecked TRUE (hash 1231) and onCheckTapped
        // set: 0, 0, 0, 1237, 31*1237+1231 = 39578, 31*39578+1 = 1226919.
        int result = super.hashCode();
        // 29791 = 31^3, 961 = 31^2
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (toggleText != null ? toggleText.hashCode() : 0);
        result = 31 * result + (showAlarmFunctionality != null ? showAlarmFunctionality.hashCode() : 0);
        result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
        result = 31 * result + (onCheckTapped != null ? 1 : 0);
        return result;
    }

    public void assertNotChangedAfterAdd(final EpoxyViewHolder parent, final DataBindingEpoxyModel.DataBindingHolder holder,
                                         final int position) {
        // Compares the live hashCode with the one recorded by addTo; only position is passed on,
        // into the error.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, Object o, int i) {
        // Called before binding; the holder must be a DataBindingHolder or the cast throws.
        assertNotChangedAfterAdd(parent, (DataBindingEpoxyModel.DataBindingHolder) o, i);
    }


    public void assertNotChangedDuringBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Prints text and flags but leaves out onCheckTapped, then appends the base model's
        // string.
        return "RoutineTitleBindingModel_{"
                + "title=" + title
                + ", toggleText=" + toggleText
                + ", showAlarmFunctionality=" + showAlarmFunctionality
                + ", isChecked=" + isChecked
                + "}"
                + super.toString();
    }
}
