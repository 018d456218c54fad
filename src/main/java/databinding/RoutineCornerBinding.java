/*
 * Concrete binding for a ConstraintLayout with six images. It has no variables and no observed
 * fields, so its only work is one constant pass. invalidateAll sets the single all-bindings bit.
 * When executeBindings sees that bit, it passes each image and a dimension read from that image's
 * own resources to ViewUtils.setAlphaValue. The constructor maps 7 views, clears their tags and
 * invalidates, so the pass runs on the first rebind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import adapters.ViewUtils;

public class RoutineCornerBinding extends SixImageBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1 is the only bit. Once it has been cleared, later rebinds skip this block until
        // invalidateAll sets it again.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewUtils.setAlphaValue(this.firstImage, this.firstImage.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setAlphaValue(this.secondImage, this.secondImage.getResources().getDimension(R.dimen.large_corner_radius));
            // The third image gets button_corner_radius, while the other five get
            // large_corner_radius.
            ViewUtils.setAlphaValue(this.thirdImage, this.thirdImage.getResources().getDimension(R.dimen.button_corner_radius));
            ViewUtils.setAlphaValue(this.fourthImage, this.fourthImage.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setAlphaValue(this.fifthImage, this.fifthImage.getResources().getDimension(R.dimen.large_corner_radius));
            ViewUtils.setAlphaValue(this.sixthImage, this.sixthImage.getResources().getDimension(R.dimen.large_corner_radius));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public RoutineCornerBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private RoutineCornerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields; bindings[1] to bindings[6] become the six images in order, and
        // bindings[0] is the root layout.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        this.fifthImage.setTag(null);
        this.sixthImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
/* flag mapping
        flag 0 (0x1L): all bindings
        flag mapping end*/
}
