/*
 * Holds the data for one campaign post row in an Epoxy list and writes it into the row layout's
 * data-binding variables when the row is bound. Each setter calls onMutation before its write and
 * returns the model, so calls can be chained before addTo hands the model to a controller. Around
 * each bind, handlePreBind and handlePostBind check that the model's state has not changed since
 * it was added, or during the bind itself. A full bind writes all five variables and throws at the
 * first one the layout lacks. A rebind against an earlier model of this class writes only the
 * variables whose compared state differs.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.WrappedEpoxyModelClickListener;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelClickListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import app.hallow.android.models.CampaignPost;

/**
 * Data-binding model for the campaign post item layout. post, showMoreButton and userUrl are
 * compared and rebound by value. The two click listeners are compared only by whether they are
 * set, so equals, hashCode and the partial rebind must stay in step on each field.
 */
public class CampaignPostItemModel extends DataBindingEpoxyModel implements GeneratedModel, CampaignPostModelBuilder {
    /**
     * Each _Na field maps to exactly one layout variable id in both setDataBindingVariables
     * methods: post 168, showMoreButton 203, onProfileClickListener 133, userUrl 238,
     * onMoreClickListener 123.
     */
    private CampaignPost post_Na;
    /**
     * Written only by setHighlighted. A null Boolean is passed to the layout as null, and two
     * nulls count as equal.
     */
    private Boolean showMoreButton_Na;
    /**
     * Written only by onClick, and stored exactly as given with no wrapper.
     */
    private View.OnClickListener onProfileClickListener_Na;
    /**
     * Written only by setLabel.
     */
    private String userUrl_Na;
    /**
     * Written only by setModelCallback, which stores a WrappedEpoxyModelClickListener around the
     * callback rather than the callback itself.
     */
    private View.OnClickListener onMoreClickListener_Na;

    /**
     * Read by handleVisibilityStateChanged, which calls it only when non-null, and by equals and
     * hashCode, which check only whether it is set.
     */
    private OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;

