package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for the epoxy_plan_changes_title_item layout, holding a single text field.
 * equals, hashCode and both setDataBindingVariables overloads must all agree on that one field.
 */
public class PlanChangesTitleItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, TextModelBuilder4 {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private String text;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void throwIfChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PlanChangesTitleItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PlanChangesTitleItemModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PlanChangesTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PlanChangesTitleItemModel that = (PlanChangesTitleItemModel) o;
        // The visibility-state listener is compared by presence only, so any two non-null listeners count as
        // equal.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        return true;
    }

    public void handleVisibilityChanged(float width, float height, int oldWidth, int oldHeight,
        com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        super.onVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController holder) {
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    /**
     * The listener is copied to a local once and called before super.onVisibilityStateChanged.
     */
    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, object, position);
        }
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    public PlanChangesTitleItemModel spanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public PlanChangesTitleItemModel text(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_plan_changes_title_item;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int oldWidth, int oldHeight, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(width, height, oldWidth, oldHeight, object);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        throwIfChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(position, object);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31^3 and 961 is 31^2. With a listener set and null text, this yields 961 *
        // (29791 * super.hashCode() + 1).
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        return 961 * result + (text != null ? text.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "PlanChangesTitleItemBindingModel_{text=" + text + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // The layout must declare a text variable. Otherwise setVariable returns false and this throws.
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int position) {
        throwIfChangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // Without a previous model of this type there is no old text to compare, so the full bind
        // in the full bind runs.
        if (!(previousModel instanceof PlanChangesTitleItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        PlanChangesTitleItemModel that = (PlanChangesTitleItemModel) previousModel;
        // The id must match the one in the full bind. Text is rebound only when it differs, with null against
        // a value counting as a change.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(222, text);
        }
    }
}
