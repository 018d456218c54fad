/*
 * Binds the permission primer dialog layout, whose views all come from resource ids and which has
 * no variables or includes. The constructor maps nine slots, hands them to the superclass, keeps
 * the root RelativeLayout privately and marks the binding dirty. Because nothing is bound,
 * executeBindings only clears the flags.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class OnboardingBinding extends DialogPermissionPrimerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 8 are all located by id; only slot 0, the root, is found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.rootLayout, 1);
        sViewsWithIds.put(app.hallow.android.R.id.image, 2);
        sViewsWithIds.put(app.hallow.android.R.id.middle_guide, 3);
        sViewsWithIds.put(app.hallow.android.R.id.title, 4);
        sViewsWithIds.put(app.hallow.android.R.id.description, 5);
        sViewsWithIds.put(app.hallow.android.R.id.button_layout, 6);
        sViewsWithIds.put(app.hallow.android.R.id.enable_button, 7);
        sViewsWithIds.put(app.hallow.android.R.id.skip_button, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public OnboardingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order rather than slot order, so
        // each index must stay with its parameter type.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (app.hallow.android.ui.LoadingButton) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // The root is the only tagged view, so its tag is the only one cleared.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks the first pass as pending until executeBindings clears
                // it.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so there is never a change to record.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