    /**
     * Delegates straight to the base class; this model keeps no per-holder state of its own to
     * release.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * The message is the only difference from checkNotChangedSinceAdded, so the error shows
     * whether the change came during the bind or before it.
     */
    public void checkNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * The controller and holder arguments are not used; only position reaches the base check,
     * which puts it in the error.
     */
    public void checkNotChangedSinceAdded(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // Casts the untyped holder, so a holder of any other type fails here with
        // ClassCastException before the check runs.
        checkNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, Object holder, int position) {
        // Same cast as handlePostBind; this runs before the bind, so a change made after addTo is
        // reported with the earlier message.
        checkNotChangedSinceAdded(controller, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    /**
     * Overridden only to narrow the return type, so a chain of setters keeps this model's type.
     */
    @Override
    public CampaignPostItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CampaignPostItemModel setText(CharSequence text) {
        // The text only becomes the model id through the base CharSequence id overload; no layout
        // variable is written from it.
        super.id(text);
        return this;
    }

    /**
     * A null callback clears the more-button listener. Any other callback is wrapped in a new WrappedEpoxyModelClickListener
     * on every call. Because equals looks only at presence, models holding different non-null
     * callbacks still compare equal.
     */
    @Override
    public CampaignPostItemModel setModelCallback(
            OnModelClickListener callbackProp
    ) {
        onMutation();
        if (callbackProp == null) {
            this.onMoreClickListener_Na = null;
        } else {
            this.onMoreClickListener_Na = new WrappedEpoxyModelClickListener(callbackProp);
        }
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The base addTo runs first, and then addWithDebugValidation with the same controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public CampaignPostItemModel onClick(View.OnClickListener onClickListener) {
        onMutation();
        this.onProfileClickListener_Na = onClickListener;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards all four visibility values unchanged; onVisibilityChanged reaches the base
        // class only through this method.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, holder);
    }

    /**
     * When a visibility-state listener is set, it runs before the base-class step and gets the same holder
     * and position.
     */
    public void handleVisibilityStateChanged(int position, final DataBindingEpoxyModel.DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    public CampaignPost getPost() {
        return post_Na;
    }

    @Override
    public CampaignPostItemModel setPost(CampaignPost post) {
        onMutation();
        this.post_Na = post;
        return this;
    }


    @Override
    public CampaignPostItemModel setHighlighted(Boolean showMoreButton) {
        onMutation();
        this.showMoreButton_Na = showMoreButton;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // Every full bind writes its five variables into this layout, so the layout must declare
        // all of them or setDataBindingVariables throws.
        return R.layout.epoxy_campaign_post_item;
    }

    @Override
    public CampaignPostItemModel setLabel(String label) {
        onMutation();
        this.userUrl_Na = label;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int totalVisibleHeight, int totalVisibleWidth, DataBindingHolder object) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalVisibleHeight, totalVisibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder object) {
        // The visibilityState value is passed in as the position argument of
        // handleVisibilityStateChanged.
        handleVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CampaignPostItemModel)) {
            return false;
        }
        // The base comparison runs before any field check, so a base mismatch returns false
        // without reading this model's fields.
        if (!super.equals(o)) {
            return false;
        }
        CampaignPostItemModel that = (CampaignPostItemModel) o;
        // Listeners are compared only by presence
        if ((onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) !=
                (that.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Null-safe value check: two nulls match, a null and a non-null never do, and otherwise
        // the post's own equals decides.
        if (this.post_Na != null ? !this.post_Na.equals(that.post_Na) : that.post_Na != null) {
            return false;
        }
        if (this.showMoreButton_Na != null ? !this.showMoreButton_Na.equals(that.showMoreButton_Na) : that.showMoreButton_Na != null) {
            return false;
        }
        if ((onProfileClickListener_Na == null) != (that.onProfileClickListener_Na == null)) {
            return false;
        }
        if (this.userUrl_Na != null ? !this.userUrl_Na.equals(that.userUrl_Na) : that.userUrl_Na != null) {
            return false;
        }
        if ((onMoreClickListener_Na == null) != (that.onMoreClickListener_Na == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Listener fields add only 0 or 1, which keeps hashCode consistent with the presence-only
        // equals. For example, with super.hashCode() of 0 and only onProfileClickListener_Na set,
        // result goes 0, 0, 0, 1, 31, 961; larger inputs wrap silently on int overflow.
        result = 29791 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
        result = (961 * result) + (post_Na != null ? post_Na.hashCode() : 0);
        result = (31 * result) + (showMoreButton_Na != null ? showMoreButton_Na.hashCode() : 0);
        result = (31 * result) + (onProfileClickListener_Na != null ? 1 : 0);
        result = (31 * result) + (userUrl_Na != null ? userUrl_Na.hashCode() : 0);
        result = (31 * result) + (onMoreClickListener_Na != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Field values come first and the base class string is appended after the closing brace.
        // Listeners print through their own toString, so a wrapped callback shows the wrapper.
        return "CampaignPostItemBindingModel_{" +
                "post=" + post_Na +
                ", showMoreButton=" + showMoreButton_Na +
                ", onProfileClickListener=" + onProfileClickListener_Na +
                ", userUrl=" + userUrl_Na +
                ", onMoreClickListener=" + onMoreClickListener_Na +
                "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // Each variable id must match the one the partial rebind uses for the same field, so full and partial
        // binds write the same variable.
        if (!dataBinding.setVariable(168, this.post_Na)) {
            // setVariable returns false when the layout has no variable with that id. The throw
            // stops the bind at that point, and variables set before it keep their new values.
            throw new IllegalStateException("The attribute post was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(203, this.showMoreButton_Na)) {
            throw new IllegalStateException("The attribute showMoreButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(133, this.onProfileClickListener_Na)) {
            throw new IllegalStateException("The attribute onProfileClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(238, this.userUrl_Na)) {
            throw new IllegalStateException("The attribute userUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(123, this.onMoreClickListener_Na)) {
            throw new IllegalStateException("The attribute onMoreClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof CampaignPostItemModel)) {
            // Any other previous model, including null since instanceof is false for it, gets the
            // full bind with its missing-variable checks.
            setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previously bound model are set again
        CampaignPostItemModel previous = (CampaignPostItemModel) previousModel;
        if (this.post_Na != null ? !this.post_Na.equals(previous.post_Na) : previous.post_Na != null) {
            // The setVariable result is ignored on this path, so unlike the full bind a missing
            // variable is not reported.
            binding.setVariable(168, this.post_Na);
        }
        if (this.showMoreButton_Na != null ? !this.showMoreButton_Na.equals(previous.showMoreButton_Na) : previous.showMoreButton_Na != null) {
            binding.setVariable(203, this.showMoreButton_Na);
        }
        if ((this.onProfileClickListener_Na == null) != (previous.onProfileClickListener_Na == null)) {
            // A listener is written again only when it switches between null and non-null.
            binding.setVariable(133, this.onProfileClickListener_Na);
        }
        if (this.userUrl_Na != null ? !this.userUrl_Na.equals(previous.userUrl_Na) : previous.userUrl_Na != null) {
            binding.setVariable(238, this.userUrl_Na);
        }
        if ((this.onMoreClickListener_Na == null) != (previous.onMoreClickListener_Na == null)) {
            binding.setVariable(123, this.onMoreClickListener_Na);
        }
    }
}
