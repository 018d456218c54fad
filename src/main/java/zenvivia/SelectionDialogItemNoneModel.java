/*
 * An Epoxy data-binding model for the epoxy_selection_dialog_item_none layout that binds a text, a
 * checked flag and a no-argument click callback. Its setters implement PrayerItemBuilder and write
 * into those fields after onMutation. addTo records the model for the debug validation that the
 * pre- and post-bind hooks check. The full bind pushes all three values and throws on any variable
 * the layout lacks. The partial bind, against a previous model of this class, pushes text and
 * isChecked when they differ by value, and the callback only when it changes between set and
 * unset. equals and hashCode follow the same rules.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class SelectionDialogItemNoneModel extends DataBindingEpoxyModel implements GeneratedModel, PrayerItemBuilder {

    /**
     * Bound as the click callback. It is compared everywhere only by whether it is null, so only a
     * change between set and unset reaches a partial rebind.
     */
    private Function0<Unit>       clickListener;
    private String         text;
    /**
     * Written by setEnabled and compared by value, with null distinct from FALSE.
     */
    private Boolean        isChecked;

    @Override
    public SelectionDialogItemNoneModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SelectionDialogItemNoneModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the field write in every setter. New setters should keep that order and
     * return this so calls can be chained.
     */
    @Override
    public SelectionDialogItemNoneModel setPrayerSelectedListener(Function0<Unit> callback) {
        onMutation();
        this.clickListener = callback;
        return this;
    }

    /**
     * The enabled argument is stored as isChecked, which feeds the layout's isChecked variable.
     */
    @Override
    public SelectionDialogItemNoneModel setEnabled(Boolean enabled) {
        onMutation();
        this.isChecked = enabled;
        return this;
    }


    /**
     * Null is accepted and bound as null. The partial rebind then pushes it only if the previous
     * text was not null.
     */
    @Override
    public SelectionDialogItemNoneModel text(String key) {
        onMutation();
        this.text = key;
        return this;
    }


    /**
     * Read by handleVisibilityStateChanged. equals and hashCode use only its presence.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails with this message when hashCode no longer matches the value recorded at addTo, meaning
     * a field changed during bind.
     */
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same hash comparison before binding, which catches a setter called after addTo.
     */
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Casts the Object holder from the GeneratedModel hook. Any holder other than a
     * DataBindingHolder throws ClassCastException.
     */
    @Override
    public void handlePostBind(Object o, int position) {
        handlePostBind((DataBindingHolder) o, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (DataBindingHolder) o, position);
    }

    /**
     * addWithDebugValidation runs after super.addTo and records the hashCode that the bind hooks
     * later compare against.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The visibility-state listener, when set, runs before super.onVisibilityStateChanged with this model, the holder and the position. A
     * null listener is skipped.
     */
    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Passes through handleVisibilityChanged to the superclass unchanged.
     */
    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder o) {
        handleVisibilityChanged(width, height, widthSpec, heightSpec, o);
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    /**
     * Routes through handleVisibilityStateChanged so the optional listener runs first.
     */
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder o) {
        handleVisibilityStateChanged(position, o);
    }



    /**
     * Each id here must match the one used for the same attribute in the partial rebind. Any false result from setVariable
     * aborts the bind with IllegalStateException.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // A layout lacking text fails here, before isChecked or clickListener is attempted.
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(65, isChecked)) {
            throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }

        if (!binding.setVariable(21, clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null previous model, or one of another class, fails the instanceof test and gets the full
     * the full bind pass. Otherwise only values that differ from the previous model are pushed.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof SelectionDialogItemNoneModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SelectionDialogItemNoneModel that = (SelectionDialogItemNoneModel) previousModel;

        // Example: previous text "A" and new text null takes the null branch, where that.text !=
        // null is true, so null is pushed.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(222, text);
        }

        if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
            binding.setVariable(65, isChecked);
        }
        // Unlike the full bind, the result of setVariable is not checked here.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(21, clickListener);
        }
    }


    /**
     * Epoxy inflates this layout unless another is set on the model. It must declare text,
     * isChecked and clickListener.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected int getDefaultLayout() {
        return R.layout.epoxy_selection_dialog_item_none;
    }


    /**
     * Checks identity, class and super.equals first. It then compares the visibility-state
     * listener and click listener by presence, and text and isChecked by value, matching hashCode
     * term for term.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SelectionDialogItemNoneModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        SelectionDialogItemNoneModel that = (SelectionDialogItemNoneModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }

        if (isChecked != null ? !isChecked.equals(that.isChecked) : that.isChecked != null) {
            return false;
        }


        return (this.clickListener == null) == (that.clickListener == null);
    }

    /**
     * 29791 is 31^3 and 961 is 31^2. Example: super hash 0, no visibility-state listener, null text,
     * isChecked TRUE (hash 1231) and a click listener set gives 0, then 0, then 1231, then
     * 31*1231+1 = 38162.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);

        result = 31 * result + (isChecked != null ? isChecked.hashCode() : 0);
        result = 31 * result + (clickListener!= null ? 1 : 0);

        return result;
    }

    /**
     * The click listener is left out. Only text and isChecked appear, followed by the superclass
     * string.
     */
    @Override
    public String toString() {
        return "SelectionDialogItemNoneBindingModel_{" +
                "text=" + text +
                ", isChecked=" + isChecked +
                "}" +
                super.toString();
    }

}
