/*
 * Binds the endpoint override dialog layout by finding its views into an eight-slot array and
 * handing them to the superclass. On the first rebind it fills the launch image field's hint from
 * the app config. It observes no fields, so its only dirty state is the full-rebind bit that
 * invalidateAll sets and executeBindings clears.
 */
package databinding;

import android.view.View;

public class ApiEndpointBinding extends DialogOverrideEndpointBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slot in the bindings array. Slots 0 and 1 hold the root layout and
     * the launch image input, which are found by tag rather than by id, so the ids here start at
     * 2.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.hallow.android.R.id.endpointTextField, 2);
        sViewsWithIds.put(app.hallow.android.R.id.endpointInputField, 3);
        sViewsWithIds.put(app.hallow.android.R.id.apiVersionTextField, 4);
        sViewsWithIds.put(app.hallow.android.R.id.apiVersionInputField, 5);
        sViewsWithIds.put(app.hallow.android.R.id.launchImageTextField, 6);
        sViewsWithIds.put(app.hallow.android.R.id.setValueButton, 7);
    }
    private final android.widget.LinearLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ApiEndpointBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eight is the slot count: the root, the tagged input field and the six id-mapped views at
        // slots 2 to 7.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ApiEndpointBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textfield.TextInputEditText) bindings[5]
                , (com.google.android.material.textfield.TextInputLayout) bindings[4]
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[2]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[6]
                , (com.google.android.material.button.MaterialButton) bindings[7]
        );
        // Clears the binding tags on the two tagged views once they are mapped, so the tag strings
        // used to find them do not stay on the views.
        this.launchImageInputField.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first executeBindings writes the hint.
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
            // Bit 0x1 is the only flag this binding uses, and it stands for a full rebind.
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
        // This runs only after invalidateAll. Later passes with no bits set leave the hint as it
        // was, even if the config value has changed since.
        if ((dirtyFlags & 0x1L) != 0) {

            this.launchImageInputField.setHint(app.hallow.android.utilities.AppConfig.getLaunchImageUrl());
        }
    }
}
