/*
 * Concrete binding on CancellationBinding for a toolbar screen with a back button, title, body, a
 * button row and a continue LoadingButton. It has no variables, so its only binding work is one
 * ViewUtils animation-flags call on the root, made when bit 1 is set. Only invalidateAll sets that
 * bit, so the call runs on the pass after construction and after any later invalidateAll.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import adapters.ViewUtils;
import app.hallow.android.ui.LoadingButton;

public class ToolbarContinueBinding extends CancellationBinding {

    private static final ViewDataBinding.IncludedLayouts sparseKeys;

    /**
     * Maps the six child ids to slots 1 to 6, and the private constructor casts them in its own
     * order; slot 0 is the root layout.
     */
    private static final SparseIntArray viewIdMap;

    private long dirtyFlags;

    private final ConstraintLayout rootLayout3;

    public ToolbarContinueBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sparseKeys, viewIdMap));
    }

    private ToolbarContinueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, slot 2 (back_button) is the first view argument and slot 1 (toolbar) is the
        // last, so any change to the superclass signature means reordering these casts.
        super(bindingComponent, root, 0, (ImageButton) bindings[2], (TextView) bindings[4], (LinearLayout) bindings[5], (LoadingButton) bindings[6], (TextView) bindings[3], (ConstraintLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        setRootTag(root);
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id without storing a value.
        return true;
    }

    @Override
    protected void executeBindings() {
        long pendingFlags;
        synchronized (this) {
            pendingFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is the only flag. A pass that starts with the flags already clear makes no call.
        if ((pendingFlags & 1L) != 0) {
            ViewUtils.setAnimationFlagsEnabled(this.rootLayout3, false, false, true, false, false);
        }
    }

    static {
        sparseKeys = null;
        viewIdMap = new SparseIntArray();
        ToolbarContinueBinding.viewIdMap.put(R.id.toolbar, 1);
        ToolbarContinueBinding.viewIdMap.put(R.id.back_button, 2);
        ToolbarContinueBinding.viewIdMap.put(R.id.title, 3);
        ToolbarContinueBinding.viewIdMap.put(R.id.body, 4);
        ToolbarContinueBinding.viewIdMap.put(R.id.button_layout, 5);
        ToolbarContinueBinding.viewIdMap.put(R.id.continue_button, 6);
    }
}
