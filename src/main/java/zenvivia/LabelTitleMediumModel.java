/*
 * Holds the styled text, gravity and four padding values for one list row, and pushes them into a
 * data-binding layout when the row is bound. Each setter calls onMutation, stores its value and
 * returns the model so calls can be chained. equals and hashCode cover every bound value, and the
 * pre- and post-bind checks rely on them to detect a model that changed after it was added to a
 * controller. A bind either sets all six variables and throws if the layout lacks one, or, given a
 * previous model of this class, sets only the values that differ.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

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

public class LabelTitleMediumModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, StyledTextModelBuilder3 {
    /**
     * All six bound values are nullable, and null is handed to the binding as is rather than
     * replaced by a default.
     */
    @Nullable private SpannableStringBuilder text;
    @Nullable private Integer gravity;
    @Nullable private Integer paddingStart;
    @Nullable private Integer paddingTop;
    @Nullable private Integer paddingEnd;
    @Nullable private Integer paddingBottom;
    /**
     * Only whether this is null, not which listener it is, counts in equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener<LabelTitleMediumModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

    public LabelTitleMediumModel() {
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public LabelTitleMediumModel setGravity(@Nullable Integer gravity) {
        // onMutation runs before the field changes, so Epoxy can reject an edit to a model that is
        // already added to a controller.
        onMutation();
        this.gravity = gravity;
        return this;
    }

    @CallSuper
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // Runs after binding and compares the model's current state with the state recorded when
        // it was added, reporting a difference for this adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @CallSuper
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // The same check runs before binding, which catches edits made between addTo and bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public LabelTitleMediumModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelTitleMediumModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the model's state at add time, and the pre- and post-bind checks compare against
        // that record.
        addWithDebugValidation(holder);
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The field is read once into a local so the null check and the call use the same
        // reference, and the listener hears the new state before the superclass handles it.
        OnModelVisibilityStateChangedListener<LabelTitleMediumModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public LabelTitleMediumModel setPaddingBottom(@Nullable Integer end) {
        onMutation();
        this.paddingBottom = end;
        return this;
    }

    @Override
    public LabelTitleMediumModel setPaddingEnd(@Nullable Integer color) {
        onMutation();
        this.paddingEnd = color;
        return this;
    }

    @Override
    public LabelTitleMediumModel setPaddingStart(@Nullable Integer size) {
        onMutation();
        this.paddingStart = size;
        return this;
    }

    @Override
    public LabelTitleMediumModel setPaddingTop(@Nullable Integer start) {
        onMutation();
        this.paddingTop = start;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The row inflates this layout, and its binding has to declare all six variables set below
        // or the first full bind throws.
        return R.layout.epoxy_label_title_medium;
    }

    @Override
    public LabelTitleMediumModel setStyledText(@Nullable SpannableStringBuilder text) {
        onMutation();
        this.text = text;
        return this;
    }


    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LabelTitleMediumModel)) {
            return false;
        }
        // State held by the base model has to match before any field here is compared.
        if (!super.equals(o)) {
            return false;
        }
        LabelTitleMediumModel that = (LabelTitleMediumModel) o;
        // Listeners are compared by presence only, so two models with different non-null listeners
        // still count as equal.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Each value compares null-safely: two nulls are equal, and one null against one non-null
        // is a difference.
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

    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LabelTitleMediumBindingModel_{" +
                "text=" + text +
                ", gravity=" + gravity +
                ", paddingStart=" + paddingStart +
                ", paddingTop=" + paddingTop +
                ", paddingEnd=" + paddingEnd +
                ", paddingBottom=" + paddingBottom +
                "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout has no variable with the given id. Each false
        // becomes an IllegalStateException that names the attribute, and the variables are set in
        // order, so a missing gravity variable stops the bind after text has been set.
        if (!dataBinding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(48, gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(164, paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(165, paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(163, paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(162, paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model, or one of another class, fails instanceof and falls back to the
        // full bind, which includes its missing-variable checks.
        if (!(previousModel instanceof LabelTitleMediumModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        LabelTitleMediumModel that = (LabelTitleMediumModel) previousModel;
        // Only values that differ from the previous model are pushed, and setVariable's return
        // value is not checked here. For example, paddingTop 8 before and 8 now is skipped, while
        // 8 before and null now sets the variable to null.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            dataBinding.setVariable(222, text);
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            dataBinding.setVariable(48, gravity);
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            dataBinding.setVariable(164, paddingStart);
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            dataBinding.setVariable(165, paddingTop);
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            dataBinding.setVariable(163, paddingEnd);
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            dataBinding.setVariable(162, paddingBottom);
        }
    }

}
