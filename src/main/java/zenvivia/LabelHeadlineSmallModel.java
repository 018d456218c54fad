/*
 * Holds styled text, gravity and four paddings for an Epoxy list row and writes them into the
 * data-binding layout epoxy_label_headline_small. A full bind pushes all six values and throws if
 * the layout lacks one of them. A rebind against a previous LabelHeadlineSmallModel pushes only
 * the values that differ. Each setter calls onMutation before it writes its field. addTo registers
 * the model for debug validation, and the pre- and post-bind hooks then check that its state has
 * not changed since it was added. equals and hashCode cover the same six fields plus whether a
 * visibility listener is set, so together they form the state those checks compare.
 */
package zenvivia;

import android.text.SpannableStringBuilder;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.DataBindingEpoxyModel;
import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyModel;

import app.hallow.android.R;

public class LabelHeadlineSmallModel extends DataBindingEpoxyModel implements GeneratedModel, ChallengeItemModelBuilder {
    /**
     * Only whether it is set counts in equals and hashCode. When set, it is called before the
     * superclass on every visibility state change.
     */
    private OnModelVisibilityStateChangedListener visibilityStateListener;
    /**
     * Written to binding variable 222. Only setStyledText assigns it.
     */
    private SpannableStringBuilder text;
    /**
     * The gravity and padding fields may be null. A null is written to the binding as it is, and
     * two nulls compare equal both in equals and in the partial rebind.
     */
    private Integer gravity;
    private Integer paddingStart;
    private Integer paddingTop;
    private Integer paddingEnd;
    private Integer paddingBottom;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);
    }

    // Pushes every attribute into the binding; fails if the layout lacks one of the variables.
    @Override
    protected void setDataBindingVariables(ViewDataBinding dataBindingHolder) {
        // Ids 222, 48, 164, 165, 163 and 162 must stay in step with the same ids in the partial rebind. A mismatch
        // would make full and partial binds write different variables.
        if (!dataBindingHolder.setVariable(222, text)) {
            throw new IllegalStateException("The attribute text was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(48, gravity)) {
            throw new IllegalStateException("The attribute gravity was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(164, paddingStart)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(165, paddingTop)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(163, paddingEnd)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!dataBindingHolder.setVariable(162, paddingBottom)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    /**
     * Called from handlePostBind. The Epoxy check compares the model's current state with the
     * state recorded when it was added, and throws with this message if they differ, so a setter
     * run while binding is caught.
     */
    public void warnChangedDuringBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder diffingController, Object holder, int position) {
        // The cast requires a DataBindingHolder; any other holder type fails with a
        // ClassCastException before the check runs.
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
        // Any other previous model, or null, falls back to the full bind, which does check every
        // variable.
        if (!(diffingModel instanceof LabelHeadlineSmallModel)) {
            setDataBindingVariables(dataBindingHolder);
            return;
        }
        LabelHeadlineSmallModel oldModel = (LabelHeadlineSmallModel) diffingModel;
        // Two nulls count as equal and nothing is pushed. A change to or from null is pushed.
        // Return values of setVariable are ignored on this path.
        if (text != null ? !text.equals(oldModel.text) : oldModel.text != null) {
            dataBindingHolder.setVariable(222, text);
        }
        // For example, gravity 17 against an old 17 pushes nothing, 17 against an old null pushes
        // 17, and null against an old 17 pushes null.
        if (gravity != null ? !gravity.equals(oldModel.gravity) : oldModel.gravity != null) {
            dataBindingHolder.setVariable(48, gravity);
        }
        if (paddingStart != null ? !paddingStart.equals(oldModel.paddingStart) : oldModel.paddingStart != null) {
            dataBindingHolder.setVariable(164, paddingStart);
        }
        if (paddingTop != null ? !paddingTop.equals(oldModel.paddingTop) : oldModel.paddingTop != null) {
            dataBindingHolder.setVariable(165, paddingTop);
        }
        if (paddingEnd != null ? !paddingEnd.equals(oldModel.paddingEnd) : oldModel.paddingEnd != null) {
            dataBindingHolder.setVariable(163, paddingEnd);
        }
        if (paddingBottom != null ? !paddingBottom.equals(oldModel.paddingBottom) : oldModel.paddingBottom != null) {
            dataBindingHolder.setVariable(162, paddingBottom);
        }
    }

    @Override
    public LabelHeadlineSmallModel setGravity(Integer iconRes) {
        // onMutation runs before the field is written, so a change to a model that is already
        // added can be reported before its state moves. The value reaches the layout as variable
        // 48.
        onMutation();
        this.gravity = iconRes;
        return this;
    }

    @Override
    public LabelHeadlineSmallModel id(long id) {
        // Returns this typed as LabelHeadlineSmallModel so a chain can go on to the setters
        // declared here.
        super.id(id);
        return this;
    }

    @Override
    public LabelHeadlineSmallModel setText(CharSequence text) {
        // This text goes to the superclass through super.id, not into the bound text field. Only
        // setStyledText fills that field.
        super.id(text);
        return this;
    }

    @Override
    public void addTo(EpoxyController holder) {
        // super.addTo runs first. addWithDebugValidation then records the model and its state,
        // which the pre- and post-bind checks compare against.
        super.addTo(holder);
        addWithDebugValidation(holder);
    }

    public void handleVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void handleVisibilityStateChanged(int position, DataBindingHolder holder) {
        OnModelVisibilityStateChangedListener listener = this.visibilityStateListener;
        if (listener != null) {
            // The field is read into a local once so the null check and the call use the same
            // reference.
            listener.onVisibilityStateChanged(this, holder, position);
        }
        super.onVisibilityStateChanged(position, holder);
    }

    @Override
    public LabelHeadlineSmallModel setPaddingBottom(Integer marginTop) {
        // Written to variable 162; like the other padding setters, it accepts null.
        onMutation();
        this.paddingBottom = marginTop;
        return this;
    }

    @Override
    public LabelHeadlineSmallModel setPaddingEnd(Integer marginBottom) {
        onMutation();
        this.paddingEnd = marginBottom;
        return this;
    }

    @Override
    public LabelHeadlineSmallModel setPaddingStart(Integer paddingStart) {
        onMutation();
        this.paddingStart = paddingStart;
        return this;
    }

    @Override
    public LabelHeadlineSmallModel setPaddingTop(Integer textColor) {
        onMutation();
        this.paddingTop = textColor;
        return this;
    }


    @Override
    protected int getDefaultLayout() {
        // The layout must declare every variable the full bind writes, or that bind throws.
        return R.layout.epoxy_label_headline_small;
    }

    @Override
    public LabelHeadlineSmallModel setSpanSizeOverride(EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
        // The superclass keeps the callback, and it is not among the fields this class compares in
        // equals or mixes into hashCode.
        super.spanSizeOverride(spanSizeOverride);
        return this;
    }

    @Override
    public LabelHeadlineSmallModel setStyledText(SpannableStringBuilder text) {
        // The builder is kept by reference, so later edits to the same object change what equals,
        // hashCode and the partial rebind see.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, DataBindingHolder holder) {
        handleVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        // Runs after binding, with the same cast rule as handlePreBind.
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
        if (!(o instanceof LabelHeadlineSmallModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        LabelHeadlineSmallModel that = (LabelHeadlineSmallModel) o;
        if ((visibilityStateListener == null) != (that.visibilityStateListener == null)) {
            return false;
        }
        if (text != null ? !text.equals(that.text) : that.text != null) {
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

    @Override
    public int hashCode() {
        // Must cover every field that equals checks, because the bind checks spot a change through
        // this value; a field left out here would let its change pass unseen. A set listener adds
        // 1, and each null field adds 0.
        int result = super.hashCode();
        result = 29791 * result + ((visibilityStateListener != null) ? 1 : 0);
        result = 961 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + (gravity != null ? gravity.hashCode() : 0);
        result = 31 * result + (paddingStart != null ? paddingStart.hashCode() : 0);
        result = 31 * result + (paddingTop != null ? paddingTop.hashCode() : 0);
        result = 31 * result + (paddingEnd != null ? paddingEnd.hashCode() : 0);
        result = 31 * result + (paddingBottom != null ? paddingBottom.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints the six bound values, then the superclass string; the listener is left out.
        return "LabelHeadlineSmallBindingModel_{" +
                "text=" + text +
                ", gravity=" + gravity +
                ", paddingStart=" + paddingStart +
                ", paddingTop=" + paddingTop +
                ", paddingEnd=" + paddingEnd +
                ", paddingBottom=" + paddingBottom +
                "}" + super.toString();
    }
}
