/*
 * Binds the account-merge verification screen's views to two layout variables. The click callback
 * is handed to the code input as its filled listener, and the verifying flag drives the verify
 * button's loading state. Each setter records a dirty bit and requests a rebind; executeBindings
 * then snapshots and clears the bits under the object's lock and pushes only the changed values to
 * the views. Bit 0x4, set by invalidateAll, forces every value through and also applies the fixed
 * toolbar settings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.HallowToolbarLayoutExtensionsKt;
import adapters.ViewUtils;
import app.hallow.android.R;
import app.hallow.android.models.OtpEditText;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;
import kotlin.jvm.functions.Function1;

public class AccountMergeVerificationBinding extends MergeCodeInputFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slots in the array that mapBindings fills; slots 4 to 8 are views
        // reached only by id, while slots 0 to 3 hold the root and the bound views.
        sViewsWithIds.put(R.id.coordinatorLayout, 4);
        sViewsWithIds.put(R.id.nestedScrollView, 5);
        sViewsWithIds.put(R.id.headline, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.button_layout, 8);
    }
    // dirty bits: 0x1 onVerifyClick, 0x2 verifying, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public AccountMergeVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, covering slots 0 through 8 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // The constructor passes 0 observable slots to super, so no field change can mark anything
        // dirty.
        return false;
    }

    // variable ids of the layout variables
    @Override
    public boolean setVariable(int variableId , Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller can tell that the variable does not belong to
        // this layout; a value of the wrong type throws ClassCastException at the cast.
        if (116 == variableId) {
            setOnVerifyClick((Function1) variable);
        }
        else if (71 == variableId) {
            setVerifying((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setVerifying(@Nullable java.lang.Boolean Verifying) {
        this.verifying = Verifying;
        // The bit is set under the same lock that executeBindings uses to read and clear
        // mDirtyFlags, so an update racing a bind pass is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setOnVerifyClick(@Nullable Function1 OnVerifyClick) {
        this.onVerifyClick = OnVerifyClick;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and then zeroing the flags under the lock means a setter call during this pass
        // sets a fresh bit and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // onVerifyClick
        Function1 onVerifyClick = this.onVerifyClick;
        // verifying
        java.lang.Boolean verifying = this.verifying;
        // verifying
        boolean verifyingBool = false;

        // 0x6 is the verifying bit 0x2 or the invalidate bit 0x4. safeUnbox maps a null Boolean to
        // false, so setVerifying(null) turns the button's loading off.
        if ((dirtyFlags & 0x6L) != 0) {
            verifyingBool = ViewDataBinding.safeUnbox(verifying);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.verifyButton.setLoading(verifyingBool);
        }
        // 0x5 is the onVerifyClick bit 0x1 or 0x4, so a null callback is passed straight through
        // as the listener.
        if ((dirtyFlags & 0x5L) != 0) {
            this.codeInput.setOnFilledListener(onVerifyClick);
        }
        // Runs only on invalidate-all, because the toolbar's drag setting and its resource title
        // depend on no variable.
        if ((dirtyFlags & 0x4L) != 0) {
            ViewUtils.setAppBarDraggable(this.toolbarLayout, false);
            // toolbarLayout
            HallowToolbarLayout toolbarLayout = this.toolbarLayout;
            HallowToolbarLayoutExtensionsKt.setToolbarTitle(toolbarLayout, toolbarLayout.getResources().getString(R.string.account_merge_verification_title));
        }
    }
    // Instance Methods
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial value of -1 has every bit set, so this reports pending work until the
            // first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough, because 0x4 alone passes every mask tested
            // in executeBindings.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    private AccountMergeVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[8]
            , (LoadingButton) bindings[3]
            , (CoordinatorLayout) bindings[4]
            , (TextView) bindings[6]
            , (NestedScrollView) bindings[5]
            , (OtpEditText) bindings[2]
            , (HallowToolbarLayout) bindings[1]
            , (TextView) bindings[7]
            );
        // Clears the tags of the bound views once mapBindings has placed them in the array.
        this.verifyButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.codeInput.setTag(null);
        this.toolbarLayout.setTag(null);


        setRootTag(root);
        // The first executeBindings pass therefore applies every binding, including the toolbar
        // setup.
        invalidateAll();
    }
}
