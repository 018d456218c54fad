/*
 * Binds a shimmer layout that holds four ImageViews, with no variables of its own. The only work
 * happens on a pass after invalidateAll, which sets bit 0x1. In that pass each image gets the same
 * value, the medium_corner_radius dimension, through ViewUtils.setAlphaValue.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import app.hallow.android.ui.HallowShimmerLayout;

import adapters.ViewUtils;

public class ShimmerAvatarsBinding extends FourImageBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final HallowShimmerLayout shimmerLayout;

    public ShimmerAvatarsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 is the shimmer root, and 1 to 4 are the image views passed to
        // the superclass.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShimmerAvatarsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            );
        this.thirdImage.setTag(null);
        this.shimmerLayout = (app.hallow.android.ui.HallowShimmerLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        this.secondImage.setTag(null);
        this.fourthImage.setTag(null);
        this.firstImage.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1, so the first pass applies the dimension to
        // all four images.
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
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return false;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // Methods
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so these calls run once after construction and
        // again after each invalidateAll. getDimension returns the resource as a float scaled to
        // pixels for the current display, and each image reads it from its own Resources.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.setAlphaValue(this.thirdImage, 
                    this.thirdImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.secondImage, 
                    this.secondImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.fourthImage, 
                    this.fourthImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
            ViewUtils.setAlphaValue(this.firstImage, 
                    this.firstImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
