/*
 * Describes a divider row for an Epoxy list through data binding, holding four nullable paddings
 * set by chainable setters that call onMutation() before writing. A text passed to setText becomes
 * the model's id, and a span-size callback can be handed to the superclass. Binding either pushes
 * every padding into the layout and throws when one has no matching variable, or, given a previous
 * model of this class, pushes only the paddings that changed. Pre- and post-bind hooks run the
 * library's check that the model was not changed after being added.
 */
package zenvivia;

import app.hallow.android.R;

/**
 * Data-binding model for epoxy_dynamic_divider with four nullable paddings. equals, hashCode, the full bind
 * and the partial rebind each cover the same four fields, so a new field has to be added to all four.
 */
public class TopDividerModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel, PaddedTextModelBuilder {
    /**
     * Only its presence matters to equals and hashCode; a listener is called only when this is
     * non-null.
     */
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel;
    private Integer paddingBottom_Integer;
    private Integer paddingEnd_Integer;
    private Integer paddingStart_Integer;
    private Integer paddingTop_Integer;

    @Override
    public void unbind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.unbind(holder);
    }

    /**
     * Reached through handlePostBind; only the message and the position go to the library check.
     */
    public void warnChangedDuringBind(com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    /**
     * Reached through handlePreBind, so a change made between addTo and bind is reported with this
     * message.
     */
    public void warnChangedBetweenAddAndBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public TopDividerModel id(long j) {
        super.id(j);
        return this;
    }

    /**
     * Unlike the padding setters, this hands the text to super.id and does not call onMutation().
     */
    @Override
    public TopDividerModel setText(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * Called by onVisibilityChanged; it forwards all five arguments to the superclass unchanged.
     */
    public void handleVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        // super.addTo runs first, so the debug validation step runs on a model already added to
        // the controller.
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void handleVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder holder) {
        // The visibility-state listener runs before super.onVisibilityStateChanged, so it sees the holder for this position
        // first.
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener listener = this.onModelVisibilityStateChangedListener_epoxyGeneratedModel;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, i);
        }
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public TopDividerModel setPaddingBottom(Integer num) {
        // onMutation() runs before the field is written. Null is accepted and is bound as it is.
        onMutation();
        this.paddingBottom_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingEnd(Integer num) {
        onMutation();
        // Like the other padding setters, the value may be null and is stored without range
        // checks, so negative numbers reach the binding too.
        this.paddingEnd_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingStart(Integer num) {
        onMutation();
        this.paddingStart_Integer = num;
        return this;
    }

    @Override
    public TopDividerModel setPaddingTop(Integer num) {
        onMutation();
        this.paddingTop_Integer = num;
        return this;
    }

    public TopDividerModel setSpanSizeOverride(com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback callback) {
        // Not an override of the builder interface; it passes the callback to spanSizeOverride and
        // returns this for chaining.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        // This layout must declare data variables for all four paddings, or the full bind throws.
        return R.layout.epoxy_dynamic_divider;
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityChanged(f, f2, i, i2, obj);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        // The cast assumes the bound object is a DataBindingHolder; any other type throws
        // ClassCastException here.
        warnChangedDuringBind((com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    public void onVisibilityStateChanged(int i, com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder obj) {
        handleVisibilityStateChanged(i, obj);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // instanceof also rejects null, and super.equals must agree on the base model state before
        // the paddings are compared.
        if (!(obj instanceof TopDividerModel) || !super.equals(obj)) {
            return false;
        }
        TopDividerModel topDividerModel = (TopDividerModel) obj;
        if ((this.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null) != (topDividerModel.onModelVisibilityStateChangedListener_epoxyGeneratedModel == null)) {
            return false;
        }
        // Paddings are compared start, top, end, bottom; null equals only null, so a padding of 0
        // and an unset padding differ.
        Integer num = this.paddingStart_Integer;
        if (num == null ? topDividerModel.paddingStart_Integer != null : !num.equals(topDividerModel.paddingStart_Integer)) {
            return false;
        }
        Integer num2 = this.paddingTop_Integer;
        if (num2 == null ? topDividerModel.paddingTop_Integer != null : !num2.equals(topDividerModel.paddingTop_Integer)) {
            return false;
        }
        Integer num3 = this.paddingEnd_Integer;
        if (num3 == null ? topDividerModel.paddingEnd_Integer != null : !num3.equals(topDividerModel.paddingEnd_Integer)) {
            return false;
        }
        Integer num4 = this.paddingBottom_Integer;
        Integer num5 = topDividerModel.paddingBottom_Integer;
        // Bottom is the last field, so its comparison result is returned directly.
        return num4 != null ? num4.equals(num5) : num5 == null;
    }

    @Override
    public int hashCode() {
        // Example: base hash h, no listener and all paddings null give h*29791*961*31*31*31; with
        // only paddingBottom set to 8 the result is that plus 8, since bottom is added after the
        // last multiply. Int overflow wraps silently.
        int hashCode = ((super.hashCode() * 29791) + (this.onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0)) * 961;
        Integer num = this.paddingStart_Integer;
        int hashCode2 = (hashCode + (num != null ? num.hashCode() : 0)) * 31;
        Integer num2 = this.paddingTop_Integer;
        int hashCode3 = (hashCode2 + (num2 != null ? num2.hashCode() : 0)) * 31;
        Integer num3 = this.paddingEnd_Integer;
        int hashCode4 = (hashCode3 + (num3 != null ? num3.hashCode() : 0)) * 31;
        Integer num4 = this.paddingBottom_Integer;
        return hashCode4 + (num4 != null ? num4.hashCode() : 0);
    }


    @Override
    public String toString() {
        // Prints all four paddings but not the listener, followed by the base model's string.
        return "DynamicDividerBindingModel_{paddingStart=" + this.paddingStart_Integer + ", paddingTop=" + this.paddingTop_Integer + ", paddingEnd=" + this.paddingEnd_Integer + ", paddingBottom=" + this.paddingBottom_Integer + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding) {
        // Variables are set start, top, end, bottom; the first one the binding rejects throws, so
        // those after it are never set.
        if (!binding.setVariable(164, this.paddingStart_Integer)) {
            throw new IllegalStateException("The attribute paddingStart was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(165, this.paddingTop_Integer)) {
            throw new IllegalStateException("The attribute paddingTop was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(163, this.paddingEnd_Integer)) {
            throw new IllegalStateException("The attribute paddingEnd was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
        if (!binding.setVariable(162, this.paddingBottom_Integer)) {
            throw new IllegalStateException("The attribute paddingBottom was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object obj, int i) {
        // Runs before bind, checking the model against its state when it was added.
        warnChangedBetweenAddAndBind(viewHolder, (com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder) obj, i);
    }

    @Override
    protected void setDataBindingVariables(androidx.databinding.ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        // A previous model of another type triggers the full bind.
        if (!(previousModel instanceof TopDividerModel)) {
            // A null previousModel also fails instanceof, so it too gets the full bind, which can
            // throw.
            setDataBindingVariables(binding);
            return;
        }
        TopDividerModel topDividerModel = (TopDividerModel) previousModel;
        // Each padding is passed again only when it differs from the previous model's, and null
        // versus non-null counts as a difference. setVariable's results are not checked on this path.
        Integer num = this.paddingStart_Integer;
        if (num == null ? topDividerModel.paddingStart_Integer != null : !num.equals(topDividerModel.paddingStart_Integer)) {
            binding.setVariable(164, this.paddingStart_Integer);
        }
        Integer num2 = this.paddingTop_Integer;
        if (num2 == null ? topDividerModel.paddingTop_Integer != null : !num2.equals(topDividerModel.paddingTop_Integer)) {
            binding.setVariable(165, this.paddingTop_Integer);
        }
        Integer num3 = this.paddingEnd_Integer;
        if (num3 == null ? topDividerModel.paddingEnd_Integer != null : !num3.equals(topDividerModel.paddingEnd_Integer)) {
            binding.setVariable(163, this.paddingEnd_Integer);
        }
        Integer num4 = this.paddingBottom_Integer;
        Integer num5 = topDividerModel.paddingBottom_Integer;
        // Example: a previous bottom of 8 and null here skips both early returns and binds null;
        // both null or both 8 return without a call.
        if (num4 != null) {
            if (num4.equals(num5)) {
                return;
            }
        } else if (num5 == null) {
            return;
        }
        binding.setVariable(162, this.paddingBottom_Integer);
    }
}
