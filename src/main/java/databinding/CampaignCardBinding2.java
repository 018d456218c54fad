/*
 * Binds one Campaign to a card: the content title, the campaign name and the date-range text go to
 * three text views, the small image URL and the Images object go to the tile image, and the
 * content image's color becomes the card background. Setters record which inputs changed as bits
 * in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * writes the views. Bit 1 marks a new campaign and bit 2 a full refresh, so either one rewrites
 * all five views.
 */
package databinding;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.Campaign;
import app.hallow.android.models.Images;
import app.hallow.android.ui.TileImageView;

import com.google.android.material.card.MaterialCardView;

import adapters.TileImageBindingKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CampaignCardBinding2 extends CampaignCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout cardLayout;
    /**
     * Pending-change bits, read and cleared under this object's lock; a nonzero value means
     * executeBindings still has work to do.
     */
    private long mDirtyFlags;

    public CampaignCardBinding2(DataBindingComponent dataBindingComponent, View root) {
        // mapBindings fills a six-slot array from the root view: slot 0 is the root
        // ConstraintLayout, 1 the card, 2 the image, 3 subtitleText, 4 titleText and 5 dateText.
        // No view needs an include or id-only lookup, so both tables are null.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CampaignCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[4], (TileImageView) bindings[2], (TextView) bindings[3], (MaterialCardView) bindings[1], (TextView) bindings[5]);
        // The -1 is replaced by invalidateAll at the end of this constructor, which sets only the
        // full-refresh bit.
        this.mDirtyFlags = -1L;
        // Clearing each tag drops the marker mapBindings used to find the view, which leaves the
        // tag free for other code.
        this.titleText.setTag((Object) null);
        this.cardLayout = (ConstraintLayout) bindings[0];
        this.cardLayout.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.cardView.setTag((Object) null);
        this.dateText.setTag((Object) null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 rather than OR-ing replaces any pending bits; bit 2 alone already passes
            // the mask 3 check in executeBindings.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variable_id, Object variable) {
        // Only id 17, the same id setCampaign notifies, is handled; any other id returns false so
        // the caller knows it was not consumed. A value of the wrong type for id 17 fails the cast
        // with ClassCastException.
        if (17 != variable_id) {
            return false;
        }
        setCampaign((Campaign) variable);
        return true;
    }

    @Override
    public void setCampaign(Campaign Campaign) {
        // The field is written before the bit is set, so the pass triggered below reads the new
        // value.
        this.campaign = Campaign;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        int campaignContentImageColorInt;
        SpannableStringBuilder campaignDateRangeTextDateText;
        long dirtyFlags;
        String campaignImageSmall;
        String campaignName;
        // Reading and zeroing the bits in one locked step means a setter running during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Campaign campaign = this.campaign;
        String name = null;
        Images campaignContentImage = null;
        SpannableStringBuilder campaignDateRangeTextDateText2 = null;
        String campaignContentTitle = null;
        Images campaignImage = null;
        // For example, setCampaign(null) gives dirtyFlags = 1: every value stays null and the
        // color stays 0, so the three texts are cleared and the card gets color 0, which is fully
        // transparent.
        if ((dirtyFlags & 3) != 0) {
            if (campaign != null) {
                campaignImage = campaign.getImage();
                campaignDateRangeTextDateText2 = campaign.getDataRangeText(getRoot().getContext());
                campaignContentImage = campaign.getContentImage();
                campaignContentTitle = campaign.getContentTitle();
                name = campaign.getName();
            }
            if (campaignImage != null) {
                campaignImageSmall = campaignImage.getSmall();
            } else {
                campaignImageSmall = null;
            }
            if (campaignContentImage != null) {
                campaignContentImageColorInt = campaignContentImage.getColorInt();
            } else {
                campaignContentImageColorInt = 0;
            }
            campaignName = name;
            campaignDateRangeTextDateText = campaignDateRangeTextDateText2;
        } else {
            campaignDateRangeTextDateText = null;
            campaignImageSmall = null;
            campaignName = null;
            campaignContentImageColorInt = 0;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.titleText, campaignContentTitle);
            // Both the small URL and the whole Images object are passed; with no campaign image
            // both are null.
            TileImageBindingKt.bindImages(this.imageView, campaignImageSmall, false, campaignImage);
            TextViewBindingAdapter.setText(this.subtitleText, campaignName);
            this.cardView.setCardBackgroundColor(campaignContentImageColorInt);
            TextViewBindingAdapter.setText(this.dateText, campaignDateRangeTextDateText);
        }
    }
}
