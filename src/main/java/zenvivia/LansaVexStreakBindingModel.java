/*
 * Epoxy data-binding model for the epoxy_post_prayer_streak layout. It holds top and bottom
 * padding, a background image URL, an overlay flag and a StreakLansaVexStep. Setters call
 * onMutation before storing, so the debug checks from addTo, handlePreBind and handlePostBind can
 * flag changes made after the model was added. setDataBindingVariables pushes every field into the
 * layout binding, or, given a previous model, only the fields that changed. equals and hashCode
 * follow matching rules, and the step is compared only by whether it is set, in diffing as well.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.lansavex.StreakLansaVexStep;

public class LansaVexStreakBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, StreakLansaVexModelBuilder {
    /**
     * When non-null, this listener is called on each visibility state change before the superclass
     * handler. Only its presence counts in equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener<LansaVexStreakBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
    /**
     * Nullable paddings. A null is passed to the layout binding as is.
     */
    private Integer topPadding;
    private Integer bottomPadding;
    private String backgroundImageUrl;
    private Boolean showOverlay;
    /**
     * Only the presence of the step affects equals, hashCode and diffing. Swapping one non-null
     * step for another counts as no change, although toString prints it in full.
     */
    private StreakLansaVexStep step;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public LansaVexStreakBindingModel backgroundImageUrl(String backgroundImageUrl) {
        // onMutation runs before the assignment on every call, so Epoxy's debug validation sees
        // the write even when the value is unchanged.
        onMutation();
        this.backgroundImageUrl = backgroundImageUrl;
        return this;
    }

    @Override
    public LansaVexStreakBindingModel bottomPadding(Integer bottomPadding) {
        onMutation();
        this.bottomPadding = bottomPadding;
        return this;
    }

    @Override
    public LansaVexStreakBindingModel topPadding(Integer topPadding) {
        onMutation();
        this.topPadding = topPadding;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare all five variables set in the full bind, or that bind throws
        // IllegalStateException.
        return R.layout.epoxy_post_prayer_streak;
    }

    @Override
    public int hashCode() {
        // 29791 is 31 cubed and 961 is 31 squared. They scale the superclass hash and the listener
        // flag before each field adds its hash and the sum is multiplied by 31. int overflow
        // wraps.
        int result = super.hashCode() * 29791;
        result += (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 961;
        result = 31 * (result + (this.topPadding != null ? this.topPadding.hashCode() : 0));
        result = 31 * (result + (this.bottomPadding != null ? this.bottomPadding.hashCode() : 0));
        result = 31 * (result + (this.backgroundImageUrl != null ? this.backgroundImageUrl.hashCode() : 0));
        result = 31 * (result + (this.showOverlay != null ? this.showOverlay.hashCode() : 0));
        // The step adds 0 or 1 without a final multiply. Example with a superclass hash of 0, no
        // listener, only showOverlay = FALSE (hash 1237) and a step set: the hash stays 0 through
        // the padding and URL fields, becomes 31 × 1237 = 38347, and adding 1 gives 38348.
        result = result + (this.step != null ? 1 : 0);
        return result;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each field is bound under an integer variable id. A false return means the layout lacks
        // that variable, and the first failure throws, leaving the later variables unset.
        if (!binding.setVariable(231, this.topPadding)) throw new IllegalStateException("The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(14, this.bottomPadding)) throw new IllegalStateException("The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(9, this.backgroundImageUrl)) throw new IllegalStateException("The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(206, this.showOverlay)) throw new IllegalStateException("The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(217, this.step)) throw new IllegalStateException("The attribute step was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be compared field by field, so everything is
        // rebound.
        if (!(previousModel instanceof LansaVexStreakBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LansaVexStreakBindingModel that = (LansaVexStreakBindingModel) previousModel;
        // Null-safe comparison: rebinds when exactly one side is null or when the two values
        // differ.
        if ((this.topPadding != null ? !this.topPadding.equals(that.topPadding) : that.topPadding != null)) {
            binding.setVariable(231, this.topPadding);
        }
        if ((this.bottomPadding != null ? !this.bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null)) {
            binding.setVariable(14, this.bottomPadding);
        }
        if ((this.backgroundImageUrl != null ? !this.backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null)) {
            binding.setVariable(9, this.backgroundImageUrl);
        }
        // Example: previous showOverlay TRUE and new null. This side is null and the other is not,
        // so null is rebound.
        if ((this.showOverlay != null ? !this.showOverlay.equals(that.showOverlay) : that.showOverlay != null)) {
            binding.setVariable(206, this.showOverlay);
        }
        // The step is rebound only when it switches between set and unset. A different non-null
        // step keeps the one already bound.
        if ((this.step == null) != (that.step == null)) {
            binding.setVariable(217, this.step);
        }
    }

    @Override
    public LansaVexStreakBindingModel showOverlay(Boolean showOverlay) {
        onMutation();
        this.showOverlay = showOverlay;
        return this;
    }

    @Override
    public LansaVexStreakBindingModel step(StreakLansaVexStep step) {
        onMutation();
        this.step = step;
        return this;
    }

    /**
     * Calls the base id and returns this as the subclass so that chaining continues.
     */
    @Override
    public LansaVexStreakBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LansaVexStreakBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof LansaVexStreakBindingModel)) return false;
        // The superclass state must match before any field is compared.
        if (!super.equals(o)) return false;
        LansaVexStreakBindingModel that = (LansaVexStreakBindingModel) o;
        // These rules mirror hashCode, so models that are equal here also hash alike.
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((this.topPadding != null ? !this.topPadding.equals(that.topPadding) : that.topPadding != null)) return false;
        if ((this.bottomPadding != null ? !this.bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null)) return false;
        if ((this.backgroundImageUrl != null ? !this.backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null)) return false;
        if ((this.showOverlay != null ? !this.showOverlay.equals(that.showOverlay) : that.showOverlay != null)) return false;
        // The step is matched only by presence, the same rule used in hashCode and diffing.
        if ((this.step == null) != (that.step == null)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Unlike equals, this prints the step's own toString.
        return "LansaVexStreakBindingModel_{" +
                "topPadding=" + topPadding +
                ", bottomPadding=" + bottomPadding +
                ", backgroundImageUrl=" + backgroundImageUrl +
                ", showOverlay=" + showOverlay +
                ", step=" + step +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Checks that no setter changed the model while it was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Checks that the model did not change between being added to a controller and being
        // bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The plain add comes first and debug validation follows. The pre-bind and post-bind
        // checks later compare against this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only forwards to the superclass.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read into a local once. The listener runs before the superclass handler.
        OnModelVisibilityStateChangedListener<LansaVexStreakBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
