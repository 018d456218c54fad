/*
 * Declares the close button, title text and tile image views, plus nine variable fields, for tile
 * item bindings. A subclass supplies the mapped views and its observed-field count through the
 * constructor.
 */
package databinding;

import android.view.View;

public abstract class ItemTileBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.ImageButton closeButton;
    public final android.widget.TextView titleText;
    public final app.hallow.android.ui.TileImageView tileImage;
    /**
     * All variables are nullable references, and the Boolean fields can be null as well as true or
     * false.
     */
    protected java.lang.String mTitle;
    protected Boolean mSelected;
    protected Boolean mEnabled;
    protected Boolean mVisible;
    protected android.view.View.OnClickListener mPrimaryClick;
    protected android.view.View.OnClickListener mSecondaryClick;
    protected java.lang.String mImageUrl;
    protected java.lang.String mSubtitle;
    protected java.lang.String mLabel;

    protected ItemTileBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageButton closeButton
        , android.widget.TextView titleText
        , app.hallow.android.ui.TileImageView tileImage
    ) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.tileImage = tileImage;
    }

}
