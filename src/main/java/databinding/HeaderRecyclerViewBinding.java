/*
 * Binds a layout whose header view is hidden while a Boolean loading value is true, and whose
 * content layout is styled once on a full rebind. Setters and invalidateAll set bits in
 * mDirtyFlags under the object lock and request a rebind. executeBindings later copies and clears
 * those bits, then updates only the views whose bits were set.
 */
package databinding;

import android.view.View;

public class HeaderRecyclerViewBinding extends DialogOptionsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps views that are found only by id to their slots in the bindings array. Slots 3 and 4
     * become the header holder and the recycler view that are passed to the parent.
     */
    private static final android.util.SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.hallow.android.R.id.headerViewHolder, 3);
        viewsWithIds.put(app.hallow.android.R.id.recycler_view, 4);
    }
    // views
    private final android.widget.RelativeLayout rootLayout;
    private final android.view.View headerView;

    public HeaderRecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots in all: 0 is the root, 1 the content layout, 2 the header view, and 3 and 4
        // come from viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private HeaderRecyclerViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed here means this binding observes no fields, which is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (android.view.View) bindings[2];
        this.headerView.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Called last, so the first rebind only runs once every view field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit. Both masks in executeBindings include it, so a
                // full rebind rewrites every view.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 66 is accepted. Any other id returns false, so the caller can tell the
        // variable was not taken.
        if (66 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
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
            // The bits are copied and cleared under the lock. A setter that runs during binding
            // therefore leaves its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean Loading = mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;

        // Mask 0x3 is the loading bit or the full bit. safeUnbox treats a null Loading as false,
        // meaning not loading.
        if ((dirtyFlags & 0x3L) != 0) {
                    // read Loading
                    androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(Loading);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            adapters.ViewUtils.setGoneIf(this.headerView, androidxDatabindingViewDataBindingSafeUnboxLoading);
        }
        // Only a full rebind applies this. A loading change alone (0x1) skips it.
        if ((dirtyFlags & 0x2L) != 0) {
            adapters.ViewUtils.setAlphaValue(this.contentLayout, this.contentLayout.getResources().getDimension(app.hallow.android.R.dimen.radiusLarge));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
