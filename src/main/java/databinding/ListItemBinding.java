/*
 * Concrete binding for a list item that wraps a HallowEpoxyRecyclerView in a ConstraintLayout and
 * declares no variables of its own. Its only work happens on a full invalidation: executeBindings
 * consumes dirty bit 0x1 and sets animation flags on the constraint layout and the recycler view
 * through ViewUtils. setVariable accepts any id and returns true without storing anything.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;

import adapters.ViewUtils;

public class ListItemBinding extends ThemeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ListItemBinding(DataBindingComponent bindingComponent, View view) {
        // Maps three tagged views: index 0 is the root layout, 1 the recycler view and 2 the inner
        // constraint layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes,
                sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag. It is set here and by the initial -1 value, and nothing
            // else in this class sets it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The flag arguments differ per view: the constraint layout gets only the last flag
            // enabled and the recycler view only the first.
            ViewUtils.setAnimationFlagsEnabled(this.constraintLayout, false, false, false, false, true);
            ViewUtils.setAnimationFlagsEnabled(this.recyclerView, true, false, false, false, false);
        }
    }
    private ListItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // ThemeBinding holds the constraintLayout and recyclerView fields, so those views are
        // passed up through the super constructor and have their tags cleared here after mapping.
        super(bindingComponent, view, 0
            , (ConstraintLayout) bindings[2]
            , (HallowEpoxyRecyclerView) bindings[1]
            );
        this.constraintLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

}
