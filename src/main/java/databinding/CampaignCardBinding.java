/*
 * Abstract binding for a campaign card that exposes the card, its image and three text views, plus
 * one Campaign variable.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import app.hallow.android.models.Campaign;
import app.hallow.android.ui.TileImageView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CampaignCardBinding extends ViewDataBinding {
    public final MaterialCardView cardView;

    public final TextView dateText;

    public final TileImageView imageView;

    public final TextView subtitleText;

    public final TextView titleText;

    /**
     * Has no getter here, so only subclasses read the stored campaign.
     */
    protected Campaign campaign;

    /**
     * The parameter order (dateText, imageView, subtitleText, cardView, titleText) differs from
     * the field order, so callers must follow this signature and not the field list.
     */
    protected CampaignCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView dateText, TileImageView imageView,
                                  TextView subtitleText, MaterialCardView cardView,
                                  TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dateText = dateText;
        this.imageView = imageView;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.titleText = titleText;
    }

    /**
     * Implementations must store the campaign and trigger a rebind for the views to change.
     */
    public abstract void setCampaign(Campaign campaign);
}
