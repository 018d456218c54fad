/*
 * Epoxy data-binding model for a subscription row. Chained setters store padding, an image URL,
 * texts, flags and one tap callback, and each goes through onMutation so the base class sees the
 * change before it lands. addTo puts the model in a controller and records its state, and
 * handlePreBind and handlePostBind then throw if any field changed after that. Binding pushes the
 * fields into the layout's data variables: all of them on a first bind, or only those that differ
 * from the previously bound model on a rebind. equals and hashCode feed Epoxy's diffing, and they
 * treat the callback and the visibility-state listener only as present or absent.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;
import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyModel;

/**
 * Data-binding row for the post-prayer subscription layout. Its setters implement
 * SettingsRowModelBuilder and are named after the fields they write.
 */
public class LansaVexSubscriptionBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, SettingsRowModelBuilder {
    /**
     * Read only in handleVisibilityStateChanged, where null skips the callback. equals and
     * hashCode count only whether it is set.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * These boxed fields start as null, and null is a real value here: it is passed to the layout
     * as is, and it matches only another null in equals and in the partial rebind.
     */
    private Integer topPadding;
    private Integer bottomPadding;
    private String backgroundImageUrl;
    private Boolean showOverlay;
    private String titleText;
    private String descText;
    private Boolean hasTrialAvailable;
    private String buttonText;
    private String priceText;
    private Boolean loading;
    /**
     * Tap callback handed to the layout under variable id 95 on bind.
     */
    private Function0<Unit> onAction;

