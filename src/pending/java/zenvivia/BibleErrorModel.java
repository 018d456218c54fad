/*
 * Epoxy model for a Bible error layout that binds a loading flag, a retry-button flag and a
 * try-again callback through Android data binding. Setters call onMutation and store one field
 * each, returning this: setLoading fills isLoading, setSelected fills showRetryButton and
 * setOnSelect fills onTryAgain. addTo registers the model and records its state for the pre- and
 * post-bind checks. setDataBindingVariables binds all three variables, or, given a previous model
 * of this class, only those that differ.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class BibleErrorModel extends DataBindingEpoxyModel
        implements GeneratedModel, ToggleItemBuilder {
    /**
     * Notified first on each visibility state change when set; in equals and hashCode only its
     * null-ness counts.
     */
    private OnModelVisibilityStateChangedListener boundListener;
    private Boolean isLoading;
    private Boolean showRetryButton;
    private kotlin.jvm.functions.Function0<kotlin.Unit> onTryAgain;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs after binding and compares the model's current hash with the one recorded in addTo,
        // reporting a change made during bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs before binding; the message reports a change made after the model was added but
        // before it was bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public BibleErrorModel id(long id) {
        // Returns this type so the chain keeps this model's setters.
        super.id(id);
        return this;
    }

    @Override
    public BibleErrorModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public BibleErrorModel setLoading(Boolean isLoading) {
        // onMutation precedes the assignment so that, when its validation is on, Epoxy can refuse
        // to change a model already added to a controller.
        onMutation();
        this.isLoading = isLoading;
        return this;
    }

    @Override
    public void addTo(EpoxyController styleBuilder) {
        // Adding comes first; addWithDebugValidation then records the state that the bind hooks
        // check.
        super.addTo(styleBuilder);
        addWithDebugValidation(styleBuilder);
    }

    @Override
    public BibleErrorModel setOnSelect(kotlin.jvm.functions.Function0<kotlin.Unit> onTryAgain) {
        // The callback becomes layout variable 157; equals only sees whether it is null.
        onMutation();
        this.onTryAgain = onTryAgain;
        return this;
    }

    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Not marked as an override; it only forwards to the base class.
        super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener, if any, hears of the change before the base class handles it.
        if (boundListener != null) {
            boundListener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public BibleErrorModel setSelected(Boolean isSelected) {
        onMutation();
        // Stored as showRetryButton for layout variable 207; null is bound as null.
        this.showRetryButton = isSelected;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare variables 71, 207 and 157, or the full bind throws.
        return R.layout.epoxy_bible_error;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Casts to the data binding holder; any other holder class throws ClassCastException.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        // After the base equals, both flags compare by value and the two listener fields only by
        // null-ness; for example, two models with isLoading true and different non-null callbacks
        // are equal.
        if (o == this) return true;
        if (!(o instanceof BibleErrorModel)) return false;
        if (!super.equals(o)) return false;
        BibleErrorModel that = (BibleErrorModel) o;
        if ((boundListener == null) != (that.boundListener == null)) return false;
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null)
            return false;
        if (showRetryButton != null ? !showRetryButton.equals(that.showRetryButton) : that.showRetryButton != null)
            return false;
        return (onTryAgain == null) == (that.onTryAgain == null);
    }

    @Override
    public int hashCode() {
        // With a base hash of 0, isLoading true (1231), showRetryButton false (1237) and
        // onTryAgain set, the steps give 0, 1231, 39398, then 1221339; overflow would wrap.
        int result = super.hashCode();
        result = 29791 * result + (boundListener != null ? 1 : 0);
        result = 961 * result + (isLoading != null ? isLoading.hashCode() : 0);
        result = 31 * result + (showRetryButton != null ? showRetryButton.hashCode() : 0);
        result = 31 * result + (onTryAgain != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Only the two flags are listed; neither listener appears.
        return "BibleErrorBindingModel_{" +
                "isLoading=" + isLoading +
                ", showRetryButton=" + showRetryButton +
                "}" + super.toString();
    }

    // The numbers are the layout's data-binding variable ids.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: each variable is set in turn, and the first false return from setVariable
        // throws, leaving later variables unset.
        if (!binding.setVariable(71, isLoading)) {
            throw new IllegalStateException("The attribute isLoading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(207, showRetryButton)) {
            throw new IllegalStateException("The attribute showRetryButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(157, onTryAgain)) {
            throw new IllegalStateException("The attribute onTryAgain was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, Object holder, int position) {
        // Same cast bridge for the pre-bind hook.
        handlePreBind(modelCollector, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // Any other previous model, null included, takes the full bind.
        if (!(previousModel instanceof BibleErrorModel)) {
            setDataBindingVariables(binding);
            return;
        }
        BibleErrorModel that = (BibleErrorModel) previousModel;
        // Each flag is rebound only when its value differs; for example, isLoading going from true
        // to false sets variable 71 alone. setVariable results are not checked on this path.
        if (isLoading != null ? !isLoading.equals(that.isLoading) : that.isLoading != null) {
            binding.setVariable(71, isLoading);
        }
        if (showRetryButton != null ? !showRetryButton.equals(that.showRetryButton) : that.showRetryButton != null) {
            binding.setVariable(207, showRetryButton);
        }
        // The callback is rebound only when exactly one of the two is null.
        if ((onTryAgain == null) != (that.onTryAgain == null)) {
            binding.setVariable(157, onTryAgain);
        }
    }
}
