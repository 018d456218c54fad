/*
 * Binds a selectable card that shows an avatar image to four variables: selected, description,
 * image URL and click listener. Each setter stores its value, sets its own dirty bit and requests
 * a rebind. executeBindings applies only what changed: it loads the image, sets the content
 * description and listener on the card and picks the card background from the selection. Bits: 0x1
 * is selected, 0x2 description, 0x4 click listener, 0x8 image URL and 0x10 a full rebind.
 */
package databinding;

import android.view.View;

public class ItemCardBinding extends AvatarBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No views are found by id; all three slots, the root, the card and the avatar, are tagged
        // views.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final com.google.android.material.card.MaterialCardView cardView;
    private long mDirtyFlags = -1L;

    public ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, the card at 1 and the avatar image at 2.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.imageview.ShapeableImageView) bindings[2]
        );
        this.avatarImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[1];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is the full-rebind bit. Each mask in executeBindings includes it, so every view
            // is written after invalidateAll.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 104, 74, 27 and 61 are the listener, selected, description and image URL variables;
        // any other id returns false.
        if (104 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (74 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (27 == variableId) {
            setDescription((java.lang.String) variable);
        }
        else if (61 == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDescription(java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    public void setSelected(java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    /**
     * Only stores the listener and marks bit 0x4. The listener is set on cardView at the next
     * executeBindings.
     */
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean selected = this.mSelected;
        java.lang.String description = this.mDescription;
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;
        java.lang.String imageUrl = this.mImageUrl;
        int rootLayoutAndroidColorSelected = 0;
        boolean androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected = false;
        boolean androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected1 = false;

        // 0x11 is the selected bit plus full rebind.
        if ((dirtyFlags & 0x11L) != 0) {

            // A null selected unboxes to false, so a card that was never marked selected gets the
            // transparent background.
            androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x11L) != 0) {
                if(androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                if (androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected) {
                    androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected1 = true;
                }
                else {
                    androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected1 = false;
                }

                // The colour is resolved through the card view's resources: selected gives
                // accentMedium, otherwise transparent.
                rootLayoutAndroidColorSelected = ((androidDatabindingAdaptersViewBindingAdapterIsSelectedIntoSelected1) ? (androidx.databinding.ViewDataBinding.getColorFromResource(this.cardView, app.hallow.android.R.color.accentMedium)) : (androidx.databinding.ViewDataBinding.getColorFromResource(this.cardView, app.hallow.android.R.color.transparent)));
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // Runs when the URL bit or a full rebind is set, passing null as the third argument
            // each time.
            adapters.ImageViewExtensionsKt.loadImageUrl(this.avatarImage, imageUrl, null);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // The content description is set only when the build SDK level is at least 4.
            if(getBuildSdkInt() >= 4) {
                this.cardView.setContentDescription(description);
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // A null listener here removes any earlier listener from the card.
            this.cardView.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // This uses the colour computed in the selection branch above during the same pass,
            // since both test the same 0x11 mask.
            this.cardView.setCardBackgroundColor(rootLayoutAndroidColorSelected);
        }
    }
}