    /**
     * Adds nothing to the base unbind, and no field of this model is cleared here.
     */
    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder boundObject) {
        super.unbind(boundObject);
    }

    /**
     * Writes backgroundImageUrl. Like every setter here, it runs onMutation() before the field changes.
     * Keep that order in any new setter.
     */
    @Override
    public LansaVexSubscriptionBindingModel backgroundImageUrl(String icon2) {
        onMutation();
        backgroundImageUrl = icon2;
        return this;
    }

    /**
     * Writes bottomPadding, which is later pushed under variable id 14. A null value is kept and
     * bound as null.
     */
    @Override
    public LansaVexSubscriptionBindingModel bottomPadding(Integer tintColor) {
        onMutation();
        bottomPadding = tintColor;
        return this;
    }

    /**
     * Writes buttonText, bound under variable id 16.
     */
    @Override
    public LansaVexSubscriptionBindingModel buttonText(String s) {
        onMutation();
        buttonText = s;
        return this;
    }

    /**
     * Writes descText, bound under variable id 34.
     */
    @Override
    public LansaVexSubscriptionBindingModel descText(String s) {
        onMutation();
        descText = s;
        return this;
    }

    /**
     * Called from handlePostBind. It throws with this message if the model's state differs from
     * what was recorded at addTo, which would mean the bind itself changed a field.
     */
    public void throwIfChangedDuringBind(DataBindingEpoxyModel.DataBindingHolder boundObject, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Adds the model first, then addWithDebugValidation records its state on this controller. The
     * two throwIfChanged checks compare later state with that record.
     */
    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Called from handlePreBind. It throws if the fields changed between addTo and the bind.
     */
    public void throwIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingEpoxyModel.DataBindingHolder holder,
        int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * Writes hasTrialAvailable, bound under variable id 53.
     */
    @Override
    public LansaVexSubscriptionBindingModel hasTrialAvailable(Boolean visible) {
        onMutation();
        hasTrialAvailable = visible;
        return this;
    }

    /**
     * Both id overloads only narrow the return type, so chaining keeps this class. The id itself
     * is stored by the base model.
     */
    @Override
    public LansaVexSubscriptionBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LansaVexSubscriptionBindingModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    /**
     * Writes loading, bound under variable id 82.
     */
    @Override
    public LansaVexSubscriptionBindingModel loading(Boolean checked) {
        onMutation();
        loading = checked;
        return this;
    }

    /**
     * Stores the tap callback as onAction. equals and the partial rebind compare it only by null versus non-null.
     */
    @Override
    public LansaVexSubscriptionBindingModel onAction(Function0<Unit> action) {
        onMutation();
        onAction = action;
        return this;
    }

    /**
     * Layout inflated for this row. It must declare every data variable the full bind sets.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_post_prayer_subscription;
    }

    /**
     * Passes the visibility amounts straight to the base class and adds no behavior of its own.
     */
    public void handleVisibilityChanged(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            holder);
    }

    /**
     * The visibility-state listener, when set, sees this model before super.onVisibilityStateChanged runs for the same position.
     */
    public void handleVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder boundObject) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener l = visibilityStateListener;
        if (l != null) {
            l.onVisibilityStateChanged(this, boundObject, position);
        }
        super.onVisibilityStateChanged(position, boundObject);
    }

    /**
     * Writes priceText, bound under variable id 174.
     */
    @Override
    public LansaVexSubscriptionBindingModel priceText(String string) {
        onMutation();
        priceText = string;
        return this;
    }

    /**
     * Writes showOverlay, bound under variable id 206.
     */
    @Override
    public LansaVexSubscriptionBindingModel showOverlay(Boolean d) {
        onMutation();
        showOverlay = d;
        return this;
    }

    /**
     * Writes titleText, bound under variable id 229.
     */
    @Override
    public LansaVexSubscriptionBindingModel titleText(String hint) {
        onMutation();
        titleText = hint;
        return this;
    }

    /**
     * Writes topPadding, bound under variable id 231.
     */
    @Override
    public LansaVexSubscriptionBindingModel topPadding(Integer color) {
        onMutation();
        topPadding = color;
        return this;
    }

    /**
     * The Object-taking overrides below cast the holder to DataBindingHolder. Any other holder type throws
     * ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float getXVisibleAmount, float getYVisibleAmount, int getVisibleWidth,
        int getVisibleHeight, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityChanged(getXVisibleAmount, getYVisibleAmount, getVisibleWidth, getVisibleHeight,
            object);
    }

    /**
     * Epoxy calls this after binding. The holder is cast and passed on, but only the position
     * reaches the check.
     */
    @Override
    public void handlePostBind(Object object, int position) {
        throwIfChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) object, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingEpoxyModel.DataBindingHolder object) {
        handleVisibilityStateChanged(position, object);
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once. Other types, or a mismatch found by super.equals,
        // are not equal.
        if (o == this) {
            return true;
        }
        if (!(o instanceof LansaVexSubscriptionBindingModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LansaVexSubscriptionBindingModel that = (LansaVexSubscriptionBindingModel) o;
        // The listener counts by presence only, like onAction at the end, so two different
        // non-null listeners still match.
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Each value field uses null-safe equality: two nulls match, one null never matches, and
        // otherwise the boxed or String equals decides.
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            return false;
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            return false;
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            return false;
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            return false;
        }
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            return false;
        }
        if (descText != null ? !descText.equals(that.descText) : that.descText != null) {
            return false;
        }
        if (hasTrialAvailable != null ? !hasTrialAvailable.equals(that.hasTrialAvailable) : that.hasTrialAvailable != null) {
            return false;
        }
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
            return false;
        }
        if (priceText != null ? !priceText.equals(that.priceText) : that.priceText != null) {
            return false;
        }
        if (loading != null ? !loading.equals(that.loading) : that.loading != null) {
            return false;
        }
        return (onAction == null) == (that.onAction == null);
    }

    @Override
    public int hashCode() {
        // Mirrors equals member for member, so equal models share a hash, and presence-only
        // members add 1 or 0. With all fields null and no listener, each step adds 0, so the
        // result is super.hashCode() times 29791, then 961, then 31 ten times, with int overflow
        // wrapping.
        int result = super.hashCode();
        // 29791 == 31 * 31 * 31, 961 == 31 * 31
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (topPadding != null ? topPadding.hashCode() : 0);
        result = 31 * result + (bottomPadding != null ? bottomPadding.hashCode() : 0);
        result = 31 * result + (backgroundImageUrl != null ? backgroundImageUrl.hashCode() : 0);
        result = 31 * result + (showOverlay != null ? showOverlay.hashCode() : 0);
        result = 31 * result + (titleText != null ? titleText.hashCode() : 0);
        result = 31 * result + (descText != null ? descText.hashCode() : 0);
        result = 31 * result + (hasTrialAvailable != null ? hasTrialAvailable.hashCode() : 0);
        result = 31 * result + (buttonText != null ? buttonText.hashCode() : 0);
        result = 31 * result + (priceText != null ? priceText.hashCode() : 0);
        result = 31 * result + (loading != null ? loading.hashCode() : 0);
        result = 31 * result + (onAction != null ? 1 : 0);
        return result;
    }


    /**
     * Callbacks and the visibility-state listener are left out, just as their identity plays no part in
     * equality.
     */
    @Override
    public String toString() {
        return "LansaVexSubscriptionBindingModel_{" +
            "topPadding=" + topPadding +
            ", " + "bottomPadding=" + bottomPadding +
            ", " + "backgroundImageUrl=" + backgroundImageUrl +
            ", " + "showOverlay=" + showOverlay +
            ", " + "titleText=" + titleText +
            ", " + "descText=" + descText +
            ", " + "hasTrialAvailable=" + hasTrialAvailable +
            ", " + "buttonText=" + buttonText +
            ", " + "priceText=" + priceText +
            ", " + "loading=" + loading +
            "}" + super.toString();
    }

    /**
     * Full bind: every field is pushed under its binding variable id. setVariable returning false means the
     * layout has no variable of that name, and the bind fails with IllegalStateException. The id
     * for each field must match the one used for the same field in the partial rebind.
     */
    @Override
    protected void setDataBindingVariables(
        ViewDataBinding dataBinding) {
        // Variables are set in order, so a missing one leaves the earlier ones already pushed when
        // the exception is thrown. For example, a missing loading variable leaves the nine
        // variables before it set.
        if (!dataBinding.setVariable(231, topPadding)) {
            throw new IllegalStateException(
                "The attribute topPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(14, bottomPadding)) {
            throw new IllegalStateException(
                "The attribute bottomPadding was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(9, backgroundImageUrl)) {
            throw new IllegalStateException(
                "The attribute backgroundImageUrl was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(206, showOverlay)) {
            throw new IllegalStateException(
                "The attribute showOverlay was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(229, titleText)) {
            throw new IllegalStateException(
                "The attribute titleText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(34, descText)) {
            throw new IllegalStateException(
                "The attribute descText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(53, hasTrialAvailable)) {
            throw new IllegalStateException(
                "The attribute hasTrialAvailable was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(16, buttonText)) {
            throw new IllegalStateException(
                "The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(174, priceText)) {
            throw new IllegalStateException(
                "The attribute priceText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(82, loading)) {
            throw new IllegalStateException(
                "The attribute loading was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(95, onAction)) {
            throw new IllegalStateException(
                "The attribute onAction was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Runs before the bind, so a change made after addTo is caught before any variable reaches the
     * layout.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder,
        Object holder, int position) {
        throwIfChangedBeforeBind(viewHolder, (DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    /**
     * Partial bind against the previously bound model p. If p is another model type, it falls back
     * to the full bind. Otherwise only fields that differ from p are pushed, and setVariable's result
     * is not checked here.
     */
    @Override
    protected void setDataBindingVariables(
        ViewDataBinding dataBinding,
        EpoxyModel p) {
        // Any other model type, and also a null p because instanceof is false for null, takes the
        // full bind with its missing-variable checks.
        if (!(p instanceof LansaVexSubscriptionBindingModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        LansaVexSubscriptionBindingModel that = (LansaVexSubscriptionBindingModel) p;
        // Ids must stay the same as in the full bind, for example 231 for topPadding, or a rebind
        // writes the wrong variable.
        if (topPadding != null ? !topPadding.equals(that.topPadding) : that.topPadding != null) {
            dataBinding.setVariable(231, topPadding);
        }
        if (bottomPadding != null ? !bottomPadding.equals(that.bottomPadding) : that.bottomPadding != null) {
            dataBinding.setVariable(14, bottomPadding);
        }
        if (backgroundImageUrl != null ? !backgroundImageUrl.equals(that.backgroundImageUrl) : that.backgroundImageUrl != null) {
            dataBinding.setVariable(9, backgroundImageUrl);
        }
        if (showOverlay != null ? !showOverlay.equals(that.showOverlay) : that.showOverlay != null) {
            dataBinding.setVariable(206, showOverlay);
        }
        // Example: if only titleText changed from "A" to "B", just setVariable(229, "B") runs. A
        // change from null to null counts as unchanged and pushes nothing.
        if (titleText != null ? !titleText.equals(that.titleText) : that.titleText != null) {
            dataBinding.setVariable(229, titleText);
        }
        if (descText != null ? !descText.equals(that.descText) : that.descText != null) {
            dataBinding.setVariable(34, descText);
        }
        if (hasTrialAvailable != null ? !hasTrialAvailable.equals(that.hasTrialAvailable) : that.hasTrialAvailable != null) {
            dataBinding.setVariable(53, hasTrialAvailable);
        }
        if (buttonText != null ? !buttonText.equals(that.buttonText) : that.buttonText != null) {
            dataBinding.setVariable(16, buttonText);
        }
        if (priceText != null ? !priceText.equals(that.priceText) : that.priceText != null) {
            dataBinding.setVariable(174, priceText);
        }
        if (loading != null ? !loading.equals(that.loading) : that.loading != null) {
            dataBinding.setVariable(82, loading);
        }
        // onAction is pushed only when it switches between null and non-null. A different non-null
        // callback leaves the previously bound one in the layout.
        if ((onAction == null) != (that.onAction == null)) {
            dataBinding.setVariable(95, onAction);
        }
    }
}
