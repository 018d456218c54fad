/*
 * Wraps a layout whose root is a HallowShimmerLayout and which exposes no variables. It still
 * follows the dirty-flag cycle so pending-binding checks work. The constructor's invalidateAll
 * sets 0x1 and schedules a pass, and executeBindings clears the flag without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowShimmerLayout;

public class ShimmerLayoutBinding extends BaseBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final HallowShimmerLayout shimmerLayout;

    private long dirtyFlags = -1L;

    public ShimmerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one slot: the root at index 0, found by its binding tag.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
    }

    private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.shimmerLayout = (HallowShimmerLayout) bindings[0];
        this.shimmerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean variableSet = true;
            // Returns true for every id without storing the value.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // This layout has no bound values; only the pending flags are cleared.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
