/*
 * Binds a nullable Prayer and a no-argument click callback into a data-binding list row. setPrayer
 * and setOnClick call onMutation before storing their values, so changes after the model is added
 * to a controller can be rejected. equals and hashCode compare the prayer by value but the
 * callbacks by presence, and the pre- and post-bind checks depend on those two methods. A bind
 * either sets both variables and throws on a missing one, or sets only the changed ones against a
 * previous model of this class.
 */
package zenvivia;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.Prayer;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class PrayforListItemModel extends DataBindingEpoxyModel implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PrayerItemModelBuilder {
    @Nullable
    private Prayer prayer;
    /**
     * setOnClick fills this field, and the binding receives it as the prayerSelectedListener
     * variable.
     */
    @Nullable
    private Function0<Unit> prayerSelectedListener;
    /**
     * Only whether this is null affects equality and the hash.
     */
    private OnModelVisibilityStateChangedListener<PrayforListItemModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateListener;

    public PrayforListItemModel() {
    }

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @CallSuper
    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // Reports a model whose state changed during binding, compared with what was recorded at
        // add time.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @CallSuper
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, DataBindingEpoxyModel.DataBindingHolder viewHolder, int position) {
        // Catches edits made between addTo and the start of the bind.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PrayforListItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PrayforListItemModel setTitle(CharSequence title) {
        super.id(title);
        return this;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    @Override
    public void addTo(EpoxyController holder) {
        super.addTo(holder);
        // Records the state at add time for the pre- and post-bind checks.
        addWithDebugValidation(holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The listener is read once, and it is notified before the superclass handles the new
        // state.
        OnModelVisibilityStateChangedListener<PrayforListItemModel, DataBindingEpoxyModel.DataBindingHolder> listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PrayforListItemModel setPrayer(@Nullable Prayer prayer) {
        // onMutation runs first, so the edit is checked before the field changes.
        onMutation();
        this.prayer = prayer;
        return this;
    }

    @Override
    public PrayforListItemModel setOnClick(@Nullable Function0<Unit> onClick) {
        onMutation();
        // Storing null clears the callback, and that counts as a change for equality.
        this.prayerSelectedListener = onClick;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // The layout's binding has to declare both the prayer and the prayerSelectedListener
        // variables.
        return R.layout.epoxy_prayfor_list_item;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PrayforListItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PrayforListItemModel that = (PrayforListItemModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Prayers are compared with Prayer.equals, and two nulls are equal.
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            return false;
        }
        // For example, replacing callback A with a different non-null callback B leaves the models
        // equal, while going from A to null does not.
        if ((prayerSelectedListener == null) != (that.prayerSelectedListener == null)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (prayer != null ? prayer.hashCode() : 0);
        // With base hash h, no visibility listener, prayer hash p and a callback set, the result
        // is 31·(961·29791·h + 961p) + 1, wrapping on int overflow.
        result = 31 * result + (prayerSelectedListener != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // Neither callback is printed, and only the prayer appears before the base model's text.
        return "PrayforListItemBindingModel_{" +
                "prayer=" + prayer +
                "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // A false result means the layout has no variable with this id, and it becomes an
        // IllegalStateException naming the attribute.
        if (!dataBinding.setVariable(171, prayer)) {
            throw new IllegalStateException("The attribute prayer was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(172, prayerSelectedListener)) {
            throw new IllegalStateException("The attribute prayerSelectedListener was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel<?> previousModel) {
        // A null previous model, or one of another class, takes the full bind path with its
        // checks.
        if (!(previousModel instanceof PrayforListItemModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        PrayforListItemModel that = (PrayforListItemModel) previousModel;
        // The prayer is re-pushed only when it differs null-safely from the previous model's
        // prayer.
        if (prayer != null ? !prayer.equals(that.prayer) : that.prayer != null) {
            dataBinding.setVariable(171, prayer);
        }
        // The callback is set only when it goes from null to non-null or back, so a different
        // non-null callback leaves the one already bound in place.
        if ((prayerSelectedListener == null) != (that.prayerSelectedListener == null)) {
            dataBinding.setVariable(172, prayerSelectedListener);
        }
    }

}
