/*
 * Binds a tile with an image, a lock icon, a spacer and three texts to four strings and two
 * Booleans held in TileDetailBinding fields. Each setter stores one field and sets one dirty bit,
 * and executeBindings snapshots the bits and updates only the views whose inputs changed. The lock
 * icon depends on both the locked flag and whether the image string is non-null, so its visibility
 * is recomputed when either changes. A null string hides the footer, or hides the image together
 * with its spacer. A full rebind also applies a dimension resource to the image.
 */
package databinding;

import adapters.TextViewExtensionsKt;
import adapters.TileImageBindingKt;
import adapters.ViewUtils;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.TileImageView;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TileLockedBinding extends TileDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView lockIcon;
    /**
     * Bits are 1 setLabel into label, 2 setDescription into subtitle, 4 setSubtitle into name, 8
     * setLocked into enabled, 16 setTitle into description, 32 setVisible into visible and 64 full
     * rebind. Bits 128 and above are set only on executeBindings' local copy.
     */
    private long mDirtyFlags = -1L;


    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public TileLockedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots, all found by tags: root 0, tileImage 1, lockIcon 2, spacer 3,
        // bodyText 4, headingText 5 and footerText 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private TileLockedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (Space) bindings[3], (TileImageView) bindings[1], (TextView) bindings[4], (TextView) bindings[6]);

        this.headingText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.lockIcon = (ImageView) bindings[2];
        this.lockIcon.setTag(null);
        this.spacer.setTag(null);
        this.tileImage.setTag(null);
        this.bodyText.setTag(null);
        this.footerText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String label = this.label;
        String subtitle = this.subtitle;
        String name = this.name;
        Boolean enabled = this.enabled;
        String description = this.description;
        Boolean visible = this.visible;
        boolean lockIconGone = true;
        // 0x41 is 64|1, and the footer is hidden when label is null.
        boolean footerGone = (dirtyFlags & 0x41L) != 0L && label == null;
        // 0x44 is 64|4, so nameMissing is true only when name is null and either name changed or a
        // full rebind is running.
        boolean nameMissing = (dirtyFlags & 0x44L) != 0L && name == null;
        // 0x4c is 64|8|4. The locked flag is re-read when either it or the name changes, because
        // both decide the lock icon.
        long lockedDirty = dirtyFlags & 0x4cL;
        boolean notEnabled;
        if (lockedDirty != 0L) {
            boolean isEnabled = ViewDataBinding.safeUnbox(enabled);
            notEnabled = !isEnabled;
            if (lockedDirty != 0L) {
                // Records which branch of the enabled state was evaluated
                if (!isEnabled) {
                    dirtyFlags |= 0x400L;
                } else {
                    // 0x200 makes imageGone below compare name with null directly, even when the
                    // name bit itself is not dirty.
                    dirtyFlags |= 0x200L;
                }
            }
        } else {
            notEnabled = false;
        }

        long visibleDirty = dirtyFlags & 0x60L;
        Drawable lockDrawable;
        if (visibleDirty != 0L) {
            boolean isVisible = ViewDataBinding.safeUnbox(visible);
            if (visibleDirty != 0L) {
                dirtyFlags |= isVisible ? 256L : 128L;
            }

            // A visible value of true puts the inline lock drawable on bodyText. False or null
            // clears it, since safeUnbox maps null to false.
            if (isVisible) {
                lockDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.bodyText.getContext(), R.drawable.ic_lock_inline);
            } else {
                lockDrawable = null;
            }
        } else {
            lockDrawable = null;
        }

        // Example: only setLocked(true) ran, so bit 8 is dirty and nameMissing is false. Because
        // 0x200 is set, imageGone still becomes name == null, which reflects the current image
        // state.
        boolean imageGone = (dirtyFlags & 0x200L) != 0L ? name == null : nameMissing;
        long lockIconDirty = dirtyFlags & 0x4cL;
        if (lockIconDirty != 0L) {
            // Outcomes: a locked value of false or null keeps lockIconGone true. A value of true
            // shows the icon only when name is non-null, so the icon never appears without an
            // image.
            if (!notEnabled) {
                lockIconGone = imageGone;
            }
        } else {
            lockIconGone = false;
        }

        // 0x50 is 64|16, and headingText shows the value from setTitle.
        if ((dirtyFlags & 0x50L) != 0L) {
            TextViewBindingAdapter.setText(this.headingText, description);
        }

        if (lockIconDirty != 0L) {
            ViewUtils.setGoneIf(this.lockIcon, lockIconGone);
        }

        if ((dirtyFlags & 0x44L) != 0L) {
            // The spacer and image hide together when name is null, and name is also the URL
            // passed to bindImageUrl.
            ViewUtils.setGoneIf(this.spacer, imageGone);
            ViewUtils.setGoneIf(this.tileImage, imageGone);
            TileImageBindingKt.bindImageUrl(this.tileImage, name, false, false, false);
        }

        // This depends on no variable, so it runs only on a full rebind, using the
        // large_corner_radius dimension.
        if ((0x40L & dirtyFlags) != 0L) {
            View tileImage = this.tileImage;
            ViewUtils.setAlphaValue(tileImage, tileImage.getResources().getDimension(R.dimen.large_corner_radius));
        }

        // 0x42 is 64|2, and bodyText shows the value from setDescription.
        if ((0x42L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.bodyText, subtitle);
        }

        if ((dirtyFlags & 0x60L) != 0L) {
            // Passing a null drawable here removes a lock drawable set earlier.
            TextViewExtensionsKt.setDrawableWithPadding(this.bodyText, lockDrawable, null);
        }

        if ((dirtyFlags & 0x41L) != 0L) {
            // Visibility is set before the text, and the text is written even when a null label
            // hides the footer.
            ViewUtils.setGoneIf(this.footerText, footerGone);
            TextViewBindingAdapter.setText(this.footerText, label);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 64 appears in every mask in executeBindings, so all views are refreshed.
            this.mDirtyFlags = 64L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Six ids map to setters, and any other id returns false. A wrong value type for a known
        // id throws at the cast.
        switch (variableId) {
            case 234:{
                this.setLabel((String)variable);

                return true;
            }

            case 229:{
                this.setDescription((String)variable);

                return true;
            }

            case 61:{
                this.setSubtitle((String)variable);

                return true;
            }

            case 69:{
                this.setLocked((Boolean)variable);

                return true;
            }

            case 36:{
                this.setTitle((String)variable);

                return true;
            }

            case 72:{
                this.setVisible((Boolean)variable);

                return true;
            }

            default:{
                return false;
            }
        }
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.description = Title;
        synchronized(this) {
            this.mDirtyFlags |= 16L;
        }

        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.name = Subtitle;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setDescription(@Nullable String Description) {
        this.subtitle = Description;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(229);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(234);
        super.requestRebind();
    }

    /**
     * This setter follows the same order as the others: store, set bit 8 under the lock, notify,
     * request a rebind. Bit 8 affects only the lock icon.
     */
    public void setLocked(@Nullable Boolean Locked) {
        this.enabled = Locked;
        synchronized(this) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged(69);
        super.requestRebind();
    }
}
