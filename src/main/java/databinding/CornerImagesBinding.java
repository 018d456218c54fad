/*
 * Binds a ConstraintLayout root and five ImageViews, and takes no variables. The constructor hands
 * five of the mapped views to FiveImageViewBinding, clears their binding tags and calls
 * invalidateAll. invalidateAll sets the single dirty bit 0x1. On the next executeBindings, each
 * image reads a dimension resource and passes it to ViewUtils.setAlphaValue. After that the flags
 * stay zero until invalidateAll runs again.
 */
package databinding;

import adapters.ViewUtils;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class CornerImagesBinding extends FiveImageViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CornerImagesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array: the root plus the five images. sIncludes and
        // sViewsWithIds are both null here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CornerImagesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the superclass in the order 5, 2, 1, 3, 4. A local field count of 0 means no
        // observables are tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        this.firstImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthImage.setTag(null);
        // setRootTag ties the root view to this binding only after the view tags have been
        // cleared.
        setRootTag(root);
        // Schedules the first executeBindings, which is the only pass that touches the images.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps this write from interleaving with the read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables exist for this layout, yet every id is reported as set without anything
            // being stored.
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a bit set while the views are being
            // updated survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // getDimension returns the value in pixels as a float. The first, second, fourth and
            // fifth images use medium_corner_radius; the third image reads radiusMedium instead.
            float secondImageCornerRadius = this.firstImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius);
            ViewUtils.setAlphaValue(this.firstImage, secondImageCornerRadius);
            float fourthImageCornerRadius = this.secondImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius);
            ViewUtils.setAlphaValue(this.secondImage, fourthImageCornerRadius);
            float fifthImageCornerRadius = this.thirdImage.getResources().getDimension(app.hallow.android.R.dimen.radiusMedium);
            ViewUtils.setAlphaValue(this.thirdImage, fifthImageCornerRadius);
            float thirdImageCornerRadius = this.fourthImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius);
            ViewUtils.setAlphaValue(this.fourthImage, thirdImageCornerRadius);
            float firstImageCornerRadius = this.fifthImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius);
            ViewUtils.setAlphaValue(this.fifthImage, firstImageCornerRadius);
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
