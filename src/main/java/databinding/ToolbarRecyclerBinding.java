/*
 * Binds a screen with a toolbar, a recycler list, a footer, and back, continue and return buttons,
 * all held as fields of PlanChangesBinding. No variables exist, so the only work happens on the
 * full-rebind pass that the constructor's invalidateAll triggers. That pass passes fixed flag sets
 * to ViewUtils.setAnimationFlagsEnabled for the footer and for the root.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;

import com.google.android.material.button.MaterialButton;

import adapters.ViewUtils;

public class ToolbarRecyclerBinding extends PlanChangesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 6 are found by id. Slot 1, the footer, and slot 0, the root, are found by
        // binding tag, which is why only those two tags are cleared.
        viewsWithIds.put(app.hallow.android.R.id.recycler_view, 2);
        viewsWithIds.put(app.hallow.android.R.id.toolbar, 3);
        viewsWithIds.put(app.hallow.android.R.id.back_button, 4);
        viewsWithIds.put(app.hallow.android.R.id.continue_button, 5);
        viewsWithIds.put(app.hallow.android.R.id.return_button, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ToolbarRecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, at indices 0 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewsWithIds));
    }

    private ToolbarRecyclerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass constructor's order, not slot order: back button 4,
        // footer 1, continue 5, recycler 2, return 6, toolbar 3.
        super(bindingComponent, root, 0
                , (ImageButton) bindings[4]
                , (LinearLayout) bindings[1]
                , (MaterialButton) bindings[5]
                , (HallowEpoxyRecyclerView) bindings[2]
                , (MaterialButton) bindings[6]
                , (ConstraintLayout) bindings[3]
        );
        this.footer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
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
            // Returns true for any id without storing anything.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 comes only from invalidateAll or the initial all-ones value, so these calls
        // repeat only when the whole binding is invalidated.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewUtils.setAnimationFlagsEnabled(this.footer, false, false, false, false, true);
            ViewUtils.setAnimationFlagsEnabled(this.rootLayout, false, false, true, false, false);
        }
    }
}
