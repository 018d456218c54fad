/*
 * An Epoxy data-binding model that fills epoxy_prompt_item with a title, body and button text,
 * plus close and button callbacks. Its RoutineTimeSlotModelBuilder setters map as follows:
 * setDescription to title, setTitle to buttonText, setTime to body, setOnClick to onButtonTapped
 * and setOnMoreClick to onCloseTapped. Epoxy runs an unchanged check before the bind, a full or
 * partial variable bind, and a second check afterwards. Both checks depend on hashCode, which
 * covers the same fields as equals.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Binds title, body, buttonText and two Function0 callbacks into epoxy_prompt_item. Setter names
 * come from RoutineTimeSlotModelBuilder and differ from the fields they fill.
 */
public class PromptItemBindingModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, RoutineTimeSlotModelBuilder {
    private String title;
    private String body;
    private String buttonText;
    /**
     * Bound as variable 109, and set through setOnMoreClick.
     */
    private kotlin.jvm.functions.Function0 onCloseTapped;
    /**
     * Bound as variable 99, and set through setOnClick.
     */
    private kotlin.jvm.functions.Function0 onButtonTapped;
    /**
     * Invoked from handleVisibilityStateChanged when non-null. Equality looks only at whether it
     * is present.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;

    public PromptItemBindingModel() {
        super();
    }

    @Override
    protected int getDefaultLayout() {
        // The layout must declare variables 228, 12, 16, 109 and 99, or the full bind throws.
        return R.layout.epoxy_prompt_item;
    }

    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder object) {
        this.handleVisibilityChanged(width, height, widthSpec, heightSpec, object);
    }

    @Override
    public void handlePostBind(Object object, int index) {
        // Epoxy calls this after a bind, and it throws if the bind changed the model.
        this.checkUnchangedAfterBind((DataBindingHolder)object, index);
    }

    @Override
    public void onVisibilityStateChanged(int index, DataBindingHolder object) {
        this.handleVisibilityStateChanged(index, object);
    }

    @Override
    public PromptItemBindingModel setDescription(String title) {
        this.onMutation();
        // setDescription fills title (variable 228). onMutation runs first so that the base class
        // can vet the change before the field moves.
        this.title = title;
        return this;
    }

    @Override
    public PromptItemBindingModel setTitle(String buttonText) {
        this.onMutation();
        // setTitle fills buttonText (variable 16), not title.
        this.buttonText = buttonText;
        return this;
    }

    @Override
    public PromptItemBindingModel setTime(String body) {
        this.onMutation();
        // setTime fills body (variable 12).
        this.body = body;
        return this;
    }

    @Override
    public PromptItemBindingModel setOnClick(kotlin.jvm.functions.Function0 onButtonTapped) {
        this.onMutation();
        // setOnClick stores the button callback (variable 99).
        this.onButtonTapped = onButtonTapped;
        return this;
    }

    @Override
    public PromptItemBindingModel setOnMoreClick(kotlin.jvm.functions.Function0 onCloseTapped) {
        this.onMutation();
        // setOnMoreClick stores the close callback (variable 109).
        this.onCloseTapped = onCloseTapped;
        return this;
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        // Only forwards to the base class. No listener is involved for size changes.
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
        // Any setter called during the bind makes this throw, with the adapter position in the
        // message.
        this.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", adapterPosition);
    }

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // A false result from setVariable throws. The ids are title 228, body 12, buttonText 16,
        // onCloseTapped 109 and onButtonTapped 99, and the partial rebind must use the same ones.
        if (!binding.setVariable(228, this.title)) {
            throw new IllegalStateException("The attribute title was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        // The full bind stops at the first variable the layout lacks. For example, a missing body
        // leaves buttonText and both callbacks unset before the throw.
        if (!binding.setVariable(12, this.body)) {
            throw new IllegalStateException("The attribute body was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(16, this.buttonText)) {
            throw new IllegalStateException("The attribute buttonText was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(109, this.onCloseTapped)) {
            throw new IllegalStateException("The attribute onCloseTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(99, this.onButtonTapped)) {
            throw new IllegalStateException("The attribute onButtonTapped was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type, or null, gets the full bind.
        if (!(previousModel instanceof PromptItemBindingModel)) {
            this.setDataBindingVariables(binding);
            return;
        }
        // Only variables that differ from the previous model are rebound
        PromptItemBindingModel that = (PromptItemBindingModel)previousModel;
        String string = this.title;
        // The comparison is null-safe. Null against null is unchanged, while null against "Pray"
        // rebinds variable 228.
        if (string != null ? !string.equals(that.title) : that.title != null) {
            binding.setVariable(228, this.title);
        }
        String string2 = this.body;
        if (string2 != null ? !string2.equals(that.body) : that.body != null) {
            binding.setVariable(12, this.body);
        }
        String string3 = this.buttonText;
        if (string3 != null ? !string3.equals(that.buttonText) : that.buttonText != null) {
            // buttonText is compared on its own, so a change to only the button label rebinds just
            // variable 16.
            binding.setVariable(16, this.buttonText);
        }
        boolean bl = this.onCloseTapped == null;
        boolean bl2 = that.onCloseTapped == null;
        // Close and button callbacks are rebound only when their nullness flips. Swapping one
        // non-null function for another keeps the earlier one in the binding.
        if (bl != bl2) {
            binding.setVariable(109, this.onCloseTapped);
        }
        boolean bl3 = this.onButtonTapped == null;
        boolean bl4 = that.onButtonTapped == null;
        if (bl3 != bl4) {
            binding.setVariable(99, this.onButtonTapped);
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object, int adapterPosition) {
        this.checkUnchangedBeforeBind(viewHolder, (DataBindingHolder)object, adapterPosition);
    }

    public void checkUnchangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int adapterPosition) {
        // This fails when the model's state differs from the state recorded at addTo.
        this.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", adapterPosition);
    }

    @Override
    public PromptItemBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public PromptItemBindingModel withId(CharSequence id) {
        // The CharSequence id goes through the base class, and this type is returned for chaining.
        super.id(id);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The base addTo runs first. The debug registration then records the state that both
        // unchanged checks compare against.
        this.addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PromptItemBindingModel)) {
            return false;
        }
        // The base-class state must match before the fields are compared.
        if (!super.equals(o)) {
            return false;
        }
        PromptItemBindingModel that = (PromptItemBindingModel)o;
        // Callbacks and visibilityStateListener count only by whether they are null. hashCode follows the
        // same rule.
        if ((this.visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        String string = this.title;
        if (string != null ? !string.equals(that.title) : that.title != null) {
            return false;
        }
        String string2 = this.body;
        if (string2 != null ? !string2.equals(that.body) : that.body != null) {
            return false;
        }
        String string3 = this.buttonText;
        if (string3 != null ? !string3.equals(that.buttonText) : that.buttonText != null) {
            return false;
        }
        boolean bl = this.onCloseTapped == null;
        boolean bl2 = that.onCloseTapped == null;
        // With the close callback set on one model and null on the other, the models differ even
        // if every text matches.
        if (bl != bl2) {
            return false;
        }
        boolean bl3 = this.onButtonTapped == null;
        boolean bl4 = that.onButtonTapped == null;
        return bl3 == bl4;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The multipliers are 31³ and 31², which keep the ×31 chain aligned. For example, a base
        // hash of 1 with no listener gives 29791, and then 28629151 before title is added.
        result = 29791 * result + (this.visibilityStateListener != null ? 1 : 0);
        result = 961 * result;
        String string = this.title;
        result = result + (string != null ? string.hashCode() : 0);
        String string2 = this.body;
        result = 31 * result + (string2 != null ? string2.hashCode() : 0);
        String string3 = this.buttonText;
        result = 31 * result + (string3 != null ? string3.hashCode() : 0);
        // Each callback adds only 0 or 1. With close set and button null, the last two steps are
        // 31r + 1 and then 31(31r + 1).
        result = 31 * result + (this.onCloseTapped != null ? 1 : 0);
        result = 31 * result + (this.onButtonTapped == null ? 0 : 1);
        return result;
    }

    @Override
    public String toString() {
        // Both callbacks and the listener are left out of the text.
        return "PromptItemBindingModel_{title=" + this.title + ", body=" + this.body + ", buttonText=" + this.buttonText + "}" + super.toString();
    }

}
