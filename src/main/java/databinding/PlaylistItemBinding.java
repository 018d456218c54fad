/*
 * Abstract binding for a playlist row with seven views: texts for author, day, lengths, label and
 * title, an icon, and a root layout. Its protected variables have no accessors here, so subclasses
 * set and read them.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.models.PlaylistContent;

/**
 * Playlist row binding whose variables are one content item, its dayOfMonth and a click listener.
 */
public abstract class PlaylistItemBinding extends ViewDataBinding {
    public final TextView authorText;

    public final TextView dateDay;

    public final TextView lengthsText;

    public final ImageView iconImage;

    /**
     * Passed first to the constructor although it is declared fifth, so argument order follows the
     * constructor, not the field list.
     */
    public final LinearLayout rootLayout;

    public final TextView labelDescText;

    public final TextView titleText;

    protected PlaylistContent content;

    /**
     * Boxed, so null means no dayOfMonth has been set.
     */
    protected Integer dayOfMonth;

    /**
     * Stays null until a subclass assigns it.
     */
    protected View.OnClickListener clickListener;

    protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout rootLayout, TextView authorText, TextView dateDay,
                                  TextView lengthsText, ImageView iconImage,
                                  TextView labelDescText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.authorText = authorText;
        this.dateDay = dateDay;
        this.lengthsText = lengthsText;
        this.iconImage = iconImage;
        this.labelDescText = labelDescText;
        this.titleText = titleText;
    }

}
