/*
 * Binds the reflections menu screen, made of a toolbar and a recycler view. The binding has no
 * variables: setVariable accepts every id and stores nothing. invalidateAll sets a single bit, and
 * executeBindings uses it to make the toolbar's app bar non-draggable and to set the toolbar title
 * from a string resource.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.HallowToolbarLayout;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;

public class ReflectionsMenuBinding extends ReflectionsListBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view has no binding expression and is found by id into slot 2.
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ReflectionsMenuBinding(DataBindingComponent bindingComponent, View view) {
        // Three slots: the root, the toolbar reached by tag and the recycler view found by id.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, includedLayouts, sViewsWithIds));
    }

    private ReflectionsMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the recycler and slot 1 the toolbar, in the parent's parameter order; slot 0
        // stays here as the root layout.
        super(bindingComponent, root, 0, (HallowEpoxyRecyclerView) bindings[2], (HallowToolbarLayout) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 1 is the only flag; it means the full set of fixed toolbar settings must be
            // applied.
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object object) {
        // Returns true for every id, and no value is kept because the binding has no variable
        // fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs once per invalidateAll. The title is read from the toolbar's resources when the
        // bindings run.
        if ((dirty & 1L) != 0L) {
            ViewUtils.setAppBarDraggable(this.toolbar, false);
            HallowToolbarLayout toolbarLayout = this.toolbar;
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbarLayout, toolbarLayout.getResources().getString(R.string.navigation_menu_title_reflections));
        }

    }
}
