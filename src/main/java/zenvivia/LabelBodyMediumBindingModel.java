/*
 * Epoxy data-binding model that shows a label in the epoxy_label_body_medium layout, with optional
 * text color, gravity, four paddings and a tap callback. Each setter calls onMutation before
 * storing its value, so the debug checks set up by addTo and run in handlePreBind and
 * handlePostBind can catch changes made after the model joined a controller. At bind time, the
 * one-argument setDataBindingVariables pushes every field into the layout's binding. The overload
 * that takes a previous model pushes only the fields that differ. equals and hashCode compare the
 * same fields plus whether a visibility listener is set, and they compare callbacks only by
 * whether they are present.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;

import app.hallow.android.R;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public class LabelBodyMediumBindingModel extends DataBindingEpoxyModel
        implements GeneratedModel<DataBindingEpoxyModel.DataBindingHolder>, PaddedLabelBuilder {
    /**
     * When non-null, this listener is called on each visibility state change before the superclass
     * handler. equals and hashCode record only whether it is set, not which listener it is.
     */
    private OnModelVisibilityStateChangedListener<LabelBodyMediumBindingModel, DataBindingEpoxyModel.DataBindingHolder> visibilityStateChangedListener;
    /**
     * Label content, filled by setSpannedLabel and bound as the layout's text variable.
     */
    private SpannableStringBuilder text;
    /**
     * These are nullable boxed values. A null is handed to the binding unchanged, so the layout
     * decides how to treat a missing color, gravity or padding.
     */
    private Integer textColor;
    private Integer gravity;
    private Integer paddingStart;
    private Integer paddingTop;
    private Integer paddingEnd;
    private Integer paddingBottom;
    /**
     * Only the presence of this callback counts in equals, hashCode and diffing. Replacing one
     * non-null callback with another is therefore not seen as a difference.
     */
    private Function0<Unit> onTap;

    @Override
    public void unbind(DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public LabelBodyMediumBindingModel setGravity(Integer gravity) {
        // onMutation runs on every call before the field changes, whatever the new value is, so
        // Epoxy's debug validation sees each write made through a setter.
        onMutation();
        this.gravity = gravity;
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel setTextColor(Integer textColor) {
        onMutation();
        this.textColor = textColor;
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel setPaddingStart(Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel setPaddingTop(Integer paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel setPaddingEnd(Integer paddingEnd) {
        onMutation();
        this.paddingEnd = paddingEnd;
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel setPaddingBottom(Integer paddingBottom) {
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    /**
     * The layout must declare every variable that the one-argument setDataBindingVariables sets,
     * or the full bind throws IllegalStateException.
     */
    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_label_body_medium;
    }

    @Override
    public int hashCode() {
        // 29791 is 31 cubed and 961 is 31 squared, so the superclass hash and the listener flag
        // are scaled by powers of 31 before the fields are folded in. int overflow wraps silently.
        int result = super.hashCode() * 29791;
        result += (this.visibilityStateChangedListener != null ? 1 : 0);
        result = result * 961;
        // For each field, its hash is added (null counts as 0) and the sum is multiplied by 31.
        // Because the steps run in a fixed order, moving a value from one field to another usually
        // changes the hash.
        result = 31 * (result + (this.text != null ? this.text.hashCode() : 0));
        result = 31 * (result + (this.textColor != null ? this.textColor.hashCode() : 0));
        result = 31 * (result + (this.gravity != null ? this.gravity.hashCode() : 0));
        result = 31 * (result + (this.paddingStart != null ? this.paddingStart.hashCode() : 0));
        result = 31 * (result + (this.paddingTop != null ? this.paddingTop.hashCode() : 0));
        result = 31 * (result + (this.paddingEnd != null ? this.paddingEnd.hashCode() : 0));
        result = 31 * (result + (this.paddingBottom != null ? this.paddingBottom.hashCode() : 0));
        // The callback adds only 0 or 1 and is not multiplied, which matches equals checking only
        // its presence. Two models that differ only in which non-null onTap they hold get the same
        // hash.
        result = result + (this.onTap != null ? 1 : 0);
        return result;
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // Each call binds one field under an integer variable id. setVariable returns false when
        // the layout has no such variable. The first failure throws, so the variables after it
        // stay unset.
        if (!binding.setVariable(222, this.text)) throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(223, this.textColor)) throw new IllegalStateException("The attribute textColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(48, this.gravity)) throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(164, this.paddingStart)) throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(165, this.paddingTop)) throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(163, this.paddingEnd)) throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(162, this.paddingBottom)) throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        if (!binding.setVariable(152, this.onTap)) throw new IllegalStateException("The attribute onTap was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
    }

    // Rebinds only the variables that differ from the previously bound model.
    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel<?> previousModel) {
        // A previous model of another class has no fields to compare against, so every variable is
        // bound in full.
        if (!(previousModel instanceof LabelBodyMediumBindingModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LabelBodyMediumBindingModel that = (LabelBodyMediumBindingModel) previousModel;
        // This null-safe test rebinds when exactly one side is null, or when both are non-null and
        // unequal. For example, previous text null and new text non-null rebinds; both null skips
        // the call.
        if ((this.text != null ? !this.text.equals(that.text) : that.text != null)) {
            binding.setVariable(222, this.text);
        }
        if ((this.textColor != null ? !this.textColor.equals(that.textColor) : that.textColor != null)) {
            binding.setVariable(223, this.textColor);
        }
        if ((this.gravity != null ? !this.gravity.equals(that.gravity) : that.gravity != null)) {
            binding.setVariable(48, this.gravity);
        }
        if ((this.paddingStart != null ? !this.paddingStart.equals(that.paddingStart) : that.paddingStart != null)) {
            binding.setVariable(164, this.paddingStart);
        }
        if ((this.paddingTop != null ? !this.paddingTop.equals(that.paddingTop) : that.paddingTop != null)) {
            binding.setVariable(165, this.paddingTop);
        }
        if ((this.paddingEnd != null ? !this.paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) {
            binding.setVariable(163, this.paddingEnd);
        }
        if ((this.paddingBottom != null ? !this.paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) {
            binding.setVariable(162, this.paddingBottom);
        }
        // Only a switch between set and unset rebinds this variable. A different non-null callback
        // leaves whatever the binding already holds.
        if ((this.onTap == null) != (that.onTap == null)) {
            binding.setVariable(152, this.onTap);
        }
    }

    /**
     * Delegates to the base id and returns this, typed as the subclass, so chained calls keep
     * access to the concrete setters.
     */
    @Override
    public LabelBodyMediumBindingModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelBodyMediumBindingModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The label goes into the text field, so it is bound as the layout's text variable and counted
     * in equals, hashCode and toString.
     */
    @Override
    public LabelBodyMediumBindingModel setSpannedLabel(SpannableStringBuilder label) {
        onMutation();
        this.text = label;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check comes first. The class and the superclass state must then match
        // before any field is compared.
        if (o == this) return true;
        if (!(o instanceof LabelBodyMediumBindingModel)) return false;
        if (!super.equals(o)) return false;
        LabelBodyMediumBindingModel that = (LabelBodyMediumBindingModel) o;
        // The field rules mirror hashCode so that equal models hash alike: values use null-safe
        // equals, while the visibility listener and onTap count only by presence.
        if ((this.visibilityStateChangedListener == null) != (that.visibilityStateChangedListener == null)) return false;
        if ((this.text != null ? !this.text.equals(that.text) : that.text != null)) return false;
        if ((this.textColor != null ? !this.textColor.equals(that.textColor) : that.textColor != null)) return false;
        if ((this.gravity != null ? !this.gravity.equals(that.gravity) : that.gravity != null)) return false;
        if ((this.paddingStart != null ? !this.paddingStart.equals(that.paddingStart) : that.paddingStart != null)) return false;
        if ((this.paddingTop != null ? !this.paddingTop.equals(that.paddingTop) : that.paddingTop != null)) return false;
        if ((this.paddingEnd != null ? !this.paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null)) return false;
        if ((this.paddingBottom != null ? !this.paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null)) return false;
        if ((this.onTap == null) != (that.onTap == null)) return false;
        return true;
    }

    @Override
    public String toString() {
        // Lists the bound values but leaves out onTap and the visibility listener.
        return "LabelBodyMediumBindingModel_{" +
                "text=" + text +
                ", textColor=" + textColor +
                ", gravity=" + gravity +
                ", paddingStart=" + paddingStart +
                ", paddingTop=" + paddingTop +
                ", paddingEnd=" + paddingEnd +
                ", paddingBottom=" + paddingBottom +
                "}" + super.toString();
    }

    @Override
    public void handlePostBind(DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs after binding and checks that no setter changed the model during the bind itself.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder controller, DataBindingEpoxyModel.DataBindingHolder holder, int position) {
        // Runs before binding and checks that the model was not changed after it was added to the
        // controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        // The plain add happens first and the debug-validation step follows it. handlePreBind and
        // handlePostBind later check the model's state against this point.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight,
            int visibleWidth, DataBindingEpoxyModel.DataBindingHolder holder) {
        // Only forwards to the superclass; no listener of this class is told about raw visibility
        // percentages.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingEpoxyModel.DataBindingHolder holder) {
        // The field is read into a local once. The listener is then invoked before the superclass
        // handler, so it sees the state change first.
        OnModelVisibilityStateChangedListener<LabelBodyMediumBindingModel, DataBindingEpoxyModel.DataBindingHolder> listener = this.visibilityStateChangedListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }
}
