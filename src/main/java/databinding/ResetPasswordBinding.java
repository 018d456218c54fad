/*
 * Binds the reset-password screen: a toolbar, a scroll view with title and subtitle, an email
 * input and a submit button. The constructor fills ten slots, seven of them found by view id, and
 * passes nine views to the parent. The binding has no variables. On its single full-rebind bit,
 * executeBindings fixes the toolbar's drag behaviour and title and fills the pre-text view with
 * HTML from a string resource.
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

import app.hallow.android.R;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.TextViewExtensionsKt;
import adapters.ViewUtils;

public class ResetPasswordBinding extends PasswordUpdateBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 through 9 are views located by id; slots 0, 1 and 2 (root, toolbar and pre-text)
        // are found by binding tag.
        sViewsWithIds.put(R.id.nestedScrollView, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.subtitle, 5);
        sViewsWithIds.put(R.id.input_layout_password, 6);
        sViewsWithIds.put(R.id.input_email, 7);
        sViewsWithIds.put(R.id.button_layout, 8);
        sViewsWithIds.put(R.id.submit_button, 9);
    }
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ResetPasswordBinding(DataBindingComponent bindingComponent, View view) {
        // Ten slots: the root plus nine child views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 10, includedLayouts, sViewsWithIds));
    }

    private ResetPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine slots go to the parent in its parameter order; only slot 0, the root layout, is
        // kept in this class.
        super(bindingComponent, root, 0, (LinearLayout) bindings[8], (TextInputEditText) bindings[7], (TextInputLayout) bindings[6], (NestedScrollView) bindings[3], (HallowToolbarLayout) bindings[1], (LoadingButton) bindings[9], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[2]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.toolbar.setTag((Object) null);
        // Only the tag-located views need their tags cleared; views found by id carry none.
        this.preText.setTag((Object) null);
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
            // One bit covers all static content; no variable ever sets another bit.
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
        // Returns true for any id without storing a value, since there are no variable fields.
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized(this) {
            dirty = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs after invalidateAll, so the toolbar title and pre-text are written once per full
        // rebind.
        if ((dirty & 1L) != 0L) {
            ViewUtils.setAppBarDraggable(this.toolbar, false);
            HallowToolbarLayout toolbarLayout = this.toolbar;
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbarLayout, toolbarLayout.getResources().getString(R.string.reset_pw_title));
            TextView wrongEmailView = this.preText;
            // The string resource is passed through setHtmlText rather than set as plain text, so
            // its markup is interpreted.
            TextViewExtensionsKt.setHtmlText(wrongEmailView, wrongEmailView.getResources().getString(R.string.reset_pw_wrong_email));
        }

    }
}
