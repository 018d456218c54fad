/*
 * Concrete binding for a toolbar-and-recycler screen whose single variable is a title string shown
 * in titleText. setTitle stores the string in the inherited searchQuery field, sets bit 0x1 and
 * requests a rebind, and executeBindings then copies it into the text view. On a full rebind (bit
 * 0x2), the pass also applies constant ViewUtils flag settings to the emptyState view and the
 * root. The constructor maps 10 views, clears tags and invalidates, so the first pass does both.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import adapters.ViewUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ToolbarRecyclerBinding2 extends LanguageFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 to 9. Slots 0 to 2 come from binding tags: the root and the two views whose
     * tags the constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.back_button, 4);
        sViewsWithIds.put(R.id.toolbar_title, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.loading_scrim, 7);
        sViewsWithIds.put(R.id.loading_indicator, 8);
        sViewsWithIds.put(R.id.loading_group, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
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
                // Only 0x2 is needed, because it is in both masks that executeBindings tests (0x3
                // and 0x2).
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (87 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The value lives in the inherited searchQuery field, and bit 0x1 reaches the text branch
     * through mask 0x3.
     */
    public void setTitle(@Nullable String Title) {
        this.searchQuery = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once before the checks; a null title is passed on to TextViewBindingAdapter.setText
        // unchanged.
        java.lang.String title = this.searchQuery;
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // These constant settings run only on a full rebind and never after setTitle alone;
            // for example, flags 0x1 update only the text.
            ViewUtils.setAnimationFlags(this.emptyState, false, false, false, false, true);
            ViewUtils.setAnimationFlagsEnabled(this.mboundView0, false, false, true, false, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    public ToolbarRecyclerBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ToolbarRecyclerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields. The casts fix which bindings slot feeds each inherited view reference,
        // and the root comes from slot 0.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[4]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.view.View) bindings[7]
            , (app.hallow.android.ui.HallowEpoxyRecyclerView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        this.titleText.setTag(null);
        this.emptyState.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
/* flag mapping
        flag 0 (0x1L): searchQuery
        flag 1 (0x2L): all bindings
        flag mapping end*/
}
