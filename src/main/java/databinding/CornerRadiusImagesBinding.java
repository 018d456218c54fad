/*
 * Gives three images of a ConstraintLayout-rooted layout their corner radii: the small radius for
 * the left and center images and the medium radius for the right one. There are no variables or
 * observed fields, so the radii are applied only on the pass after invalidateAll, which the
 * constructor triggers.
 */
package databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;

public class CornerRadiusImagesBinding extends ThreeImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Only bit 0x1 is used; it means a full rebind.
     */
    private long mDirtyFlags = -1L;

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public CornerRadiusImagesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 1 to 3 are the images, which are passed to the base in
        // the order 2, 3, 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CornerRadiusImagesBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags that mapBindings used to find these views, once the base has stored
        // them.
        this.leftImage.setTag(null);
        this.centerImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.rightImage.setTag(null);
        setRootTag(root);
        // Queues the one pass that sets the radii.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 marks the whole layout dirty, because no other bits exist.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id returns true without storing anything.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so no field change can request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // getDimension returns pixels as a float for each image's own resources; for example, the
        // right image gets medium_corner_radius and the other two get small_corner_radius.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setCornerRadius(this.leftImage, this.leftImage.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
            ViewUtils.setCornerRadius(this.centerImage, this.centerImage.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
            ViewUtils.setCornerRadius(this.rightImage, this.rightImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
    }

}
