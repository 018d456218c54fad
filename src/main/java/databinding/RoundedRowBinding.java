/*
 * Binds a row layout that has no variables. On a full invalidation it passes the
 * small_corner_radius dimension of the divider to ViewUtils.setAlphaValue. Only invalidateAll sets
 * the single dirty bit 0x1, and setVariable stores nothing, so no other call triggers work.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;

public class RoundedRowBinding extends EmptyLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are located by id. Both views come from binding tags: the root in slot 0 and
        // the divider in slot 1.
        sViewsWithIds = null;
    }
    private final RelativeLayout root;
    private final View divider;
    private long dirtyFlags;


    public RoundedRowBinding(final DataBindingComponent bindingComponent, final View view) {
        // Two slots, for the root and the divider.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 2, includes, sViewsWithIds));
    }
    private RoundedRowBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Zero local fields, because nothing is observed.
        super(bindingComponent, root, 0
        );
        this.dirtyFlags = -1L;
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.divider = (View) bindings[1];
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // The only bit this binding uses. The constructor's -1L is replaced by it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }


    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, final Object variable)  {
            // Returns true for every id and ignores the value, so callers always see the variable
            // as taken.
            return true;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Take and clear under the lock so an invalidateAll during the pass schedules another
            // one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

                    ViewUtils.setAlphaValue(this.divider, this.divider.getResources().getDimension(app.hallow.android.R.dimen.small_corner_radius));
        }
    }
}
