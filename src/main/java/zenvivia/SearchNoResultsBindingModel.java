/*
 * Epoxy data-binding model for the epoxy_search_no_results layout. It binds body text, a flag for
 * showing a button and that button's click listener. Setters call onMutation first, so Epoxy's
 * debug checks from addTo, handlePreBind and handlePostBind can catch changes made after adding.
 * Binding pushes all three variables, or only the changed ones when a previous model of this class
 * is given. equals and hashCode follow the same rules and compare the click listener only by
 * presence.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;

public class SearchNoResultsBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, SearchNoResultsModelBuilder {
    /**
     * When non-null, this listener is called on visibility state changes before the superclass
     * handler. equals and hashCode note only whether it is set.
     */
    private OnModelVisibilityStateChangedListener<SearchNoResultsBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
    private String bodyText;
    private Boolean showButton;
    /**
     * Only the presence of this listener counts in equals, hashCode and diffing. Replacing it with
     * another non-null listener is not treated as a change.
     */
    private View.OnClickListener onButtonClickListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public SearchNoResultsBindingModel setBodyText(String bodyText) {
        // onMutation runs before every assignment, whatever the value, so Epoxy's debug validation
        // sees the write.
        onMutation();
        this.bodyText = bodyText;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare the three variables that the full bind sets, or that bind
        // throws.
        return R.layout.epoxy_search_no_results;
    }

    @Override
    public int hashCode() {
        // Example with a superclass hash of 0, no visibility listener, bodyText null, showButton
        // TRUE (hash 1231) and a click listener set: the hash stays 0 through the scaling and the
        // bodyText step, becomes 31 × 1231 = 38161, and adding 1 gives 38162.
        int result = super.hashCode() * 29791;
        result += (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 961;
        result = 31 * (result + (this.bodyText != null ? this.bodyText.hashCode() : 0));
        result = 31 * (result + (this.showButton != null ? this.showButton.hashCode() : 0));
        result = result + (this.onButtonClickListener != null ? 1 : 0);
        return result;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each setVariable returns false when the layout has no variable under that id. The first
        // such failure throws, leaving the later variables unbound.
        if (!binding.setVariable(13, this.bodyText)) throw new IllegalStateException("The attribute bodyText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(197, this.showButton)) throw new IllegalStateException("The attribute showButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(98, this.onButtonClickListener)) throw new IllegalStateException("The attribute onButtonClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another class cannot be diffed, so all variables are bound.
        if (!(previousModel instanceof SearchNoResultsBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        SearchNoResultsBindingModel that = (SearchNoResultsBindingModel) previousModel;
        // Null-safe comparison: rebinds when exactly one side is null or when the two values
        // differ.
        if ((this.bodyText != null ? !this.bodyText.equals(that.bodyText) : that.bodyText != null)) {
            binding.setVariable(13, this.bodyText);
        }
        if ((this.showButton != null ? !this.showButton.equals(that.showButton) : that.showButton != null)) {
            binding.setVariable(197, this.showButton);
        }
        // Rebinds only when the listener switches between set and unset. A different non-null
        // listener leaves the bound one in place.
        if ((this.onButtonClickListener == null) != (that.onButtonClickListener == null)) {
            binding.setVariable(98, this.onButtonClickListener);
        }
    }

    @Override
    public SearchNoResultsBindingModel setOnButtonClickListener(View.OnClickListener onButtonClickListener) {
        onMutation();
        this.onButtonClickListener = onButtonClickListener;
        return this;
    }

    @Override
    public SearchNoResultsBindingModel setShowButton(Boolean showButton) {
        onMutation();
        this.showButton = showButton;
        return this;
    }

    @Override
    public SearchNoResultsBindingModel id(long id) {
        super.id(id);
        return this;
    }

    /**
     * Routes the builder's idText to the base id(CharSequence) and returns this for chaining.
     */
    @Override
    public SearchNoResultsBindingModel idText(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SearchNoResultsBindingModel)) return false;
        // The superclass state must match before the fields are compared.
        if (!super.equals(o)) return false;
        SearchNoResultsBindingModel that = (SearchNoResultsBindingModel) o;
        // These rules mirror hashCode: text and flag by value, both listeners only by presence.
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((this.bodyText != null ? !this.bodyText.equals(that.bodyText) : that.bodyText != null)) return false;
        if ((this.showButton != null ? !this.showButton.equals(that.showButton) : that.showButton != null)) return false;
        if ((this.onButtonClickListener == null) != (that.onButtonClickListener == null)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Unlike equals, this prints the click listener itself.
        return "SearchNoResultsBindingModel_{" +
                "bodyText=" + bodyText +
                ", showButton=" + showButton +
                ", onButtonClickListener=" + onButtonClickListener +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Checks that no setter changed the model during the bind.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Checks that the model was not changed between being added and being bound.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The plain add runs first and debug validation follows. The bind-time checks compare
        // against this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Read into a local once. The listener is invoked before the superclass handler.
        OnModelVisibilityStateChangedListener<SearchNoResultsBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
