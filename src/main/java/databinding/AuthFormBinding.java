/*
 * Binds a password entry screen's toolbar title, prompt text, input hint and input enabled state
 * to two Boolean variables. Setters store a value, set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object lock and touches only the views
 * whose inputs changed. Bit 1 comes from setLoading, bit 2 from setEnabled, and bit 4 from
 * invalidateAll, which also runs the one-time toolbar setup. The private constructor calls
 * invalidateAll last so the first pass applies every view.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class AuthFormBinding extends PasswordInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids of the views without bound expressions to their slots (4 to 7) in the
     * bindings array; slots 0 to 3 are the root, toolbar, prompt text and input field.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Pending-update bits are 1 from setLoading, 2 from setEnabled and 4 for a full refresh,
     * always read and written under synchronized(this).
     */
    private long dirtyFlags;
    private final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nestedScrollView, 4);
        sViewsWithIds.put(R.id.descriptionTextField, 5);
        sViewsWithIds.put(R.id.button_layout, 6);
        sViewsWithIds.put(R.id.continue_button, 7);
    }

    public AuthFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 4 alone makes executeBindings refresh every view, since
            // masks 5 and 6 both include it.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the super call passes 0), so no field change can
        // dirty this binding.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled = true;
        // Unknown ids return false so the caller can tell the variable is not on this layout; a
        // non-Boolean value throws ClassCastException from the cast.
        if (71 == variableId) {
            this.setLoading((Boolean) variable);
        } else {
            if (73 != variableId) {
                handled = false;
                return handled;
            }

            this.setEnabled((Boolean) variable);
        }

        return handled;
    }

    @Override
    public void setLoading(Boolean value) {
        // The value stored here is the one executeBindings inverts for the input's enabled state,
        // under bit 1.
        this.enabled = value;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean value) {
        // The value stored here picks between the sign-up and login texts in executeBindings,
        // under bit 2.
        this.loading = value;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized(this) {
            // Taking and clearing the bits in one locked step means a setter running during this
            // pass sets fresh bits and triggers another rebind instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Boolean enabled = this.enabled;
        Boolean loading = this.loading;
        // safeUnbox reads null as false, so with the stored value null or false the input is
        // enabled; e.g. setLoading(true) gives inputEnabled false. Computed only when bit 1 or 4
        // is set.
        boolean inputEnabled = (flags & 5L) != 0L
                ? ViewDataBinding.safeUnbox(Boolean.valueOf(!ViewDataBinding.safeUnbox(enabled)))
                : false;
        long loadingFlags = flags & 6L;
        String title;
        String hint;
        String headline;
        if (loadingFlags != 0L) {
            boolean signUp = ViewDataBinding.safeUnbox(loading);
            if (loadingFlags != 0L) {
                flags |= signUp ? 336L : 168L;
            }

            // Each string comes from the resources of the view it is applied to; a true value
            // picks the sign-up title, create-password hint and new-account text, otherwise the
            // login ones.
            if (signUp) {
                title = this.toolbar.getResources().getString(R.string.auth_sign_up_title);
            } else {
                title = this.toolbar.getResources().getString(R.string.login_title);
            }

            if (signUp) {
                hint = this.inputField.getResources().getString(R.string.auth_create_your_password);
            } else {
                hint = this.inputField.getResources().getString(R.string.auth_enter_login_password);
            }

            if (signUp) {
                headline = this.errorText.getResources().getString(R.string.auth_welcome_to_new_account);
            } else {
                headline = this.errorText.getResources().getString(R.string.password_input_headline_existing);
            }
        } else {
            title = null;
            headline = null;
            hint = null;
        }

        if ((6L & flags) != 0L) {
            TextViewBindingAdapter.setText(this.errorText, headline);
            this.inputField.setHint(hint);
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(this.toolbar, title);
        }

        if ((5L & flags) != 0L) {
            ViewUtils.setEnabledState(this.inputField, inputEnabled);
        }

        // Setup that runs only on a full refresh: the app bar is fixed and the toolbar title
        // always shown, independent of either variable.
        if ((flags & 4L) != 0L) {
            ViewUtils.setAppBarDraggable(this.toolbar, false);
            HallowToolbarLayoutExtensionsKt.setToolbarAlwaysShowTitle(this.toolbar, Boolean.TRUE);
        }
    }

    private AuthFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6, 7, 5, 2, 3, 4 and 1 feed the superclass view fields in that order; the 0 means
        // no observed local fields.
        super(bindingComponent, root, 0, (LinearLayout) bindings[6], (LoadingButton) bindings[7], (TextInputLayout) bindings[5], (TextView) bindings[2], (TextInputEditText) bindings[3], (NestedScrollView) bindings[4], (HallowToolbarLayout) bindings[1]);
        // Marks everything dirty until invalidateAll narrows it to 4 at the end.
        this.dirtyFlags = -1L;
        // Clears the binding tags these views carried for mapBindings.
        this.errorText.setTag((Object) null);
        this.inputField.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
