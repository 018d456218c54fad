/*
 * Binds a layout of four images inside a ConstraintLayout and has no variables. The only dirty bit
 * that executeBindings tests is 0x1, and invalidateAll sets it. On that bit, executeBindings
 * passes each image a corner-radius dimension read from its own resources. The first pass happens
 * because the constructor calls invalidateAll; no other method in this class sets the bit again.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;

public class CornerRadiusBinding extends MediaIconsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // bit set of variables whose bindings still have to be applied
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CornerRadiusBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings looks up the 5 tagged views under the root into an array indexed by tag
        // number, which the private constructor then casts by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CornerRadiusBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are registered here, so nothing is observed and onFieldChange has
        // nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // mapBindings located each view by its tag; the tags are cleared once the views are held
        // in fields.
        this.firstImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.secondImage.setTag(null);
        this.thirdImage.setTag(null);
        this.fourthImage.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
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
            // Assigns rather than ORs, leaving just the one bit that executeBindings checks.
            this.mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Stores nothing and reports every variableId as set.
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a rebind requested during this
            // pass starts from a fresh bit instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                ViewUtils.setAlphaValue(this.firstImage, this.firstImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
                ViewUtils.setAlphaValue(this.secondImage, this.secondImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
                // The third image gets the large corner radius dimension, while the other three
                // get the medium one.
                ViewUtils.setAlphaValue(this.thirdImage, this.thirdImage.getResources().getDimension(app.hallow.android.R.dimen.large_corner_radius));
                ViewUtils.setAlphaValue(this.fourthImage, this.fourthImage.getResources().getDimension(app.hallow.android.R.dimen.medium_corner_radius));
        }
    }
}
