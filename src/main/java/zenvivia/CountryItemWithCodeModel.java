/*
 * Holds a Country and a one-argument selection callback for an Epoxy list row, and pushes both
 * into the epoxy_country_item_with_code layout through data binding. A caller chains the setters,
 * then addTo registers the model and records its hash. Later, handlePreBind and handlePostBind
 * compare against that hash, so a change made after adding throws. On rebind from an earlier model
 * of this class, the two-argument setDataBindingVariables re-sets only variables whose nullness
 * changed, and any other previous model gets a full bind. equals and hashCode also look only at
 * whether each field is null, matching what the incremental bind treats as a change.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import app.hallow.android.models.Country;
import kotlin.jvm.functions.Function1;

public class CountryItemWithCodeModel extends DataBindingEpoxyModel implements GeneratedModel, CountryItemModelBuilder {

    /**
     * Kept by reference; equals, hashCode and the incremental bind test only whether it is null,
     * while toString prints it in full.
     */
    private Country country;
    /**
     * Held as a raw Function1 and handed to the layout as is; setOnCountrySelected accepts a
     * callback taking a Country and returning Unit.
     */
    private Function1 onSelect;

    public CountryItemWithCodeModel() {
    }

    /**
     * When non-null it is notified first by handleVisibilityStateChanged, and its nullness also
     * feeds equals and hashCode.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding, EpoxyModel previousModel) {
        // A previous model of another type has no matching fields to diff against, so every
        // variable is set from scratch, with the missing-variable checks.
        if (!(previousModel instanceof CountryItemWithCodeModel)) {
            setDataBindingVariables(dataBinding);
            return;
        }
        CountryItemWithCodeModel that = (CountryItemWithCodeModel) previousModel;
        // Only a change in nullness re-sets the variable, matching equals, which treats any two
        // non-null countries as equal; previous country A and new country B, both non-null, skip
        // this call.
        if ((this.country == null) != (that.country == null)) {
            dataBinding.setVariable(30, this.country);
        }
        if ((this.onSelect == null) != (that.onSelect == null)) {
            dataBinding.setVariable(143, this.onSelect);
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBinding) {
        // setVariable returns false when the layout declares no variable with this id. Checks run
        // in order, so a failure on country throws before onSelect is set. The ids must stay the
        // same as in the incremental overload above.
        if (!dataBinding.setVariable(30, country)) {
            throw new IllegalStateException("The attribute country was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBinding.setVariable(143, onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void unbind(final DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }


    /**
     * Setters call onMutation() before storing the value and return this. The Country is stored by
     * reference.
     */
    @Override
    public CountryItemWithCodeModel setCountry(Country country) {
        onMutation();
        this.country = country;
        return this;
    }

    /**
     * Both id overloads delegate to EpoxyModel.id and narrow the return type, so chained calls
     * keep this model's own setters.
     */
    @Override
    public CountryItemWithCodeModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CountryItemWithCodeModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        // super.addTo hands the model to the controller, and addWithDebugValidation then records
        // the current hashCode for the pre- and post-bind checks; every setter must run before
        // this call.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }


    @Override
    public CountryItemWithCodeModel setOnCountrySelected(Function1<? super Country, kotlin.Unit> onSelect) {
        // Replaces any earlier callback; a null callback is accepted and later bound to the layout
        // as null.
        onMutation();
        this.onSelect = onSelect;
        return this;
    }

    /**
     * Passes the four values and the holder through unchanged to the base implementation;
     * onVisibilityChanged routes here.
     */
    public void handleVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(v, v1, i, i1, holder);
    }

    public void handleVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Reads the field once, so the null check and the call see the same listener; the listener
        // runs before the base handling.
        OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    protected int getDefaultLayout() {
        // Layout inflated for this model; it must declare both variables bound above, or the full
        // bind throws.
        return R.layout.epoxy_country_item_with_code;
    }

    /**
     * The Object-typed entry points below cast to DataBindingHolder. Another holder type throws ClassCastException.
     */
    @Override
    public void onVisibilityChanged(float v, float v1, int i, int i1, DataBindingEpoxyModel.DataBindingHolder o) {
        handleVisibilityChanged(v, v1, i, i1, o);
    }

    @Override
    public void handlePostBind(Object o, int i) {
        // Runs after binding; if the bind changed a hashed field, the hash recorded by addTo no
        // longer matches and validation throws with the bind-call message.
        assertNotChangedDuringBind((DataBindingEpoxyModel.DataBindingHolder) o, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, DataBindingEpoxyModel.DataBindingHolder o) {
        handleVisibilityStateChanged(i, o);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        // instanceof also admits subclasses; super.equals compares the base model state, such as
        // the id, before these fields.
        if (!(o instanceof CountryItemWithCodeModel)) return false;
        if (!super.equals(o)) return false;
        CountryItemWithCodeModel that = (CountryItemWithCodeModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        // Any two non-null countries count as equal here, so a country swap that stays non-null is
        // not seen as a change by the diff.
        if ((country == null) != (that.country == null)) {
            return false;
        }
        if ((onSelect == null) != (that.onSelect == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With super.hashCode() = 0 and all three fields non-null: 29791*0+1 = 1, then 961*1+1 =
        // 962, then 31*962+1 = 29823; int overflow wraps silently.
        int result = super.hashCode();
        // 29791 = 31^3, 961 = 31^2
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (country != null ? 1 : 0);
        result = 31 * result + (onSelect != null ? 1 : 0);
        return result;
    }

    public void assertNotChangedAfterAdd(final EpoxyViewHolder parent, final DataBindingEpoxyModel.DataBindingHolder holder,
                                         final int position) {
        // Compares the current hashCode with the one stored by addTo; only position is passed on,
        // for the error report.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder parent, Object o, int i) {
        // Called before binding, to confirm nothing changed between addTo and this bind.
        assertNotChangedAfterAdd(parent, (DataBindingEpoxyModel.DataBindingHolder) o, i);
    }


    public void assertNotChangedDuringBind(final DataBindingEpoxyModel.DataBindingHolder holder, final int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public String toString() {
        // Prints country but leaves out onSelect; the label in the string differs from the class
        // name.
        return "CountryItemWithCodeBindingModel_{"
                + "country=" + country
                + "}"
                + super.toString();
    }
}
