/*
 * Stores a styled text, a gravity and four paddings for one list row and pushes them into a
 * data-binding layout. Each setter calls onMutation before it writes and returns the model, so
 * calls can be chained. The equals and hashCode pair decides whether a rebuilt row counts as the
 * same content. The two setDataBindingVariables overloads either bind every variable or only those
 * that differ from the previous model. Pre-bind and post-bind hooks check that the model was not
 * altered after being added. Visibility callbacks go through handle methods to the base class, and
 * the state callback first notifies an optional listener.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import app.hallow.android.R;

/**
 * Data-binding model for the epoxy_label_title_large layout with text, gravity and four padding
 * values. Each one may be null. equals, hashCode and both setDataBindingVariables overloads must list the same six fields, or
 * diffing and partial rebinds disagree.
 */
public class LabelTitleLargeModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, StyledTextModelBuilder2 {
    /**
     * Optional listener that gets visibility-state changes before the base class does. When it is
     * null, only the base class is told.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Compared with equals both in equals and in the partial rebind, so its equality decides
     * whether a changed text is pushed again.
     */
    private SpannableStringBuilder text;
    /**
     * Gravity and the four paddings are nullable Integers that are handed to the layout as they
     * are. A null is bound as null and counts as different from any number.
     */
    private Integer gravity;
    private Integer paddingStart;
    private Integer paddingTop;
    private Integer paddingEnd;
    private Integer paddingBottom;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only the base class unbind runs, so this model keeps no per-view state to clear.
        super.unbind(holder);
    }

    @Override
    public LabelTitleLargeModel setGravity(Integer maxLines) {
        // onMutation runs before the write, so the base class can reject a change to a model
        // already added to a controller before any field is touched. The incoming maxLines value
        // is stored in gravity.
        onMutation();
        this.gravity = maxLines;
        return this;
    }

    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Asks the base class to confirm that the model is unchanged since it was added. The
        // message names the bind call as the window where the change happened.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
        // Same check as the post-bind one, run before binding. The message blames the gap between
        // being added to the controller and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelTitleLargeModel id(long id) {
        // Overridden only to narrow the return type, so chained calls keep this model type.
        super.id(id);
        return this;
    }

    @Override
    public LabelTitleLargeModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof check rather than a class comparison, so an instance of a subclass can
        // pass this step.
        if (!(o instanceof LabelTitleLargeModel)) {
            return false;
        }
        // Base-class state is compared first, and a mismatch there ends the comparison before any
        // field is read.
        if (!super.equals(o)) {
            return false;
        }
        LabelTitleLargeModel that = (LabelTitleLargeModel) o;
        // Only the presence of the visibility-state listener is compared, never its identity. hashCode
        // follows the same rule.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // The null-safe pattern treats two nulls as equal and a null against a value as different.
        // The same rule holds for every nullable field below.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            return false;
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            return false;
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            return false;
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            return false;
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        // The model is added to the controller first. Then addWithDebugValidation records the
        // state that validateStateHasNotChangedSinceAdded later compares against.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    public void handleVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Passes straight through to the base class. The model adds nothing on size or
        // visibility-percentage changes.
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // The listener is read once into a local, then notified ahead of super.onVisibilityStateChanged.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public LabelTitleLargeModel setPaddingBottom(Integer paddingBottom) {
        // Each padding setter follows the same pattern: onMutation, store, return this. Nulls are
        // stored as given.
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public LabelTitleLargeModel setPaddingEnd(Integer paddingEnd) {
        onMutation();
        this.paddingEnd = paddingEnd;
        return this;
    }

    @Override
    public LabelTitleLargeModel setPaddingStart(Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    @Override
    public LabelTitleLargeModel setPaddingTop(Integer paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout that the base class inflates for this model. It must declare all six
        // variables that the full bind sets.
        return R.layout.epoxy_label_title_large;
    }

    @Override
    public LabelTitleLargeModel setStyledText(SpannableStringBuilder stringRes) {
        // The SpannableStringBuilder is stored by reference in text, not copied.
        onMutation();
        this.text = stringRes;
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Routes the framework callback through handleVisibilityChanged, which only forwards to
        // the base class.
        handleVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The holder arrives as Object and is cast. A holder of any other type throws
        // ClassCastException before the check runs.
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        // Routes the state callback through handleVisibilityStateChanged so the optional listener
        // sees it first.
        handleVisibilityStateChanged(position, object);
    }

    @Override
    public int hashCode() {
        // Worked example: with super.hashCode() of 0, no listener, null text, gravity 5 and null
        // paddings, the steps give 0, 0, 5, 155, 4805, 148955 and finally 4617605. int arithmetic
        // wraps on overflow, which a hash tolerates.
        int result = super.hashCode();
        // 29791 is 31 cubed and 961 is 31 squared. The listener adds only 1 or 0 so that equal
        // models with different listener objects still hash alike.
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        return 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
    }


    @Override
    public String toString() {
        // Lists the six bound fields and then appends the base class string. The listener is not
        // printed.
        return "LabelTitleLargeBindingModel_{text=" + text + ", gravity=" + gravity + ", paddingStart=" + paddingStart + ", paddingTop=" + paddingTop + ", paddingEnd=" + paddingEnd + ", paddingBottom=" + paddingBottom + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Full bind: the layout must declare all six variables. The first one for which setVariable returns
        // false throws, naming that variable.
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(48, gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(164, paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(165, paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(163, paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(162, paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        // Casts the holder and runs the before-bind change check. The viewHolder and the cast
        // holder are passed along but not read by the check.
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type cannot be diffed field by field, so this falls back to
        // the full bind.
        if (!(previousModel instanceof LabelTitleLargeModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LabelTitleLargeModel that = (LabelTitleLargeModel) previousModel;
        // Each id must equal the one used for the same field in the full bind. Only changed fields are
        // pushed, in the same order as the full bind.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            // Unlike the full bind, the partial path ignores the boolean from setVariable, so a
            // missing layout variable is not reported here.
            binding.setVariable(222, text);
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            binding.setVariable(48, gravity);
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            binding.setVariable(164, paddingStart);
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            binding.setVariable(165, paddingTop);
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            binding.setVariable(163, paddingEnd);
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            // Two null paddings, or two equal ones, skip the push, so the binding keeps its
            // previous value.
            binding.setVariable(162, paddingBottom);
        }
    }
}
