/*
 * An Epoxy data-binding model for the epoxy_label_title_small layout that carries spanned text, a
 * text colour, gravity and four paddings into layout variables. Setters call onMutation, write one
 * field and return this. addTo records the model for debug validation, which the pre- and
 * post-bind hooks then check. The full bind pushes all seven values and throws if the layout lacks
 * any variable. The partial bind, against a previous model of this class, pushes only the values
 * that differ. Every value field is compared by value, both in that partial bind and in equals and
 * hashCode.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

public class LabelTitleSmallModel extends DataBindingEpoxyModel implements GeneratedModel, StyledTextItemBuilder {

    /**
     * Written by spannedText. It is compared through SpannableStringBuilder's own equals and
     * hashCode wherever models are compared.
     */
    private SpannableStringBuilder text;
    /**
     * The fields are boxed Integers, so null is stored and bound as is, and null equals only null
     * in every comparison.
     */
    private Integer                textColor;
    private Integer                gravity;
    /**
     * Each padding has its own setter and binding id. Keep each id paired with the same field in
     * both bind methods.
     */
    private Integer                paddingStart;
    private Integer                paddingTop;
    private Integer                paddingEnd;
    private Integer                paddingBottom;

    @Override
    public LabelTitleSmallModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public LabelTitleSmallModel text(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * onMutation precedes the field write in each of these setters. Keep that order, and the return of
     * this, when adding more.
     */
    @Override
    public LabelTitleSmallModel paddingBottom(Integer paddingBottom) {
        onMutation();
        this.paddingBottom = paddingBottom;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingEnd(Integer paddingEnd) {
        onMutation();
        this.paddingEnd = paddingEnd;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingStart(Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    @Override
    public LabelTitleSmallModel paddingTop(Integer paddingTop) {
        onMutation();
        this.paddingTop = paddingTop;
        return this;
    }

    /**
     * Stores the reference that was passed in, so the model and the caller share the same builder
     * object.
     */
    @Override
    public LabelTitleSmallModel spannedText(SpannableStringBuilder spannedText) {
        onMutation();
        this.text = spannedText;
        return this;
    }

    /**
     * The boxed argument means a null colour is kept and bound as null rather than replaced by a
     * default.
     */
    @Override
    public LabelTitleSmallModel textColor(Integer color) {
        onMutation();
        this.textColor = color;
        return this;
    }


    /**
     * Read by handleVisibilityStateChanged. equals and hashCode count it only by presence.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Fails with this message if hashCode differs from the value recorded at addTo, meaning a
     * field changed while binding.
     */
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    /**
     * Same hash check before binding, which catches a setter called after the model was added.
     */
    public void handlePreBind(EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    /**
     * The GeneratedModel hooks pass the holder as Object. The cast throws ClassCastException for
     * anything other than a DataBindingHolder.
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
     * addWithDebugValidation must follow super.addTo. It records the hashCode that both bind hooks
     * compare against, so any field in hashCode that changes after this point fails validation.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * The visibility-state listener, when set, runs before super.onVisibilityStateChanged with this model, the holder and the position.
     */
    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    /**
     * Forwards through handleVisibilityChanged straight to the superclass.
     */
    @Override
    public void onVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder o) {
        handleVisibilityChanged(width, height, widthSpec, heightSpec, o);
    }

    public void handleVisibilityChanged(float width, float height, int widthSpec, int heightSpec, DataBindingHolder holder) {
        super.onVisibilityChanged(width, height, widthSpec, heightSpec, holder);
    }

    /**
     * Delegates to handleVisibilityStateChanged so the optional listener is told before the
     * superclass.
     */
    @Override
    public void onVisibilityStateChanged(int position, DataBindingHolder o) {
        handleVisibilityStateChanged(position, o);
    }



    /**
     * Seven attributes use seven ids, and each must match its twin in the partial rebind. A false result from setVariable
     * throws IllegalStateException naming that attribute.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // setVariable returns false when the layout has no variable with that id. The checks run
        // in order, so the first missing variable decides which message is thrown.
        if (!binding.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(223, textColor)) {
            throw new IllegalStateException("The attribute textColor was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(48, gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(164, paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(165, paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(163, paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(162, paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * A null or foreign previous model gets every attribute through the full bind. Otherwise each attribute
     * is pushed only when it differs by equals, where null equals only null.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected void setDataBindingVariables(ViewDataBinding binding, EpoxyModel previousModel) {
        if (!(previousModel instanceof LabelTitleSmallModel)) {
            setDataBindingVariables(binding);
            return;
        }
        LabelTitleSmallModel that = (LabelTitleSmallModel) previousModel;
        // Same null-safe test as in equals. For example, textColor null before and 5 now pushes 5,
        // while null both times pushes nothing. Results of setVariable are not checked on this
        // path.
        if (text != null ? !text.equals(that.text) : that.text != null) {
            binding.setVariable(222, text);
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            binding.setVariable(223, textColor);
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            binding.setVariable(48, gravity);
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            binding.setVariable(164, paddingStart);
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            binding.setVariable(165, paddingTop);
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            binding.setVariable(163, paddingEnd);
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            binding.setVariable(162, paddingBottom);
        }
    }

    /**
     * Epoxy inflates this layout unless another is set on the model. It must declare all seven
     * variables that the full bind sets.
     */
    @Override // com.airbnb.epoxy.DataBindingEpoxyModel
    protected int getDefaultLayout() {
        return R.layout.epoxy_label_title_small;
    }


    /**
     * Every field is compared by value, while the visibility-state listener counts only by null-ness. Must
     * agree with hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LabelTitleSmallModel)) {
            return false;
        }
        // super.equals compares base model state, such as the id, before the seven fields are
        // checked one by one.
        if (!super.equals(o)) {
            return false;
        }

        LabelTitleSmallModel that = (LabelTitleSmallModel) o;

        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (textColor != null ? !textColor.equals(that.textColor) : that.textColor != null) {
            return false;
        }
        if (gravity != null ? !gravity.equals(that.gravity) : that.gravity != null) {
            return false;
        }
        if (paddingStart != null ? !paddingStart.equals(that.paddingStart) : that.paddingStart != null) {
            return false;
        }
        if (paddingTop != null ? !paddingTop.equals(that.paddingTop) : that.paddingTop != null) {
            return false;
        }
        if (paddingEnd != null ? !paddingEnd.equals(that.paddingEnd) : that.paddingEnd != null) {
            return false;
        }
        if (paddingBottom != null ? !paddingBottom.equals(that.paddingBottom) : that.paddingBottom != null) {
            return false;
        }

        return true;
    }

    /**
     * Example: super hash 0, no visibility-state listener, null text, textColor 7 and every other
     * field null gives 0, 0, 7, then 217, 6727, 208537, 6464647, and finally 31*6464647 =
     * 200404057.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 29791 * result + (visibilityStateListener != null ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (textColor != null ? textColor.hashCode() : 0);
        result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
        return result;
    }

    /**
     * Lists all seven fields, then appends the superclass's own string.
     */
    @Override
    public String toString() {
        return "LabelTitleSmallBindingModel_{" +
                "text=" + text +
                ", textColor=" + textColor +
                ", gravity=" + gravity +
                ", paddingStart=" + paddingStart +
                ", paddingTop=" + paddingTop +
                ", paddingEnd=" + paddingEnd +
                ", paddingBottom=" + paddingBottom +
                "}" +
                super.toString();
    }

}
