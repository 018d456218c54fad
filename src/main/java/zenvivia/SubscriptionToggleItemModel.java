/*
 * Holds a title, an icon resource, a checked flag and an untyped check callback for an Epoxy row,
 * and writes them into epoxy_subscription_toggle_item through data binding. A full bind pushes all
 * four values and throws if the layout lacks one of them. A rebind against a previous
 * SubscriptionToggleItemModel pushes only the values that changed, judging the callback only by
 * whether it is null. Setters call onMutation before writing. addTo registers the model for debug
 * validation, and the pre- and post-bind hooks then check that its state has not moved since it
 * was added. equals and hashCode use the same fields, counting the callback and the visibility
 * listener only by presence.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

public class SubscriptionToggleItemModel extends DataBindingEpoxyModel implements GeneratedModel, SectionHeaderSmallModelBuilder {
    /**
     * Only whether it is set counts in equals and hashCode. When set, it runs before the
     * superclass on each visibility state change.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;
    private String title;
    /**
     * Written to variable 58 and compared by value, nulls included.
     */
    private Integer iconRes;
    private Boolean checked;
    /**
     * Untyped callback written to variable 102. equals, hashCode and the partial rebind look only
     * at whether it is null.
     */
    private kotlin.jvm.functions.Function1 onCheck;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    // Pushes every attribute into the binding; fails if the layout lacks one of the variables.
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBindingHolder) {
        // Ids 228, 58, 65 and 102 must stay the same as the ids used in the partial rebind. Otherwise a full bind
        // and a partial bind would write different layout variables.
        if (!dataBindingHolder.setVariable(228, title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(58, iconRes)) {
            throw new IllegalStateException("The attribute iconRes was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(65, checked)) {
            throw new IllegalStateException("The attribute isChecked was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(102, onCheck)) {
            throw new IllegalStateException("The attribute onCheck was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    public void warnChangedDuringBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffingController, Object holder, int position) {
        // The holder must be a DataBindingHolder. Any other type fails here with a ClassCastException.
        warnChangedBeforeBind(diffingController, (DataBindingHolder) holder, position);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder diffingController, DataBindingHolder holder, int position) {
        // Runs before binding, so a setter called after addTo but before the bind is reported with
        // this message.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    // Only pushes the attributes that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBindingHolder, EpoxyModel diffingModel) {
        // A previous model of another type, or null, takes the full bind, which checks that every
        // variable exists.
        if (!(diffingModel instanceof SubscriptionToggleItemModel)) {
            setDataBindingVariables(dataBindingHolder);
            return;
        }
        SubscriptionToggleItemModel oldModel = (SubscriptionToggleItemModel) diffingModel;
        // Two nulls count as equal, so nothing is pushed for them. A change to or from null is
        // pushed. Results of setVariable are not checked on this path, so only a full bind reports a missing
        // variable.
        if (title != null ? !title.equals(oldModel.title) : oldModel.title != null) {
            dataBindingHolder.setVariable(228, title);
        }
        if (iconRes != null ? !iconRes.equals(oldModel.iconRes) : oldModel.iconRes != null) {
            dataBindingHolder.setVariable(58, iconRes);
        }
        if (checked != null ? !checked.equals(oldModel.checked) : oldModel.checked != null) {
            // For example, checked true against an old false writes true, and true against an old
            // true writes nothing.
            dataBindingHolder.setVariable(65, checked);
        }
        // Replacing one non-null callback with another writes nothing here, since both sides are
        // non-null; only a change to or from null reaches variable 102.
        if ((onCheck == null) != (oldModel.onCheck == null)) {
            dataBindingHolder.setVariable(102, onCheck);
        }
    }

    @Override
    public SubscriptionToggleItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SubscriptionToggleItemModel actionTitle(CharSequence actionTitle) {
        super.id(actionTitle);
        return this;
    }

    @Override
    public SubscriptionToggleItemModel checked(Boolean showActionButton) {
        // Stored in the checked field and written to variable 65. onMutation runs first, so a
        // change after addTo can be reported before the field moves.
        onMutation();
        this.checked = showActionButton;
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // super.addTo runs before addWithDebugValidation, which records the model and its state
        // for the bind checks.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    @Override
    public SubscriptionToggleItemModel onCheck(kotlin.jvm.functions.Function1 onAction) {
        // The callback is kept by reference; a new non-null one changes neither equals nor
        // hashCode.
        onMutation();
        this.onCheck = onAction;
        return this;
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        // Read into a local once so the null check and the call use the same reference.
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public SubscriptionToggleItemModel title(String title) {
        // Written to variable 228; a null title is written to the binding as null.
        onMutation();
        this.title = title;
        return this;
    }


    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_subscription_toggle_item;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after binding; a setter called during the bind is reported here.
        warnChangedDuringBind((DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder holder) {
        handleVisibilityStateChanged(position, holder);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof SubscriptionToggleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            // super.equals comes first, so base model state such as the id must also match.
            return false;
        }
        SubscriptionToggleItemModel that = (SubscriptionToggleItemModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (title != null ? !title.equals(that.title) : that.title != null) {
            return false;
        }
        if (iconRes != null ? !iconRes.equals(that.iconRes) : that.iconRes != null) {
            return false;
        }
        if (checked != null ? !checked.equals(that.checked) : that.checked != null) {
            return false;
        }
        if ((onCheck == null) != (that.onCheck == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Mirrors equals so that the bind checks see any change to a compared field. A set
        // listener or callback each adds 1 and a null adds 0, so two different non-null callbacks
        // give the same hash.
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (iconRes != null ? iconRes.hashCode() : 0);
        result = 31 * result + (checked != null ? checked.hashCode() : 0);
        result = 31 * result + ((onCheck != null) ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the title, icon and checked state, then the superclass string; the callback and
        // listener are left out.
        return "SubscriptionToggleItemBindingModel_{" +
                "title=" + title +
                ", iconRes=" + iconRes +
                ", isChecked=" + checked +
                "}" + super.toString();
    }
}
