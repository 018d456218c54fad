/*
 * Binds the email input screen. The constructor maps nine view slots, passes them to the parent's
 * fields and schedules a full pass. setSubmitEnabled, also reached through setVariable(71, …),
 * stores the flag, sets bit 0x1 and requests a rebind, while invalidateAll sets 0x2.
 * executeBindings takes and clears the flags under the lock. On either bit it sets the input's
 * enabled state from the inverted flag, and only on a full pass does it set up the toolbar.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.hallow.android.R;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class EmailInputBinding extends FragmentEmailInputBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 8 hold views reached by id that carry no binding expression; slot 0 is the
        // root, slot 1 the toolbar and slot 2 the email input.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 3);
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.headline, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
        sViewsWithIds.put(R.id.use_phone_button, 8);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 tracks submitEnabled and 0x2 a full rebind; the starting value of -1 is replaced by
     * 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public EmailInputBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private EmailInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[6]
            , (LoadingButton) bindings[7]
            , (CoordinatorLayout) bindings[3]
            , (TextInputEditText) bindings[2]
            , (HallowToolbarLayout) bindings[1]
            , (TextView) bindings[5]
            , (NestedScrollView) bindings[4]
            , (MaterialButton) bindings[8]
            );
        this.emailInput.setTag(null);
        this.toolbar.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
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
                // Assigning instead of ORing drops a pending 0x1, but the 0x3 masks in
                // executeBindings still update the input on a full pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 71 is handled; any other id returns false and leaves state unchanged.
        boolean variableSet = true;
            if (71 == variableId) {
                setSubmitEnabled((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
        public void setSubmitEnabled(@Nullable java.lang.Boolean Object) {
        this.submitEnabled = Object;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    /** The layout's loading flag is held for the fragment; no view of this layout reads it. */
    @Override
    public void setIsLoading(@Nullable java.lang.Boolean isLoading) {
        this.isLoading = isLoading;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean submitEnabled = this.submitEnabled;
        // Starts as false, but every pass that uses it has bit 0x1 or 0x2 set, so it is always
        // recomputed before use.
        boolean submitEnabledInverse = false;

        if ((dirtyFlags & 0x3L) != 0) {
            // safeUnbox treats null as false, so a null flag yields true. For example,
            // submitEnabled true yields false, and that false is what the email input's enabled
            // state receives.
            submitEnabledInverse = safeUnbox(Boolean.valueOf(!safeUnbox(submitEnabled)));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewUtils.setEnabledState(emailInput, submitEnabledInverse);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The toolbar setup reads only resources, never variables, so it runs on the first
            // pass or after invalidateAll, not after each setSubmitEnabled.
            ViewUtils.preventAppBarExpand(this.toolbar, false);
            HallowToolbarLayout toolbar = this.toolbar;
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbar,
                    toolbar.getResources().getString(R.string.email_input_toolbar_title));
        }
    }
}
