/*
 * Describes one shimmer placeholder row for an Epoxy list and feeds its values into the
 * epoxy_generic_shimmer_item data binding. Callers set values through chained setters whose names
 * differ from the fields they fill: setRadius writes height, setStart writes paddingTop, setColor
 * writes paddingEnd and setEnd writes paddingBottom. Around each bind, handlePreBind and
 * handlePostBind use validateStateHasNotChangedSinceAdded to check that the model was not altered
 * after being added. setDataBindingVariables then writes either every variable with a check, or
 * only those that changed against the previously bound model, while equals and hashCode let Epoxy
 * tell changed models apart.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding shimmer item for epoxy_generic_shimmer_item. Its five Integer fields are compared
 * in equals, hashCode and the partial rebind, so a new field must be added to each of them.
 */
public class GenericShimmerItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, RangeModelBuilder {
    /**
     * Only whether this is null matters to equals and hashCode; when it is set,
     * handleVisibilityStateChanged calls it before the superclass handler.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Filled by setRadius and radius, and bound as data variable 55 in both bind paths.
     */
    private Integer height;
    /**
     * Filled by setColor and color; bound as data variable 163.
     */
    private Integer paddingEnd;
    /**
     * Filled by setStart and start; bound as data variable 165.
     */
    private Integer paddingTop;
    private Integer paddingStart;
    /**
     * Filled by setEnd and end; bound as data variable 162.
     */
    private Integer paddingBottom;



    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Runs from handlePostBind once binding is done, passing the adapter position as the index for
     * the check and its message.
     */
    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", index);
    }

    /**
     * Runs from handlePreBind, so a change made between addTo and binding is reported before any
     * variable is written.
     */
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object, int index) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", index);
    }

    /**
     * Despite its name this stores into height, so radius(8) and setRadius(8) both leave height at
     * 8 and later bind it as variable 55.
     */
    @Override
    public GenericShimmerItemModel setRadius(Integer radius) {
        // Each setter calls onMutation before writing its field. New setters should keep that order.
        onMutation();
        this.height = radius;
        return this;
    }

    /**
     * Overridden only to narrow the return type, so id(...) can be chained with the other setters
     * of this model.
     */
    @Override
    public GenericShimmerItemModel id(long id) {
        super.id(id);
        return this;
    }


    /**
     * Stores no field: the title goes to super.id(CharSequence) and becomes the model id, so it
     * never reaches the data binding.
     */
    @Override
    public GenericShimmerItemModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    /**
     * The controller gets the model from super.addTo first; addWithDebugValidation then runs
     * against the same controller.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }



    public void handleVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(visibleHeightPercentage, visibleWidthPercentage, visibleHeightPx, visibleWidthPx, object);
    }

    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // The visibility-state listener sees the holder before super.onVisibilityStateChanged runs for this position.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }


    /**
     * The parameter is named height, but the value lands in paddingBottom, which is bound as
     * variable 162.
     */
    @Override
    public GenericShimmerItemModel setEnd(Integer height) {
        onMutation();
        this.paddingBottom = height;
        return this;
    }

    /**
     * Stores into paddingEnd; color(...) routes here as well.
     */
    @Override
    public GenericShimmerItemModel setColor(Integer height) {
        onMutation();
        this.paddingEnd = height;
        return this;
    }

    /**
     * Stores into paddingTop, not paddingStart; start(...) routes here as well.
     */
    @Override
    public GenericShimmerItemModel setStart(Integer height) {
        onMutation();
        this.paddingTop = height;
        return this;
    }

    // The setters under the names ShimmerPlaceholderLayout calls (title(...), radius(...), ...).
    public GenericShimmerItemModel title(CharSequence title) { return setTitle(title); }
    /**
     * Each alias forwards to its set method, so onMutation runs for alias calls too and the same
     * field mapping applies.
     */
    public GenericShimmerItemModel radius(Integer radius) { return setRadius(radius); }
    public GenericShimmerItemModel start(Integer start) { return setStart(start); }
    public GenericShimmerItemModel end(Integer end) { return setEnd(end); }
    public GenericShimmerItemModel color(Integer color) { return setColor(color); }

    /**
     * Forwards the callback to the superclass and returns this so the call chains.
     */
    public GenericShimmerItemModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    /**
     * This layout's binding must declare data variables for ids 55, 162, 163, 164 and 165, or the
     * full bind throws IllegalStateException.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_generic_shimmer_item;
    }


    /**
     * Epoxy's visibility callback; it goes through handleVisibilityChanged, which only delegates
     * to the superclass.
     */
    @Override
    public void onVisibilityChanged(float visibleHeightPercentage, float visibleWidthPercentage, int visibleHeightPx, int visibleWidthPx, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(visibleHeightPercentage,  visibleWidthPercentage,  visibleHeightPx,  visibleWidthPx, object);
    }

    /**
     * The binding object is cast to DataBindingHolder; any other type fails with
     * ClassCastException before the check runs.
     */
    @Override
    public void handlePostBind(Object dataBinding, int position) {
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)dataBinding, position);
    }

    /**
     * Routes through handleVisibilityStateChanged; the position is passed on unchanged to both the
     * listener and the superclass.
     */
    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged( position, object);
    }


    /**
     * Runs before binding and applies the same DataBindingHolder cast as handlePostBind.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object dataBinding, int position) {
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)dataBinding, position);
    }

    /**
     * Checks run in order: identity, type, superclass equality, listener presence, then each
     * Integer field. Integer values are compared with equals, so two separate Integer objects
     * holding 4 match, two nulls match, and null against 4 does not.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GenericShimmerItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        GenericShimmerItemModel that = (GenericShimmerItemModel) o;
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (this.height != null ? !this.height.equals(that.height) : that.height != null) {
            return false;
        }
        if (this.paddingStart != null ? !this.paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            return false;
        }
        if (this.paddingTop != null ? !this.paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            return false;
        }
        if (this.paddingEnd != null ? !this.paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            return false;
        }
        if (this.paddingBottom != null ? !this.paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            return false;
        }
        return true;
    }

    /**
     * Mixes in the same fields that equals compares, so equal models get equal hashes; the
     * listener adds only 0 or 1. Example with super.hashCode() 0, no listener, height 2 and the
     * rest null: 961*0+2 = 2, then four steps of times 31 give 62, 1922, 59582 and 1847042. Larger
     * values wrap silently in int arithmetic.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (this.height != null ? this.height.hashCode() : 0);
        result = 31 * result + (this.paddingStart != null ? this.paddingStart.hashCode() : 0);
        result = 31 * result + (this.paddingTop != null ? this.paddingTop.hashCode() : 0);
        result = 31 * result + (this.paddingEnd != null ? this.paddingEnd.hashCode() : 0);
        result = 31 * result + (this.paddingBottom != null ? this.paddingBottom.hashCode() : 0);
        return result;
    }



    /**
     * Prints the five Integer fields and then the superclass string; the visibility listener is
     * left out.
     */
    @Override
    public String toString() {
        return "GenericShimmerItemBindingModel_{" +
            "height=" + this.height +
            ", paddingStart=" + this.paddingStart +
            ", paddingTop=" + this.paddingTop +
            ", paddingEnd=" + this.paddingEnd +
            ", paddingBottom=" + this.paddingBottom +
            "}" + super.toString();
    }

    // Only pushes the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null or foreign previous model gives nothing to compare against, so every variable
        // goes through the full bind, which checks each one.
        if (!(previousModel instanceof GenericShimmerItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        GenericShimmerItemModel that = (GenericShimmerItemModel)previousModel;
        // Each field is pushed only when it differs, null-safely, from the previous model's value:
        // previous height 8 and new 8 writes nothing, while previous 8 and new null writes null to
        // variable 55. Unlike the full bind, this path does not check the setVariable results.
        if (this.height != null ? !this.height.equals(that.height) : that.height != null) {
            binding.setVariable(55, this.height);
        }
        if (this.paddingStart != null ? !this.paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            binding.setVariable(164, this.paddingStart);
        }
        if (this.paddingTop != null ? !this.paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            binding.setVariable(165, this.paddingTop);
        }
        if (this.paddingEnd != null ? !this.paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            binding.setVariable(163, this.paddingEnd);
        }
        if (this.paddingBottom != null ? !this.paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            binding.setVariable(162, this.paddingBottom);
        }
    }

    /**
     * Writes all five variables in a fixed order; if one is rejected, the ones before it stay
     * written when the exception leaves.
     */
    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The variable ids here must match those the partial rebind uses for the same fields. If they differ, a
        // partial rebind writes a different variable than the full bind did. A false result from setVariable
        // ends the bind with an IllegalStateException naming the attribute.
        if (!binding.setVariable(55, this.height)) {
            throw new IllegalStateException("The attribute height was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(164, this.paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(165, this.paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(163, this.paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(162, this.paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }
}
