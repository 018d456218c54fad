package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.PlaylistContent;

/**
 * Playlist row binding whose variables are one content item, its position and a click listener.
 */
public abstract class PlaylistItemBinding extends ViewDataBinding {
    public final TextView authorText;

    public final TextView countText;

    public final TextView durationText;

    public final ImageView thumbnailImage;

    public final LinearLayout rootLayout;

    public final TextView subtitleText;

    public final TextView titleText;

    protected PlaylistContent playlistContent;

    /**
     * Boxed, so null means no position has been set.
     */
    protected Integer position;

    protected View.OnClickListener clickListener;

    /**
     * rootLayout comes first among the parameters, though it is declared after the text and image
     * fields. Callers must follow the parameter order.
     */
    protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout rootLayout, TextView authorText, TextView countText,
                                  TextView durationText, ImageView thumbnailImage,
                                  TextView subtitleText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.countText = countText;
        this.durationText = durationText;
        this.thumbnailImage = thumbnailImage;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

}
