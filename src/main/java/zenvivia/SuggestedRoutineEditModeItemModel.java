/*
 * Describes one suggested-routine row shown in edit mode and binds its image URL, title,
 * description and tap handler into epoxy_suggested_routine_edit_mode_item. Values arrive through
 * setters named apart from their fields: setBody fills imageUrl, setLabel fills description,
 * setIcon fills title and setOnClick fills onTap. The pre-bind and post-bind hooks check that
 * nothing changed after the model was added. setDataBindingVariables writes all four variables
 * with checks, or only the changed ones when it is given a previous model of this type.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.R;

/**
 * Data-binding list item for epoxy_suggested_routine_edit_mode_item. equals, hashCode and the partial rebind all
 * compare imageUrl, title, description and onTap, so any new field needs adding to each of them.
 */
public class SuggestedRoutineEditModeItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SuggestedRoutineEditModeItemBuilder {
    /**
     * Counted only by presence in equals and hashCode, and not printed by toString.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Filled by setBody; bound as variable 61.
     */
    private String imageUrl;
    /**
     * Filled by setLabel; bound as variable 35.
     */
    private String description;
    /**
     * Filled by setIcon; bound as variable 228.
     */
    private String title;
    /**
     * Filled by setOnClick and bound as variable 152; equals, hashCode and the partial rebind
     * compare it only by presence.
     */
    private View.OnClickListener onTap;



    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * The label is stored as description, so setLabel("x") later binds "x" as variable 35.
     */
    @Override
    public SuggestedRoutineEditModeItemModel setLabel(String label) {
        // Each setter calls onMutation before writing its field. New setters should keep that order.
        onMutation();
        this.description = label;
        return this;
    }

    /**
     * Called from handlePostBind with the adapter position as the index.
     */
    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    /**
     * Called from handlePreBind, so changes made after addTo are caught before any binding
     * happens.
     */
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * Narrows the return type so id(...) chains with the setters.
     */
    @Override
    public SuggestedRoutineEditModeItemModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * Stores no field and writes no data variable; its value only reaches super.id.
     */
    @Override
    public SuggestedRoutineEditModeItemModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * super.addTo gives the model to the controller before addWithDebugValidation runs on it.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }


    /**
     * The parameter is named body but holds the image URL; setBody(null) binds null as variable
     * 61.
     */
    @Override
    public SuggestedRoutineEditModeItemModel setBody(String body) {
        onMutation();
        this.imageUrl = body;
        return this;
    }

    /**
     * Null is accepted; equals and hashCode then treat the model as having no tap handler.
     */
    @Override
    public SuggestedRoutineEditModeItemModel setOnClick(View.OnClickListener onClick) {
        onMutation();
        this.onTap = onClick;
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

    @Override
    public SuggestedRoutineEditModeItemModel setIcon(String icon) {
        onMutation();
        // setIcon fills title. It is separate from setTitle above, which passes its argument to super.id
        // instead.
        this.title = icon;
        return this;
    }



    /**
     * The layout's binding must accept variable ids 61, 228, 35 and 152, or the full bind throws
     * IllegalStateException.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_suggested_routine_edit_mode_item;
    }

    // Only pushes the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null or foreign previous model gives nothing to compare against, so every variable is
        // pushed through the full bind, which checks each one.
        if (!(previousModel instanceof SuggestedRoutineEditModeItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SuggestedRoutineEditModeItemModel that = (SuggestedRoutineEditModeItemModel)previousModel;
        // Example: previous imageUrl "a" and new "b" writes "b" to variable 61, while equal
        // strings write nothing. This path does not check the setVariable results.
        if (this.imageUrl != null ? !this.imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            binding.setVariable(61, this.imageUrl);
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            binding.setVariable(228, this.title);
        }
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            binding.setVariable(35, this.description);
        }
        // onTap is written only when it appears or disappears; swapping one non-null listener for
        // another writes nothing here, in line with equals.
        if ((this.onTap == null) != (that.onTap == null)) {
            binding.setVariable(152, this.onTap);
        }
    }

    /**
     * Writes imageUrl, title, description and onTap in that order; a rejected variable throws
     * after the earlier ones are already written.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The variable ids here must match those in the partial rebind for the same fields. A false result from setVariable
        // ends the bind with an IllegalStateException naming the attribute.
        if (!binding.setVariable(61, this.imageUrl)) {
            throw new IllegalStateException("The attribute imageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(228, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(35, this.description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(152, this.onTap)) {
            throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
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

    /**
     * The position reaches both the listener and the superclass unchanged.
     */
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
     * Order: identity, type, superclass equality, then fields. Strings compare with equals, so two
     * nulls match but null against "a" does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SuggestedRoutineEditModeItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        SuggestedRoutineEditModeItemModel that = (SuggestedRoutineEditModeItemModel) o;
        // Listeners are compared only by presence, matching the partial rebind. Models that differ just in
        // listener instance are equal and trigger no update.
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (this.imageUrl != null ? !this.imageUrl.equals(that.imageUrl) : that.imageUrl != null) {
            return false;
        }
        if (this.title != null ? !this.title.equals(that.title) : that.title != null) {
            return false;
        }
        if (this.description != null ? !this.description.equals(that.description) : that.description != null) {
            return false;
        }
        if ((this.onTap == null) != (that.onTap == null)) {
            return false;
        }
        return true;
    }

    /**
     * Uses the same fields as equals, with both listeners adding only 0 or 1. Example with
     * super.hashCode() 0, no listener, imageUrl "a" (hash 97) and the rest null: 97 after
     * imageUrl, then 3007, 93217 and 2889727.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (this.imageUrl != null ? this.imageUrl.hashCode() : 0);
        result = 31 * result + (this.title != null ? this.title.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        result = 31 * result + ((this.onTap == null) ? 0 : 1);
        return result;
    }



    /**
     * Prints all four fields, including onTap, then the superclass string; the visibility listener
     * is left out.
     */
    @Override
    public String toString() {
        return "SuggestedRoutineEditModeItemBindingModel_{" +
            "imageUrl=" + this.imageUrl +
            ", title=" + this.title +
            ", description=" + this.description +
            ", onTap=" + this.onTap +
            "}" + super.toString();
    }
}
