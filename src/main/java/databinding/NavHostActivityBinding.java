/*
 * Concrete binding on the ActivityPlayerBinding base for a root ConstraintLayout, a fragment
 * container and a status-bar fade view. It has no variables or observed fields, so its dirty-flag
 * cycle only tracks whether the full rebind has run. The constructor marks everything dirty, and
 * executeBindings clears the flag without touching any view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import app.hallow.android.R;
import app.hallow.android.ui.StatusBarFadeView;

public class NavHostActivityBinding extends ActivityPlayerBinding {

    private static final ViewDataBinding.IncludedLayouts sparseKeys;

    /**
     * Maps the two inner view ids to binding slots 1 and 2; slot 0 is the root layout.
     */
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    public NavHostActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sparseKeys, viewIdMap));
    }

    private NavHostActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes used in these casts must match viewIdMap, where bindings[1] is
        // nav_host_container and bindings[2] is statusBarFade.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (FragmentContainerView) bindings[1], (StatusBarFadeView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the -1 set above with bit 1, so hasPendingBindings reports true until the
        // first executeBindings pass clears it.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        long allDirty;
        synchronized (this) {
            allDirty = 1L;
            this.dirtyFlags = allDirty;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the count passed to the superclass is 0, so no fields are
        // observed.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts every id without storing anything, so any caller setting a variable sees success
        // while nothing is bound.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    static {
        sparseKeys = null;
        viewIdMap = new SparseIntArray();
        NavHostActivityBinding.viewIdMap.put(R.id.nav_host_container, 1);
        NavHostActivityBinding.viewIdMap.put(R.id.statusBarFade, 2);
    }
}
