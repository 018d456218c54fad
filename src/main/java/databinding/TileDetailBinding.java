/*
 * Binds text and flag values to a tile detail layout with body, footer and heading text, a spacer
 * and a tile image. Subclasses implement the setters. Each getter returns its protected field as
 * it stands, which is null before a value is stored.
 */
package databinding;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.TileImageView;

public abstract class TileDetailBinding extends ViewDataBinding {

    @NonNull
    public final TextView bodyText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final TextView headingText;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TileImageView tileImage;
    protected String description;
    protected Boolean enabled;
    protected String label;
    protected String name;
    protected String subtitle;
    protected Boolean visible;

    /**
     * The parameter order (bodyText, spacer, tileImage, footerText, headingText) differs from the
     * field order; callers must match it by position.
     */
    protected TileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bodyText, Space spacer, TileImageView tileImage,
            TextView footerText, TextView headingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyText = bodyText;
        this.footerText = footerText;
        this.headingText = headingText;
        this.spacer = spacer;
        this.tileImage = tileImage;
    }

    public abstract void setDescription(@Nullable String _mDescription);

    public String getDescription() {
        return description;
    }

    public abstract void setLabel(@Nullable String _mLabel);

    public String getLabel() {
        return label;
    }

    public abstract void setTitle(@Nullable String _mName);

    public abstract void setSubtitle(@Nullable String _mSubtitle);

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Boxed Boolean, so null is a third state besides true and false.
     */
    public abstract void setVisible(@Nullable Boolean _mVisible);

    public Boolean getVisible() {
        return visible;
    }
}
