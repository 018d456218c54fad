/*
 * Base binding for a post row that shows an image, a time label and a title inside a
 * ConstraintLayout. Subclasses implement the three setters, which take a post and two click
 * listeners. The protected fields hold those values for the subclass to read when it binds the
 * views.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.CampaignPost;

public abstract class CampaignPostBinding2 extends ViewDataBinding {

    @NonNull
    public final TextView timeText;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    /**
     * Null until setCampaignPost runs; the setter is declared to accept null.
     */
    protected CampaignPost campaignPost;
    /**
     * Kept apart from onSecondaryClick; each listener has its own setter, so either can be
     * replaced or cleared alone.
     */
    protected View.OnClickListener onPrimaryClick;
    protected View.OnClickListener onSecondaryClick;

    /**
     * The image view comes first, ahead of timeText, so callers must match this order.
     */
    protected CampaignPostBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView imageView, TextView timeText,
            ConstraintLayout rootLayout, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.timeText = timeText;
        this.imageView = imageView;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
    }

    public abstract void setCampaignPost(@Nullable CampaignPost _mCampaignPost);

    public abstract void setOnPrimaryClick(@Nullable View.OnClickListener _mOnPrimaryClick);

    public abstract void setOnSecondaryClick(@Nullable View.OnClickListener _mOnSecondaryClick);
}
