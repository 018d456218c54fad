/*
 * Binds a layout whose text input is made read-only and whose root gets animation flags, both on
 * the first rebind only. It takes no variables and observes nothing, so its single dirty bit is
 * the full-rebind bit from invalidateAll.
 */
package databinding;

import android.view.View;

public class FragmentDoneBinding extends DialogFeedbackTextInputBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The top layout and the done button are found by id at slots 2 and 3. The root at slot 0 and
     * the input at slot 1 are found by tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.top_layout, 2);
        sViewsWithIds.put(app.hallow.android.R.id.done_button, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public FragmentDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the input, the top layout and the done button.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentDoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (app.hallow.android.ui.LoadingButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        this.inputField.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
        // Only a full rebind applies these settings. The input is made read-only, and the root
        // gets true for the first animation flag and false for the other four.
        if ((dirtyFlags & 0x1L) != 0) {

            adapters.EditTextKt.setReadOnly(this.inputField, true);
            adapters.ViewUtils.setAnimationFlagsEnabled(this.rootLayout, true, false, false, false, false);
        }
    }
}
