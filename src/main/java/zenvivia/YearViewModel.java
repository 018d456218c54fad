package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for epoxy_year_view. Equality, hashing and rebinding all depend on
 * year_Integer and on whether a visibility-state listener is set.
 */
public class YearViewModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, YearViewModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private Integer year_Integer;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public YearViewModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public YearViewModel setValues(Number... numberArr) {
        super.id(numberArr);
        return this;
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void handleVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The visibility-state listener runs before super.onVisibilityStateChanged, so it sees the holder for this position
        // before that call.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, i);
        }
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public YearViewModel setValue(Integer num) {
        // As in every setter here, onMutation() runs before the field is written. Null is stored as a
        // value of its own.
        onMutation();
        this.year_Integer = num;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_year_view;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityStateChanged(i, obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof YearViewModel) || !super.equals(obj)) {
            return false;
        }
        YearViewModel yearViewModel = (YearViewModel) obj;
        // The listener is compared only by presence, so two different non-null listeners still
        // count as equal.
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (yearViewModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        Integer num = this.year_Integer;
        Integer num2 = yearViewModel.year_Integer;
        return num != null ? num.equals(num2) : num2 == null;
    }

    @Override
    public int hashCode() {
        // The hash is built in base 31. For example, super hash 1, no listener and year 2024 give
        // 29791 * 961 + 2024 = 28,631,175. Larger values wrap in int arithmetic.
        int hashCode = ((super.hashCode() * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        Integer num = this.year_Integer;
        return hashCode + (num != null ? num.hashCode() : 0);
    }


    @Override
    public String toString() {
        return "YearViewBindingModel_{year=" + this.year_Integer + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // If binding.setVariable returns false for id 242, the full bind stops with IllegalStateException.
        if (!binding.setVariable(242, this.year_Integer)) {
            throw new IllegalStateException("The attribute year was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of any other type gets the full bind, which can throw.
        if (!(previousModel instanceof YearViewModel)) {
            setDataBindingVariables(binding);
            return;
        }
        YearViewModel yearViewModel = (YearViewModel) previousModel;
        Integer num = this.year_Integer;
        Integer num2 = yearViewModel.year_Integer;
        if (num != null) {
            if (num.equals(num2)) {
                return;
            }
        } else if (num2 == null) {
            return;
        }
        // This is reached only when the year differs from the previous model's, and null versus
        // non-null counts as a change. setVariable's result is not checked here.
        binding.setVariable(242, this.year_Integer);
    }
}
