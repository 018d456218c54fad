/*
 * Declares the view references and nullable variables for a community playlist row. The class is
 * abstract, so a subclass passes the views through this constructor, and the protected variables
 * are left for it to fill.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.models.CommunityPlaylistContent;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class CommunityPlaylistItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final LinearLayout artworkContainer;
    @NonNull
    public final ShapeableImageView artworkImage;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ShapeableImageView thumbnailImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final TextView labelText;
    /**
     * These variables start null, and no code in this class writes them after construction.
     */
    @Nullable
    protected View.OnClickListener clickListener;

    @Nullable
    protected CommunityPlaylistContent playlistContent;
    @Nullable
    protected Boolean isSelected;
    @Nullable
    protected Integer position;
    /**
     * The parameter order differs from the field order: count and duration text come before the
     * artwork image, and badge text comes before subtitle text, so callers must pass views in this
     * order.
     */
    protected CommunityPlaylistItemBinding(@Nullable java.lang.Object _bindingComponent, @NonNull View _root, int _localFieldCount
        , @NonNull LinearLayout artworkContainer
        , @NonNull TextView countText
        , @NonNull TextView durationText
        , @NonNull ShapeableImageView artworkImage
        , @NonNull ConstraintLayout contentLayout
        , @NonNull TextView badgeText
        , @NonNull TextView subtitleText
        , @NonNull ShapeableImageView thumbnailImage
        , @NonNull TextView labelText
        ) {
        // Each view is stored once as a public final field, so callers reach the row's views
        // directly through the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.artworkContainer = artworkContainer;
        this.countText = countText;
        this.durationText = durationText;
        this.artworkImage = artworkImage;
        this.contentLayout = contentLayout;
        this.badgeText = badgeText;
        this.subtitleText = subtitleText;
        this.thumbnailImage = thumbnailImage;
        this.labelText = labelText;
    }

}
