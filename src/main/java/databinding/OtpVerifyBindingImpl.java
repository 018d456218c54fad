/*
 * Binds a phone code verification screen to three values: a loading flag, a validity flag and a
 * callback for the code input. Each setter stores its value, sets one dirty bit (0x1, 0x2 or 0x4),
 * notifies observers and requests a rebind. executeBindings then applies only the steps whose mask
 * overlaps the copied bits. invalidateAll sets 0x8, which overlaps every mask and also runs the
 * one-time toolbar setup. The validity flag chooses between two sets of headline, subtitle and
 * toolbar strings.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import kotlin.jvm.functions.Function1;

public class OtpVerifyBindingImpl extends PhoneCodeInputBinding  {

    /**
     * No included layouts are used.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 7, 8 and 9 hold views found by id. Slots 0 to 6 come from tagged views, with slot
        // 0 being the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.nestedScrollView, 8);
        sViewsWithIds.put(R.id.button_layout, 9);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public OtpVerifyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count, covering indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OtpVerifyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, so onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[9]
            , (app.hallow.android.ui.LoadingButton) bindings[5]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (app.hallow.android.models.OtpEditText) bindings[4]
            , (app.hallow.android.ui.HallowToolbarLayout) bindings[1]
            , (com.google.android.material.button.MaterialButton) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.continueButton.setTag(null);
        this.headlineText.setTag(null);
        // Only the root ConstraintLayout is kept in this class; the other views go to the base
        // class through its constructor.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.codeInput.setTag(null);
        this.toolbar.setTag(null);
        this.resendButton.setTag(null);
        this.subtitleText.setTag(null);
        // Links this binding to root so it can be found from the root view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because it overlaps every mask tested in executeBindings.
                mDirtyFlags = 0x8L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (71 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else if (73 == variableId) {
            setIsValid((Boolean) variable);
        }
        else if (116 == variableId) {
            setListener((Function1) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsLoading(@Nullable Boolean IsLoading) {
        this.isLoading = IsLoading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setIsValid(@Nullable Boolean IsValid) {
        this.isValid = IsValid;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable Function1 Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isLoading = this.isLoading;
        java.lang.Boolean isValid = this.isValid;
        kotlin.jvm.functions.Function1 listener = this.listener;
        boolean isLoadingBoolean1 = false;
        java.lang.String headlineTextAndroidStringAuthWelcomeToNewAccountHeadlineTextAndroidStringAuthWelcomeBack = null;
        boolean isValidBoolean = false;
        boolean isLoadingBoolean0 = false;
        java.lang.String subtitleTextAndroidStringSmsSignUpVerificationCodeSubt = null;
        java.lang.String toolbarAndroidStringAuthSignUpTitleToolba = null;

        // Mask 0x9 means isLoading changed (0x1) or a full rebind is pending (0x8).
        if ((dirtyFlags & 0x9L) != 0) {



                // A null isLoading stays false. The continue button then shows idle and
                // resendButton stays enabled.
                if (isLoading != null) {
                    // read isLoading
                    isLoadingBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(isLoading);
                }


                // read !isLoading
                isLoadingBoolean1 = !isLoadingBoolean0;
        }
        // Mask 0xa means isValid changed (0x2) or a full rebind is pending; a null isValid counts
        // as false.
        if ((dirtyFlags & 0xaL) != 0) {



                if (isValid != null) {
                    // read isValid
                    isValidBoolean = androidx.databinding.ViewDataBinding.safeUnbox(isValid);
                }
            if((dirtyFlags & 0xaL) != 0) {
                if(isValidBoolean) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read isValid ? @string/auth_welcome_to_new_account : @string/auth_welcome_back
                headlineTextAndroidStringAuthWelcomeToNewAccountHeadlineTextAndroidStringAuthWelcomeBack = isValidBoolean ? headlineText.getResources().getString(R.string.auth_welcome_to_new_account) : headlineText.getResources().getString(R.string.auth_welcome_back);
                // read isValid ? @string/sms_sign_up_verification_code : @string/auth_to_login_enter_verification_code
                subtitleTextAndroidStringSmsSignUpVerificationCodeSubt = isValidBoolean ? subtitleText.getResources().getString(R.string.sms_sign_up_verification_code) : subtitleText.getResources().getString(R.string.auth_to_login_enter_verification_code);
                // read isValid ? @string/auth_sign_up_title : @string/login_title
                toolbarAndroidStringAuthSignUpTitleToolba = isValidBoolean ? toolbar.getResources().getString(R.string.auth_sign_up_title) : toolbar.getResources().getString(R.string.login_title);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Example: isLoading true puts continueButton into its loading state and disables
            // resendButton, so both views follow the one flag.
            this.continueButton.setLoading(isLoadingBoolean0);
            this.resendButton.setEnabled(isLoadingBoolean1);
        }
        // Example: isValid true shows auth_welcome_to_new_account, sms_sign_up_verification_code
        // and auth_sign_up_title; false or null shows auth_welcome_back,
        // auth_to_login_enter_verification_code and login_title. Each string is read from the
        // resources of the view that displays it.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headlineText, headlineTextAndroidStringAuthWelcomeToNewAccountHeadlineTextAndroidStringAuthWelcomeBack);
            adapters.HallowToolbarLayoutExtensionsKt.setToolbarTitle(this.toolbar, toolbarAndroidStringAuthSignUpTitleToolba);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextAndroidStringSmsSignUpVerificationCodeSubt);
        }
        // Mask 0xc means the listener changed (0x4) or a full rebind is pending.
        if ((dirtyFlags & 0xcL) != 0) {

            this.codeInput.setOnFilledListener(listener);
        }
        // Runs only on a full rebind, since no setter sets 0x8: the toolbar always shows its title
        // and is made not draggable.
        if ((dirtyFlags & 0x8L) != 0) {

            adapters.HallowToolbarLayoutExtensionsKt.setToolbarAlwaysShowTitle(this.toolbar, java.lang.Boolean.TRUE);
            adapters.ViewUtils.setAppBarDraggable(this.toolbar, false);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
