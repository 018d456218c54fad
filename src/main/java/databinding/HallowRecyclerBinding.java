/*
 * Binds a layout with a title, a subtitle and a recycler view that has no bound variables; its
 * only work is applying window insets to the root layout after each full invalidation. Bit 0x1 is
 * the only dirty flag: invalidateAll sets it and executeBindings consumes it.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public class HallowRecyclerBinding extends EditSubscriptionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public HallowRecyclerBinding(DataBindingComponent bindingComponent, View view) {
        // Four slots: the root at index 0 is found by tag, and title, subtitle and recycler view
        // fill 1 to 3 from viewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewsWithIds));
    }

    private HallowRecyclerBinding(DataBindingComponent bindingComponent, View view,
            Object[] bindings) {
        super(bindingComponent, view, 0
                , (HallowEpoxyRecyclerView) bindings[3]
                , (TextView) bindings[2]
                , (TextView) bindings[1]
                );
        // invalidateAll at the end of the constructor replaces this with 0x1.
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts any id without storing it and reports success.
        return true;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a flag set while views are being
        // updated schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Since 0x1 is the only bit this class sets, the first pass after each invalidateAll
        // applies insets and any other pass does nothing. Of the five flags passed to applyInsets,
        // only the third is true.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewUtils.applyInsets(	this.rootLayout
                       	, false
                       	, false
                       	, true
                       	, false
                       	, false);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(R.id.subtitle, 2);
        viewsWithIds.put(R.id.recycler_view, 3);
    }
}
