/*
 * Holds one nullable string for a list row and binds it into a data-binding layout. It follows the
 * same cycle as the other row models here: equals and hashCode cover the string for Epoxy's
 * add-time and bind-time checks, and a bind is either full or incremental against the previous
 * model.
 */
package zenvivia;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

public class PlanChangesXItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, HeaderModelBuilder {
    @Nullable private String text;
    /**
     * Counts in equals and hashCode by presence only, not by identity.
     */
    private OnModelVisibilityStateChangedListener<PlanChangesXItemModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

    public PlanChangesXItemModel() {
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @CallSuper
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // Compares the current state with the state recorded at add time and reports any change
        // made during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @CallSuper
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // Catches edits made after addTo but before the bind starts.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlanChangesXItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanChangesXItemModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the state at add time for the two checks above.
        addWithDebugValidation(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // A local copy keeps the null check and the call on one reference, and the listener runs
        // before the superclass handler.
        OnModelVisibilityStateChangedListener<PlanChangesXItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PlanChangesXItemModel setSpanSizeOverride(@Nullable EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // Hands the callback to the base model, where null is passed through unchanged, and
        // returns this so chaining keeps the builder type.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout's binding has to declare the text variable, or the full bind throws.
        return R.layout.epoxy_plan_changes_x_item;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlanChangesXItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanChangesXItemModel that = (PlanChangesXItemModel) o;
        // Two non-null listeners count as equal whichever objects they are.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        // For example, with base hash h, no listener and text "a" (hash 97), the result is
        // 961·29791·h + 97, wrapping on int overflow.
        result = 961 * result + (text != null ? text.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PlanChangesXItemBindingModel_{" +
                "text=" + text +
                "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout lacks a variable with this id, and that false
        // is turned into an IllegalStateException naming the attribute.
        if (!dataBinding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // Any previous model that is null or of another class gets a full bind with the
        // missing-variable check.
        if (!(previousModel instanceof PlanChangesXItemModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        PlanChangesXItemModel that = (PlanChangesXItemModel) previousModel;
        // Text is re-pushed only when it differs null-safely from the previous model, and the
        // return value is not checked on this path.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            dataBinding.setVariable(222, text);
        }
    }

}
