/*
 * Binds one layout variable, a click listener kept in the donate field, into
 * R.layout.epoxy_campaign_donations_empty for an Epoxy list. Callers set the listener through
 * onClick before adding the model to a controller. addTo records the model's hashCode, and the
 * pre-bind and post-bind hooks compare against it. On bind, Epoxy calls one of the two
 * setDataBindingVariables overloads. The full one pushes the listener and throws if the layout
 * lacks the variable; the diffing one pushes it only when its nullness differs from the previous
 * model's. equals and hashCode look at super state and at whether each listener is null.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class CampaignDonationsEmptyBindingModel_ extends DataBindingEpoxyModel implements GeneratedModel, ClickableTitleModelBuilder {
    /**
     * Optional callback run from handleVisibilityStateChanged; equals and hashCode use only
     * whether it is set, never its identity.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    /**
     * Pushed into the layout under variable id 113 by both setDataBindingVariables overloads; a
     * null value is pushed as it is.
     */
    private View.OnClickListener onDonate_OnClickListener_data_binding;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder aVar) {
        super.unbind(aVar);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof CampaignDonationsEmptyBindingModel_)) {
            // A previous model of another type gives nothing to diff against, so the listener is
            // pushed through the full bind.
            setDataBindingVariables(binding);
            return;
        }
        CampaignDonationsEmptyBindingModel_ that = (CampaignDonationsEmptyBindingModel_) previousModel;
        // Only nullness is compared, so replacing one non-null listener with a different non-null
        // one pushes nothing on this path.
        if ((this.onDonate_OnClickListener_data_binding == null) != (that.onDonate_OnClickListener_data_binding == null)) {
            binding.setVariable(113, this.onDonate_OnClickListener_data_binding);
        }
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ id(long id) {
        super.id(id);
        return this;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout declares no variable with this id, and that
        // false becomes the exception below.
        if (!binding.setVariable(113, this.onDonate_OnClickListener_data_binding)) {
            throw new IllegalStateException("The attribute onDonate was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CampaignDonationsEmptyBindingModel_ onClick(View.OnClickListener callback) {
        // onMutation() is called before the write; the callback is stored as the donate listener.
        onMutation();
        this.onDonate_OnClickListener_data_binding = callback;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_campaign_donations_empty;
    }

    @Override
    public void handlePostBind(Object view, int position) {
        // Runs after binding, so a setter called from inside the bind shows up here as a hashCode
        // change at this position.
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) view, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object view, int position) {
        throwIfChangedBeforeBind(controller, (DataBindingEpoxyModel.DataBindingHolder) view, position);
    }


    @Override
    public void onVisibilityChanged(float x, float y, int width, int height, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityChanged(x, y, width, height, view);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder view) {
        handleVisibilityStateChanged(position, view);
    }

    @Override
    public void addTo(EpoxyController modelView) {
        super.addTo(modelView);
        // While debug validation is on, this records the current hashCode as the baseline that the
        // pre-bind and post-bind checks compare against.
        addWithDebugValidation(modelView);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CampaignDonationsEmptyBindingModel_)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CampaignDonationsEmptyBindingModel_ that = (CampaignDonationsEmptyBindingModel_) o;
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Equal when the visibility-state listener and donate listener match in nullness.
        return (this.onDonate_OnClickListener_data_binding == null) == (that.onDonate_OnClickListener_data_binding == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: super hash 0, no visibility-state listener, click listener set gives (0·29791 + 0)·961 + 1
        // = 1.
        return (((result * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961) + (this.onDonate_OnClickListener_data_binding != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Only the donate listener is printed; the visibility-state listener is left out of the
        // text.
        return "CampaignDonationsEmptyBindingModel_{onDonate=" + this.onDonate_OnClickListener_data_binding + '}' + super.toString();
    }

    /**
     * The values reach super in the order received; only the parameter names differ from those of
     * onVisibilityChanged.
     */
    public void handleVisibilityChanged(float width, float height, int x, int y, DataBindingEpoxyModel.DataBindingHolder aVar) {
        super.onVisibilityChanged(width, height, x, y, aVar);
    }

    public void handleVisibilityStateChanged(int itemPosition, DataBindingEpoxyModel.DataBindingHolder aVar) {
        // A set visibility-state listener runs before super.onVisibilityStateChanged; a null listener is skipped.
        if (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
            this.onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, aVar, itemPosition);
        }
        super.onVisibilityStateChanged(itemPosition, aVar);
    }

    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // holder is not used; validateStateHasNotChangedSinceAdded compares the current hashCode
        // with the one recorded in addTo and throws with this message when they differ.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwIfChangedBeforeBind(EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }
}
