/*
 * An Epoxy data-binding model that fills four variables of epoxy_language_item: title,
 * description, isSelected and onSelect. Its setters come from ActionItemModelBuilder, and
 * setSubtitle stores into description while setOnClick stores a View.OnClickListener into
 * onSelect. When binding, Epoxy checks that the model is unchanged since addTo, then binds either
 * every variable or only the changed ones against the previous model, then checks again. equals
 * and hashCode cover the same fields as the partial rebind, and compare the click listener and
 * visibilityStateListener only by nullness.
 */
package zenvivia;

import android.view.View;

import app.hallow.android.R;

public class LanguageItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, ActionItemModelBuilder {
    private String title;
    private String description;
    private Boolean isSelected;
    /**
     * A plain View.OnClickListener rather than a Kotlin function. It is compared and rebound only
     * on whether it is null.
     */
    private View.OnClickListener onSelect;
    /**
     * Called from handleVisibilityStateChanged when set. Equality looks only at whether it is
     * present.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    public LanguageItemBindingModel() {
        super();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare variables 228, 35, 74 and 143, or the full bind throws.
        return R.layout.epoxy_language_item;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder object) {
        // Forwards to handleVisibilityChanged, which only calls the base-class version.
        this.handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // Epoxy calls this right after a bind, and it throws if the bind changed the model.
        this.checkUnchangedAfterBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, index);
    }

    @Override
    public void onVisibilityStateChanged(int index, DataBindingHolder object) {
        this.handleVisibilityStateChanged(index, object);
    }

    @Override
    public LanguageItemBindingModel setTitle(String title) {
        // Every setter calls onMutation before it changes its field. New setters should keep that order.
        this.onMutation();
        this.title = title;
        return this;
    }

    @Override
    public LanguageItemBindingModel setSubtitle(String subtitle) {
        this.onMutation();
        // The subtitle is stored as description and bound as variable 35.
        this.description = subtitle;
        return this;
    }

    @Override
    public LanguageItemBindingModel setSelected(Boolean selected) {
        this.onMutation();
        this.isSelected = selected;
        return this;
    }

    @Override
    public LanguageItemBindingModel setOnClick(View.OnClickListener onClick) {
        this.onMutation();
        // The listener is kept as onSelect and bound as variable 143. A null listener still binds,
        // just with null.
        this.onSelect = onClick;
        return this;
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    public void handleVisibilityStateChanged(int position, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        // visibilityStateListener runs only when it is non-null, and always before super.onVisibilityStateChanged.
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    public void checkUnchangedAfterBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int adapterPosition) {
        // This fails when the model's state differs from the state recorded at addTo, for example
        // when a setter runs inside the bind.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // A false result from setVariable throws with the attribute's name. The ids here are title 228,
        // description 35, isSelected 74 and onSelect 143, and the partial rebind must pass the same ids.
        if (!binding.setVariable(228, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The full bind stops at the first variable the layout lacks, so variables after it are
        // not set before the throw.
        if (!binding.setVariable(35, this.description)) {
            throw new IllegalStateException("The attribute description was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(74, this.isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(143, this.onSelect)) {
            throw new IllegalStateException("The attribute onSelect was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type, or null, gets the full bind.
        if (!(previousModel instanceof LanguageItemBindingModel)) {
            this.setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previous model are rebound
        LanguageItemBindingModel that = (LanguageItemBindingModel)previousModel;
        String string = this.title;
        // The comparison is null-safe. Both titles null counts as equal, while null to "English"
        // rebinds variable 228.
        if (string != null ? !string.equals(that.title) : that.title != null) {
            binding.setVariable(228, this.title);
        }
        String string2 = this.description;
        if (string2 != null ? !string2.equals(that.description) : that.description != null) {
            binding.setVariable(35, this.description);
        }
        Boolean bl = this.isSelected;
        if (bl != null ? !bl.equals(that.isSelected) : that.isSelected != null) {
            binding.setVariable(74, this.isSelected);
        }
        // The listener is rebound only when it goes from null to set or back. A new non-null
        // listener replacing an old one keeps the earlier listener in the binding.
        boolean bl2 = this.onSelect == null;
        boolean bl3 = that.onSelect == null;
        if (bl2 != bl3) {
            binding.setVariable(143, this.onSelect);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int adapterPosition) {
        this.checkUnchangedBeforeBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder)object, adapterPosition);
    }

    public void checkUnchangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int adapterPosition) {
        // Epoxy runs this before the bind, and it fails if the model changed after it was added to
        // the controller.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }

    @Override
    public LanguageItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LanguageItemBindingModel setStableId(CharSequence id) {
        // Here the CharSequence id is set through setStableId, and the typed model is returned.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // Registration with the controller comes first. The debug record then captures the state
        // that both unchanged checks compare against.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof LanguageItemBindingModel)) {
            return false;
        }
        // The base-class state must match before the fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        LanguageItemBindingModel that = (LanguageItemBindingModel)o;
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        String string = this.title;
        if (string != null ? !string.equals(that.title) : that.title != null) {
            return false;
        }
        String string2 = this.description;
        if (string2 != null ? !string2.equals(that.description) : that.description != null) {
            return false;
        }
        Boolean bl = this.isSelected;
        if (bl != null ? !bl.equals(that.isSelected) : that.isSelected != null) {
            return false;
        }
        boolean bl2 = this.onSelect == null;
        boolean bl3 = that.onSelect == null;
        // The click listener counts as equal whenever both are null or both are set, whatever code
        // they run.
        return bl2 == bl3;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The multipliers are 31³ and 31². For example, a base hash of 2 with no listener gives
        // 59582, and then 57258302 before title is added. Any overflow wraps silently.
        result = 29791 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 961 * result;
        String string = this.title;
        result = result + (string != null ? string.hashCode() : 0);
        String string2 = this.description;
        result = 31 * result + (string2 != null ? string2.hashCode() : 0);
        Boolean bl = this.isSelected;
        result = 31 * result + (bl != null ? bl.hashCode() : 0);
        // The listener adds only 0 or 1, in line with the nullness test in equals.
        result = 31 * result + (this.onSelect == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Unlike the other models here, this one prints the listener. visibilityStateListener is
        // still left out.
        return "LanguageItemBindingModel_{title=" + this.title + ", description=" + this.description + ", isSelected=" + this.isSelected + ", onSelect=" + this.onSelect + "}" + super.toString();
    }

}
