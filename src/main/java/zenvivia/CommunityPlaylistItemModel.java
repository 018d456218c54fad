/*
 * Epoxy model that binds a community playlist item layout through Android data binding, holding
 * playlist content, a position count and a click listener. Each setter calls onMutation before
 * storing its field and returns this for chaining. addTo registers the model and records its
 * state, and the pre- and post-bind hooks check that this state is unchanged. On bind,
 * setDataBindingVariables pushes the fields into the layout variables: all of them, or, given a
 * previous model of this class, only those that differ under the same tests equals uses.
 */
package zenvivia;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import app.hallow.android.models.CommunityPlaylistContent;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

public class CommunityPlaylistItemModel extends DataBindingEpoxyModel
        implements GeneratedModel, CommunityPlaylistItemBuilder {
    /**
     * Called on visibility state changes when set; equals and hashCode only look at whether it is
     * null.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * content, count and onClickListener feed layout variables 26, 29 and 107 in both bind
     * methods.
     */
    private CommunityPlaylistContent content;
    private Integer count;
    private View.OnClickListener onClickListener;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public CommunityPlaylistItemModel setPlaylist(CommunityPlaylistContent content) {
        // onMutation comes before the assignment so that, when its validation is on, Epoxy can
        // refuse changes to a model already added to a controller.
        onMutation();
        this.content = content;
        return this;
    }

    @Override
    public CommunityPlaylistItemModel setPosition(Integer count) {
        onMutation();
        // Stored as given; a null count is bound to variable 29 as null.
        this.count = count;
        return this;
    }

    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs after binding and compares the model's current hash with the one recorded in addTo,
        // so a setter called during bind is reported with this message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Called via handlePreBind; passes the pre-bind message and position to validateStateHasNotChangedSinceAdded.
     */
    public void handlePreBind(EpoxyViewHolder modelCollector, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CommunityPlaylistItemModel id(long id) {
        // Returns this type so the builder chain keeps this model's setters after the id is set.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController styleBuilder) {
        // The model must be added first; addWithDebugValidation then records the state that the
        // pre- and post-bind checks compare against.
        super.addTo(styleBuilder);
        addWithDebugValidation(styleBuilder);
    }

    @Override
    public CommunityPlaylistItemModel id(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public CommunityPlaylistItemModel setOnClickListener(View.OnClickListener onClickListener) {
        onMutation();
        // Only whether a listener is set affects equals, so replacing one listener with another
        // does not count as a change.
        this.onClickListener = onClickListener;
        return this;
    }

    public void onVisibilityChanged(float totalSpanSize, float left, int viewWidth, int viewHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Not marked as an override; it only forwards to the base class.
        super.onVisibilityChanged(totalSpanSize, left, viewWidth, viewHeight, holder);
    }

    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Skipped when no listener is set; otherwise it runs before super.onVisibilityStateChanged.
        if (visibilityStateListener != null) {
            visibilityStateListener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare variables 26, 29 and 107, or the full
        // bind throws.
        return R.layout.epoxy_community_playlist_item;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Bridges the untyped hook to the typed one; a holder of any other class throws
        // ClassCastException.
        handlePostBind((DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public boolean equals(Object o) {
        // After the base equals, content and both listeners compare only by being null or not,
        // while count compares by value, so two models holding different non-null playlists are
        // equal.
        if (o == this) return true;
        if (!(o instanceof CommunityPlaylistItemModel)) return false;
        if (!super.equals(o)) return false;
        CommunityPlaylistItemModel that = (CommunityPlaylistItemModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) return false;
        if ((content == null) != (that.content == null)) return false;
        if (count != null ? !count.equals(that.count) : that.count != null) return false;
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals: each non-null content or listener adds 1, count adds its own hash, and
        // overflow wraps. With a base hash of 0, count 3 and all else null, the steps give 0, 0,
        // 3, then 93.
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (content != null ? 1 : 0);
        result = 31 * result + (count != null ? count.hashCode() : 0);
        result = 31 * result + (onClickListener != null ? 1 : 0);
        return result;
    }


    @Override
    public String toString() {
        // Lists content, count and the click listener; the visibility listener is left out.
        return "CommunityPlaylistItemBindingModel_{" +
                "content=" + content +
                ", count=" + count +
                ", onClickListener=" + onClickListener +
                "}" + super.toString();
    }

    // The numbers are the layout's data-binding variable ids.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Full bind: all three variables are set, and a false return from setVariable throws.
        if (!binding.setVariable(26, content)) {
            throw new IllegalStateException("The attribute content was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(29, count)) {
            throw new IllegalStateException("The attribute count was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(107, onClickListener)) {
            throw new IllegalStateException("The attribute onClickListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(EpoxyViewHolder modelCollector, Object holder, int position) {
        // Same cast bridge for the pre-bind hook; a holder of another class throws
        // ClassCastException.
        handlePreBind(modelCollector, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        // A previous model of another type, or null, triggers the full bind.
        if (!(previousModel instanceof CommunityPlaylistItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        // From here on each variable is set only when it differs from the previous model's value;
        // for example, count going from 2 to 3 rebinds variable 29 alone.
        CommunityPlaylistItemModel that = (CommunityPlaylistItemModel) previousModel;
        // content is rebound only when it switches between null and non-null.
        if ((content == null) != (that.content == null)) {
            binding.setVariable(26, content);
        }
        // Only count is compared by value; the return of setVariable is ignored on this path.
        if (count != null ? !count.equals(that.count) : that.count != null) {
            binding.setVariable(29, count);
        }
        // Likewise, the click listener is rebound only when exactly one side is null.
        if ((onClickListener == null) != (that.onClickListener == null)) {
            binding.setVariable(107, onClickListener);
        }
    }
}
