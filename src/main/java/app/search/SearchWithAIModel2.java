/*
 * Epoxy model for a row offering a search-with-AI option, adding the search text and an onSelected
 * callback to its parent. Its setters call onMutation before storing the value and return this for
 * chaining, while the id setters only forward to the parent. Adding the model to a controller
 * registers debug validation, which handlePreBind and handlePostBind use to check that nothing
 * changed after the add. equals, hashCode and toString combine the parent's state with the text,
 * the callback and whether a visibility listener is set.
 */
package app.search;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import kotlin.jvm.functions.Function0;

public class SearchWithAIModel2 extends SearchWithAIModel implements GeneratedModel, SearchWithAIModelBuilder {
    /**
     * Only whether it is null enters equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        this.addWithDebugValidation(holder);
    }

    public void validateNotChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void validateNotChangedBeforeBind(EpoxyViewHolder previousModelBeforeBind, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public SearchWithAIModel2 id(long id) {
        super.id(id);
        return this;
    }

    public SearchWithAIModel2 id(CharSequence id) {
        super.id(id);
        return this;
    }

    public SearchWithAIModel2 onSelected(Function0 onSelected) {
        // onMutation() runs before the setter, as in text; keep that order.
        this.onMutation();
        super.setOnSelected(onSelected);
        return this;
    }

    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Copied to a local so the null check and the call see the same listener; the listener is
        // notified before the parent.
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }

        super.onVisibilityStateChanged(visibilityState, holder);
    }

    /**
     * The builder name text maps to the parent's searchText, which toString prints as searchText.
     */
    public SearchWithAIModel2 text(String text) {
        this.onMutation();
        super.setSearchText(text);
        return this;
    }

    public void handlePostBind(Object holder, int position) {
        // Throws ClassCastException if the holder is not a DataBindingHolder.
        this.validateNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder)holder, position);
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof SearchWithAIModel2)) {
            return false;
        } else if (!super.equals(o)) {
            return false;
        } else {
            SearchWithAIModel2 that = (SearchWithAIModel2)o;
            // Only the presence of a visibility listener matters here. The texts are then compared
            // null-safely, so null equals null.
            if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
                return false;
            } else if (this.getSearchText() != null) {
                if (!this.getSearchText().equals(that.getSearchText())) {
                    return false;
                }
            } else if (that.getSearchText() != null) {
                return false;
            }

            // Last check: the callbacks must both be null or be equal by the callback's own
            // equals, and that result is returned directly.
            return this.getOnSelected() != null ? this.getOnSelected().equals(that.getOnSelected()) : that.getOnSelected() == null;
        }
    }

    public int hashCode() {
        int _result = super.hashCode();
        _result = 29791 * _result + (this.visibilityStateListener != null ? 1 : 0);
        // The hash steps multiply by 31 cubed, 31 squared and 31. For example, parent hash 0, no
        // listener, text "a" (hash 97) and no callback give 0, then 961*0+97 = 97, then 31*97 =
        // 3007.
        _result = 961 * _result + (this.getSearchText() != null ? this.getSearchText().hashCode() : 0);
        _result = 31 * _result + (this.getOnSelected() != null ? this.getOnSelected().hashCode() : 0);
        return _result;
    }


    public String toString() {
        return "SearchWithAI_{searchText=" + this.getSearchText() + "}" + super.toString();
    }

    public void handlePreBind(EpoxyViewHolder previousModelBeforeBind, Object holder, int position) {
        this.validateNotChangedBeforeBind(previousModelBeforeBind, (DataBindingEpoxyModel.DataBindingHolder)holder, position);
    }
}
