/*
 * Describes one row of a selection dialog for an Epoxy list and binds its text, checked state,
 * single-select flag and click callback into epoxy_selection_dialog_item. The chained setters map
 * onto fields under other names: setVisible fills isChecked, setEnabled fills isSingleSelect,
 * setOnAction fills clickListener and text fills text. Epoxy's pre-bind and post-bind hooks check
 * that the model was not changed after being added. setDataBindingVariables writes either every
 * variable with a check, or only those that changed against the previous model.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding list item for epoxy_selection_dialog_item. The same four fields drive equals,
 * hashCode and the partial rebind, so a new field has to be added to all three or updates
 * are missed.
 */
public class SelectionDialogItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ActionModelBuilder2 {
    /**
     * Compared only by presence in equals and hashCode, and left out of toString.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Set by text(...) and bound as variable 222.
     */
    private String text;
    /**
     * Filled by setVisible, not by a setter named after it; bound as variable 65.
     */
    private Boolean isChecked;
    /**
     * Filled by setEnabled; bound as variable 76.
     */
    private Boolean isSingleSelect;
    /**
     * A raw kotlin Function1 set by setOnAction and bound as variable 21; only its presence counts
     * in equals, hashCode and the partial rebind.
     */
    private kotlin.jvm.functions.Function1 clickListener;



    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Stores the callback unchanged; null is allowed, and equals and hashCode then treat the model
     * as having no listener.
     */
    @Override
    public SelectionDialogItemModel setOnAction(kotlin.jvm.functions.Function1 clickListener) {
        // Each setter calls onMutation before it writes its field. New setters should keep that order.
        onMutation();
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Called from handlePostBind with the adapter position as the index.
     */
    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    /**
     * Called from handlePreBind, so a change made after addTo surfaces before the variables are
     * bound.
     */
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * Narrows the return type so id(...) chains with this model's setters.
     */
    @Override
    public SelectionDialogItemModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * Stores no field: the weights array goes to super.id(Number...), so it affects the model id
     * but is never bound to the layout.
     */
    @Override
    public SelectionDialogItemModel setWeights(Number... weights) {
        super.id(weights);
        return this;
    }

    /**
     * super.addTo hands the model to the controller before addWithDebugValidation runs on that
     * same controller.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }


    /**
     * The parameter is named visible, but it is stored in isChecked; setVisible(true) later binds
     * true as variable 65.
     */
    @Override
    public SelectionDialogItemModel setVisible(Boolean visible) {
        onMutation();
        this.isChecked = visible;
        return this;
    }

    /**
     * Stores into isSingleSelect, which is bound as variable 76.
     */
    @Override
    public SelectionDialogItemModel setEnabled(Boolean enabled) {
        onMutation();
        this.isSingleSelect = enabled;
        return this;
    }

    public void handleVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, object);
    }

    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        if (visibilityStateListener != null) {
            // The visibility-state listener sees the holder before super.onVisibilityStateChanged runs for this position.
            visibilityStateListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    /**
     * Stores the string as given; a null text is compared null-safely in equals and bound as null.
     */
    @Override
    public SelectionDialogItemModel text(String text) {
        onMutation();
        this.text = text;
        return this;
    }



    /**
     * The layout's binding must accept variable ids 222, 65, 76 and 21, or the full bind throws
     * IllegalStateException.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_selection_dialog_item;
    }

    // Only pushes the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null or foreign previous model gives nothing to compare against, so every variable is
        // pushed through the full bind, which also checks each one.
        if (!(previousModel instanceof SelectionDialogItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SelectionDialogItemModel that = (SelectionDialogItemModel)previousModel;
        // Example: previous text "A" and new "A" writes nothing, while previous "A" and new null
        // writes null to variable 222. This path does not check the setVariable results.
        if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
            binding.setVariable(222, this.text);
        }
        if (this.isChecked != null ? !this.isChecked.equals(that.isChecked) : that.isChecked != null) {
            binding.setVariable(65, this.isChecked);
        }
        if (this.isSingleSelect != null ? !this.isSingleSelect.equals(that.isSingleSelect) : that.isSingleSelect != null) {
            binding.setVariable(76, this.isSingleSelect);
        }
        // The callback is written only when it appears or disappears; replacing one non-null
        // callback with another does not write variable 21 here, matching equals.
        if ((this.clickListener == null) != (that.clickListener == null)) {
            binding.setVariable(21, this.clickListener);
        }
    }

    /**
     * Writes the four variables in the order text, isChecked, isSingleSelect, clickListener; a
     * rejected one throws after the earlier ones are already written.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Each variable id here must match the one the partial rebind uses for the same field. If they differ, a
        // partial rebind writes a different variable than the full bind did. A false result from setVariable
        // ends the bind with an IllegalStateException naming the attribute.
        if (!binding.setVariable(222, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(65, this.isChecked)) {
            throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(76, this.isSingleSelect)) {
            throw new IllegalStateException("The attribute isSingleSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(21, this.clickListener)) {
            throw new IllegalStateException("The attribute clickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }


    /**
     * Goes through handleVisibilityChanged, which only delegates to the superclass.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(visibleHeightPercentage,  visibleWidthPercentage,  visibleHeightPx,  visibleWidthPx, object);
    }

    /**
     * Casts the binding object to DataBindingHolder; another type fails with ClassCastException
     * before validation.
     */
    @Override
    public void handlePostBind(Object dataBinding, int position) {
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)dataBinding, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged( position, object);
    }


    /**
     * Applies the same cast as handlePostBind, but runs before binding.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object dataBinding, int position) {
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)dataBinding, position);
    }

    /**
     * Order: identity, type, superclass equality, then fields. Boolean and String values compare
     * with equals, so two nulls match but null against false does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SelectionDialogItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SelectionDialogItemModel that = (SelectionDialogItemModel) o;
        // Listeners count only by presence, as in the partial rebind. Two models that differ only in which
        // listener instance they hold are equal.
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
            return false;
        }
        if (this.isChecked != null ? !this.isChecked.equals(that.isChecked) : that.isChecked != null) {
            return false;
        }
        if (this.isSingleSelect != null ? !this.isSingleSelect.equals(that.isSingleSelect) : that.isSingleSelect != null) {
            return false;
        }
        if ((this.clickListener == null) != (that.clickListener == null)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, with both listeners contributing only 0 or 1. Example with
     * super.hashCode() 0, no listener, text null, isChecked true (hash 1231) and the rest null: 0,
     * 0, 1231, then 38161 and 1182991 after the last two steps.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (this.text != null ? this.text.hashCode() : 0);
        result = 31 * result + (this.isChecked != null ? this.isChecked.hashCode() : 0);
        result = 31 * result + (this.isSingleSelect != null ? this.isSingleSelect.hashCode() : 0);
        result = 31 * result + ((this.clickListener == null) ? 0 : 1);
        return result;
    }



    /**
     * Prints text and the two flags, then the superclass string; neither listener is printed.
     */
    @Override
    public String toString() {
        return "SelectionDialogItemBindingModel_{" +
            "text=" + this.text +
            ", isChecked=" + this.isChecked +
            ", isSingleSelect=" + this.isSingleSelect +
            "}" + super.toString();
    }
}
