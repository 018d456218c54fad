/*
 * Describes one row of an Epoxy list, bound through data binding to the discussion item layout,
 * that carries content, count, isAvailable and a click listener. Each setter calls onMutation
 * before writing its field, and addTo records the model's state so that handlePreBind and
 * handlePostBind can throw if the model changes after being added. equals and hashCode treat
 * content and listeners as present or absent but compare count and isAvailable by value, so
 * Epoxy's diffing sees only those changes. When a previous model of the same type is given,
 * setDataBindingVariables re-sets only the layout variables whose comparison differs.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;

import app.hallow.android.R;
import app.hallow.android.models.CommunityPlaylistContent;

public class CommunityChallengeDiscussionItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingHolder>, CommunityChallengeDiscussionItemModelBuilder {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private CommunityPlaylistContent content;
    private Integer count;
    private Boolean isAvailable;
    private View.OnClickListener onClickListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public CommunityChallengeDiscussionItemModel content(CommunityPlaylistContent content) {
        // onMutation runs before the assignment so the Epoxy base class can refuse a change made
        // after the model was added to a controller, leaving the old value in place.
        onMutation();
        this.content = content;
        return this;
    }

    @Override
    public CommunityChallengeDiscussionItemModel gravity(Integer gravity) {
        onMutation();
        // The value passed to gravity is kept in count and ends up in the layout's count variable.
        this.count = gravity;
        return this;
    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        // Compares the current state with the state recorded in addTo; any setter called while
        // binding makes this throw with the message given.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CommunityChallengeDiscussionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after super.addTo so the model is already attached when its state is recorded for
        // the pre-bind and post-bind checks.
        addWithDebugValidation(controller);
    }

    @Override
    public CommunityChallengeDiscussionItemModel text(CharSequence charSequence) {
        // The CharSequence becomes the model id, not displayed text, so two rows given the same
        // text share one id.
        super.id(charSequence);
        return this;
    }

    @Override
    public CommunityChallengeDiscussionItemModel expanded(Boolean isAvailable1) {
        onMutation();
        this.isAvailable = isAvailable1;
        return this;
    }

    @Override
    public CommunityChallengeDiscussionItemModel onClick(View.OnClickListener onClickListener1) {
        onMutation();
        this.onClickListener = onClickListener1;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int heightPx, int widthPx, DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, heightPx, widthPx, holder);
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_community_challenge_discussion_item;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        // The listener, if one is set, hears the new state before the base class handles it.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<CommunityChallengeDiscussionItemModel, DataBindingHolder> listener = this.visibilityStateListener;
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
        if (!(other instanceof CommunityChallengeDiscussionItemModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        CommunityChallengeDiscussionItemModel communityChallengeDiscussionItemModel = (CommunityChallengeDiscussionItemModel) other;
        // Listeners and content are compared by presence only
        if ((this.visibilityStateListener == null) != (communityChallengeDiscussionItemModel.visibilityStateListener == null)) {
            return false;
        }
        if ((this.content == null) != (communityChallengeDiscussionItemModel.content == null)) {
            return false;
        }
        // Null-safe value checks: two nulls count as equal, while null against any number,
        // including 0, counts as different.
        Integer num = this.count;
        if (num == null ? communityChallengeDiscussionItemModel.count != null : !num.equals(communityChallengeDiscussionItemModel.count)) {
            return false;
        }
        Boolean bool = this.isAvailable;
        if (bool == null ? communityChallengeDiscussionItemModel.isAvailable != null : !bool.equals(communityChallengeDiscussionItemModel.isAvailable)) {
            return false;
        }
        if ((this.onClickListener == null) != (communityChallengeDiscussionItemModel.onClickListener == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses 29791 and 961, which are 31 cubed and 31 squared, the same weights as folding in
        // one field at a time with 31. Example with super.hashCode() 0, no visibility listener,
        // content set, count 2, isAvailable true (hash 1231) and a click listener: (0+1)*31 = 31,
        // (31+2)*31 = 1023, (1023+1231)*31 = 69874, plus 1 gives 69875. Presence flags match the
        // presence-only tests in equals, so equal models hash alike.
        int result = ((((super.hashCode() * 29791) + (this.visibilityStateListener != null ? 1 : 0)) * 961) + (this.content != null ? 1 : 0)) * 31;
        Integer num = this.count;
        // Stays 0 unless a click listener is set, which mirrors the presence test in equals.
        int listenerFlag = 0;
        int withCount = (result + (num != null ? num.hashCode() : 0)) * 31;
        Boolean bool = this.isAvailable;
        int withAvailability = (withCount + (bool != null ? bool.hashCode() : 0)) * 31;
        if (this.onClickListener != null) {
            listenerFlag = 1;
        }
        return withAvailability + listenerFlag;
    }

    @Override
    public String toString() {
        return "CommunityChallengeDiscussionItemBindingModel_{content=" + this.content + ", count=" + this.count + ", isAvailable=" + this.isAvailable + ", onClickListener=" + this.onClickListener + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id. The else-if
        // chain stops at the first failure and throws, so the variables after it are not written.
        if (!binding.setVariable(26, this.content)) {
            throw new IllegalStateException("The attribute content was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(29, this.count)) {
            throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(64, this.isAvailable)) {
            throw new IllegalStateException("The attribute isAvailable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(107, this.onClickListener)) {
            throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A missing previous model or one of another type gives nothing to compare against, so
        // every variable is written.
        if (!(previousModel instanceof CommunityChallengeDiscussionItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        CommunityChallengeDiscussionItemModel communityChallengeDiscussionItemModel = (CommunityChallengeDiscussionItemModel) previousModel;
        // Content is re-set only when one side is null and the other is not, the same presence
        // test equals uses.
        if ((this.content == null) != (communityChallengeDiscussionItemModel.content == null)) {
            binding.setVariable(26, this.content);
        }
        Integer num = this.count;
        // count and isAvailable are re-set whenever their values differ, null-safely, so a change
        // from 2 to 3 rebinds but 2 to 2 does not.
        if (num == null ? communityChallengeDiscussionItemModel.count != null : !num.equals(communityChallengeDiscussionItemModel.count)) {
            binding.setVariable(29, this.count);
        }
        Boolean bool = this.isAvailable;
        if (bool == null ? communityChallengeDiscussionItemModel.isAvailable != null : !bool.equals(communityChallengeDiscussionItemModel.isAvailable)) {
            binding.setVariable(64, this.isAvailable);
        }
        // The click listener is re-set only when it appears or disappears.
        if ((this.onClickListener == null) != (communityChallengeDiscussionItemModel.onClickListener == null)) {
            binding.setVariable(107, this.onClickListener);
        }
    }
}
