/*
 * Shows the feed loading layout as an Epoxy data-binding row that has no data of its own. It binds
 * no variables, and its equality and hash depend only on the base model and on whether a
 * visibility listener is present. Like the other generated models, it records its state in addTo
 * and checks before and after binding that nothing changed.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;

import app.hallow.android.R;

public class FeedLoadingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingHolder>, FeedLoadingModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // Throws with this message if the model's state differs from what addTo recorded once
        // binding has finished.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public FeedLoadingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int heightPx, int widthPx, DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, heightPx, widthPx, holder);
    }

    @Override
    public FeedLoadingModel text(CharSequence charSequence) {
        // Uses the text as the model id; nothing is shown from it.
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<FeedLoadingModel, DataBindingHolder> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof FeedLoadingModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        // The listener is compared by presence only
        if ((this.visibilityStateListener == null) != (((FeedLoadingModel) other).visibilityStateListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With super.hashCode() 5 and no listener: 5*29791 = 148955, times 31 = 4617605, plus 0.
        // Larger base hashes wrap around in int arithmetic without error.
        return (((super.hashCode() * 29791) + (this.visibilityStateListener != null ? 1 : 0)) * 31) + 0;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Records the state the pre-bind and post-bind checks compare against, once the model is
        // attached to the controller.
        addWithDebugValidation(controller);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_feed_loading;
    }

    @Override
    public String toString() {
        return "FeedLoadingBindingModel_{}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // Whatever the previous model is, nothing gets bound, because the full binding method
        // above writes no variables.
        if (!(previousModel instanceof FeedLoadingModel)) {
            setDataBindingVariables(binding);
        }
    }
}
