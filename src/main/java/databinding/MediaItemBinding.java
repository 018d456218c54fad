/*
 * Shows one media entry. Title, description and thumbnail come from mediaItem.getItem(), the tint
 * color fills the overlay, and the active flag shows and enables the play icon. The click listener
 * goes to the mask view and the touch listener to the play icon. Each setter marks one bit, and
 * executeBindings re-applies only the views tied to changed bits. Bit 0x20, which invalidateAll
 * sets alone, refreshes every view and also drives a one-time corner-radius setup on three views.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import app.hallow.android.models.HallowMediaDescription;
import app.hallow.android.models.Images;
import app.hallow.android.models.QueueItem;

public class MediaItemBinding extends MediaDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of variables whose bindings still have to be applied
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final TextView descriptionText;
    @NonNull
    private final View maskView;

    public MediaItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 7 tagged views into an array indexed by tag, with index 0
        // holding the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MediaItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (app.hallow.android.ui.TileImageView) bindings[3]
            , (TextView) bindings[4]
            );
        this.overlayView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.maskView = (View) bindings[1];
        this.maskView.setTag(null);
        this.descriptionText = (TextView) bindings[5];
        this.descriptionText.setTag(null);
        this.playIcon.setTag(null);
        this.thumbnailImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x20 belongs to no setter, so the block guarded by that bit alone runs only on a
            // full pass like this one.
            this.mDirtyFlags = 0x20;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Unknown ids return false and change nothing.
        boolean variableSet = true;
        if (89 == variableId) {
            setIsActive((java.lang.Boolean) variable);
        }
        else if (8 == variableId) {
            setTintColor((java.lang.Integer) variable);
        }
        else if (152 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (114 == variableId) {
            setTouchListener((android.view.View.OnTouchListener) variable);
        }
        else if (35 == variableId) {
            setMediaItem((HallowMediaDescription) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The color is kept in the inherited mediaType field and later passed unchanged to
     * overlayView.setBackgroundColor; null becomes 0 through safeUnbox.
     */
    public void setTintColor(@Nullable Integer Tint_color) {
        this.mediaType = Tint_color;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Marks bit 0x10, which refreshes title, description and thumbnail together.
     */
    public void setMediaItem(@Nullable HallowMediaDescription Media_item) {
        this.mediaDescription = Media_item;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    /**
     * Kept in isFavorite; the same unboxed value goes both to setFadeVisible and to setClickable
     * on the play icon.
     */
    public void setIsActive(@Nullable Boolean Is_active) {
        this.isFavorite = Is_active;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    /**
     * Attached to playIcon through setOnTouchListenerIfPresent under bit 0x8.
     */
    public void setTouchListener(@Nullable View.OnTouchListener Touch_listener) {
        this.touchListener = Touch_listener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
    /**
     * Attached to maskView, not to the root layout, under bit 0x4.
     */
    public void setClickListener(@Nullable View.OnClickListener Click_listener) {
        this.clickListener = Click_listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(152);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the lock lets setters called during the pass queue
        // another pass rather than be lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // isActive
        Boolean isActive = this.isFavorite;
        // tintColor
        Integer tintColor = this.mediaType;
        // clickListener
        android.view.View.OnClickListener clickListener = this.clickListener;
        // touchListener
        android.view.View.OnTouchListener touchListener = this.touchListener;
        // mediaItem.item
        QueueItem mediaItemItem = null;
        // mediaItem
        HallowMediaDescription mediaItem = this.mediaDescription;
        // mediaItem.item.images.medium
        String mediaItemItemImagesMedium = null;
        // mediaItem.item.images
        Images mediaItemItemImages = null;
        // mediaItem.item.description
        String mediaItemItemDescription = null;
        // mediaItem.item.title
        String mediaItemItemTitle = null;
        // mediaItem != null
        boolean mediaItemJavaLangObjectNull = false;
        // safeUnbox(isActive)
        boolean isActiveBoolean = false;
        // safeUnbox(tintColor)
        int tintColorInt = 0;
        // mediaItem.item != null
        boolean mediaItemItemJavaLangObjectNull = false;
        // mediaItem.item.images != null
        boolean mediaItemItemImagesJavaLangObjectNull = false;

        // A null isActive unboxes to false, so setFadeVisible and setClickable both receive false
        // for the play icon.
        if ((dirtyFlags & 0x21L) != 0) {
            isActiveBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isActive);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            tintColorInt = androidx.databinding.ViewDataBinding.safeUnbox(tintColor);
        }
        // Walks mediaItem, its item, the item's images and their medium URL, stopping at the first
        // null. For example, an item with no images still yields its title and description, but
        // the thumbnail URL stays null.
        if ((dirtyFlags & 0x30L) != 0) {
            mediaItemJavaLangObjectNull = (mediaItem) != (null);
            if (mediaItemJavaLangObjectNull) {


                mediaItemItem = mediaItem.getItem();
            }
            // Repeats the mediaItem test so the item is read only when it was actually fetched.
            if (mediaItemJavaLangObjectNull) {
                mediaItemItemJavaLangObjectNull = (mediaItemItem) != (null);
                if (mediaItemItemJavaLangObjectNull) {


                    mediaItemItemDescription = mediaItemItem.getDescription();
                    mediaItemItemImages = mediaItemItem.getImages();
                    mediaItemItemTitle = mediaItemItem.getTitle();
                }
                if (mediaItemItemJavaLangObjectNull) {
                    mediaItemItemImagesJavaLangObjectNull = (mediaItemItemImages) != (null);
                    if (mediaItemItemImagesJavaLangObjectNull) {


                        // Reached only when mediaItem, its item and its images are all non-null.
                        mediaItemItemImagesMedium = mediaItemItemImages.getMedium();
                    }
                }
            }
        }

        if ((dirtyFlags & 0x22L) != 0) {
                // Color ints are passed as is; an unset tint gives 0, which Android treats as
                // fully transparent.
                this.overlayView.setBackgroundColor(tintColorInt);
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // Each view resolves the large corner radius dimension in pixels from its own
                // resources before handing it to setAlphaValue.
                ViewUtils.setAlphaValue(this.overlayView, this.overlayView.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
                ViewUtils.setAlphaValue(this.maskView, this.maskView.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
                ViewUtils.setAlphaValue(this.thumbnailImage, this.thumbnailImage.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // A null listener is passed straight through to setOnClickListener.
                this.maskView.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                TextViewBindingAdapter.setText(this.descriptionText, mediaItemItemDescription);
                // The three false arguments are the same for every item this binding shows.
                TileImageBindingKt.setImageUrl(this.thumbnailImage, mediaItemItemImagesMedium, false, false, false);
                TextViewBindingAdapter.setText(this.titleText, mediaItemItemTitle);
        }
        if ((dirtyFlags & 0x21L) != 0) {
                ViewUtils.setFadeVisible(this.playIcon, isActiveBoolean);
                this.playIcon.setClickable(isActiveBoolean);
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // The touch listener goes to the play icon, while clicks go to the mask view.
                ViewUtils.setOnTouchListenerIfPresent(this.playIcon, touchListener);
        }
    }
    /* flag mapping
        flag 0 (0x1L): isActive
        flag 1 (0x2L): tintColor
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): touchListener
        flag 4 (0x10L): mediaItem
    flag mapping end*/
}
