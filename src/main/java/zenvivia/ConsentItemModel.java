/*
 * Describes one consent row for an Epoxy list and binds text, isEnabled, isSelected and two click
 * listeners into the consent item layout through data binding. The chainable setters each call
 * onMutation before writing their field and return this, so a caller builds the row in one
 * expression and then hands it to a controller with addTo. When a row is bound,
 * setDataBindingVariables writes every variable, or, if the previous model bound to the view is
 * also a ConsentItemModel, writes only the values that changed and the listeners whose null-ness
 * changed. handlePreBind and handlePostBind ask the library to confirm that the model was not
 * changed after it was added or while it was being bound.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.R;

/**
 * Implementing ButtonItemModelBuilder with covariant return types keeps every chained call typed
 * as ConsentItemModel.
 */
public class ConsentItemModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ButtonItemModelBuilder {
    /**
     * equals and hashCode compare text, isEnabled and isSelected by value. visibilityStateListener, onSelect
     * and onShowDetails count only by presence, so swapping one non-null listener for another
     * leaves the models equal.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private String text;
    private Boolean isEnabled;
    /**
     * Written only by setOnClick and bound to the layout as onSelect.
     */
    private View.OnClickListener onSelect;
    /**
     * Written only by setOnLongClick and bound to the layout as onShowDetails.
     */
    private View.OnClickListener onShowDetails;
    /**
     * Stays null until setSelected is called, and a null is bound to the layout as it is.
     */
    private Boolean isSelected;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only delegates to the library. No field is cleared, so the same model can be bound again
        // later.
        super.unbind(holder);
    }

    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePostBind, so a setter that runs while the row is binding is reported
        // with this message and the adapter position.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void warnChangedAfterAdd(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Reached from handlePreBind. The viewHolder and holder arguments are ignored, and only
        // the position goes into the report.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ConsentItemModel id(long id) {
        // Returns this typed as ConsentItemModel so the builder chain keeps its type.
        super.id(id);
        return this;
    }

    @Override
    public ConsentItemModel setMargins(Number... numbers) {
        // The numbers go straight to super.id, and this is returned so calls can chain.
        super.id(numbers);
        return this;
    }

    @Override
    public ConsentItemModel setEnabled(Boolean enabled) {
        // onMutation runs before the write, so if the library's mutation check throws, isEnabled
        // keeps its earlier value.
        onMutation();
        isEnabled = enabled;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The library add has to run before addWithDebugValidation, which records this model for
        // the checks that warnChangedAfterAdd and warnChangedDuringBind run later.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public ConsentItemModel setSelected(Boolean selected) {
        // Any Boolean is stored, including null, and the bind passes it on to the layout
        // unchanged.
        onMutation();
        isSelected = selected;
        return this;
    }

    @Override
    public ConsentItemModel setOnClick(View.OnClickListener onClickListener) {
        onMutation();
        // Only a change between null and non-null counts in equals and in the partial rebind, so
        // replacing one non-null listener with another does not register as a change.
        onSelect = onClickListener;
        return this;
    }

    @Override
    public ConsentItemModel setOnLongClick(View.OnClickListener onClickListener) {
        onMutation();
        onShowDetails = onClickListener;
        return this;
    }

    public void handleVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Forwards the size and percentage values to the library. No listener of this model
        // receives size changes.
        super.onVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    public void handleVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // A missing listener is skipped. super.onVisibilityStateChanged always gets the state, after the listener.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, state);
        }
        super.onVisibilityStateChanged(state, holder);
    }

    @Override
    public ConsentItemModel text(String text) {
        onMutation();
        // Null text is allowed. It is bound as null and compares equal to another null text.
        this.text = text;
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout has to declare every variable that the full setDataBindingVariables writes,
        // or the bind throws IllegalStateException.
        return R.layout.epoxy_consent_item;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int height, int width, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // Both visibility overrides route through the handle methods, and the behaviour lives in
        // those methods.
        handleVisibilityChanged(percentHeight, percentWidth, height, width, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // The cast throws ClassCastException if the holder is not a DataBindingHolder.
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    public void onVisibilityStateChanged(int state, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        handleVisibilityStateChanged(state, holder);
    }

    @Override
    public boolean equals(Object object) {
        // The checks run in order: identity first, then type, then the library's own state through
        // super.equals, and only then the fields of this class.
        if (object == this) {
            return true;
        }
        if (!(object instanceof ConsentItemModel)) {
            return false;
        }
        if (!super.equals(object)) {
            return false;
        }
        ConsentItemModel other = (ConsentItemModel) object;
        if ((visibilityStateListener == null) != (other.visibilityStateListener == null)) {
            return false;
        }
        String text = this.text;
        // Each nullable field follows the same rule: it is equal when both values are null, and
        // otherwise this side's equals decides.
        if (text != null ? !text.equals(other.text) : other.text != null) return false;
        Boolean enabled = isEnabled;
        if (enabled != null ? !enabled.equals(other.isEnabled) : other.isEnabled != null) return false;
        Boolean selected = isSelected;
        if (selected != null ? !selected.equals(other.isSelected) : other.isSelected != null) return false;
        if ((onSelect == null) != (other.onSelect == null)) return false;
        return (onShowDetails == null) == (other.onShowDetails == null);
    }

    @Override
    public int hashCode() {
        // Example: with super.hashCode() 0, no visibility listener, text, isEnabled and isSelected
        // all null, onSelect set and onShowDetails null, result is 0 through this point and the
        // return is (0*31+1)*31+0 = 31. Large values wrap around in int arithmetic.
        int result = (super.hashCode() * 29791 + (visibilityStateListener != null ? 1 : 0)) * 961;
        String text = this.text;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Boolean enabled = isEnabled;
        result = (result + (enabled != null ? enabled.hashCode() : 0)) * 31;
        Boolean selected = isSelected;
        return ((result + (selected != null ? selected.hashCode() : 0)) * 31 + (onSelect != null ? 1 : 0)) * 31 + (onShowDetails == null ? 0 : 1);
    }


    @Override
    public String toString() {
        // Listeners are printed with their own toString, and the library's toString is appended at
        // the end.
        return "ConsentItemBindingModel_{text=" + text + ", isEnabled=" + isEnabled + ", isSelected=" + isSelected + ", onSelect=" + onSelect + ", onShowDetails=" + onShowDetails + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Each setVariable call must return true, or IllegalStateException stops the bind. Earlier variables
        // stay set. The ids match the partial rebind.
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // setVariable returns false only when the layout has no variable with this id, so a null
        // isEnabled still passes the check.
        if (!binding.setVariable(70, isEnabled)) {
            throw new IllegalStateException("The attribute isEnabled was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(74, isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(143, onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(148, onShowDetails)) {
            throw new IllegalStateException("The attribute onShowDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder controller, Object holder, int position) {
        // Runs before each bind and checks the model against the state it had when it was added.
        warnChangedAfterAdd(controller, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) holder, position);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A null or different-type previous model gets the full bind.
        if (!(previousModel instanceof ConsentItemModel)) {
            setDataBindingVariables(binding);
            return;
        }
        ConsentItemModel other = (ConsentItemModel) previousModel;
        String text = this.text;
        // Example: previous text "A" and this text "A" write nothing. This text null with previous
        // text "A" writes null.
        if (text != null ? !text.equals(other.text) : other.text != null) {
            binding.setVariable(222, this.text);
        }
        Boolean enabled = isEnabled;
        if (enabled != null ? !enabled.equals(other.isEnabled) : other.isEnabled != null) {
            binding.setVariable(70, isEnabled);
        }
        Boolean selected = isSelected;
        if (selected != null ? !selected.equals(other.isSelected) : other.isSelected != null) {
            binding.setVariable(74, isSelected);
        }
        // Click listeners are only rebound when their presence changes
        if ((onSelect == null) != (other.onSelect == null)) {
            // Unlike the full bind, this path ignores setVariable's return value. When a non-null
            // listener replaces another, nothing is written, so the view keeps the listener it got
            // from the previous model.
            binding.setVariable(143, onSelect);
        }
        if ((onShowDetails == null) != (other.onShowDetails == null)) {
            binding.setVariable(148, onShowDetails);
        }
    }
}
