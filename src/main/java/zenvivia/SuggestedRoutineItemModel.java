/*
 * An Epoxy data-binding model for the epoxy_suggested_routine_item layout that binds one
 * SuggestedRoutineItem. setRoutineItem stores the item after onMutation. addTo records the model
 * for the debug validation that the pre- and post-bind hooks check. The full bind pushes the item
 * and throws if the layout has no matching variable. The partial bind, equals and hashCode all
 * treat the item only as present or absent. With the same base state, a model holding a different
 * non-null item therefore compares equal to the old one, and the partial rebind leaves the old
 * item bound.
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
import app.hallow.android.models.routine.SuggestedRoutineItem;

public class SuggestedRoutineItemModel extends DataBindingEpoxyModel implements GeneratedModel, RoutineItemBuilder2 {

    /**
     * Compared only by null-ness wherever models are compared, so its contents never affect
     * equals, hashCode or the partial rebind.
     */
    private SuggestedRoutineItem item;

    @Override
    public SuggestedRoutineItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SuggestedRoutineItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation runs before the field write. Returning this keeps the builder chainable.
     */
    @Override
    public SuggestedRoutineItemModel setRoutineItem(SuggestedRoutineItem item) {
        onMutation();
        this.item = item;
        return this;
    }



    /**
     * Read by handleVisibilityStateChanged. equals and hashCode count only whether it is set.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Compares hashCode with the value recorded at addTo. hashCode sees the item only as present
     * or absent, so replacing one non-null item with another after addTo does not fail here.
     */
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same check before binding, with the same limit on item changes.
     */
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Casts the Object holder from the GeneratedModel hook. Any other holder type throws
     * ClassCastException.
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
     * addWithDebugValidation must follow super.addTo. It records the hashCode that both bind hooks
     * check.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * A set visibility-state listener receives this model, the holder and the position before the
     * superclass is notified. A null listener is skipped.
     */
    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Forwards through handleVisibilityChanged to the superclass unchanged.
     */
    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder o) {
        handleVisibilityChanged(width, height, widthSpec, heightSpec, o);
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    /**
     * Delegates so the optional listener runs before the superclass.
     */
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder o) {
        handleVisibilityStateChanged(position, o);
    }



    /**
     * Id 77 must match the one in the partial rebind. A false result from setVariable throws IllegalStateException.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable under this id, which
        // aborts the bind.
        if (!binding.setVariable(77, item)) {
            throw new IllegalStateException("The attribute item was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null or foreign previous model fails instanceof and gets the full bind with its check.
     * Against a previous model of this class, the item is pushed only when it changes between null
     * and set, and setVariable's result is not checked.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof SuggestedRoutineItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SuggestedRoutineItemModel that = (SuggestedRoutineItemModel) previousModel;
        if ((this.item == null) != (that.item == null)) {
            binding.setVariable(77, item);
        }
    }

    /**
     * Epoxy inflates this layout unless another is set on the model. It must declare the item
     * variable.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected int getDefaultLayout() {
        return R.layout.epoxy_suggested_routine_item;
    }


    /**
     * item counts only by whether it is set, the same rule the partial rebind and hashCode use.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SuggestedRoutineItemModel)) {
            return false;
        }
        // super.equals compares base model state, such as the id, before the visibility-state
        // listener and the item are checked.
        if (!super.equals(o)) {
            return false;
        }

        SuggestedRoutineItemModel that = (SuggestedRoutineItemModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        return (item == null) == (that.item == null);
    }

    /**
     * Example: super hash 5, no visibility-state listener and item set gives 29791*5 = 148955, then
     * 961*148955 + 1 = 143145756.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (item != null ? 1 : 0);
        return result;
    }

    /**
     * Shows the item through its own toString, then appends the superclass string.
     */
    @Override
    public String toString() {
        return "SuggestedRoutineItemBindingModel_{" +
                "item=" + item +
                "}" +
                super.toString();
    }

}
