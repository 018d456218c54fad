/*
 * Binds a screen with a toolbar, an avatar list and a save button. It has no layout variables, so
 * the only work is a one-time setup run when bit 0x1 is set: animation flags on the root, the list
 * and the save button, and over-scroll at the end of the list. The constructor maps the views,
 * clears their tags and calls invalidateAll. That sets 0x1 and requests the first bind.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import adapters.ViewUtils;

public class ToolbarBindingImpl extends FragmentAvatarSelectionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views without binding expressions, found by id into slots 3 to 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
    }
    // views
    private final ConstraintLayout rootLayout16;

    /**
     * mapBindings collects 6 views; slots 0 to 2 are tagged views used by executeBindings.
     */
    public ToolbarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order differs from the superclass parameter order: back button 4, list 1, save button
     * 2, toolbar 3, title 5. The root layout at slot 0 is kept privately.
     */
    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[1]
            , (app.hallow.android.ui.LoadingButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout16 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout16.setTag(null);
        this.avatarList.setTag(null);
        this.saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The single flag that executeBindings checks; nothing else sets it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll, since no setter exists to set 0x1.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewUtils.setAnimationFlagsEnabled(this.rootLayout16, false, false, true, false, false);
            ViewUtils.setOverScrollWhenAtEnd(this.avatarList, true);
            ViewUtils.setAnimationFlagsEnabled(this.avatarList, false, false, false, false, true);
            ViewUtils.setAnimationFlags(this.saveButton, false, false, false, false, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
