/*
 * An Epoxy data-binding model that fills five variables of epoxy_bible_selection_item: text,
 * isSelected, gravity, onTap and isSingleLine. Its chained setters come from TextItemModelBuilder2
 * and mostly store into fields with other names: setCount fills gravity, setEnabled fills
 * isSelected, setOnDetailsClick fills onTap and setSelected fills isSingleLine. When binding,
 * Epoxy runs handlePreBind, then one of the two setDataBindingVariables forms, then
 * handlePostBind. The pre-bind and post-bind hooks check that the model has not changed since
 * addTo. equals and hashCode look at the same fields, so Epoxy's diffing and those checks agree on
 * what counts as a change.
 */
package zenvivia;

import app.hallow.android.R;

public class BibleSelectionItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, TextItemModelBuilder2 {
    private String text;
    private Boolean isSelected;
    private Integer gravity;
    /**
     * Bound to the layout's onTap variable. Equality and the partial rebind only look at whether
     * it is null, never at which function it holds.
     */
    private kotlin.jvm.functions.Function0 onTap;
    private Boolean isSingleLine;
    /**
     * Invoked from handleVisibilityStateChanged when it is non-null. equals and hashCode treat it
     * only as set or unset.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    public BibleSelectionItemBindingModel() {
        super();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare every variable id used in the full bind, or that bind throws.
        return R.layout.epoxy_bible_selection_item;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder object) {
        // Sends the size callback through handleVisibilityChanged, which only passes it on to the
        // base class.
        this.handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // Epoxy calls this after a bind. It fails, using index as the adapter position, if the
        // bind changed the model.
        this.checkUnchangedAfterBind((DataBindingHolder)object, index);
    }

    @Override
    public void onVisibilityStateChanged(int index, DataBindingHolder object) {
        this.handleVisibilityStateChanged(index, object);
    }

    @Override
    public BibleSelectionItemBindingModel setCount(Integer gravity) {
        // The builder calls this setCount, but the value is stored in gravity, which is bound as
        // variable 48. onMutation runs before the field changes so that the base class can vet the
        // change first.
        this.onMutation();
        this.gravity = gravity;
        return this;
    }

    @Override
    public BibleSelectionItemBindingModel setEnabled(Boolean isSelected) {
        // setEnabled stores into isSelected, which is bound as variable 74.
        this.onMutation();
        this.isSelected = isSelected;
        return this;
    }

    @Override
    public BibleSelectionItemBindingModel setOnDetailsClick(kotlin.jvm.functions.Function0 onTap) {
        // The callback goes into onTap (variable 152). Passing null makes the layout's onTap null
        // on the next full bind.
        this.onMutation();
        this.onTap = onTap;
        return this;
    }

    @Override
    public BibleSelectionItemBindingModel setSelected(Boolean isSingleLine) {
        // Despite the name, this fills isSingleLine (variable 75), not isSelected.
        this.onMutation();
        this.isSingleLine = isSingleLine;
        return this;
    }

    @Override
    public BibleSelectionItemBindingModel text(String text) {
        // This is the only setter whose name matches the field it fills.
        this.onMutation();
        this.text = text;
        return this;
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            // The listener, when set, runs before super.onVisibilityStateChanged.
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    public void checkUnchangedAfterBind(DataBindingHolder holder, int adapterPosition) {
        // The check compares the model's current state with the state recorded when it was added,
        // so any setter called from inside a bind trips it.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // A false result from setVariable throws. The ids are text 222, isSelected 74, gravity 48, onTap 152
        // and isSingleLine 75, and the partial rebind must use the same ones.
        if (!binding.setVariable(222, this.text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(74, this.isSelected)) {
            throw new IllegalStateException("The attribute isSelected was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(48, this.gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(152, this.onTap)) {
            throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(75, this.isSingleLine)) {
            throw new IllegalStateException("The attribute isSingleLine was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type, or null, gets the full bind.
        if (!(previousModel instanceof BibleSelectionItemBindingModel)) {
            this.setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previous model are rebound
        BibleSelectionItemBindingModel that = (BibleSelectionItemBindingModel)previousModel;
        String string = this.text;
        // The comparison is null-safe. Null on both sides counts as unchanged and is not rebound,
        // while null to "Genesis" or back rebinds variable 222.
        if (string != null ? !string.equals(that.text) : that.text != null) {
            binding.setVariable(222, this.text);
        }
        Boolean bl = this.isSelected;
        if (bl != null ? !bl.equals(that.isSelected) : that.isSelected != null) {
            binding.setVariable(74, this.isSelected);
        }
        Integer n = this.gravity;
        if (n != null ? !n.equals(that.gravity) : that.gravity != null) {
            binding.setVariable(48, this.gravity);
        }
        // Only a change in nullness rebinds onTap. Replacing one non-null function with another
        // leaves the binding holding the earlier one, which matches equals treating the two as the
        // same.
        boolean bl2 = this.onTap == null;
        boolean bl3 = that.onTap == null;
        if (bl2 != bl3) {
            binding.setVariable(152, this.onTap);
        }
        Boolean bl4 = this.isSingleLine;
        Boolean bl5 = that.isSingleLine;
        if (bl4 != null ? !bl4.equals(bl5) : bl5 != null) {
            binding.setVariable(75, this.isSingleLine);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int adapterPosition) {
        this.checkUnchangedBeforeBind(viewHolder, (DataBindingHolder)object, adapterPosition);
    }

    public void checkUnchangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int adapterPosition) {
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }

    @Override
    public BibleSelectionItemBindingModel id(long id) {
        // Calls the base id and returns this model's own type so that chaining keeps working.
        super.id(id);
        return this;
    }

    @Override
    public BibleSelectionItemBindingModel withId(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // The base addTo runs first and the debug registration second. That registration records
        // the state that the before-bind and after-bind checks later compare against.
        super.addTo(controller);
        this.addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof BibleSelectionItemBindingModel)) {
            return false;
        }
        // Base-class state has to match before any of the fields below are compared.
        if (!super.equals(o)) {
            return false;
        }
        BibleSelectionItemBindingModel that = (BibleSelectionItemBindingModel)o;
        // visibilityStateListener and onTap count only by whether they are null. hashCode follows the same
        // rule.
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        String string = this.text;
        if (string != null ? !string.equals(that.text) : that.text != null) {
            return false;
        }
        Boolean bl = this.isSelected;
        if (bl != null ? !bl.equals(that.isSelected) : that.isSelected != null) {
            return false;
        }
        Integer n = this.gravity;
        if (n != null ? !n.equals(that.gravity) : that.gravity != null) {
            return false;
        }
        boolean bl2 = this.onTap == null;
        boolean bl3 = that.onTap == null;
        if (bl2 != bl3) {
            return false;
        }
        Boolean bl4 = this.isSingleLine;
        Boolean bl5 = that.isSingleLine;
        return bl4 != null ? bl4.equals(bl5) : bl5 == null;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 29791 is 31 cubed and 961 is 31 squared, so the usual ×31 chain stays in step. For
        // example, a base hash of 1 with the listener set gives 29792, and then 28630112 before
        // text is added. Int overflow wraps silently, which only scrambles the hash.
        result = 29791 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 961 * result;
        String string = this.text;
        result = result + (string != null ? string.hashCode() : 0);
        Boolean bl = this.isSelected;
        result = 31 * result + (bl != null ? bl.hashCode() : 0);
        Integer n = this.gravity;
        result = 31 * result + (n != null ? n.hashCode() : 0);
        // The callback contributes only 0 or 1, which keeps hashCode consistent with the nullness
        // test in equals.
        result = 31 * result + (this.onTap == null ? 0 : 1);
        Boolean bl2 = this.isSingleLine;
        result = 31 * result + (bl2 != null ? bl2.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // onTap and visibilityStateListener are left out, so two models that print the same can
        // still differ in their callbacks.
        return "BibleSelectionItemBindingModel_{text=" + this.text + ", isSelected=" + this.isSelected + ", gravity=" + this.gravity + ", isSingleLine=" + this.isSingleLine + "}" + super.toString();
    }

}
