/*
 * Shows a small deeplink card for a section item as an Epoxy data-binding row that binds the card
 * and a details callback into its layout. Its setters are plain public methods: setKey sets the
 * id, setSpanSizeOverride passes the callback to the base class, and the data setters call
 * onMutation before writing. equals and hashCode compare the card by its own equals and hashCode
 * but the callback and visibility listener by presence only. A previous model of the same type
 * lets binding skip variables that compare the same.
 */
package zenvivia;

import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.DataBindingEpoxyModel.DataBindingHolder;
import com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback;

import app.hallow.android.R;
import app.hallow.android.models.section.SectionDeeplinkCard;
import kotlin.jvm.functions.Function1;

public class SectionItemDeeplinkCardSmallModel extends com.airbnb.epoxy.DataBindingEpoxyModel implements com.airbnb.epoxy.GeneratedModel<DataBindingHolder> {
    private com.airbnb.epoxy.OnModelVisibilityStateChangedListener visibilityStateListener;
    private SectionDeeplinkCard sectionItem;
    private Function1 onShowDetails;

    @Override
    public void unbind(DataBindingHolder holder) {
        super.unbind(holder);

    }

    @Override
    public void handlePostBind(DataBindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, DataBindingHolder holder, int position) {
        // Throws if the card or callback was changed after addTo recorded the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public SectionItemDeeplinkCardSmallModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentHeight, float percentWidth, int heightPx, int widthPx, DataBindingHolder holder) {
        super.onVisibilityChanged(percentHeight, percentWidth, heightPx, widthPx, holder);
    }

    public SectionItemDeeplinkCardSmallModel setKey(CharSequence charSequence) {
        // The key is turned into the model id; the card's content is not used for identity.
        super.id(charSequence);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, DataBindingHolder holder) {
        com.airbnb.epoxy.OnModelVisibilityStateChangedListener<SectionItemDeeplinkCardSmallModel, DataBindingHolder> listener = this.visibilityStateListener;
        if (listener != null) {
            listener.onVisibilityStateChanged(this, holder, visibilityState);
        }
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    public SectionItemDeeplinkCardSmallModel setOnShowDetails(Function1 booleanAction) {
        // The Function1 is stored as it is and bound to the layout's onShowDetails variable; only
        // its presence affects equality.
        onMutation();
        this.onShowDetails = booleanAction;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public SectionItemDeeplinkCardSmallModel setSectionItem(SectionDeeplinkCard section) {
        onMutation();
        // Setting a card equal to the current one, by SectionDeeplinkCard.equals, still counts as
        // a mutation but does not change equality or hash.
        this.sectionItem = section;
        return this;
    }

    public SectionItemDeeplinkCardSmallModel setSpanSizeOverride(SpanSizeOverrideCallback callback) {
        // Span size is held by the base class, so it is not part of this class's own field
        // comparisons.
        super.spanSizeOverride(callback);
        return this;
    }

    @Override
    protected int getDefaultLayout() {
        return R.layout.epoxy_section_item_deeplink_card_small;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof SectionItemDeeplinkCardSmallModel)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        SectionItemDeeplinkCardSmallModel sectionItemDeeplinkCardSmallModel = (SectionItemDeeplinkCardSmallModel) other;
        // Listeners are compared by presence only
        if ((this.visibilityStateListener == null) != (sectionItemDeeplinkCardSmallModel.visibilityStateListener == null)) {
            return false;
        }
        SectionDeeplinkCard sectionDeeplinkCard = this.sectionItem;
        // The card is compared with its own equals, so any change that SectionDeeplinkCard.equals
        // notices makes the row differ and rebinds.
        if (sectionDeeplinkCard == null ? sectionItemDeeplinkCardSmallModel.sectionItem != null : !sectionDeeplinkCard.equals(sectionItemDeeplinkCardSmallModel.sectionItem)) {
            return false;
        }
        if ((this.onShowDetails == null) != (sectionItemDeeplinkCardSmallModel.onShowDetails == null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example with super.hashCode() 0, no visibility listener, no card and a details callback:
        // ((0 + 0)*961 + 0)*31 = 0, plus 1 gives 1. A set card adds its own hashCode before the
        // last multiply by 31.
        int result = ((((super.hashCode() * 29791) + (this.visibilityStateListener != null ? 1 : 0)) * 961) + (this.sectionItem != null ? this.sectionItem.hashCode() : 0)) * 31;
        int listenerFlag = 0;
        if (this.onShowDetails != null) {
            listenerFlag = 1;
        }
        return result + listenerFlag;
    }

    @Override
    public String toString() {
        // Only the card is printed; the details callback is left out of the text.
        return "SectionItemDeeplinkCardSmallBindingModel_{sectionItem=" + this.sectionItem + "}" + super.toString();
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding) {
        // The card is written before the callback; a layout missing the card variable throws
        // before the callback is bound.
        if (!binding.setVariable(181, this.sectionItem)) {
            throw new IllegalStateException("The attribute sectionItem was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        } else if (!binding.setVariable(148, this.onShowDetails)) {
            throw new IllegalStateException("The attribute onShowDetails was defined in your data binding model (com.airbnb.epoxy.DataBindingEpoxyModel) but a data variable of that name was not found in the layout.");
        }
    }

    @Override
    protected void setDataBindingVariables(ViewDataBinding binding, com.airbnb.epoxy.EpoxyModel previousModel) {
        if (!(previousModel instanceof SectionItemDeeplinkCardSmallModel)) {
            // Without a comparable previous model, both variables are written through the checked
            // path.
            setDataBindingVariables(binding);
            return;
        }
        SectionItemDeeplinkCardSmallModel sectionItemDeeplinkCardSmallModel = (SectionItemDeeplinkCardSmallModel) previousModel;
        SectionDeeplinkCard sectionDeeplinkCard = this.sectionItem;
        if (sectionDeeplinkCard == null ? sectionItemDeeplinkCardSmallModel.sectionItem != null : !sectionDeeplinkCard.equals(sectionItemDeeplinkCardSmallModel.sectionItem)) {
            // Rebinds the card only when it differs by value, which avoids redrawing an unchanged
            // card.
            binding.setVariable(181, this.sectionItem);
        }
        if ((this.onShowDetails == null) != (sectionItemDeeplinkCardSmallModel.onShowDetails == null)) {
            // The callback is re-set only when it appears or disappears, so swapping one non-null
            // callback for another does not rebind it.
            binding.setVariable(148, this.onShowDetails);
        }
    }
}
