/*
 * Abstract binding for a media row with an overlay view, play icon, thumbnail and title. It holds
 * protected variables for the media description, a boxed media type, a favorite flag and click and
 * touch listeners, none of which have accessors here.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.ui.TileImageView;

public abstract class MediaDescriptionBinding extends ViewDataBinding {
    public final View overlayView;

    public final ImageView playIcon;

    public final TileImageView thumbnailImage;

    public final TextView titleText;

    protected HallowMediaDescription mediaDescription;

    /**
     * Boxed, so null means not set; unboxing it without a check throws NullPointerException.
     */
    protected Integer mediaType;

    protected Boolean isFavorite;

    protected View.OnClickListener clickListener;

    /**
     * Kept apart from clickListener, so a subclass can attach touch handling and click handling to
     * the views separately.
     */
    protected View.OnTouchListener touchListener;

    protected MediaDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View overlayView, ImageView playIcon,
                                      TileImageView thumbnailImage, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlayView = overlayView;
        this.playIcon = playIcon;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
    }

}
