/*
 * Holds one String and writes it into the data-binding layout epoxy_plan_changes_text_item for an
 * Epoxy row. A full bind pushes the text and throws if the layout has no such variable. A rebind
 * against a previous PlanChangesTextItemModel pushes the text only when it changed. text(String)
 * calls onMutation before storing the value. addTo registers the model for debug validation, and
 * the pre- and post-bind hooks then check that its state still matches the state it had when
 * added. equals and hashCode cover the text and whether a visibility listener is set.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

public class PlanChangesTextItemModel extends DataBindingEpoxyModel implements GeneratedModel, TextModelBuilder2 {
    /**
     * Counted in equals and hashCode only by whether it is set. When set, it is called before the
     * superclass on each visibility state change.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Written to binding variable 222; set only through text(String).
     */
    private String text;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    // Pushes the text into the binding; fails if the layout lacks the variable.
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBindingHolder) {
        // Id 222 must match the id used in the partial rebind, otherwise a partial bind writes a different
        // variable.
        if (!dataBindingHolder.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Called from handlePostBind. Throws with this message if the model's state no longer matches
     * the state recorded when addTo ran.
     */
    public void warnChangedDuringBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffingController, Object holder, int position) {
        // The cast needs a DataBindingHolder; another holder type fails with a ClassCastException.
        warnChangedBeforeBind(diffingController, (DataBindingHolder) holder, position);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder diffingController, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBindingHolder, EpoxyModel diffingModel) {
        // A previous model of another type, or null, takes the full bind, which checks that the
        // variable exists.
        if (!(diffingModel instanceof PlanChangesTextItemModel)) {
            setDataBindingVariables(dataBindingHolder);
            return;
        }
        PlanChangesTextItemModel oldModel = (PlanChangesTextItemModel) diffingModel;
        // Null and null count as equal. Only a changed text is pushed, and the result of setVariable is not
        // checked here.
        if (text != null ? !text.equals(oldModel.text) : oldModel.text != null) {
            // For example, "a" against an old "a" writes nothing, while "a" against an old null
            // writes "a".
            dataBindingHolder.setVariable(222, text);
        }
    }

    @Override
    public PlanChangesTextItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanChangesTextItemModel setSubtitle(CharSequence title) {
        // setSubtitle hands its value to super.id in the superclass. The bound text comes only from
        // text(String).
        super.id(title);
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void addTo(EpoxyController holder) {
        // super.addTo must run before addWithDebugValidation, which records the model and its
        // state for the later bind checks.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        // Read into a local once so the null check and the call see the same reference.
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public PlanChangesTextItemModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PlanChangesTextItemModel text(String text) {
        // onMutation runs before the write, so a change to a model that is already added is
        // reported before its state moves.
        onMutation();
        this.text = text;
        return this;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_changes_text_item;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        warnChangedDuringBind((DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder holder) {
        handleVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanChangesTextItemModel)) {
            return false;
        }
        // super.equals runs first, so base model state such as the id must also match.
        if (!super.equals(o)) {
            return false;
        }
        PlanChangesTextItemModel that = (PlanChangesTextItemModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Must cover everything that equals compares, because the bind checks find changes through
        // this value. A set listener adds 1, and a null text adds 0.
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the text, then the superclass string; the listener is not included.
        return "PlanChangesTextItemBindingModel_{" +
                "text=" + text +
                "}" + super.toString();
    }
}
