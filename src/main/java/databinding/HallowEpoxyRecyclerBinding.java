/*
 * Binds a layout holding one HallowEpoxyRecyclerView that has no variables or expressions, so
 * binding only sets and clears a dirty flag.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;

public class HallowEpoxyRecyclerBinding extends CommunityChallengeItemsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Non-zero means a bind is pending; invalidateAll sets it to 1 and executeBindings clears it.
     */
    private long mDirtyFlags;

    public HallowEpoxyRecyclerBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 1, HallowEpoxyRecyclerBinding.sIncludes,
                HallowEpoxyRecyclerBinding.sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int field, Object state, int binding) {
        // Nothing observable is registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Reports every variable id as handled, though none is stored.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no views to update; clearing the flag makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }

    static {
        // With no included layouts and no id-only views, mapBindings fills just slot 0.
        sIncludes = null;
        sViewsWithIds = null;
    }

    private HallowEpoxyRecyclerBinding(DataBindingComponent component, View view,
                                       Object[] objects) {
        // Passes 0 observable fields; slot 0 holds the recycler view.
        super(component, view, 0, (HallowEpoxyRecyclerView) objects[0]);
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }
}
