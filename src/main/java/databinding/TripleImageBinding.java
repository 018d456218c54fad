/*
 * Gives three icons of a ConstraintLayout-rooted layout their corner radii: the medium radius for
 * the left and center icons and radiusSmall for the right one. With no variables or observed
 * fields, the radii are set only on the pass that follows invalidateAll, which the constructor
 * calls.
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

public class TripleImageBinding extends ImageTripleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Only bit 0x1 exists, and it means a full rebind.
     */
    private long mDirtyFlags = -1L;

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public TripleImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, and 3, 2 and 1 are passed to the base in that order as the
        // three icons.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TripleImageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Removes the tags that mapBindings used to find each view, after the base has stored
        // them.
        this.leftIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.centerIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        // Queues the single pass that applies the radii.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
            // No variables are declared, so every id returns true and nothing is stored.
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so field changes never request a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // The block runs only when the full-rebind bit is set. Each getDimension call returns
        // pixels as a float from that icon's resources; the right icon uses radiusSmall and the
        // other two use medium_corner_radius.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setCornerRadius(this.leftIcon, this.leftIcon.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setCornerRadius(this.centerIcon, this.centerIcon.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setCornerRadius(this.rightIcon, this.rightIcon.getResources().getDimension(app.hallow.android.R.dimen.radiusSmall));
        }
    }

}
