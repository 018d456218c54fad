/*
 * Sets a corner radius from the medium_corner_radius dimension on the one image of a
 * ConstraintLayout-rooted layout. There are no variables and no observed fields, so the only work
 * is the pass that follows invalidateAll, which the constructor calls.
 */
package databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;

public class CornerRadiusImageBinding extends PlainViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final ImageView mImageView;

    /**
     * Only bit 0x1 is used: invalidateAll sets it and executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    @SuppressLint({ "RestrictedApi", "VisibleForTests" })
    public CornerRadiusImageBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root layout and 1 is the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private CornerRadiusImageBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // With zero local fields nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mImageView = (ImageView) bindings[1];
        this.mImageView.setTag(null);
        setRootTag(root);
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
        // The layout declares no variables, so any id returns true and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension converts the dimension to pixels as a float. The resource is read again
            // on each full pass, so it reflects whatever resources the view holds then.
            ViewUtils.setCornerRadius(this.mImageView, this.mImageView.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
    }

}
