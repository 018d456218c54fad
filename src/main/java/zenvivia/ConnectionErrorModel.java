/*
 * An Epoxy data-binding model for the epoxy_connection_error layout that carries one Boolean flag
 * and two no-argument callbacks into the layout's binding variables. Chainable setters write each
 * value after onMutation. addTo registers the model with a controller and records it for debug
 * validation, which the pre- and post-bind hooks later check. On bind, the full
 * setDataBindingVariables pushes all three values and throws if the layout lacks any of them. The
 * partial overload, given a previous model of this class, pushes only what changed. equals,
 * hashCode and the partial rebind share one rule: the flag counts by value, each callback only by
 * whether it is set.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class ConnectionErrorModel extends DataBindingEpoxyModel implements GeneratedModel, BibleChapterItemBuilder {

    /**
     * Compared by value with equals in the partial rebind, equals and hashCode, so null and FALSE
     * count as different.
     */
    private Boolean showGoToDownloadsButton;
    /**
     * Written by storedBibleTextSize and bound as a layout variable; everywhere else it counts
     * only by whether it is null.
     */
    private Function0<Unit> refreshListener;
    private Function0<Unit> downloadsListener;

    @Override
    public ConnectionErrorModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ConnectionErrorModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Passes the override to super.spanSizeOverride and returns this so the chain continues.
     */
    @Override
    public ConnectionErrorModel spanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }


    /**
     * Stores the flag into showGoToDownloadsButton. onMutation runs before the write so Epoxy can
     * reject a change to a model already added to a controller before the field is touched.
     */
    @Override
    public ConnectionErrorModel showFurtherListeningTitle(Boolean showGoToDownloadsButton) {
        onMutation();
        this.showGoToDownloadsButton = showGoToDownloadsButton;
        return this;
    }

    /**
     * Stores the retry callback as refreshListener. On a partial rebind, the bound view receives
     * it only if it goes from null to set or back.
     */
    @Override
    public ConnectionErrorModel storedBibleTextSize(Function0<Unit> retryLoadListener) {
        onMutation();
        this.refreshListener = retryLoadListener;
        return this;
    }

    /**
     * Stores into downloadsListener, which reaches the layout under id 37.
     */
    public ConnectionErrorModel onOpenDownloads(Function0<Unit> downloadsListener) {
        onMutation();
        this.downloadsListener = downloadsListener;
        return this;
    }


    /**
     * Read by handleVisibilityStateChanged, and counted by equals and hashCode only as present or
     * absent.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * validateStateHasNotChangedSinceAdded compares the model's current hashCode with the one
     * recorded at addTo. A field changed during bind makes it fail with this message and the
     * position.
     */
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same check before binding, which catches a change made after addTo but before the view is
     * bound.
     */
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The GeneratedModel hooks receive the holder as Object. The cast assumes the
     * DataBindingHolder this model uses, and any other type throws ClassCastException.
     */
    @Override
    public void handlePostBind(Object o, int position) {
        handlePostBind((DataBindingHolder) o, position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object o, int position) {
        handlePreBind(viewHolder, (DataBindingHolder) o, position);
    }

    /**
     * super.addTo runs first, then addWithDebugValidation records the state that both bind hooks
     * compare against. Because hashCode sees the callbacks only as set or unset, replacing one
     * non-null callback with another does not trip that check.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The visibility-state listener, when set, runs before super.onVisibilityStateChanged. A null listener is skipped.
     */
    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Routed through handleVisibilityChanged, which only forwards to the superclass.
     */
    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder o) {
        handleVisibilityChanged(width, height, widthSpec, heightSpec, o);
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    /**
     * Goes through handleVisibilityStateChanged so the optional listener hears about the change
     * before the superclass does.
     */
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder o) {
        handleVisibilityStateChanged(position, o);
    }



    /**
     * Ids 201, 177 and 37 must match those in the partial rebind. Any false result from setVariable aborts the bind with
     * IllegalStateException, so all three must succeed.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // ViewDataBinding.setVariable returns false when the layout declares no variable with that
        // id. A layout missing showGoToDownloadsButton therefore fails on the first full bind
        // instead of showing stale data.
        if (!binding.setVariable(201, showGoToDownloadsButton)) {
            throw new IllegalStateException("The attribute showGoToDownloadsButton was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(177, refreshListener)) {
            throw new IllegalStateException("The attribute refreshListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(37, downloadsListener)) {
            throw new IllegalStateException("The attribute downloadsListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null or foreign previous model gets the full bind. Otherwise the flag is rebound by
     * value and the callbacks only by null-ness.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof ConnectionErrorModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ConnectionErrorModel that = (ConnectionErrorModel) previousModel;
        // Null-safe value test: null against FALSE pushes the new value, and null against null
        // pushes nothing.
        if (showGoToDownloadsButton != null ? !showGoToDownloadsButton.equals(that.showGoToDownloadsButton) : that.showGoToDownloadsButton != null) {
            binding.setVariable(201, showGoToDownloadsButton);
        }
        // Only a change between set and unset is pushed. A different non-null callback leaves the
        // one already bound in place on this path. Unlike the full bind, the result of setVariable
        // is not checked here.
        if ((this.refreshListener == null) != (that.refreshListener == null)) {
            binding.setVariable(177, refreshListener);
        }
        if ((this.downloadsListener == null) != (that.downloadsListener == null)) {
            binding.setVariable(37, downloadsListener);
        }
    }


    /**
     * Epoxy inflates this layout unless another is set on the model. It must declare all three
     * variables that the full bind sets.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_connection_error;
    }


    /**
     * Must stay in step with hashCode and the partial rebind. The flag is compared by value; both callbacks only
     * by whether they are set.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConnectionErrorModel)) {
            return false;
        }
        // super.equals compares the base model state, such as the id, before any field of this
        // class is examined.
        if (!super.equals(o)) {
            return false;
        }

        ConnectionErrorModel that = (ConnectionErrorModel) o;

        // The visibility-state listener counts only as present or absent, which matches the 1-or-0
        // term in hashCode.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (showGoToDownloadsButton != null ? !showGoToDownloadsButton.equals(that.showGoToDownloadsButton) : that.showGoToDownloadsButton != null) {
            return false;
        }
        if ((this.refreshListener == null) != (that.refreshListener == null)) {
            return false;
        }
        return (this.downloadsListener == null) == (that.downloadsListener == null);
    }

    /**
     * Example: super hash 0, no visibility-state listener, flag FALSE (hash 1237), refreshListener set and
     * downloadsListener null gives 0, then 1237, then 31*1237+1 = 38348, then 31*38348 = 1188788.
     */
    @Override
    public int hashCode() {
        // 29791 is 31 cubed and 961 is 31 squared. Large super hashes wrap around silently in int
        // arithmetic.
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (showGoToDownloadsButton != null ? showGoToDownloadsButton.hashCode() : 0);

        result = 31 * result + (this.refreshListener != null ? 1 : 0);
        result = 31 * result + (downloadsListener != null ? 1 : 0);
        return result;
    }

    /**
     * Lists only the flag. Both callbacks are left out, and the superclass string follows.
     */
    @Override
    public String toString() {
        return "ConnectionErrorBindingModel_{" +
                "showGoToDownloadsButton=" + showGoToDownloadsButton +
                "}" +
                super.toString();
    }

}
